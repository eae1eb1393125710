package ru.zenrodor.velorent.ui.common

/**
 * An activity that passes back presses to the listener set here first.
 */
interface BackButtonActivity {
    var backButtonListener: BackButtonListener?
}
