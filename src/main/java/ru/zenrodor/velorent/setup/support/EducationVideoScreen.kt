/*
 * A navigation screen that builds the education video list for one kind when the navigator asks
 * for its fragment.
 */
package ru.zenrodor.velorent.setup.support

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.setup.education.EducationVideoFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * A null kind opens the full list ("all").
 */
class EducationVideoScreen(private val kind: String?) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return EducationVideoFragment.newInstance(kind ?: "all")
    }
}
