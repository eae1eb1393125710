/*
 * Shows the details of one archived rental order and lets the user share it. getInstance puts the
 * order id into the arguments, and onViewCreated sets up the map and passes that id to the
 * presenter's loadData. The presenter answers through render, which fills the text views, shows or
 * hides the optional rows, stores the values used for sharing in infoToShare and draws the
 * recorded track on the map. The share button takes a screenshot of the map, saves it as a PNG
 * through a FileProvider and sends it in an ACTION_SEND intent together with text built from
 * infoToShare.
 */
package ru.zenrodor.velorent.history.details

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

import javax.inject.Inject

import org.joda.time.DateTime

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.toStringValue
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.simpleFormat
import ru.zenrodor.velorent.core.interactor.HistoryInteractor
import ru.zenrodor.velorent.core.pojo.InfoToShare
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderDTO
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BaseMvpFragment
import ru.zenrodor.velorent.ui.profile.di.PaymentActivityModule
import ru.terrakok.cicerone.Router

/**
 * Детализация заказа
 */
class OrderDetailsFragment : BaseMvpFragment<OrderDetailsView, OrderDetailsPresenter>(), OrderDetailsView {

    /**
     * The order id goes into the arguments bundle, so it is still there when the system recreates
     * the fragment; onViewCreated reads it back with a default of 0 and loads nothing unless the
     * id is positive.
     */
    companion object {
        private const val FRAGMENT_TAG = "OrderDetailsFragment"
        private const val BUNDLE_ID = "${FRAGMENT_TAG}.BUNDLE_ID"

        fun getInstance(orderId: Long): OrderDetailsFragment = OrderDetailsFragment().apply {
            arguments = Bundle().apply { putLong(BUNDLE_ID, orderId) }
        }
    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var interactor: HistoryInteractor

    private lateinit var map: Map

    private var mapObjects: MapObjectCollection? = null

    /**
     * render fills this object and the share click reads it, so a share made before render runs
     * sends the values InfoToShare() starts with.
     */
    private var infoToShare: InfoToShare = InfoToShare()

    private val downloadAppURL = "bikeshare.example/app"



    /**
     * Injection runs before super.onCreate, so router and interactor are already set when the base
     * class starts, and createPresenter reads both of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.applicationComponents(requireContext())
            .plus(PaymentActivityModule())
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * MapView must be told when the fragment starts and stops; onStop stops the map before
     * super.onStop.
     */
    override fun onStart() {
        super.onStart()
        view!!.findViewById<MapView>(R.id.mapViewOrder).onStart()
    }

    override fun onStop() {
        view!!.findViewById<MapView>(R.id.mapViewOrder).onStop()
        super.onStop()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // map has to be assigned here, before loadData below can lead to render and
        // createPathClient, which use it.
        map = view.findViewById<MapView>(R.id.mapViewOrder)!!.map
        map.setRotateGesturesEnabled(true)
        map.setZoomGesturesEnabled(true)
        map.isTiltGesturesEnabled = false
        map.isScrollGesturesEnabled = true
        map.logo.setAlignment(
                Alignment(
                    HorizontalAlignment.RIGHT,
                    VerticalAlignment.BOTTOM
                )
        )
        // Placemarks and the polyline go into this child collection instead of straight onto the
        // map.
        mapObjects = view.findViewById<MapView>(R.id.mapViewOrder)?.map?.mapObjects?.addCollection()
        activity?.setTitle(getString(R.string.order_details_title))
        (activity as? BaseActivityWithMenuDrawer)?.setDrawerButtonVisible(false)

        arguments?.getLong(BUNDLE_ID, 0)?.takeIf { it > 0 }?.let { id -> presenter.loadData(id) }
        view.findViewById<AppCompatImageView>(R.id.orderTariffDetail).setOnClickListener { presenter.gotoDetailsByTariff() }
        view.findViewById<AppCompatImageView>(R.id.orderPaymentDetails).setOnClickListener { presenter.gotoDetailsByPayment() }
        // The screenshot covers only the map view, as it looks with the track drawn on it.
        view.findViewById<ImageView>(R.id.toShare).setOnClickListener {
            val bitmap = view.findViewById<MapView>(R.id.mapViewOrder)?.screenshot
            val screenshotUri = try {
                bitmapToFile(bitmap!!)
            } catch (e: IOException) {
                // If the PNG cannot be written, the share is dropped without any message.
                return@setOnClickListener
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND

            intent.putExtra(
                Intent.EXTRA_TEXT, context?.getString(R.string.title_to_share) + "\n" +
                        "\n" +
                        if (infoToShare.distance?.filter { it.isDigit() }?.toIntOrNull() == 0) {
                            context?.getString(
                                R.string.details_to_share,
                                infoToShare.duration,
                                infoToShare.transport
                            )
                        } else {
                            context?.getString(
                                R.string.details_to_share_with_distance,
                                infoToShare.distance,
                                infoToShare.duration,
                                infoToShare.averageSpeed,
                                infoToShare.transport
                            )
                        } + "\n" +
                        context?.getString(R.string.link_app_to_share, downloadAppURL)
            )

            // The stream is a content URI from FileProvider, and the read-permission flag lets the
            // receiving app open that URI.
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
            intent.type = "image/png"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
    }


    /**
     * Writes the bitmap as a PNG with a random UUID name into the app's external "Screenshots"
     * dir. The URI comes from the FileProvider authority, which must match the provider declared
     * for the app. On IOException the stack trace is printed and the exception is rethrown.
     */
    private fun bitmapToFile(bitmap: Bitmap): Uri {
        // getExternalFilesDir can return null; File.createTempFile then writes to the default
        // temporary directory.
        val path: File? = context?.getExternalFilesDir("Screenshots")
        val file = File.createTempFile(
            UUID.randomUUID().toString(),
            ".png",
            path
        )
        // The URI is built before the bitmap is written, so it points to the same file that the
        // code below fills.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "ru.zenrodor.velorent.FileProvider",
            file
        )
        try {
            val out: OutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        return uri
    }

    override fun showProgress(show: Boolean) {
    }

    /**
     * Shows the drawer button again, which onViewCreated hid for this screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseActivityWithMenuDrawer)?.setDrawerButtonVisible(true)
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun createPresenter(): OrderDetailsPresenter = OrderDetailsPresenter(router, interactor)

    override fun onBackPressed(): Boolean = presenter.backPressed()

    override fun render(order: ArchivedOrderDTO) {
        // createdAt is parsed as an ISO date-time, and only its local date is kept for sharing and
        // display.
        infoToShare.date = DateTime.parse(order.createdAt)?.toLocalDate()!!.toDate()?.simpleFormat()


        infoToShare.averageSpeed = order.averageSpeed
        infoToShare.distance = order.distance
        infoToShare.duration = order.rate?.orderMinutes?.toString()
        infoToShare.transport = order.vehicleModel
        // The currency sign is HTML-decoded once here and then used in both the total and the paid
        // amounts.
        val currency = order.rate?.tariff?.currency?.sign.htmlDecode()

        view!!.findViewById<TextView>(R.id.orderId).setText(getString(R.string.history_order_title, order.id))
        view!!.findViewById<TextView>(R.id.orderDateStart).setText(DateTime.parse(order.createdAt)?.toLocalDate()?.toDate()?.simpleFormat())
        view!!.findViewById<TextView>(R.id.orderStatus).setText(order.status)
        view!!.findViewById<TextView>(R.id.stationStart).setText(order.stationStart)
        view!!.findViewById<TextView>(R.id.distanceTotalData).setText(order.distance)
        view!!.findViewById<TextView>(R.id.averageSpeed).setText(order.averageSpeed)
        view!!.findViewById<TextView>(R.id.leaseStartTime).setText(order.startTime)
        view!!.findViewById<TextView>(R.id.leaseEndTime).setText(order.finishTime)

        // The insurance label is shown only when the order has services, and the text shows the
        // name of the first service only.
        if(order.services?.isNotEmpty() == true){
            view!!.findViewById<TextView>(R.id.insuranceLabel).show()
        } else {
            view!!.findViewById<TextView>(R.id.insuranceLabel).hide()
        }
        view!!.findViewById<TextView>(R.id.insurance).setText(order.services?.getOrNull(0)?.name)

        // An order with no finish station hides the whole end row: the end time, the station, the
        // divider and the end pin.
        if(order.stationFinish.isNullOrBlank()) {
            view!!.findViewById<TextView>(R.id.leaseEndTime).hide()
            view!!.findViewById<TextView>(R.id.stationFinish).hide()
            view!!.findViewById<View>(R.id.horizontal_line_gray).hide()
            view!!.findViewById<ImageView>(R.id.pointEnd).hide()
        } else {
            view!!.findViewById<TextView>(R.id.leaseEndTime).show()
            view!!.findViewById<TextView>(R.id.stationFinish).show()
            view!!.findViewById<View>(R.id.horizontal_line_gray).show()
            view!!.findViewById<ImageView>(R.id.pointEnd).show()
        }
        view!!.findViewById<TextView>(R.id.stationFinish).setText(order.stationFinish)
        view!!.findViewById<TextView>(R.id.tariffName).setText(order.rate?.tariff?.name ?: "-")
        view!!.findViewById<TextView>(R.id.vehicleModel).setText(order.vehicleModel)
        view!!.findViewById<TextView>(R.id.orderTotal).setText(getString(R.string.history_order_payed_value, order.cost?.toStringValue ?: "-", currency))

        view!!.findViewById<AppCompatImageView>(R.id.orderPaymentDetails).hide()
        // The payment details button appears only when the paid cost is above zero.
        if (order.payedCost != null && order.payedCost > 0) {
            view!!.findViewById<AppCompatImageView>(R.id.orderPaymentDetails).show()
        } else {
            view!!.findViewById<AppCompatImageView>(R.id.orderPaymentDetails).hide()
        }
        view!!.findViewById<TextView>(R.id.orderPayed).setText(getString(R.string.history_order_payed_value, order.payedCost?.toStringValue ?: "-", currency))
        // A missing minute count is shown as "0".
        view!!.findViewById<TextView>(R.id.orderDuration).setText(getString(R.string.history_order_duration, order.rate?.orderMinutes?.toString() ?: "0"))

        // The tariff details button is shown only when a tariff is present, because it opens the
        // tariff details.
        if (order.rate?.tariff != null) {
            view!!.findViewById<AppCompatImageView>(R.id.orderTariffDetail).show()
        } else {
            view!!.findViewById<AppCompatImageView>(R.id.orderTariffDetail).hide()
        }

        // filterNotNull drops null points before the track is drawn.
        createPathClient(order.track.filterNotNull())
    }

    /**
     * Each point is a list with latitude at index 0 and longitude at index 1, so every point needs
     * at least two values.
     */
    private fun createPathClient(track: List<List<Double>>?) {
        if (track.isNullOrEmpty()) return

        // The camera is centred on the midpoint of the first and last points only. For example,
        // first (55.0, 37.0) and last (55.2, 37.4) give the centre (55.1, 37.2).
        val centerLatitude = (track.first()
                [0] + track.last()[0]) / 2
        val centerLongitude = (track.first()[1] + track.last()[1]) / 2

        val firstPoint: List<Double> = track.first()
        val lastPoint: List<Double> = track.last()

        // The box is built from the two end points only, so points in the middle of the track can
        // lie outside it.
        val boundingBox = BoundingBox(
                Point(
                        minOf(firstPoint[0], lastPoint[0]),
                        minOf(firstPoint[1], lastPoint[1])
                ),
                Point(
                        maxOf(firstPoint[0], lastPoint[0]),
                        maxOf(firstPoint[1], lastPoint[1])
                )
        )

        val cameraPosition = map.cameraPosition(boundingBox) // zoom that fits both end points

        map.move(
                CameraPosition(
                        Point(
                                centerLatitude,
                                centerLongitude
                        ),
                        cameraPosition.zoom - 0.5f,
                        0.0f,
                        0.0f
                ),
                Animation(
                        Animation.Type.SMOOTH,
                        1f
                ),
                null
        )

        // Start gets the orange pin and End the green one, both drawn at half size; with a single
        // point the two pins are placed on the same spot.
        mapObjects?.addPlacemark(
                Point(
                        firstPoint[0],
                        firstPoint[1]
                ), createImageTrack(type = "Start"), IconStyle().setScale(0.5f))
        mapObjects?.addPlacemark(
                Point(
                        lastPoint[0],
                        lastPoint[1]
                ), createImageTrack(type = "End"), IconStyle().setScale(0.5f))

        // The polyline is drawn only for more than two points; a track of one or two points shows
        // just the pins.
        if (track.size > 2) {
            val polyPath = arrayListOf<Point>()
            track.forEach { polyPath.add(Point(it[0], it[1])) }
            mapObjects?.addPolyline(Polyline(polyPath))?.apply {
                strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.pathClientColor)
                strokeWidth = 3f
                zIndex = 100f
            }
        }
    }

    /**
     * A new marker layout is inflated with no parent on each call, because each placemark needs
     * its own view.
     */
    private fun createImageTrack(type: String): ViewProvider {
        val frameLayout: View =
                LayoutInflater.from(context).inflate(R.layout.map_track_start, null)

        type == "Start"
        val imageResourceId = if (type == "End") R.drawable.pin_track_green else R.drawable.pin_track_orange

        val imageView = frameLayout.findViewById<AppCompatImageView>(R.id.markerTrack)
        imageView.setImageResource(imageResourceId)
        return ViewProvider(frameLayout)
    }
}
