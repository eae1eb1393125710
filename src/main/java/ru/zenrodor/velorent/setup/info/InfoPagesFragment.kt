/*
 * Hosts the setup info step inside SetupActivity. onActivityCreated injects dependencies through
 * the host activity and builds an InfoPagesPresenter with the injected router and interactor.
 * onViewCreated sets the title, hides the title bar and action bar, and wires the next-step button
 * to presenter.onDone. onDestroyView restores both bars and detaches the presenter. The view
 * callbacks toggle the activity's progress bar and enable or disable the button, and the casts
 * require the host to be both a SetupActivity and a BaseActivity.
 */
package ru.zenrodor.velorent.setup.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.pojo.SetupInfoPage
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.common.StatusBarDecorator

@Deprecated(message = "Устаревший фреймворк")
class InfoPagesFragment: BaseFragment(), InfoPagesContracts.View {

    /**
     * Passed to the presenter, which calls it to move the setup flow forward.
     */
    @Inject lateinit var router: SetupContracts.Presenter
    @Inject lateinit var userInteractor: UserInteractor

    /**
     * Assigned only inside the activity?.let block; the button click, onSaveInstanceState and
     * onDestroyView all read it and rely on that block having run.
     */
    lateinit var presenter: InfoPagesContracts.Presenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must come first because userInteractor and router are lateinit and are read on
        // the next lines.
        activity?.let {
            (it as BaseActivity).injectFragment(this, getFragmentTag())

            val p = InfoPagesPresenter(it, userInteractor, router)
            p.attachView(this)
            p.onRestoreInstance(savedInstanceState)
            presenter = p
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching (false), since the fragment manager adds the view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).setTitle(getString(R.string.title_about))


        requireView().findViewById<Button>(R.id.btnNextStep).setOnClickListener {
            presenter.onDone()
        }

        (activity as SetupActivity).findViewById<View>(R.id.title_bar).hide()
        // Both bars hidden here are shown again in onDestroyView, so the two calls stay paired.
        StatusBarDecorator.hideActionBar(activity as BaseActivity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (activity as SetupActivity).findViewById<View>(R.id.title_bar).show()
        StatusBarDecorator.showActionBar(activity as BaseActivity)
        // Lets the presenter drop its view reference and release any subscription.
        presenter.detachView()
    }

    override fun showGetInfoError(message: String?) {
        (activity as SetupActivity).toggleProgressBar(false)
        requireView().findViewById<Button>(R.id.btnNextStep).isEnabled = false
        // Once an error is shown, the button stays disabled and hidden; none of these callbacks
        // shows it again.
        requireView().findViewById<Button>(R.id.btnNextStep).hide()
        requireView().findViewById<TextView>(R.id.tvErrorBox).show()

        // With a null message the text is just the base string; with "timeout" it becomes the base
        // string followed by ":timeout", with no space.
        var errorMessage = getString(R.string.error_message_bad_request)
        if (message != null)
            errorMessage += ":$message"

        requireView().findViewById<TextView>(R.id.tvErrorBox).text = errorMessage
    }

    override fun showProgress() {
        (activity as SetupActivity).toggleProgressBar(true)
        // The button stays disabled until showInfo re-enables it.
        requireView().findViewById<Button>(R.id.btnNextStep).isEnabled = false
    }

    override fun showInfo(pages: List<SetupInfoPage>) {
        (activity as BaseActivity).setTitle(getString(R.string.title_about))
        (activity as SetupActivity).toggleProgressBar(false)
        requireView().findViewById<Button>(R.id.btnNextStep).isEnabled = true
    }



    override fun getFragmentTag(): String = FRAGMENT_TAG

    companion object {
        /**
         * The fully qualified class name, used both as the fragment tag and as the key given to
         * injectFragment.
         */
        internal val FRAGMENT_TAG: String = InfoPagesFragment::class.java.name
        fun getInstance(): InfoPagesFragment {
            return InfoPagesFragment()
        }
    }
}
