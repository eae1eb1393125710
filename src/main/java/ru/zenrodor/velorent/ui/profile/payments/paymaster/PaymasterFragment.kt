/*
 * Hosts the payment web page in a WebView and passes its navigation to PaymasterPresenter, which
 * decides when the flow ends. Dependencies are injected in onCreate before the presenter is built.
 * onResume installs a fresh WebViewClient, sets up the page settings and asks the presenter for
 * the start URL, which comes back through openUrl or showGetURLError. Each page start shows the
 * toolbar progress bar, and each page finish lets the presenter hide it and check the URL. onPause
 * stops loading and detaches the client, so navigation callbacks reach the presenter only while
 * the fragment is resumed.
 */
package ru.zenrodor.velorent.ui.profile.payments.paymaster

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

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class PaymasterFragment : BaseMvpFragment<PaymasterView, PaymasterPresenter>(), PaymasterView {

    /**
     * Reads the injected fields, so it must not run before the injection in onCreate has set them.
     */
    override fun createPresenter(): PaymasterPresenter = PaymasterPresenter(router, paymentRepository)

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so router and paymentRepository are already set
        // for any setup the base class does there.
        ComponentHolder.applicationComponents(requireContext())
            .plus(PaymentActivityModule())
            .inject(this)
        super.onCreate(savedInstanceState)
        // Updates the security provider so the payment page can use current TLS versions
        try {
            // Failures are only logged, and the fragment carries on with the provider already
            // installed.
            ProviderInstaller.installIfNeeded(context?.applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The fully qualified class name, which getFragmentTag returns.
         */
        internal val FRAGMENT_TAG = PaymasterFragment::class.java.name

        fun getInstance() = PaymasterFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Everything here is redone on every resume because onPause removes the client. Each
        // resume also requests the start URL again, so coming back to the fragment reloads the
        // payment page.
        with(requireView().findViewById<WebView>(R.id.webView)) {
            webViewClient = object : WebViewClient() {
                // Older string-based overload. Returning true stops the WebView from loading the
                // URL itself, and a null or blank URL returns false so the WebView loads it
                // normally.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    return url?.takeIf { it.isNotBlank() }?.let {
                        presenter.processInternalUrl(it)
                    } ?: false
                }

                // Request-based overload. A null request returns false, and otherwise the
                // presenter decides exactly as in the string version.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    return request?.let {
                        presenter.processInternalUrl(it.url.toString())
                    } ?: false
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // The presenter hides the progress bar and may end the flow if the finished
                    // URL is a result callback.
                    presenter.pageLoaded(url)
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showProgress(true)
                }
            }
            // JavaScript and DOM storage are turned on for the payment page, and pinch zoom is
            // allowed without showing on-screen zoom buttons.
            settings.apply {
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false;
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                useWideViewPort = true
            }

            clearSslPreferences()
            // Starts the page at 95 percent scale.
            setInitialScale(95)
        }
        presenter.loadUrl()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_paymaster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            activity?.setTitle(getString(R.string.paymaster))
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching the client stops URL and page callbacks while paused, and onResume attaches a
        // new one.
        requireView().findViewById<WebView>(R.id.webView).stopLoading()
        requireView().findViewById<WebView>(R.id.webView).webViewClient = null

    }

    override fun showProgress(show: Boolean) {
        // The progress bar belongs to the host activity's toolbar. If there is no activity or no
        // such bar, the call does nothing.
        this.activity?.let { activity ->
            activity.findViewById<ProgressBar>(R.id.toolbar_progress)?.apply {
                if (show) show() else hide()
            }
        }

    }

    override fun openUrl(url: String) {
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun showGetURLError() {
        // OK retries the start-URL request, and Cancel lets the presenter leave the screen. No
        // dialog is shown when the fragment has no activity.
        activity?.let {
            AlertDialog.Builder(it, R.style.VeloDialogTheme)
                .setMessage(getString(R.string.cannot_open_webmaster))
                .setPositiveButton(android.R.string.ok) { _, _ -> presenter.loadUrl() }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter.clickCancelDialogButton()
                }
                .create()
                .show()
        }
    }

    override fun getFragmentTag(): String? {
        return FRAGMENT_TAG
    }

    /**
     * Always reports the press as handled. It steps back through the WebView history while there
     * is any, and only then lets the presenter exit.
     */
    override fun onBackPressed(): Boolean {
        if (requireView().findViewById<WebView>(R.id.webView).canGoBack()) {
            requireView().findViewById<WebView>(R.id.webView).goBack()
        } else {
            presenter.backPressed()
        }

        return true
    }
}
