/*
 * Shows rental stations as clustered placemarks on a MapKit layer and replaces each cluster's look
 * with a summary view. setData passes the list to an AsyncListDiffer, and each update it
 * dispatches rebuilds the layer: each station gets an icon chosen from its status, type, hybrid
 * count and the user's role, has counts drawn onto a copy of a cached bitmap, and gets a tap
 * listener that calls the presenter. The layer must be assigned before the first update arrives,
 * because rebuild reads it. As the ClusterListener, onClusterAdded totals counts from the Station
 * stored as each placemark's userData.
 */
package ru.zenrodor.velorent.main.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.ChargeLevel
import ru.zenrodor.velorent.core.data.local.ClientRoles
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.util.DiffUtilItemCallback
import ru.zenrodor.velorent.core.util.MetricsConverter

class StationsMapAdapter(
    private val context: Context?,
    private val presenter: MapContracts.Presenter?,
    private val clusterTapListener: ClusterTapListener,
    private val clusterSize: Double,
    private val minClusterZoom: Int,
    private val preferences: PreferencesRepository
) :
    ClusterListener {

    /**
     * True when the stored client roles contain the balancer value, set once in init; only then do
     * active virtual stations get charge-level icons.
     */
    private val roleBalancer: Boolean
    /**
     * Decoded source icons keyed by resource id, filled lazily and never evicted; drawText draws
     * on copies, so these stay unmarked.
     */
    private val bitmaps = mutableMapOf<Int, Bitmap>()
    /**
     * One holder per station that got a placemark, in list order; emptied and refilled by every
     * rebuild.
     */
    private val holders = mutableListOf<MarkerHolder>()

    /**
     * Callbacks fire only for real differences, so submitting an equal list leaves the layer
     * untouched; a diff with several updates triggers several full rebuilds.
     */
    private val items: AsyncListDiffer<Station> =
        AsyncListDiffer(object : ListUpdateCallback {
            // The positions a diff hands on refer to the list part-way through its updates, while
            // currentList already holds the new list. So every update rebuilds the whole layer from
            // currentList: one placemark for each station that has an icon, and its holder.
            override fun onInserted(position: Int, count: Int) = rebuild()

            override fun onRemoved(position: Int, count: Int) = rebuild()

            override fun onMoved(fromPosition: Int, toPosition: Int) = rebuild()

            override fun onChanged(position: Int, count: Int, payload: Any?) = rebuild()

            // Stations whose icon resolves to null (closed, deleted or unknown status) are
            // skipped, so holders can be shorter than the list.
            private fun rebuild() {
                layer.clear()
                holders.clear()
                for (item in getStations()) {
                    val holder = addMarker(item)
                    holder?.let { holders.add(holder) }
                }
                // Runs after every placemark is added so the whole new set is grouped; the layer
                // then reports clusters to onClusterAdded.
                layer.clusterPlacemarks(clusterSize, minClusterZoom)
            }

        }, AsyncDifferConfig.Builder(DiffUtilItemCallback<Station>()).build())

    fun getStations(): List<Station> = items.currentList


    lateinit var layer: ClusterizedPlacemarkCollection

    init {
        val roles = preferences.clientRolesData
        // With no stored roles the safe call yields null, so roleBalancer is false.
        roleBalancer = roles?.find { it == ClientRoles.BALANCER.value } != null
    }


    /**
     * Example: a cluster of an active normal, an active virtual and a locked normal station gives
     * activeNormal 1, activeVirtual 1, inactive 1 and stationCount 3. The cast relies on addMarker
     * storing a Station as userData.
     */
    override fun onClusterAdded(cluster: Cluster) {
        var racksCount = 0
        var vehiclesCount = 0
        var activeNormalCount = 0
        var activeVirtualCount = 0
        var inactiveCount = 0
        var stationCount = 0
        val placemarks = cluster.placemarks
        for (placemark in placemarks) {
            val station = (placemark.userData as Station)
            racksCount += station.racksCnt
            vehiclesCount += station.vehiclesCnt
            stationCount += 1
            // activeNormalCount counts active normal stations, activeVirtualCount counts active
            // virtual ones, and inactiveCount counts every station that is not active, whatever
            // its type.
            if (station.type == "normal" && station.stationStatus == "active") activeNormalCount++
            if (station.type == "virtual" && station.stationStatus == "active") activeVirtualCount++
            if (station.stationStatus != "active") inactiveCount++
        }
        val view = StationsClusterView(cluster.size, racksCount, vehiclesCount, activeNormalCount, activeVirtualCount, inactiveCount, stationCount, context)
        cluster.appearance.setView(ViewProvider(view))
        // The same listener instance is attached to every cluster.
        cluster.addClusterTapListener(clusterTapListener)
    }

    /**
     * Returns null, adding nothing, when no icon applies to the station.
     */
    private fun addMarker(station: Station): MarkerHolder? {
        val resId = getStationIconRes(
            station.stationStatus,
            station.type,
            station.vehiclesHybridCnt,
            station.stationHybridColor
        )
        if (resId != null) {
            val srcBitmap = getBitmapByResId(resId)
            if (srcBitmap != null) {
                // Example: an active normal station with 3 vehicles, 5 free racks and 2 hybrids
                // gets "3", "8", "" and "2"; an active virtual station with 4 vehicles gets only
                // virtualCount "4"; emergency, locked or designed stations get four empty strings.
                var vehiclesText = ""
                var racksText = ""
                var virtualCount =
                    if (station.type == "virtual" && station.stationStatus == "active") station.vehiclesCnt.toString() else ""
                var hybridBatteryText = ""
                if (station.stationStatus == "active" || station.stationStatus == "unavailable") {
                    if (station.type == "normal") {
                        vehiclesText = station.vehiclesCnt.toString()
                        racksText = "${station.freeRacksCnt + station.vehiclesCnt}"
                    }
                }
                if (station.type == "normal" && station.stationStatus == "unavailable") {
                    vehiclesText = ""
                    racksText = ""
                }

                if (station.type == "virtual" && station.stationStatus == "unavailable") virtualCount = ""
                if (station.stationStatus == "active" && station.type == "normal") {
                    hybridBatteryText =
                        if (station.vehiclesHybridCnt > 0) "${station.vehiclesHybridCnt}" else ""
                }
                val markerBitmap =
                    srcBitmap.drawText(vehiclesText, racksText, virtualCount, hybridBatteryText)
                val bitmapImageProvider = ImageProvider.fromBitmap(markerBitmap)
                // The anchor at the bottom centre puts the pin's tip on the station's coordinate.
                val iconStyle = IconStyle().setAnchor(PointF(0.5f, 1.0f)).setScale(1.2f)
                val placemark = layer.addPlacemark(
                    Point(
                        station.latitude,
                        station.longitude
                    ), bitmapImageProvider, iconStyle
                )
                placemark.zIndex = 100f
                // onClusterAdded reads this userData back as a Station.
                placemark.userData = station

                // the holder keeps the same listener instance that is attached to the placemark
                val tapListener = MapObjectTapListener { _, _ ->
                    presenter?.onStationTap(station.id, station, station.name) != null
                }
                // The listener returns true, consuming the tap, only when a presenter exists and
                // its call yields a non-null value.
                placemark.addTapListener(tapListener)
                return MarkerHolder(placemark, bitmapImageProvider, tapListener)
            }
        }

        return null
    }


    private fun decodeBitmap(id: Int): Bitmap =
        BitmapFactory.decodeResource(context?.resources, id)

    /**
     * Chooses one of three layouts in order: a non-empty virtual count alone, centred near the
     * top; else, with a hybrid count other than "0", vehicles on top, racks near the bottom and
     * the hybrid count to the right; else vehicles on top and racks near the bottom.
     */
    fun Bitmap.drawText(
        vehiclesCount: String,
        rackCount: String,
        vehiclesCountVirtual: String,
        vehiclesCountWithHybrid: String,
    ): Bitmap {

        val xOffset = 0
        // A mutable copy in the same config is needed for a Canvas and keeps the cached source
        // unchanged.
        val mutableBitmap = this.copy(config, true)
        val xPos = (mutableBitmap.width / 2).toFloat() - xOffset
        val canvas = Canvas(mutableBitmap)

        // Sizes are given in dp and converted to pixels for this context; the main and big sizes
        // are both 16 dp.
        val mainTextSize = MetricsConverter.convertDpToPixel(context, 16f).toFloat()
        val bigTextSize = MetricsConverter.convertDpToPixel(context, 16f).toFloat()
        val smallTextSize = MetricsConverter.convertDpToPixel(context, 7f).toFloat()
        val smallTextSizeHybrid = MetricsConverter.convertDpToPixel(context, 9f).toFloat()
        if (vehiclesCountVirtual.isNotEmpty()) {
            val paint = Paint().apply {
                flags = Paint.ANTI_ALIAS_FLAG
                textAlign = Paint.Align.CENTER
                color = Color.BLACK
                textSize = bigTextSize
            }
            val textToDraw = vehiclesCountVirtual

            val arr = FloatArray(1)
            // breakText returns how many characters fit, so text / 2 is integer division: for "12"
            // it is 1 and the text is placed one pixel left of centre, while centre alignment does
            // the centring.
            val text = paint.breakText(textToDraw, true, mutableBitmap.width.toFloat(), arr)

            val textX = xPos - (text / 2)
            // The baseline sits 1.3 text sizes below the top edge.
            val textY = bigTextSize * 1.3f
            canvas.drawText(textToDraw, textX, textY, paint)
            return mutableBitmap;
        } else if (vehiclesCountWithHybrid.isNotEmpty() && vehiclesCountWithHybrid != "0" ) {
            val paint = Paint().apply {
                flags = Paint.ANTI_ALIAS_FLAG
                textAlign = Paint.Align.CENTER
                color = Color.BLACK
                textSize = mainTextSize
            }
            var textToDraw = vehiclesCount
            var textX: Float
            var textY: Float
            var arr = FloatArray(1)
            var text: Int
            text = paint.breakText(textToDraw, true, mutableBitmap.width.toFloat(), arr)
            textX = xPos - (text / 2)
            textY = mainTextSize * 1.35f

            canvas.drawText(textToDraw, textX, textY, paint)

            textToDraw = rackCount
            paint.textSize = (1.2 * smallTextSize).toFloat()
            paint.color = Color.WHITE
            textX = xPos + xOffset
            // Rack text is 1.2 times the small size, with its baseline 2.3 small sizes above the
            // bottom edge.
            textY = mutableBitmap.height - (2.3 * smallTextSize).toFloat()

            canvas.drawText(textToDraw, textX, textY, paint)

            textToDraw = vehiclesCountWithHybrid
            paint.textSize = smallTextSizeHybrid
            paint.color = Color.WHITE
            // The hybrid count is centred at width / 1.27, about 79% across: for a 127 px wide
            // icon, x is 100.
            textX = (mutableBitmap.width / 1.27).toFloat()
            textY = mutableBitmap.height - 4.5f * smallTextSizeHybrid

            canvas.drawText(textToDraw, textX, textY, paint)
        } else {
            val paint = Paint().apply {
                flags = Paint.ANTI_ALIAS_FLAG
                textAlign = Paint.Align.CENTER
                color = Color.BLACK
                textSize = mainTextSize
            }

            var textToDraw = vehiclesCount
            var textX: Float
            var textY: Float
            var arr = FloatArray(1)
            var text = paint.breakText(textToDraw, true, mutableBitmap.width.toFloat(), arr)
            textX = xPos - (text / 2)
            textY = mainTextSize * 1.2f

            canvas.drawText(textToDraw, textX, textY, paint)

            textToDraw = rackCount
            paint.textSize = smallTextSize
            paint.color = Color.WHITE
            textX = xPos + xOffset
            // In this layout the rack baseline sits 2.7 small sizes above the bottom edge, in the
            // unscaled small size.
            textY = mutableBitmap.height - (2.7 * smallTextSize).toFloat()

            canvas.drawText(textToDraw, textX, textY, paint)
            return mutableBitmap
        }
        return mutableBitmap
    }

    /**
     * For a first or an emptied list the differ dispatches within this call; otherwise the layer
     * changes after the background diff finishes.
     */
    fun setData(stations: List<Station>) {
        items.submitList(stations)
    }

    fun getItem(position: Int): Station? {
        val list = items.currentList
        // Out-of-range positions, and any position on an empty list where the range 0..-1 is
        // empty, return null.
        return if (position in 0..(list.size - 1)) list[position] else null
    }

    private fun getStationIconRes(
        status: String?,
        type: String?,
        vehiclesHybridCnt: Int,
        stationHybridColor: String
    ): Int? {
        // Order matters: virtual checks come first, so an active virtual station never reaches the
        // orange icons, while virtual stations in other statuses fall through to the status
        // branches. Example: an active normal station with 0 hybrids gets map_point_orange; a null
        // result means no placemark.
        return when {
            //станция virtual и не активная
            type == "virtual" && status == "unavailable" -> R.mipmap.map_point_green_unavailable

            //станция virtual, пользователь в роли балансировщика
            type == "virtual" && roleBalancer && status == "active" -> getHybridColor(stationHybridColor)

            //станция virtual, пользователь не в роли балансировщика
            type == "virtual" && !roleBalancer && status == "active" -> R.mipmap.map_point_green

            // станция активная, все самокаты обычные
            status == "active" && vehiclesHybridCnt == 0 -> R.mipmap.map_point_orange

            // станция активная есть гибридные самокаты
            status == "active" && vehiclesHybridCnt > 0 -> R.mipmap.map_point_orange_with_gibrid

            // станция в аварийном состоянии
            status == "emergency" -> R.mipmap.map_point_station_error_repairs

            // станция заперта
            status == "locked" -> R.mipmap.map_point_station_error_rain

            // станция в разработке
            status == "designed" -> R.mipmap.map_point_station_in_developing

            // станция не работает
            status == "unavailable" -> R.mipmap.orange_map_point_unavailable

            // Станция отключена. Отображаться в приложении не должна
            status == "closed" -> null

            // Созданная станция была удалена. Отображаться в приложении не должна
            status == "deleted" -> null

            else -> null
        }
    }

    /**
     * Any value matching none of the three charge levels falls back to the plain green icon.
     */
    private fun getHybridColor(stationHybridColor: String): Int = when (stationHybridColor) {
        ChargeLevel.TOP.value -> R.mipmap.map_point_green_with_top_charge
        ChargeLevel.MIDDLE.value -> R.mipmap.map_point_green_with_middle_charge
        ChargeLevel.LOW.value -> R.mipmap.map_point_green_with_low_charge
        else -> R.mipmap.map_point_green
    }

    /**
     * Decodes each resource at most once and then serves the cached bitmap.
     */
    private fun getBitmapByResId(resId: Int): Bitmap {
        if (!bitmaps.containsKey(resId)) {
            val bitmap = decodeBitmap(resId)
            bitmaps[resId] = bitmap
        }
        return bitmaps[resId]!!
    }
}
