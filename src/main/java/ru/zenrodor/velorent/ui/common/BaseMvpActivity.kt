/*
 * Activity base that forwards app-wide warnings to showWarning and lets an attached listener
 * intercept the back button before the default handling runs.
 */
package ru.zenrodor.velorent.ui.common

import androidx.fragment.app.Fragment

import com.crashlytics.android.Crashlytics

import ru.zenrodor.velorent.App
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe

abstract class BaseMvpActivity : BaseActivityWithMenuDrawer(), BackButtonActivity {
    override var backButtonListener: BackButtonListener? = null

    /**
     * Subscribed as soon as the instance is constructed, before onCreate; an empty warning value
     * hides the warning, and stream errors are only logged to Crashlytics.
     */
    private val warningsDisposable = App.warningsPublish
            .makeBackground()
            .subscribe({ showWarning(it.isNotEmpty(), it) },
                    {
                        Crashlytics.logException(it)
                    })

    override fun onDestroy() {
        super.onDestroy()
        warningsDisposable.unsubscribe()
    }

    override fun onBackPressed() {
        // A null listener, or one returning false, falls through to the default back handling.
        if (backButtonListener?.onBackPressed() == true)
            return

        super.onBackPressed()
    }

    override fun toggleProgressBar(enabled: Boolean) {
        TODO("Not yet implemented")
    }

    override fun injectFragment(fragment: Fragment, tag: String) {
        TODO("Not yet implemented")
    }
}
