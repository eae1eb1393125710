/*
 * Shows the franchise screen: an underlined phone number and address that can each be tapped, plus
 * an embedded YouTube player that cues the franchise video whose id comes from stored preferences.
 * Dependencies are injected in onCreate through a subcomponent built with SupportActivityModule.
 * Click handlers are attached in onViewCreated, while the underlined text and the player setup
 * follow in onActivityCreated. The host activity must be a BaseActivityWithMenuDrawer.
 */
package ru.zenrodor.velorent.main.franchise

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment

class FranchiseFragment : BaseFragment() {

    @Inject
    lateinit var preferences: PreferencesRepository
    private var telNumber: String =  "+7 (000) 123-45-67"
    private var email: String =  "franchise.example"
    companion object {
        val FRAGMENT_TAG: String = FranchiseFragment::class.java.name

        fun getInstance() = FranchiseFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so preferences is set before any later callback,
        // such as the player's onReady, reads it.
        ComponentHolder.applicationComponents(requireContext())
            .plus(SupportActivityModule())
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        val view = inflater.inflate(R.layout.fragment_franchise, container, false)
        // The host activity's title is set during inflation, so it is reapplied each time this
        // view is created.
        activity?.title = getString(R.string.franchise_emotion)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val contentPhone = SpannableString(telNumber)
        // The span runs from 0 to the full length, so the whole number is underlined, and flag 0
        // sets no span flags.
        contentPhone.setSpan(UnderlineSpan(), 0, contentPhone.length, 0)
        requireView().findViewById<TextView>(R.id.text_phone_num).text = contentPhone

        val contentEmail = SpannableString(email)
        contentEmail.setSpan(UnderlineSpan(), 0, contentEmail.length, 0)
        requireView().findViewById<TextView>(R.id.text_email).text = contentEmail

        // The player observes the fragment view's lifecycle so it follows its start, stop and
        // destroy.
        viewLifecycleOwner.lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_franchise))
        requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_franchise)
            .addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                // A null at any step of this chain leaves the player without a cued video.
                val videoId =  preferences.videoInformation?.franchise?.youtubeId
                // cueVideo loads the video at 0 seconds without starting playback, leaving the
                // user to press play.
                videoId?.let { youTubePlayer.cueVideo(it.toString(), 0f) }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast throws ClassCastException if the fragment is attached to any other kind of
        // activity.
        val menuActivity = activity as BaseActivityWithMenuDrawer
        menuActivity.injectedViewsIntoToolbarContainer.forEach { it.hide() }
        menuActivity.setDrawerButtonVisible(true)

        requireView().findViewById<TextView>(R.id.text_phone_num).setOnClickListener {
            val uri = "tel:$telNumber"
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
            startActivity(callIntent)
        }

        requireView().findViewById<TextView>(R.id.text_email).setOnClickListener {
            val uri = Uri.parse("https://$email")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG
}
