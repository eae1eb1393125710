/*
 * Shows the terms-of-service page in a WebView and lets the page's own script report acceptance
 * back to the injected callback. The activity title is set when the view is inflated. The
 * JavaScript bridge is installed once the view exists. The page is loaded again on every resume.
 */
package ru.zenrodor.velorent.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.ui.common.BaseFragment

@Deprecated(message = "Устаревший фреймворк")
class RulesFragment : BaseFragment() {

    @Inject
    lateinit var rulesFragmentCallback: IRulesFragmentCallback

    /**
     * Looks the WebView up again on each access through requireView(), so it may only be used
     * while the fragment has a view, from onViewCreated until the view is destroyed.
     */
    private val wvRules get() = requireView().findViewById<WebView>(R.id.wvRules)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rules, container, false)

        activity?.title = getString(R.string.terms_of_service)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wvRules.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
        // The agreement page accepts through rulesFragmentCallback.onAcceptRules(). The bridge is
        // called off the main thread, so the callback is posted to it; without a callback (the
        // terms shown from support) accepting does nothing.
        wvRules.settings.javaScriptEnabled = true
        wvRules.addJavascriptInterface(object {
            @JavascriptInterface
            fun onAcceptRules() {
                view.post { if (this@RulesFragment::rulesFragmentCallback.isInitialized) rulesFragmentCallback.onAcceptRules() }
            }
        }, "rulesFragmentCallback")
    }

    override fun onResume() {
        super.onResume()

        // Posted to the WebView's queue so the load runs after the current resume pass; because it
        // sits in onResume, the page reloads each time the fragment returns to the foreground.
        wvRules.post {
            wvRules.loadUrl("https://www.bike-rental.example/agreement.html")
        }
    }

    override fun onPause() {
        super.onPause()

        wvRules.webViewClient = null
    }

    companion object {
        val FRAGMENT_TAG = "RulesFragment"

        fun getInstance(): RulesFragment {
            return RulesFragment()
        }
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }
}
