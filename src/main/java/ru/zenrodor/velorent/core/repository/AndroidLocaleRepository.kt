package ru.zenrodor.velorent.core.repository

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * The first locale of the device configuration, read on each use so a change applies at once.
 */
class AndroidLocaleRepository(private val context: Context) : LocaleRepository {
    override val locale: Locale
        get() = context.resources.configuration.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) it.locales[0] else @Suppress("DEPRECATION") it.locale
        }
}
