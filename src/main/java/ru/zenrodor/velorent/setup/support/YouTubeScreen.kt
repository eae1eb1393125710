/*
 * A navigation screen that carries a video's title, id, playlist, kind and list position into
 * YouTubeFragment.newInstance each time the navigator needs the fragment.
 */
package ru.zenrodor.velorent.setup.support

import androidx.fragment.app.Fragment
import ru.zenrodor.velorent.setup.YouTubeFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class YouTubeScreen(
    private val title: String?,
    private val youtubeId: String?,
    private val playlist: String?,
    private val kind: String,
    private val position: Int
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return YouTubeFragment.newInstance(title, youtubeId, playlist, kind, position)
    }
}
