/*
 * Static helpers that style an activity's window: decorate gives it a transparent status bar over
 * a gradient background, and the other two switch the full-screen flag.
 */
package ru.zenrodor.velorent.ui.common

import android.app.Activity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import ru.zenrodor.velorent.R

class StatusBarDecorator {
    companion object {
        fun decorate(activity: Activity) {
            // Without this flag the status bar color set below has no effect.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
            activity.window.setBackgroundDrawableResource(R.drawable.main_gradient)
        }

        fun hideActionBar(activity: Activity) {
            // Passing the same value as both flags and mask sets only the full-screen bit and
            // leaves the others untouched.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        fun showActionBar(activity: Activity) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Styling is applied again after leaving full screen.
            decorate(activity)
        }
    }
}
