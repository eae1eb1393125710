/*
 * Decides where the app goes at launch. A push payload in the intent's "message" extra is shown in
 * NotificationActivity. Otherwise the stored token is verified, and the user is routed to the map,
 * to an NFC screen or to setup. onCreate wires injection, the global RxJava error handler, the
 * layout and the location client, and caches education video info in the background. onStart
 * checks GPS and location permissions, and verifyToken runs once those checks report back or when
 * refresh is tapped; onPause disposes the token request.
 */
package ru.zenrodor.velorent.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import io.fabric.sdk.android.Fabric
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.adapter.rxjava2.HttpException
import ru.zenrodor.velorent.BuildConfig
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.RegistrationStage
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.NotificationActivity
import ru.zenrodor.velorent.ui.common.StatusBarDecorator
import ru.zenrodor.velorent.ui.common.ViewWithLocation
import unnamed.ConnectionStateMonitor

class SplashActivity : BaseActivity(), ViewWithLocation {

    /**
     * Supplies both the token check and the registration status that verifyToken uses to pick the
     * next screen.
     */
    @Inject lateinit var userInteractor: UserInteractor
    @Inject lateinit var retrofit: ApiRetrofit

    /**
     * Exposes this activity to the ViewWithLocation logic so it can raise permission and GPS
     * prompts.
     */
    override val activityRef: Activity get() = this
    /**
     * Контекст приложения.
     */
    override val contextRef: Context get() = applicationContext

    @Inject override lateinit var locationRepository: LocationRepository

    /**
     * Holds the chained token-verification and status request, so onPause can dispose it.
     */
    private var tokenDisposable: Disposable? = null
    private var paymentsDisposable: Disposable? = null
    private var disposable: Disposable? = null

    override lateinit var locationClient: FusedLocationProviderClient
    override var locationCallback: LocationCallback? = null

    /**
     * Parsed from the launch intent in onCreate; when it is non-empty, verifyToken sends a
     * registered user, or one with no finished stage, to the NFC screen instead of the map or
     * setup.
     */
    private var nfcUrl: String? = null

    /**
     * Looked up again on each access, so these views only resolve after setContentView in
     * onCreate.
     */
    private val btn_refresh get() = findViewById<Button>(R.id.btn_refresh)
    private val tv_error_box get() = findViewById<TextView>(R.id.tv_error_box)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and everything below, so the lateinit fields are
        // set before first use.
        ComponentHolder.applicationComponents(this).inject(this)
        // чтобы поддерживать vector drawables
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        println("Version: ${BuildConfig.VERSION_NAME}")

        // A push payload short-circuits the whole launch. org.json's getString throws if
        // "subtitle" or "title" is missing. Because finish() is called inside onCreate, onStart
        // never runs, and the unset locationClient and layout are not touched.
        if (intent?.extras?.containsKey("message") == true) {
            val json = JSONObject(intent!!.extras!!.getString("message"))

            val notificationIntent = Intent(this, NotificationActivity::class.java)
            notificationIntent.putExtra("BUNDLE_NOTIFICATION_MESSAGE", json.getString("subtitle"))
            notificationIntent.putExtra("BUNDLE_NOTIFICATION_TITLE", json.getString("title"))
            startActivity(notificationIntent)
            finish()

            return
        }

        // Runs in parallel with the launch flow and only fills preferences.videoInformation; a
        // failed load leaves the cached value as it was.
        disposable = retrofit.getEducationVideo()
                .makeBackground()
                .map { response -> response.body }
                .subscribeOn(Schedulers.io())
                .subscribe({ videoInformation ->
                    preferences.videoInformation = videoInformation
                }, {
                    // ошибки загрузки игнорируются
                })

