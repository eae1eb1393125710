package ru.zenrodor.velorent.core.repository

import java.util.Locale

/**
 * The language the server answers in.
 */
interface LocaleRepository {
    val locale: Locale
}
