/*
 * Shows a no-connection screen with a toolbar and a retry button. The button and the toolbar up
 * arrow act the same way: they call safeBackPress and then finish. A launch with BUNDLE_FINISH_APP
 * set to true finishes at once, before any layout is set.
 */
package ru.zenrodor.velorent.ui.common

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.R

class NoInternetActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return skips setContentView, so a finishing launch never builds the views.
        if(intent.getBooleanExtra(BUNDLE_FINISH_APP, false)){
            this.finish()
            return
        }
        setContentView(R.layout.activity_nointernet)
        StatusBarDecorator.decorate(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setTitle(R.string.no_connection_title)
        // safeBackPress runs first, then finish closes this screen.
        findViewById<AppCompatButton>(R.id.no_connection_btn).setOnClickListener {
            safeBackPress()
            this.finish()
        }
    }

    override fun injectFragment(fragment: Fragment, tag: String) { /* not using fragments */}
    override fun toggleProgressBar(enabled: Boolean) { /* not using progress bar here */ }
    override fun showWarning(show: Boolean, message: String) { /* not using warnings here */ }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home id is the toolbar up arrow, which is handled like the button. Other items go to
        // the base class.
        return when (item!!.itemId) {
            android.R.id.home -> {
                safeBackPress()
                this.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        var BUNDLE_FINISH_APP: String = "BUNDLE_FINISH_APP"
            /**
             * The private setter means the key can change only inside the companion. Callers only
             * read it.
             */
            private set
    }

}
