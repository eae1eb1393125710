/*
 * View helpers that switch visibility between VISIBLE and GONE, convert dp to pixels and hide the
 * soft keyboard. showIf, hideIf and isVisible all go through show and hide, so a hidden view is
 * always GONE, never INVISIBLE.
 */
package ru.zenrodor.velorent.core.extension

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

val View.isHidden
    get() = visibility == View.GONE

fun View.showIf(condition: (View) -> Boolean) {
    if (condition(this)) show() else hide()
}

/**
 * The inverse of showIf: the view is hidden when the condition is true.
 */
fun View.hideIf(condition: (View) -> Boolean) {
    when {
        condition(this) -> hide()
        else -> show()
    }
}

/**
 * Scales by the physical xdpi rather than the density bucket, e.g. 10 dp at an xdpi of 320 gives
 * 10 * 320 / 160 = 20 px.
 */
fun View.xDpToPx(dp: Int) = (dp * this.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT).toInt()

fun View.yDpToPx(dp: Int) = (dp * this.resources.displayMetrics.ydpi / DisplayMetrics.DENSITY_DEFAULT).toInt()

/**
 * Uses the view's application window token, so the keyboard hides even when a different view has
 * focus in that window.
 */
fun View.hideKeyboard(context: Context) {
    context.getSystemService(Context.INPUT_METHOD_SERVICE).apply {
        (this as InputMethodManager).hideSoftInputFromWindow(this@hideKeyboard.applicationWindowToken, 0)
    }
}

fun View.isVisible(visible: Boolean) {
    if (visible) show() else hide()
}

/**
 * dp to px by the screen density, e.g. 30.toPx is 60 at density 2.
 */
val Int.toPx: Int
    get() = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
