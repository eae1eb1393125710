/*
 * Shows stations in a RecyclerView. setData hands each new list to an AsyncListDiffer, and
 * getItemCount and onBindViewHolder both read its currentList. Each bind fills one row: a station
 * whose type is "virtual" gets its own icon set, and the photo link appears only when the station
 * has photos. Taps on the row and on the photo link pass the station id and the station to the two
 * constructor callbacks.
 */
package ru.zenrodor.velorent.main.stations

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.extension.inflateLayout
import ru.zenrodor.velorent.core.util.DiffUtilItemCallback
import ru.zenrodor.velorent.rent.station.getDistanceText

class StationsListAdapter(private val listener: (Int, Station) -> Unit, private val photoClickListener: (Int, Station) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ computes list changes off the main thread and sends the updates to this adapter.
     * Rows are read only through currentList, so the count and positions match what has been
     * applied.
     */
    private val items = AsyncListDiffer(this, DiffUtilItemCallback<Station>())

    /**
     * The new list replaces the old one asynchronously, so currentList may still hold the previous
     * stations right after this returns.
     */
    fun setData(stations: List<Station>) {
        items.submitList(stations)
    }

    override fun getItemCount() = items.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StationViewHolder(parent.inflateLayout(R.layout.view_station_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? StationViewHolder)?.let {
            val item = items.currentList[position]
            it.title.text = item.name
            it.address.text = item.address

            // Only the exact value "virtual" picks the virtual icons; any other type uses the
            // standard set.
            if (item.type == "virtual") {
                it.distanceIcon.setImageResource(R.drawable.ic_menu_map_virtual)
                it.icVehicles.setImageResource(R.drawable.ic_scooter_virtual)
                it.icStation.setImageResource(R.drawable.ic_photo_preview_virtual)

            } else {
                it.distanceIcon.setImageResource(R.drawable.ic_map)
                it.icVehicles.setImageResource(R.drawable.ic_scooter)
                it.icStation.setImageResource(R.drawable.ic_photo_preview)
            }
            it.distance.text = it.view.getDistanceText(item.getDistance())
            it.count.text = item.vehiclesCnt.toString()
            // The "cannot be used" label shows only for stations whose canBeUsed is false.
            it.notUsed.visibility = if (item.canBeUsed) View.GONE else View.VISIBLE


            // Holders are recycled, so both branches reset visibility, text and the click
            // listener. This keeps a previous station's photo link from staying on a station with
            // no photos.
            if (!item.photos.isNullOrEmpty()) {
                it.icStation.visibility = View.VISIBLE
                it.titleStation.text = it.view.context.getString(R.string.text_photo_stations)
                it.titleStation.setOnClickListener {
                    photoClickListener(item.id, item)
                }

            } else {
                it.icStation.visibility = View.GONE
                it.titleStation.text = ""
                it.titleStation.setOnClickListener(null)
                it.titleStation.isClickable = false
            }
            // The listener is set again on every bind, so the lambda always captures the station
            // now shown in this row.
            it.layout.setOnClickListener {
                listener(item.id, item)
            }
        }
    }

    inner class StationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val layout: ConstraintLayout = view.findViewById(R.id.station_item)
        val address: TextView = view.findViewById(R.id.tvStationAddress)
        val distance: TextView = view.findViewById(R.id.tvStationDistance)
        val title: TextView = view.findViewById(R.id.tvStationTitle)
        val count: TextView = view.findViewById(R.id.tvVehiclesCount)
        val notUsed: TextView = view.findViewById(R.id.stationCanBeUse)
        val titleStation: TextView = view.findViewById(R.id.tvFotoStation)
        val icStation: ImageView = view.findViewById(R.id.ic_station)
        val distanceIcon: ImageView = view.findViewById(R.id.distanceIcon)

        val icVehicles: ImageView = view.findViewById(R.id.ic_vehicles)

    }

}
