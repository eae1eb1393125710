package ru.zenrodor.velorent.setup

/**
 * Told when the user accepts the rules shown by RulesFragment.
 */
interface IRulesFragmentCallback {
    fun onAcceptRules()
}
