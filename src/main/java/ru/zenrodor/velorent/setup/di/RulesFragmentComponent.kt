package ru.zenrodor.velorent.setup.di

import ru.zenrodor.velorent.setup.RulesFragment

/**
 * Graphs that can show the rules screen inject it through this.
 */
interface RulesFragmentComponent {
    fun inject(subject: RulesFragment)
}
