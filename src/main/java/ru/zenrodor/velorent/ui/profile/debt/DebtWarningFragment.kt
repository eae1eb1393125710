/*
 * Shows the current user's debt on a warning screen and offers a button that opens the payment
 * screen. Each time the fragment starts, it requests debt info through the injected API and
 * disposes that request when the fragment stops. A response with a body fills the first text view.
 * A response without a body is turned into an error whose message is the JSON of an OrderErrorDTO.
 * The subscriber parses that JSON back and, only for the code VR006, swaps the text and hides the
 * second text and the button.
 */
package ru.zenrodor.velorent.ui.profile.debt

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.internal.format

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.remote.OrderErrorDTO
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity

class DebtWarningFragment: BaseFragment() {
    companion object {
        val FRAGMENT_TAG = "DebtWarningFragment"
        fun getInstance(): DebtWarningFragment{
            return DebtWarningFragment()
        }
    }

    @Inject
    lateinit var retrofit: ApiRetrofit

    /**
     * Holds the one live debt request so that onStop, or a later load, can cancel it.
     */
    private var debtDisposable: Disposable?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so retrofit is set before onStart calls
        // loadDebtInfo.
        ComponentHolder.applicationComponents(requireContext()).plus(
            SupportActivityModule()
        ).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_warning_debt,container,false)
        activity?.setTitle(getString(R.string.warnings_title))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The extra asks ProfileActivity for the screen named PAYMENT_SYSTEMS_SCREEN.
        requireView().findViewById<Button>(R.id.btn_go_to_payment).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    ProfileActivity::class.java
                )
                .apply {
                    putExtra(
                        "SCREEN_ID",
                        "PAYMENT_SYSTEMS_SCREEN"
                    )
                }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        loadDebtInfo()
    }

    override fun onStop() {
        debtDisposable?.dispose()
        super.onStop()
    }

    private fun loadDebtInfo() {
        // Disposes any earlier request first, so that a repeated onStart never leaves two
        // subscriptions updating the same views.
        debtDisposable?.dispose()
        debtDisposable = getInfoDebt()
        .makeBackground()
        .subscribeOn(Schedulers.io())
        .subscribe({
            showDebt(it)
        }) {
            // The error message is expected to be the JSON built in getInfoDebt. Other errors,
            // such as network failures or any message that Gson can't parse, give null, so the
            // screen stays unchanged.
            val error = try {
                Gson().fromJson(it.message, OrderErrorDTO::class.java)
            } catch (e: Exception) {
                null
            }
            if(error?.code == "VR006"){
                requireView().findViewById<TextView>(R.id.text_debt_1).text = context?.getString(R.string.text_payment_process)
                requireView().findViewById<TextView>(R.id.text_debt_2).visibility = View.INVISIBLE
                requireView().findViewById<Button>(R.id.btn_go_to_payment).visibility = View.INVISIBLE
            }
        }
    }

    private fun getInfoDebt(): Observable<InfoDebt> {
        return retrofit.getDebtInfo()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMap {res ->
                Observable.create<InfoDebt> {
                    // A missing body is sent as an error carrying code, message and warn as JSON,
                    // which lets the subscriber read the error code again.
                    if(res.body == null) it.onError(
                        Exception(
                            Gson().toJson(
                                OrderErrorDTO(
                                    res.code,
                                    res.message,
                                    res.warn
                                )
                            )
                        )
                    )
                    else it.onNext(res.getResult()?: throw NullPointerException())
                    // If onError was already called, RxJava's emitter ignores this onComplete. A
                    // throw from the null result inside create is also delivered as onError.
                    it.onComplete()
                }

            }
    }

    private fun showDebt(infoDebt: InfoDebt?){
        // The let runs even when debt is null, and then the text is set to null. For example, a
        // debt of 150 gives the label, a space, then 150 followed directly by the decoded currency
        // sign.
        requireView().findViewById<TextView>(R.id.text_debt_1).text =  infoDebt?.debt.let{ debt->
            if(debt != null) format("%s %s%s", getString(R.string.text_debt1), debt, infoDebt?.currencySign.htmlDecode()) else null
        }
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }
}
