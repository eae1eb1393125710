/*
 * Shows a web payment page in a WebView and closes the screen once navigation reaches an address
 * the presenter recognises. The URL comes from the arguments bundle built by getInstance and is
 * loaded in onViewCreated. Every navigation goes through WebPaymentPresenter.processInternalUrl,
 * and a true result both exits through the router and stops the load. Page start turns on the
 * toolbar progress bar, and page finish goes through the presenter back to showProgress and
 * showContent. The drawer button is hidden for the screen's lifetime and restored in onDestroy.
 */
package ru.zenrodor.velorent.ui.profile.payments.sevstar

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.repository.PaymentRepository
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

class WebPaymentFragment : BaseMvpFragment<WebPaymentView, WebPaymentPresenter>(), WebPaymentView {
    override fun getFragmentTag(): String = FRAGMENT_TAG

    @Inject lateinit var router: Router

    @Inject lateinit var repository: PaymentRepository

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router is already set when the presenter is
        // built through createPresenter, which reads it.
        ComponentHolder.applicationComponents(requireContext()).plus(PaymentActivityModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_web_payment, container, false)
    }

    /**
     * Called only for debuggable builds; enabling web contents debugging is static and covers
     * every WebView in the process, while content access is granted only on this one.
     */
    private fun enableDebug() {
        WebView.setWebContentsDebuggingEnabled(true)
        val wv = requireView().findViewById<WebView>(R.id.wvContent)
        wv.settings.apply {
            allowContentAccess = true

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = activity?.getString(R.string.web_peyment_sevstar)
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)

        // Returning true stops the WebView from loading the URL. Both overloads return the
        // presenter's answer, so a matched address exits the screen instead of loading.
        requireView().findViewById<WebView>(R.id.wvContent).webViewClient = object : WebViewClient() {

            // Older-API overload: a null or blank URL skips the presenter and returns false, so
            // the page loads normally.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url?.takeIf { it.isNotBlank() }
                    ?.let { presenter.processInternalUrl(it) }
                    ?: false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return request?.let {
                    // A null URI becomes an empty string, which contains neither host the
                    // presenter checks, so the result is false and the WebView loads as usual.
                    val url = it.url?.toString() ?: ""
                    presenter.processInternalUrl(url)
                } ?: false
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                presenter.onPageFinished(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress(true)

            }

        }
        requireView().findViewById<WebView>(R.id.wvContent).settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
        }
        requireView().findViewById<WebView>(R.id.wvContent).apply {
            clearSslPreferences()
            // The initial scale is given in percent, so 95 starts pages slightly zoomed out.
            setInitialScale(95)
            if (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) enableDebug()
        }

        // If the arguments or the key are missing, nothing is loaded. A blank URL such as "  "
        // leaves the screen at once.
        arguments?.getString(PAYMENT_URL)?.let { url ->
            if (url.isBlank()) router.exit() else openUrl(url)
        }
    }

    override fun createPresenter(): WebPaymentPresenter {
        return WebPaymentPresenter(router)
    }

    override fun openUrl(url: String) {
        requireView().findViewById<WebView>(R.id.wvContent).loadUrl(url)
    }

    override fun showContent() {
        requireView().findViewById<WebView>(R.id.wvContent).show()
    }

    override fun showProgress(show: Boolean) {
        activity?.findViewById<ProgressBar>(R.id.toolbar_progress)
            ?.let { if (show) it.show() else it.hide() }
    }

    /**
     * Always consumes back. After following one link, back steps to the previous page; with no
     * history, the presenter exits through the router.
     */
    override fun onBackPressed(): Boolean {
        if (requireView().findViewById<WebView>(R.id.wvContent).canGoBack()) requireView().findViewById<WebView>(R.id.wvContent).goBack()
        else presenter.backPressed()

        return true
    }

    /**
     * Shows the drawer button again after onViewCreated hid it. Both casts require the host to be
     * a BaseActivityWithMenuDrawer.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(true)
    }

    companion object {
        private const val PAYMENT_URL = "PAYMENT_URL"
        internal val FRAGMENT_TAG = WebPaymentFragment::class.java.name

        /**
         * The URL is kept in the arguments bundle, so a recreated fragment can read it again in
         * onViewCreated.
         */
        fun getInstance(url: String): WebPaymentFragment {
            val fragment = WebPaymentFragment()
            val bundle = Bundle()
            bundle.putString(PAYMENT_URL, url)
            fragment.arguments = bundle
            return fragment
        }

    }
}
