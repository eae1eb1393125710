/*
 * Defines the view and presenter contract. View methods have empty default bodies, so an
 * implementation overrides only what it actually displays, while every presenter must implement
 * attach and detach.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Context
import android.os.Bundle

import ru.zenrodor.velorent.core.extension.getErrorMessage

interface BasePresenterContract {
    interface View {

        fun showDialog(title: String, message: String) {

        }

        fun showDialog(title: String, message: String, action: () -> Unit) {

        }

        fun showError(resId: Int) {

        }

        fun showError(message: String) {

        }

        fun showError(message: String, action: () -> Unit) {

        }

        fun showError(resId: Int, action: () -> Unit) {

        }

        /**
         * Prefers the message from getErrorMessage and falls back to localizedMessage, then routes
         * through showError(String), which shows nothing unless overridden.
         */
        fun showError(context: Context, error: Throwable) {
            showError(error.getErrorMessage(context) ?: error.localizedMessage)
        }

        fun showMessage(msg: String) {

        }

        fun showMessage(msg: Int) {

        }

    }

    interface Presenter {
        fun attachView(view: View)

        fun detachView()

        /**
         * These state hooks are optional and do nothing by default.
         */
        fun onSaveInstanceState(outState: Bundle?) {

        }

        fun onRestoreInstance(savedInstanceState: Bundle?) {

        }
    }

}
