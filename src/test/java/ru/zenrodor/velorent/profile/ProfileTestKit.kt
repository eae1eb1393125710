/*
 * Helpers for the profile tests: ProfileActivity opened with a SCREEN_ID the way its
 * callers open it, list rows, and a WebView navigation as the WebView would report it to the
 * screen's WebViewClient (the stand-in's pages are never rendered under Robolectric).
 */
package ru.zenrodor.velorent.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.launch
import ru.zenrodor.velorent.ui.profile.ProfileActivity

fun profileIntent(screenId: String): Intent =
    Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java).putExtra("SCREEN_ID", screenId)

/** As the drawer router opens it (RouterMenuDrawerImpl.startProfileActivity). */
fun openProfile(screenId: String): ProfileActivity =
    launch(profileIntent(screenId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

/** The row at [position], scrolled into view, once the list holds [count] rows. */
fun RecyclerView.row(position: Int, count: Int = position + 1): View {
    idleUntil { adapter!!.itemCount == count }
    scrollToPosition(position)
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The screen title, which BaseActivity draws in the toolbar. */
fun Activity.toolbarTitle(): String = findViewById<TextView>(R.id.toolbar_title).text.toString()

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** A page change to [url]: asked of shouldOverrideUrlLoading, then loaded unless the client took it. */
fun WebView.navigate(url: String) {
    val client = webViewClient
    val request = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    if (!client.shouldOverrideUrlLoading(this, request)) {
        client.onPageStarted(this, url, null)
        client.onPageFinished(this, url)
    }
}
