/*
 * Shows the user's payment systems in a swipe-to-refresh list, along with a debt banner and a
 * banner for the hold on the selected system, and offers dialogs for adding a system and for a
 * payment warning. Each tap and refresh is passed to PaymentListPresenter, which calls back
 * through the PaymentListView methods here to update the views. The presenter is built from the
 * injected router and userInteractor, so onCreate must inject them before anything else. Debt info
 * is reloaded on every onStart and the list on every onResume. If the launch argument holds
 * "showPaymentDialog", the add flow starts as soon as the view exists.
 */
package ru.zenrodor.velorent.ui.profile.payments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

import okhttp3.internal.format

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.remote.PaymentSystemDTO
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.pojo.InfoDebt
import ru.zenrodor.velorent.core.util.MetricsConverter
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class PaymentListFragment : BaseMvpFragment<PaymentListView, PaymentListPresenter>(),
        PaymentListView {

    companion object {

        /**
         * Built from the class name; getFragmentTag returns it.
         */
        internal val FRAGMENT_TAG = PaymentListFragment::class.java.name

        /**
         * A null showDialog is stored as a null value under the key, and onViewCreated then reads
         * it back as "".
         */
        fun getInstance(showDialog: String?): PaymentListFragment {
            val fragment = PaymentListFragment()
            val args = Bundle()
            args.putString(ProfileActivity.BUNDLE_SHOW_PAYMENT_DIALOG, showDialog)
            fragment.arguments = args
            return fragment
        }

    }

    @Inject
    lateinit var router: Router
    @Inject
    lateinit var userInteractor: UserInteractor

    /**
     * Set from the arguments in onViewCreated and compared there with "showPaymentDialog"; any
     * other value does nothing.
     */
    private var showDialog = ""

    /**
     * createPresenter reads the lateinit router and userInteractor, so injection runs first;
     * reading either one before it would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.applicationComponents(requireContext())
            .plus(PaymentActivityModule())
            .inject(this)
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.question_menu, menu)
    }

    /**
     * Returns true for every item, not only actionShowQuestion, so the menu event is always
     * reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionShowQuestion -> {
                (activity as ProfileActivity).startSupportActivity(
                    "EducationVideoFragment",
                    "payment_systems"
                )
            }
        }
        return true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getString with a default returns "" when the key is missing or mapped to null;
        // the elvis covers a null arguments Bundle.
        showDialog = arguments?.getString(ProfileActivity.BUNDLE_SHOW_PAYMENT_DIALOG, "") ?: ""
        activity?.title = getString(R.string.payment_list_title)
        requireView().findViewById<RecyclerView>(R.id.rvPaymentSystems).layoutManager =
                LinearLayoutManager(context)
        // adapter is a property initialized when the fragment is constructed, so it already exists
        // here, and the same adapter is reattached when the view is recreated.
        requireView().findViewById<RecyclerView>(R.id.rvPaymentSystems).adapter = adapter
        requireView().findViewById<FloatingActionButton>(R.id.fbAddPaymentSystem)
            .setOnClickListener {
                presenter.clickAddPaymentSystemButton()
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlPayment).setOnRefreshListener {
            presenter.loadPaymentSystems()
        }

        requireView().findViewById<Button>(R.id.btn_pay).setOnClickListener {
            presenter.payDebt()
        }

        // Runs on every view creation, so recreating the view with the same arguments opens the
        // add flow again.
        if (showDialog == "showPaymentDialog") presenter.clickAddPaymentSystemButton()

    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the debt banner is refreshed every time the screen comes back
        // into view.
        presenter.loadDebtInfo()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, which also picks up systems added outside this screen.
        presenter.loadPaymentSystems()
    }

    override fun createPresenter(): PaymentListPresenter =
            PaymentListPresenter(router, userInteractor)

    /**
     * The three function references are bound to this fragment and called by the adapter for row,
     * account and delete taps.
     */
    private val adapter = PaymentListAdapter(
        ::paymentSystemClicked,
        ::paymentAccountClicked,
        ::deleteAccountClicked
    )

    /**
     * Only systems that are selected and have a non-null holdAmount touch the hold banner; if
     * several match, the last one's texts remain. Example: holdAmount 500 with currencySign "₽"
     * passes "500 ₽" into text_info_1, and the banner is shown because 500 is not 0. If no system
     * matches, the banner's visibility is left as it was.
     */
    override fun showUserPaymentSystems(paymentSystems: List<PaymentSystemDTO>) {
        for (ps in paymentSystems) {
            if (ps.selected && ps.holdAmount != null) {
                requireView().findViewById<ConstraintLayout>(R.id.layout_to_info).apply {
                    if (ps.holdAmount != 0) this.show() else this.hide()
                }
                requireView().findViewById<TextView>(R.id.text_info_1).text =
                    Html.fromHtml(getString(R.string.text_info_1, "${ps.holdAmount} ${ps.currencySign}"))
                requireView().findViewById<TextView>(R.id.text_info_2).text =
                    Html.fromHtml(getString(R.string.text_info_2))
            }
        }
        adapter.setData(paymentSystems)
    }

    /**
     * Returns to the adapter whether the selection was accepted: false only when enabled is
     * explicitly false, so a null enabled counts as enabled.
     */
    private fun paymentSystemClicked(payment: PaymentSystemDTO) =
            if (payment.enabled == false) false else {
                presenter.selectDefaultPaymentSystem(payment)
                true
            }

    private fun paymentAccountClicked(payment: PaymentSystemDTO) {
        // Same rule as paymentSystemClicked: only an explicit false blocks the tap.
        if (payment.enabled == false) return
        presenter.clickPaymentSystemAccount(payment)
    }

    /**
     * Not gated on enabled, so disabled systems can still be removed.
     */
    private fun deleteAccountClicked(payment: PaymentSystemDTO) {
        presenter.removePaymentSystem(payment)
    }

    override fun showProgress(show: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlPayment).isRefreshing = show
    }

    /**
     * The banner is visible only for a non-null infoDebt, and its text becomes null when infoDebt
     * or its debt is null.
     */
    override fun showDebt(infoDebt: InfoDebt?) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_to_pay).apply {
            infoDebt?.let {
                this.show()
            } ?: kotlin.run {
                this.hide()
            }
        }

        requireView().findViewById<TextView>(R.id.text_view_pay).text = infoDebt?.let { debtInfo ->
            debtInfo.debt?.let {
                // toInt truncates, and there is no space before the sign. Example: debt 150.7 with
                // sign "₽" gives "<text_debt1> 150₽".
                format(
                    "%s %s%s",
                    getString(R.string.text_debt1),
                    it.toInt(),
                    debtInfo.currencySign.htmlDecode()
                )
            }

        }
    }

    /**
     * Hides the pay button. showDebt never shows it again, so it stays hidden until the view is
     * recreated.
     */
    override fun showPaymentProcess() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_to_pay).show()
        requireView().findViewById<TextView>(R.id.text_view_pay).text =
            context?.getString(R.string.text_payment_process)
        requireView().findViewById<Button>(R.id.btn_pay).hide()
    }


    /**
     * Adds one radio button per name, in array order, so a checked button's index matches the
     * presenter's array.
     */
    override fun showPaymentSystemsDialog(paymentSystems: Array<String>) {
        val hostActivity = activity
        if (hostActivity != null) {
            val view = activity?.layoutInflater?.inflate(R.layout.view_payment_list_add, null)

            val dialogBtn = view?.findViewById<AppCompatButton>(R.id.view_payment_list_add_btn)

            val dialog = AlertDialog.Builder(hostActivity, R.style.VeloDialogTheme)
                .setCancelable(true)
                .setView(view)
                .create()

            // Clears any previous check before the new buttons are added.
            view?.findViewById<RadioGroup>(R.id.view_payment_list_add_radiogroup)?.clearCheck()
            val radioButtons = paymentSystems.map {
                AppCompatRadioButton(requireContext()).apply {
                    view?.findViewById<RadioGroup>(R.id.view_payment_list_add_radiogroup)
                        ?.addView(this)
                    text = it
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.appBlack))
                    textSize = 18f
                    setPadding(MetricsConverter.convertDpToPixel(requireContext(), 20f), 0, 0, 0)

                    // the RadioGroup assigned its own layout params in addView
                    (layoutParams as RadioGroup.LayoutParams).setMargins(
                        MetricsConverter.convertDpToPixel(requireContext(), 20f),
                        0,
                        MetricsConverter.convertDpToPixel(requireContext(), 20f),
                        MetricsConverter.convertDpToPixel(requireContext(), 10f)
                    )
                }
            }.toList()

            // firstOrNull { true } is simply the first button, so the first system is preselected.
            // An empty array leaves nothing checked.
            radioButtons.firstOrNull { true }?.isChecked = true

            dialogBtn?.setOnClickListener {
                // radioButtons follows the order of paymentSystems, so this index is a position in
                // that array, or -1 if nothing is checked.
                val selectedIndex = radioButtons.indexOfFirst { it.isChecked }
                // Receives -1 when nothing is checked, for example when paymentSystems was empty.
                presenter.clickDialogPaymentSystem(selectedIndex)
                dialog.dismiss()
            }

            // A transparent window background lets the inflated layout's own background shape show
            // through.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }

    override fun showEmptyListMessage(show: Boolean) {
        requireView().findViewById<TextView>(R.id.tvEmptyList).apply {
            if (show) {
                this.show()
            } else {
                this.hide()
            }
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun enableUIButtons(enable: Boolean) {
        // Only the add button is toggled; the pay button and list rows are unaffected.
        requireView().findViewById<FloatingActionButton>(R.id.fbAddPaymentSystem).isEnabled = enable
    }

    override fun showDialogPaymentSystemIsAdded() {
        // Resolves to a dialog helper method, not the showDialog String field. The lambda reloads
        // the list so a newly added system appears.
        showDialog(
            "",
            getString(R.string.payment_list_dialog_success_added_message)
        ) {
            presenter.loadPaymentSystems()
        }
    }

    override fun refreshCheckboxState(paymentSystem: PaymentSystemDTO) {
        // find payment view holder by id
        adapter.getPaymentViewHolderById(paymentSystem.id)?.refreshCheckboxState()
    }

    override fun showWarningDialog() {
        val hostActivity = activity
        // Declared outside the if so both click listeners can capture it. If activity is null it
        // stays null, and the final show call is skipped.
        var dialog: AlertDialog? = null
        if (hostActivity != null) {
            val view = activity?.layoutInflater?.inflate(R.layout.view_warning_payment, null)

            val textTryAgain = view?.findViewById<TextView>(R.id.text_try_again)

            val warningView = view?.findViewById<ConstraintLayout>(R.id.warningView)

            val content = SpannableString(resources.getString(R.string.text_warning_try_again))
            // The span covers the whole string, so the entire "try again" text is underlined.
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            textTryAgain?.text = content

            dialog = AlertDialog.Builder(hostActivity, R.style.TransparentDialogTheme)
                .setCancelable(true)
                .setView(view)
                .create()

            textTryAgain?.setOnClickListener {
                dialog?.dismiss()
            }

            // Tapping the warning area dismisses the dialog just as the "try again" text does.
            warningView?.setOnClickListener {
                dialog?.dismiss()
            }

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
        dialog?.show()
    }


    /**
     * The presenter decides whether back is consumed, and its result is returned unchanged.
     */
    override fun onBackPressed(): Boolean = presenter.backPressed()

    override fun getFragmentTag(): String = FRAGMENT_TAG
}
