/*
 * Wraps one boolean outcome; EMPTY is a shared instance whose result is true.
 */
package ru.zenrodor.velorent.core.pojo

data class SimpleAnswer(val result: Boolean) {
    companion object {
        val EMPTY = SimpleAnswer(true)
    }
}
