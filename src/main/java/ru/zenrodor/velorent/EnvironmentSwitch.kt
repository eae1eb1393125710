/*
 * Declares a switch type that takes a context, preferences, a view and optional version text.
 */
package ru.zenrodor.velorent

import android.content.Context
import android.widget.TextView

import ru.zenrodor.velorent.core.repository.PreferencesRepository

class EnvironmentSwitch(context: Context, preferences: PreferencesRepository, view: Any, versionInfo: TextView?)
