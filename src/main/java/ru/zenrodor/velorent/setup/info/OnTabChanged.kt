package ru.zenrodor.velorent.setup.info

/**
 * Interface OnTabChanged
 * Интерфейс обратного вызова на смену таба
 */
interface OnTabChanged {
    /**
     * Receives the index of the tab that became selected.
     */
    fun onTabChanged(position: Int)

}
