/*
 * Hosts a NetPay payment page in a WebView and passes every navigation decision to
 * NetPayPresenter. onCreate injects the router and repository and updates the Play services
 * security provider. onActivityCreated builds and attaches the WebViewClient, configures the
 * WebView and asks the presenter for the start URL, which comes back through openUrl. Page starts
 * show the toolbar progress bar, while page finishes let the presenter hide it and check for the
 * result URL. Back presses walk the WebView history before leaving.
 */
package ru.zenrodor.velorent.ui.profile.payments.netpay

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

class NetPayFragment : BaseMvpFragment<NetPayView, NetPayPresenter>(), NetPayView {

    companion object {
        internal val FRAGMENT_TAG: String = NetPayFragment::class.java.name

        fun getInstance(): NetPayFragment {
            return NetPayFragment()
        }
    }

    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var router: Router

    private lateinit var netPayWebViewClient: WebViewClient

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both shouldOverrideUrlLoading overloads forward to processInternalUrl. True means the
        // presenter has taken the result URL and the WebView must not load it, while false lets
        // the WebView load the page itself. A null or blank URL is always left to the WebView.
        netPayWebViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url.isNullOrBlank()) return false
                return presenter.processInternalUrl(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return request?.let { presenter.processInternalUrl(it.url.toString()) } ?: false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                presenter.pageLoaded(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress(true)
            }

        }
        requireView().findViewById<WebView>(R.id.webView).webViewClient = netPayWebViewClient

        requireView().findViewById<WebView>(R.id.webView).settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
        }
        requireView().findViewById<WebView>(R.id.webView).apply {
            // Forgets SSL error choices this WebView has remembered, so each certificate problem
            // is judged again.
            clearSslPreferences()
            setInitialScale(95)
        }

        presenter.loadUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads both injected fields, so injection has to finish before
        // super.onCreate and the base class's presenter setup.
        ComponentHolder.applicationComponents(requireContext())
                .plus(PaymentActivityModule())
                .inject(this)
        super.onCreate(savedInstanceState)
        // installIfNeeded updates the Play services security provider used for TLS. If Play
        // services cannot do this, the exception is only printed and the page still loads with the
        // existing provider.
        try {
            ProviderInstaller.installIfNeeded(context?.applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_netpay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.netpay))
    }

    override fun onPause() {
        super.onPause()
        // Detaching the client stops WebView callbacks, and with them presenter calls such as
        // router.exit, while the fragment is paused.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = null
    }

    override fun onResume() {
        super.onResume()
        // Relies on onActivityCreated having run first, because netPayWebViewClient is lateinit
        // and reading it before it is set throws.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = netPayWebViewClient
    }


    override fun createPresenter() = NetPayPresenter(router, paymentRepository)
    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun openUrl(url: String) {
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun showProgress(show: Boolean) {
        // The progress bar is in the activity's toolbar, so nothing happens if the fragment is
        // detached or the activity has no such view.
        activity?.findViewById<ProgressBar>(R.id.toolbar_progress)?.let {
            if (show) it.show()
            else it.hide()
        }
    }

    override fun showGetUrlError() {
        activity?.let {
            // OK retries by calling loadUrl again, and Cancel leaves the screen through the
            // presenter.
            AlertDialog.Builder(it, R.style.VeloDialogTheme)
                    .setMessage(getString(R.string.cannot_open_webmaster))
                    .setPositiveButton(android.R.string.ok) { dialog, which -> presenter.loadUrl() }
                    .setNegativeButton(android.R.string.cancel, { dialog, which -> presenter.clickCancelDialogButton() })
                    .create()
                    .apply {
                        show()
                    }

        }
    }

    /**
     * Always returns true, so the back press is consumed here. The WebView steps back while it has
     * history, and only on its first page does the presenter exit the screen.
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