        Fabric.with(this, Crashlytics.Builder().core(CrashlyticsCore.Builder().disabled(false).build()).build())
        StatusBarDecorator.decorate(this)
        setContentView(R.layout.activity_starter)
        btn_refresh.setOnClickListener { verifyToken() }
        // Installed process-wide. UndeliverableException, which RxJava raises when an error
        // arrives after disposal, such as after onPause, is dropped; any other error goes to the
        // current thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { error ->
            if (error is UndeliverableException) {
                // недоставленные ошибки игнорируются
            } else {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), error)
            }
        }
        if (intent != null) nfcUrl = parseNfcIntentUrl(intent)

        locationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onStart() {
        super.onStart()
        // GPS is only requested here; the token check itself waits for the permission flow below.
        if (!isGpsEnabled()) askEnableGps()
        // запрашиваем разрешения
        checkLocationPermissions()
    }

    override fun onPause() {
        super.onPause()
        // The references are nulled after disposal so a later verifyToken starts from a clean
        // state.
        tokenDisposable?.unsubscribe()
        paymentsDisposable?.unsubscribe()
        tokenDisposable = null
        paymentsDisposable = null
    }

    private fun verifyToken() {
        toggleProgressBar(true)
        tv_error_box.visibility = View.INVISIBLE
        // With no stored password there is nothing to verify, so the token is cleared and setup
        // opens without the login step.
        if (preferences.password.isBlank()) {
            userInteractor.clearToken()
            startSetupActivity(false)

            return
        }

        tokenDisposable = userInteractor.verifyToken()
                .subscribeOn(Schedulers.io())
                .flatMap { userInteractor.getUserStatus(false).toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ registrationSteps ->
                    toggleProgressBar(false)
                    // A user counts as registered if any step is DONE or WAITING. For example, a
                    // list of [WAITING] with no NFC url opens the map, and [WAITING] with an NFC
                    // url opens the NFC screen.
                    val doneStep = registrationSteps.find {
                        it.type == RegistrationStage.DONE.value ||
                                it.type == RegistrationStage.WAITING.value
                    }

                    when {
                        doneStep != null -> {
                            when {
                                nfcUrl.isNullOrEmpty() -> startMapActivity()
                                else -> startNfcActivity(nfcUrl!!, true)
                            }
                        }
                        !nfcUrl.isNullOrEmpty() -> {
                            startNfcActivity(nfcUrl!!, true)
                        }
                        else -> {
                            // Reached only with no finished stage and no NFC url. An empty step
                            // list falls back to "disagree", so setup opens with login and that
                            // status.
                            val clientStatus = registrationSteps.getOrNull(0)?.clientStatus ?: "disagree"
                            startSetupActivity(true, clientStatus)
                        }
                    }
                }, { e ->
                    toggleProgressBar(true)
                        when {
                            // An HTTP 401 means the token was rejected, so setup opens without
                            // login.
                            e is HttpException && e.code() == 401 -> {
                                startSetupActivity(false)

                            }
                            // Timeouts, and errors that don't look like a lost connection, reveal
                            // the refresh button and the error text. A no-connection error matches
                            // neither branch, so nothing is shown.
                            e is SocketTimeoutException || !ConnectionStateMonitor.getInstance().isErrorMessageLikeNoConnection(e) -> {
                                btn_refresh.show()
                                tv_error_box.show()
                                tv_error_box.text = getString(R.string.auth_not_successfull)
                            }
                        }

                })
    }

    /**
     * Only the true case changes the views: the error box is shown and refresh is hidden. A false
     * call leaves both as they are.
     */
    override fun toggleProgressBar(enabled: Boolean) {
        if (enabled){
            tv_error_box.show()
            btn_refresh.visibility = View.INVISIBLE
        }
    }

    /**
     * Every route into setup allows skipping confirmation and closes the splash, so back does not
     * return here.
     */
    private fun startSetupActivity(withLogin: Boolean, clientStatus: String = "") {

        val setupIntent = Intent(this, SetupActivity::class.java)
        setupIntent.putExtra(SetupActivity.BUNDLE_WITH_LOGIN, withLogin)
        setupIntent.putExtra(SetupActivity.BUNDLE_CAN_SKIP_CONFIRM, true)
        setupIntent.putExtra(SetupActivity.BUNDLE_CLIENT_STATUS, clientStatus)
        startActivity(setupIntent)
        finish()
    }

   /**
    * Collects request codes across callbacks. Once both the fine and coarse location codes have
    * arrived, in either order, verifyToken is started.
    */
   private var permissionRequestResponses = mutableListOf<Int>()
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {

        permissionRequestResponses.add(requestCode)
        if(permissionRequestResponses.containsAll(listOf(
                        ViewWithLocation.PermissionRequest.FINE_LOCATION.value,
                        ViewWithLocation.PermissionRequest.COARSE_LOCATION.value))){
            verifyToken()
        }

        // Only the first grant result is checked, since askPermission requests a single permission
        // at a time.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode)
        }
    }

    /**
     * The other entry point to verifyToken, called once the location checks have finished.
     */
    override fun locationPermissionsChecked() {
        verifyToken()
    }

    override fun onKnownLocationFailed() {}

    override fun askPermission(type: String, requestCode: Int) {
        ActivityCompat.requestPermissions(this, arrayOf(type), requestCode)
    }

    override fun onLocationUpdate(geoPoint: GeoPoint) {}

    override fun onPermissionRequestFailed() {
    }

    override fun onLocationEnabled(requestCode: Int, enabled: Boolean) {
    }

    override fun onPermissionGranted(requestCode: Int) {

    }

    override fun showWarning (show: Boolean, message: String)  {
    }

    override fun injectFragment(fragment: Fragment, tag: String) {
    }

    private fun startMapActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        /**
         * Request code used to tell the payment-registration result apart from others in
         * onActivityResult.
         */
        private const val ARG_PAYMENT_REGISTER = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for this request, whatever its result code, continues to the map; other codes
        // go to the base class.
        if (requestCode == ARG_PAYMENT_REGISTER) {
            startMapActivity()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
