/*
 * Plays a sequence of education videos in an embedded YouTube player and picks each video by its
 * index in a list built from the stored video information for the education kind. newInstance
 * packs the arguments, onCreate injects the preferences and router, and onActivityCreated reads
 * the arguments, wires the buttons and registers a player listener. Once the player reports ready,
 * setupVideoAtPosition loads the video at position. The next button, or the end of a video when a
 * playlist is set, increments position and loads again. Without a playlist, the end of a video
 * routes back to the education screen for the kind.
 */
package ru.zenrodor.velorent.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.pojo.AllContentsListVideo
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.education.EducationVideoFragment
import ru.zenrodor.velorent.setup.support.EducationVideoScreen
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.terrakok.cicerone.Router

@Deprecated("Устаревший фреймворк")
class YouTubeFragment : BaseFragment() {

    override fun getFragmentTag(): String
        = FRAGMENT_TAG

    @Inject
    lateinit var preferences: PreferencesRepository

    @Inject
    lateinit var router: Router

    /**
     * playlist is only checked for null: a non-null value hides the next button and makes a
     * finished video advance instead of routing back.
     */
    private var playlist: String? = null
    private var educationKind: String? = null
    private var next: AllContentsListVideo? = null
    private var position = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        playlist = arguments?.getString(BUNDLE_PLAYLIST, null)
        // Bundle.getString with a default returns "" both when the key is missing and when null
        // was stored, so educationKind is non-null after this line.
        educationKind = arguments?.getString(BUNDLE_EDUCATIONKIND, "") ?: ""
        position = arguments?.getInt(BUNDLE_POSITION, 0) ?: 0

        requireView().findViewById<Button>(R.id.btn_next_video).setOnClickListener {
            nextPosition()
        }
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener {
            // The back button always returns to the list for "all", while the end-of-video route
            // uses educationKind.
            router.backTo(EducationVideoScreen("all"))
        }
        if (playlist != null) {
            requireView().findViewById<Button>(R.id.btn_next_video).visibility = View.GONE
        }

        // The player view observes the fragment view's lifecycle so it follows its pauses and its
        // destruction.
        viewLifecycleOwner.lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view))
        requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view).addYouTubePlayerListener(
            object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    // Loading waits for onReady, so the first video is the one at the position
                    // from the arguments, or index 0 when none was given.
                    setupVideoAtPosition(position)
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                    super.onError(youTubePlayer, error)
                    println("Ошибка${error.name}")
                }

                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                    super.onStateChange(youTubePlayer, state)
                    // In playlist mode a finished video moves on to the next index, even though
                    // the next button is hidden.
                    if (playlist != null && state == PlayerConstants.PlayerState.ENDED) {
                        nextPosition()
                    }
                    if (playlist == null && state == PlayerConstants.PlayerState.ENDED) {
                        router.backTo(EducationVideoScreen(educationKind))
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_youtube_player, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so preferences and router are set before any later
        // callback reads them.
        ComponentHolder.applicationComponents(requireContext())
            .plus(SupportActivityModule())
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun nextPosition() {
        // The field is changed before loading, so a later end-of-video event advances from the new
        // index.
        position++
        setupVideoAtPosition(position)
    }

    private fun setupVideoAtPosition(position: Int) {
        // The list is rebuilt on every call from preferences.videoInformation, so it reflects what
        // is stored at that moment.
        val contents = EducationVideoFragment.resolveVideoList(
            preferences.videoInformation,
            educationKind ?: "all"
        ).contents
        // getOrNull returns null for an index past the end, e.g. position 3 in a three-item list;
        // the title is then set to null and no video is loaded.
        val curVideo = contents.getOrNull(position)
        // When there is no item at position + 1 the next button is disabled; nothing in this class
        // enables it again.
        contents.getOrNull(position + 1).let {
            if (it == null) {
                requireView().findViewById<Button>(R.id.btn_next_video).isEnabled = false
            }
        }
        activity?.setTitle(curVideo?.title)
        requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            .getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    curVideo?.youtubeId?.let {
                        // The video is loaded against the fragment's lifecycle and starts at 0
                        // seconds; an item without a youtubeId loads nothing.
                        youTubePlayer.loadOrCueVideo(
                            lifecycle,
                            it,
                            0f
                        )
                    }
                }

            })
    }

    companion object {
        /**
         * The fully qualified class name, which also prefixes every bundle key below.
         */
        val FRAGMENT_TAG = YouTubeFragment::class.java.name
        /**
         * Keys are prefixed with the class name, for example
         * "ru.zenrodor.velorent.setup.YouTubeFragment.BUNDLE_POSITION".
         */
        val BUNDLE_TITLE = "$FRAGMENT_TAG.BUNDLE_TITLE"
        val BUNDLE_YOUTUBE = "$FRAGMENT_TAG.BUNDLE_YOUTUBE"
        val BUNDLE_PLAYLIST = "$FRAGMENT_TAG.BUNDLE_PLAYLIST"
        val BUNDLE_EDUCATIONKIND = "$FRAGMENT_TAG.BUNDLE_EDUCATIONKIND"
        val BUNDLE_POSITION = "$FRAGMENT_TAG.BUNDLE_POSITION"

        fun newInstance(
            title: String?,
            youtubeId: String?,
            playlist: String?,
            educationKind: String?,
            position: Int
        ): YouTubeFragment {
            val fragment = YouTubeFragment()
            // Null strings are stored as given; onActivityCreated turns a stored null
            // educationKind into "".
            val args = Bundle()
            args.putString(BUNDLE_TITLE, title)
            args.putString(BUNDLE_YOUTUBE, youtubeId)
            args.putString(BUNDLE_PLAYLIST, playlist)
            args.putString(BUNDLE_EDUCATIONKIND, educationKind)
            args.putInt(BUNDLE_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
