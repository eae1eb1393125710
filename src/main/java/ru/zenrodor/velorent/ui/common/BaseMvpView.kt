/*
 * Common view calls: a progress toggle and two error displays.
 */
package ru.zenrodor.velorent.ui.common

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseMvpView : MvpView {
    fun showProgress(show: Boolean)

    fun showError(error: Throwable)

    fun showError(message: String)
}
