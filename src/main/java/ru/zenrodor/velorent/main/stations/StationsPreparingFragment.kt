/*
 * Shows a screen with the station name from its arguments as the activity title. It hides the
 * drawer activity's toolbar extras and drawer button, and its button navigates to the stations
 * destination. getInstance must be used to build it so that the title argument is present.
 */
package ru.zenrodor.velorent.main.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseFragment

class StationsPreparingFragment : BaseFragment() {
    override fun getFragmentTag(): String
        = StationsPreparingFragment.FRAGMENT_TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_station_preparing, container, false)

        with(activity) {
            // Safe calls skip this when the fragment is detached, and they pass null when no
            // arguments are set.
            this?.setTitle(arguments?.getString(SupportActivity.BUNDLE_TITLE_STATION))

        }

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivityWithMenuDrawer).run {
            injectedViewsIntoToolbarContainer.forEach { it.hide() }

            this.setDrawerButtonVisible(false)
        }

        requireView().findViewById<Button>(R.id.btn_navToStationsList)
            .setOnClickListener {
                (activity as BaseActivityWithMenuDrawer).navigateTo(R.id.action_stations)
            }
    }

    companion object {

        /**
         * The setter is private, so only the companion can reassign the tag that getFragmentTag
         * returns.
         */
        var FRAGMENT_TAG = "StationsPreparingFragment"
            private set

        /**
         * The name is stored under BUNDLE_TITLE_STATION, which is the same key onCreateView reads
         * back for the title.
         */
        fun getInstance(stationName: String?): StationsPreparingFragment {
            val stationsPreparingFragment =
                StationsPreparingFragment()
            val bundle = Bundle()
            bundle.putString(SupportActivity.BUNDLE_TITLE_STATION, stationName)
            stationsPreparingFragment.arguments = bundle
            return stationsPreparingFragment
        }
    }
}
