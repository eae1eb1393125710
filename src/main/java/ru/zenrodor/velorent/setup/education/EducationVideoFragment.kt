/*
 * Shows a list of education videos of one kind, taken from the stored app settings. It navigates
 * to a YouTube screen for a single video or for the kind's whole playlist. The kind comes from the
 * arguments set by newInstance and defaults to "all". onCreate injects preferences and router
 * before the base onCreate runs, and onActivityCreated then builds the list and the button
 * handlers. The dismiss button goes back to the support screen for "all" and otherwise just leaves
 * this screen.
 */
package ru.zenrodor.velorent.setup.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.pojo.AllContentsListVideo
import ru.zenrodor.velorent.core.pojo.AppSettingsDTO
import ru.zenrodor.velorent.core.pojo.VideoAll
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.setup.support.SupportScreen
import ru.zenrodor.velorent.setup.support.YouTubeScreen
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.terrakok.cicerone.Router

class EducationVideoFragment : BaseMvpFragment<EducationView, EducationPresenter>(), EducationView {



    @Inject
    lateinit var preferences: PreferencesRepository


    @Inject
    lateinit var router: Router
    /**
     * Set in onActivityCreated. The click handlers read it later, so it must be set before any
     * tap.
     */
    private var videoKind: String = "all"


    /**
     * Assumes the host is a BaseActivityWithMenuDrawer, and hides its injected toolbar views and
     * drawer button while this screen is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivityWithMenuDrawer).injectedViewsIntoToolbarContainer.forEach { it.hide() }
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_list_video_all, container, false)
        activity?.title = getString(R.string.education_video)
        return view

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's onCreate runs.
        ComponentHolder.applicationComponents(requireContext())
            .plus(SupportActivityModule())
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing bundle or key falls back to "all".
        videoKind = arguments?.getString(SupportActivity.BUNDLE_KIND, "all") ?: "all"
        val videoListAll = resolveVideoList(preferences.videoInformation, videoKind)

        requireView().findViewById<RecyclerView>(R.id.recyclerTextList).apply {
            adapter = EducationVideoAdapter(videoListAll, object : EducationVideoAdapter.OntextVideoCallback{
                override fun onClicked(youTubeVideo: AllContentsListVideo, position: Int) {
                    // Single-video playback: passes the tapped item's title and id with a null
                    // playlist, plus the kind and the tapped position.
                    router.navigateTo(
                        YouTubeScreen(
                            youTubeVideo.title,
                            youTubeVideo.youtubeId,
                            null,
                            videoKind,
                            position
                        )
                    )
                }

            })
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


        }

        requireView().findViewById<Button>(R.id.btn_not_interested).setOnClickListener {
            if (videoKind == "all") {
                router.backTo(SupportScreen())
            } else {
                router.exit()
            }
        }
        requireView().findViewById<Button>(R.id.btn_watch_video_all).setOnClickListener {
            // Whole-playlist playback: title and id are null, the kind's playlist is passed, and
            // the position starts at 0.
            router.navigateTo(
                YouTubeScreen(null, null, videoListAll.playlist, videoKind, 0)


            )
        }

    }

    companion object {
        val FRAGMENT_TAG: String = EducationVideoFragment::class.java.name


        /**
         * Stores the kind under SupportActivity.BUNDLE_KIND, the key that onActivityCreated reads
         * back.
         */
        fun newInstance(videoKind: String): EducationVideoFragment {
            return EducationVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(SupportActivity.BUNDLE_KIND, videoKind)
                }
            }
        }

        // Unknown kinds or missing settings yield an empty video list
        fun resolveVideoList(prefs: AppSettingsDTO?, kind: String): VideoAll {
            // For example, "greeting" selects prefs.greeting. The kind must match one of these
            // strings exactly, spelling included, as in "vehicle_choise".
            val videoList: VideoAll? = when (kind) {
                "vehicle_choise" -> prefs?.vehicleChoise
                "orders" -> prefs?.orders
                "payment_systems" -> prefs?.paymentSystems
                "all" -> prefs?.all
                "greeting" -> prefs?.greeting
                else -> null
            }

            // An empty result still gives the adapter a non-null VideoAll to bind.
            return videoList ?: VideoAll(emptyList())
        }
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG

    }

    override fun createPresenter(): EducationPresenter {
        return EducationPresenter()
    }

    /**
     * Left empty, so this screen shows no progress indicator.
     */
    override fun showProgress(show: Boolean) {

    }
}
