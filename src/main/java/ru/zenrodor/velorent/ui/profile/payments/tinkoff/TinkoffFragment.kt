/*
 * Hosts a WebView for the payment-provider flow and acts as the view for TinkoffPresenter, which
 * is built from the injected Router and PaymentRepository. The WebView client passes every
 * navigation URL and every finished-page URL to the presenter. The presenter answers through
 * openUrl, showGetURLError, notifyUser and showProgress. On success the page is stopped and a
 * non-cancellable modal is shown; two seconds later ProfileActivity is started with a screen
 * extra. On failure a toast is shown and the router exits. The drawer button is hidden while this
 * screen is shown and restored in onDestroy.
 */
package ru.zenrodor.velorent.ui.profile.payments.tinkoff

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class TinkoffFragment : BaseMvpFragment<TinkoffView, TinkoffPresenter>(), TinkoffView {

    private var alertDialog: AlertDialog? = null

    private var timerDisposable: Disposable? = null

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var tinkoffRepository: PaymentRepository

    override fun getFragmentTag(): String? {
        return FRAGMENT_TAG
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before anything else so that router and tinkoffRepository are set before
        // createPresenter reads them. Reading an unset lateinit field throws
        // UninitializedPropertyAccessException.
        ComponentHolder.applicationComponents(requireContext())
                .plus(PaymentActivityModule())
                .inject(this)
        super.onCreate(savedInstanceState)
        // ProviderInstaller asks Google Play services to update the security provider. Both
        // failure types are only printed, so the flow continues with the current provider.
        try {
            ProviderInstaller.installIfNeeded(context?.applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tinkoff, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            activity?.title = getString(R.string.tinkoff)
        }
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {

            // Both overloads return false, so the WebView always loads the URL itself and the
            // presenter only observes it. Blank URLs are not passed on, and the presenter's return
            // value is ignored.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.takeIf { it.isNotBlank() }?.let {
                    presenter.processInternalUrl(it)
                }
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.let { presenter.processInternalUrl(it.url.toString()) }
                return false
            }

            // A finished page is where success or cancel markers are usually detected, and
            // progress is hidden there as well.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                presenter.pageLoaded(url)
            }

            // Progress shown here stays visible until pageLoaded hides it.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress(true)
            }
        }
        requireView().findViewById<WebView>(R.id.webView).run {
            // JavaScript, DOM storage and database are enabled because the provider's pages are
            // rendered inside this WebView; zoom works by gesture only, with no on-screen
            // controls.
            settings.apply {
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                useWideViewPort = true
            }
            this.run {
                // Clears any SSL error decisions the WebView has remembered, then sets the initial
                // scale to 95 percent.
                clearSslPreferences()
                setInitialScale(95)

            }
        }
        // The start URL is requested only after the client is installed, so callbacks for the
        // first page already reach the presenter.
        presenter.loadUrl()
    }



    override fun onPause() {
        super.onPause()
    }

    override fun createPresenter(): TinkoffPresenter {
        return TinkoffPresenter(router, tinkoffRepository)
    }

    override fun openUrl(url: String) {
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun showProgress(isVisible: Boolean) {
        // The progress bar is looked up in the activity layout. If it is absent, nothing is shown
        // or hidden.
        val progress = activity?.findViewById<ProgressBar>(R.id.toolbar_progress)
        progress?.let {
            if (isVisible) it.show() else it.hide()
        }

    }

    companion object {

        fun getInstance() = TinkoffFragment()

        internal val FRAGMENT_TAG = TinkoffFragment::class.java.name
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending timer stops a delayed redirect from starting after the fragment is
        // destroyed.
        timerDisposable?.dispose()
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(true)
    }

    override fun showGetURLError() {
        // OK retries the URL request. Cancel reports failure, which leads to the toast and
        // router.exit in notifyUser.
        activity?.let {
            AlertDialog.Builder(it, R.style.VeloDialogTheme)
                    .setMessage(getString(R.string.cannot_open_webmaster))
                    .setPositiveButton(android.R.string.ok) { _, _ ->

                        presenter.loadUrl()

                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        presenter.clickCancelDialogButton()
                    }
                    .create().show()
        }
    }

    override fun notifyUser(success: Boolean) {
        if (success) {

            // Loading is stopped so the page does not keep changing while the modal is up.
            requireView().findViewById<WebView>(R.id.webView).stopLoading()
            showProgressModal()
            // Only one redirect timer is kept, so a repeated success report replaces the pending
            // one instead of adding a second launch.
            timerDisposable?.dispose()
            // The timer emits once after two seconds; then the modal is dismissed and
            // ProfileActivity is opened with SCREEN_ID set to PAYMENT_SYSTEMS_SCREEN.
            timerDisposable = Observable.timer(2, TimeUnit.SECONDS).subscribe {
                hideProgressModal()
                val startIntent = Intent(activity, ProfileActivity::class.java)
                startIntent.putExtra("SCREEN_ID", "PAYMENT_SYSTEMS_SCREEN")
                startActivity(startIntent)
            }
        } else {
            activity?.showToast("Произошла ошибка, попробуйте позже")
            router.exit()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first steps through the WebView history. Only on the first page does it reach the
        // presenter, which exits through the router. The event is always reported as consumed.
        if (requireView().findViewById<WebView>(R.id.webView).canGoBack())
            requireView().findViewById<WebView>(R.id.webView).goBack()
        else
            presenter.backPressed()
        return true
    }


    fun hideProgressModal() {
        alertDialog?.dismiss()
    }

    fun showProgressModal() {
        // Any earlier dialog is dismissed first so that alertDialog refers to the only visible
        // one. setCancelable(false) keeps the user from dismissing it during the wait.
        hideProgressModal()
        alertDialog = activity?.let {
            AlertDialog.Builder(it, R.style.VeloDialogTheme)
                    .setMessage(R.string.payment_progress)
                    .setCancelable(false)
                    .create()
        }
        alertDialog?.show()
    }
}
