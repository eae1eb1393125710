package ru.zenrodor.velorent.ui.common

/**
 * True means the back press was consumed.
 */
interface BackButtonListener {
    fun onBackPressed(): Boolean
}
