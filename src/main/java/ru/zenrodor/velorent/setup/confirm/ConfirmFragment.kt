/*
 * Drives the registration confirmation screen as the view half of an MVP pair: button, checkbox
 * and location events go to ConfirmPresenter, which calls back into the show and hide methods here
 * to lay out steps, description, photo controls, timers and the agreement block. After a location
 * fix the server is asked once whether an ID card is needed, and both outcomes of that request end
 * in loadRegistrationSteps. maybeShowMap later uses the answer to choose between opening
 * MainActivity and showing the steps. An embedded YouTube player plays a greeting or items of the
 * "all" list, and isGreeting, position and isPressedInList link the click handlers to the player
 * listener, which decides what follows when a video ends.
 */
package ru.zenrodor.velorent.setup.confirm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.xDpToPx
import ru.zenrodor.velorent.core.extension.yDpToPx
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.pojo.AllContentsListVideo
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.core.util.MetricsConverter
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.notification.NotificationManager
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.education.EducationVideoFragment
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.MVPFragmentWithLocation
import ru.zenrodor.velorent.ui.common.TimerView

/**
 * Host activities are cast to several types below: SetupActivity for progress,
 * BaseActivityWithMenuDrawer for the drawer button and BaseActivity for injection, so a host
 * lacking one of these throws ClassCastException when that method runs.
 */
class ConfirmFragment : MVPFragmentWithLocation<ConfirmView, ConfirmPresenter>(), ConfirmView {

    @Inject
    lateinit var userInteractor: UserInteractor
    @Inject
    lateinit var preferences: PreferencesRepository
    @Inject
    lateinit var retrofit:ApiRetrofit
    @Inject
    lateinit var notificationManager: NotificationManager

    //Если зашли сюда с карты
    private var cameFromMap: Boolean = false

    /**
     * Guards onLocationUpdate so the ID check request is sent at most once per fragment instance,
     * however many location updates arrive.
     */
    private var isIDRequiredRequested:Boolean = false
    /**
     * Only an exact false lets maybeShowMap open the map; true or null keeps the user on the
     * registration steps.
     */
    private var isIDRequired:Boolean? = false

    //можно ли ещё раз загрузить шаги регистрации
    private var canShowRegSteps:Boolean = true

    /**
     * Each of these getters runs findViewById again on every access, and requireView throws
     * IllegalStateException outside the span between onCreateView and onDestroyView, so they must
     * not be used from callbacks that fire after the view is gone.
     */
    private val btnNext get() = requireView().findViewById<Button>(R.id.btnNext)
    private val btnPhoto get() = requireView().findViewById<View>(R.id.btnPhoto)
    private val btnSkip get() = requireView().findViewById<Button>(R.id.btnSkip)
    private val btn_watch_video get() = requireView().findViewById<View>(R.id.btn_watch_video)
    private val view_youtube get() = requireView().findViewById<View>(R.id.view_youtube)
    private val btn_list_content get() = requireView().findViewById<View>(R.id.btn_list_content)
    private val btn_back_to_reg get() = requireView().findViewById<View>(R.id.btn_back_to_reg)
    private val view_youtube_list get() = requireView().findViewById<View>(R.id.view_youtube_list)
    private val btn_watch_all get() = requireView().findViewById<View>(R.id.btn_watch_all)
    private val checkBox1 get() = requireView().findViewById<CheckBox>(R.id.checkBox1)
    private val checkBox2 get() = requireView().findViewById<CheckBox>(R.id.checkBox2)
    private val checkBox3 get() = requireView().findViewById<CheckBox>(R.id.checkBox3)
    private val checkBox4 get() = requireView().findViewById<CheckBox>(R.id.checkBox4)
    private val checkBox5 get() = requireView().findViewById<CheckBox>(R.id.checkBox5)
    private val checkBox6 get() = requireView().findViewById<CheckBox>(R.id.checkBox6)
    private val textView1 get() = requireView().findViewById<TextView>(R.id.textView1)
    private val textView2 get() = requireView().findViewById<TextView>(R.id.textView2)
    private val textView3 get() = requireView().findViewById<TextView>(R.id.textView3)
    private val textView4 get() = requireView().findViewById<TextView>(R.id.textView4)
    private val textView5 get() = requireView().findViewById<TextView>(R.id.textView5)
    private val textView6 get() = requireView().findViewById<TextView>(R.id.textView6)
    private val youtube_player get() = requireView().findViewById<YouTubePlayerView>(R.id.youtube_player)
    private val tvTitle get() = requireView().findViewById<TextView>(R.id.tvTitle)
    private val stepsContainer get() = requireView().findViewById<LinearLayout>(R.id.stepsContainer)
    private val webView get() = requireView().findViewById<WebView>(R.id.webView)
    private val photoContainer get() = requireView().findViewById<View>(R.id.photoContainer)
    private val container_checkbox_agreement get() = requireView().findViewById<View>(R.id.container_checkbox_agreement)
    private val timerView get() = requireView().findViewById<TimerView>(R.id.timerView)
    private val timerViewScale get() = requireView().findViewById<TimerView>(R.id.timerViewScale)
    private val timerViewScaleTwo get() = requireView().findViewById<TimerView>(R.id.timerViewScaleTwo)
    private val ivPreview get() = requireView().findViewById<ImageView>(R.id.ivPreview)
    private val progressPhoto get() = requireView().findViewById<View>(R.id.progressPhoto)
    private val recyclerTextList get() = requireView().findViewById<RecyclerView>(R.id.recyclerTextList)

    /**
     * The request codes are public so the presenter and permission code can pass the same values
     * that come back to onRequestPermissionsResult and onActivityResult.
     */
    companion object {
        const val RC_CAMERA = 1000
        const val RC_READ_STORAGE = 1001
        const val REQUEST_IMAGE_FROM_CAMERA = 1002
        private const val MIME_TYPE = "text/html; charset=UTF-8"
        private const val STEP_TEXT_SIZE = 20f
        // The fully qualified class name serves as the tag under which the host injects and tracks
        // this fragment.
        val FRAGMENT_TAG: String = ConfirmFragment::class.java.name

        fun getInstance(): ConfirmFragment {
            return ConfirmFragment()
        }

        var canSkipConfirm = false
    }

    /**
     * The activity cast throws if the fragment is not attached, so the presenter can only be
     * created while a host exists; it also relies on the injected fields already being set.
     */
    override fun createPresenter(): ConfirmPresenter {
        return ConfirmPresenter(
            context,
            userInteractor,
            activity as Activity,
            notificationManager
        )
    }

    /**
     * Injection runs before super.onCreate, so userInteractor and the other injected fields are
     * filled before the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseActivity).injectFragment(this, FRAGMENT_TAG)
        super.onCreate(savedInstanceState)
        // When the host is not a SetupActivity the cast throws, the error is swallowed, and
        // isIDRequired keeps its previous value.
        try {
            val activity = activity as SetupActivity
            if (activity.canSkipConfirm) {
                isIDRequired = false
            }
        } catch (e: Throwable) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).setTitle(getString(R.string.confirm_title))
        btnNext.setOnClickListener { presenter.clickNextButton() }
        btnPhoto.setOnClickListener { presenter.clickPhotoButton(this) }
        btnSkip.setOnClickListener { presenter.clickSkipButton() }
        // The flag is set after the load request, which is fine because the player loads through
        // an asynchronous ready callback, so ENDED cannot arrive before isGreeting is true.
        btn_watch_video.setOnClickListener {
            view_youtube.visibility = View.VISIBLE
            btn_watch_video.visibility = View.GONE
            playYouTube("greeting", 0)
            isGreeting = true
        }
        // Pausing rather than unloading keeps the current video cued; clearing isGreeting stops a
        // later ENDED from being treated as the greeting ending.
        btn_list_content.setOnClickListener {
            stopPlaying()
            switchToContentList()
            isGreeting = false

        }
        btn_back_to_reg.setOnClickListener {
            view_youtube_list.visibility = View.GONE
            btn_watch_video.visibility = View.VISIBLE
        }
        // Resetting position to 0 makes autoplay start the "all" list from its first item,
        // whatever was watched before.
        btn_watch_all.setOnClickListener {
            view_youtube.visibility = View.VISIBLE
            view_youtube_list.visibility = View.GONE
            position = 0
            playYouTube("all", 0)
        }
        // Any tap on a box re-evaluates all six boxes, so the presenter always receives the
        // combined state and never a single box.
        val checkBoxList = listOf(checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6)
        checkBoxList.forEach { box ->
            box.setOnClickListener {
                allCheck()
            }
        }
        val textViewList = listOf(textView1, textView2, textView3, textView4, textView5, textView6)

        // Each label toggles the checkbox at the same index, so both lists must keep the same
        // order; for example tapping textView3 gives index 2 and flips checkBox3.
        textViewList.forEach {
            it.setOnClickListener {
                val listIndex = textViewList.indexOf(it)
                changeCheckBox(checkBoxList[listIndex])
                allCheck()
            }
        }
        requestKnownLocation()

        // The player view follows the fragment view lifecycle through this observer.
        viewLifecycleOwner.lifecycle.addObserver(youtube_player)
        // onError only prints the error name to standard output; playback state and visibility
        // stay as they were.
        youtube_player.addYouTubePlayerListener(object: AbstractYouTubePlayerListener(){

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                super.onError(youTubePlayer, error)
                println("Ошибка" + error.name)
            }

            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                super.onStateChange(youTubePlayer, state)
                // When the greeting ends, the content list is shown. Any other video moves on to
                // the next item of "all". If playback began from the list, the list is shown again
                // and the next video is not requested.
                if (state == PlayerConstants.PlayerState.ENDED) {
                    // Trace: greeting ends, so the list opens. Item 2 of "all" ends with
                    // isPressedInList false, so position becomes 3 and item 3 plays; if item 3
                    // does not exist, playYouTube does nothing and the player stays on the ended
                    // video.
                    if (isGreeting) {
                        isGreeting = false
                        switchToContentList()
                    } else if (!isPressedInList) {
                        position += 1
                        playYouTube("all", position)
                    }
                    if (isPressedInList) {
                        isPressedInList = false
                        switchToContentList()
                    }
                }
            }

        })

    }

    /**
     * The request code is not checked, so any result with RESULT_OK, not only the camera request,
     * makes the presenter reload the photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK)
            presenter.updatePhoto()
    }

    private fun changeCheckBox(checkBox: CheckBox) {
        checkBox.isChecked = !checkBox.isChecked
    }

    /**
     * Reports true only when all six boxes are checked; unchecking any one sends false again.
     */
    private fun allCheck() {
        if (checkBox1.isChecked
            && checkBox2.isChecked
            && checkBox3.isChecked
            && checkBox4.isChecked
            && checkBox5.isChecked
            && checkBox6.isChecked
        ) {
            presenter.clickAgreementCheckbox(true)
        } else {
            presenter.clickAgreementCheckbox(false)
        }
    }

    override fun showTitle(title: String) {
        tvTitle.text = title
    }

    override fun showBackButtonName(backButtonName: String) {
        btnSkip.text = backButtonName
    }

    /**
     * Rebuilds the whole row on each call. Example with count 3 and currentStep 2: circle 1,
     * divider, circle 2, divider, circle 3, five children in all, and only circle 2 gets white
     * text and the selected background.
     */
    override fun showCurrentStep(currentStep: Int, count: Int) {
        // Step 1 resets the skip button label, overriding any name set earlier through
        // showBackButtonName.
        if (currentStep == 1) btnSkip.setText(R.string.skip)
        stepsContainer.removeAllViews()
        stepsContainer.setPadding(
            stepsContainer.xDpToPx(16),
            stepsContainer.yDpToPx(16),
            stepsContainer.xDpToPx(16),
            stepsContainer.yDpToPx(16)
        )
        // Each 48dp number circle sits centred inside a 64dp shadow container.
        for (i in 1..count) {
            val stepContainer = LinearLayout(context).apply {
                setBackgroundResource(R.drawable.bg_registration_step_shadow)
                layoutParams = LinearLayout.LayoutParams(xDpToPx(64), yDpToPx(64))
                gravity = Gravity.CENTER
            }
            val stepTextView = TextView(context).apply {
                text = i.toString()
                textSize = STEP_TEXT_SIZE
                context?.let {
                    setTextColor(
                        ContextCompat.getColor(
                            it,
                            if (i == currentStep) android.R.color.white else android.R.color.black
                        )
                    )
                }
                gravity = Gravity.CENTER
                layoutParams =
                    LinearLayout.LayoutParams(xDpToPx(48), yDpToPx(48))
                setBackgroundResource(if (i == currentStep) R.drawable.bg_registration_step_selected else R.drawable.bg_registration_step)
            }
            stepContainer.addView(stepTextView)
            stepsContainer.addView(stepContainer)
            // Dividers go only between circles; with zero width and weight 1 they share the space
            // left by the fixed 64dp containers equally.
            if (i != count) {
                val stepDividerView = View(context).apply {
                    setBackgroundResource(R.drawable.bg_registration_step_divider)
                    layoutParams = LinearLayout.LayoutParams(0, stepTextView.yDpToPx(5), 1f)
                    elevation = 10f
                }
                stepsContainer.addView(stepDividerView)
            }
        }
    }

    /**
     * Base64 keeps characters such as '#' and '%' in the HTML from being read as URL syntax by
     * loadData.
     */
    override fun showDescription(description: String) {
        // The charset is given in the MIME type, and the data is base64-encoded.
        webView.loadData(Base64.encodeToString(description.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), MIME_TYPE, "base64")
    }

    override fun showPhotoControls(show: Boolean) {
        show.let {
            if (it) photoContainer.show() else photoContainer.hide()
        }
    }

    override fun showNextButtonName(name: String) {
        btnNext.text = name
    }

    override fun enableNextButton(enable: Boolean) {
        btnNext.isEnabled = enable
    }

    override fun showPhotoButton(enable: Boolean) {
        btnPhoto.apply {
            if (enable) {
                show()
            } else {
                hide()
            }
        }
    }

    /**
     * Finishing the host after starting MainActivity removes the setup screen from the back stack,
     * so Back does not return here.
     */
    override fun showMap() {
        activity?.startActivity(Intent(activity, MainActivity::class.java))
        activity?.finish()
    }

    override fun showMenu() {
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(true)
    }

    override fun hideMenu() {
        (activity as BaseActivityWithMenuDrawer).setDrawerButtonVisible(false)
    }

    override fun showAgreement(show: Boolean) {
        container_checkbox_agreement.apply {
            if (show) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun showStepsContainer(show: Boolean) {
        stepsContainer.apply {
            if (show) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun showNextButton(show: Boolean) {
        btnNext.apply {
            if (show) {
                show()
            } else {
                hide()
            }
        }
    }

    /**
     * Only the visibility of timerView is changed here.
     */
    override fun showTimer(time: String, show: Boolean) {
        timerView.apply {
            if (show) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun showProgress(show: Boolean) {
        (activity as SetupActivity).toggleProgressBar(show)
    }

    /**
     * Each of these three callbacks re-requests the known location once the blocking condition is
     * resolved.
     */
    override fun locationPermissionsChecked() {
        requestKnownLocation()
    }

    override fun onLocationEnabled(requestCode: Int, isEnabled: Boolean) {
        requestKnownLocation()
    }

    override fun onPermissionGranted(requestCode: Int) {
        requestKnownLocation()
    }

    /**
     * Support data is refreshed on every update, before the once-only guard, so repeated fixes
     * still trigger that call.
     */
    override fun onLocationUpdate(geoPoint: GeoPoint) {
        MainActivity.getSupportData(retrofit, preferences)
        //если запрос уже был, то ничего не делаем.
        if(this.isIDRequiredRequested) return;
        this.isIDRequiredRequested = true
        //проверяем, нужна ли ID карта
        retrofit.checkIDRequired(geoPoint.latitude.toFloat(), geoPoint.longitude.toFloat(), preferences.stationRange.toInt())
            .makeBackground()
            .map{ it.getResult()?.result }
            .subscribe(
                {
                    // A missing result counts as false, which later lets maybeShowMap go straight
                    // to the map; on error isIDRequired keeps its previous value.
                    isIDRequired = it ?: false
                    presenter.loadRegistrationSteps()
                },
                {
                    presenter.loadRegistrationSteps()
                }
            )
    }

    override fun onKnownLocationFailed() {
        MainActivity.getSupportData(retrofit, preferences)
        //если нет инфы по локации - показываем регистрационные шаги
        presenter.loadRegistrationSteps()
    }

    override fun maybeShowMap() {
        // Example: isIDRequired true on the first call loads the steps and clears canShowRegSteps,
        // and a second call then does nothing; when the user came from the map, the map is never
        // reopened from here.
        if (isIDRequired == false && !cameFromMap) {
            showMap()
        }
        else if(canShowRegSteps) {
            presenter.loadRegistrationSteps()
            canShowRegSteps = false
        }
    }

    override fun onPermissionRequestFailed() {
        presenter.loadRegistrationSteps()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Padding is cleared so a real photo fills the view after showDeniedPhoto added a 60dp inset.
     */
    override fun showPhoto(bitmap: Bitmap?) {
        ivPreview.setPadding(0, 0, 0, 0)
        ivPreview.setImageBitmap(bitmap)
    }

    /**
     * The 60dp padding on every side shrinks the failure icon inside the preview area.
     */
    override fun showDeniedPhoto() {
        ivPreview.apply {
            val padding = MetricsConverter.convertDpToPixel(this@ConfirmFragment.context, 60f)
            setPadding(padding, padding, padding, padding)
        }
        ivPreview.setImageResource(R.drawable.ic_verification_failure)
    }

    override fun showPhotoLoading(show: Boolean) {
        progressPhoto.apply {
            if (show) {
                show()
            } else {
                hide()
            }
        }
    }

    override fun showSkipButton(show: Boolean) {
        btnSkip.apply {
            if (show) {
                show()
            } else {
                hide()
            }
        }
    }

    /**
     * Nothing is shown when the fragment is detached; the negative button only dismisses, while
     * the positive one leaves setup through showMap.
     */
    override fun showSkipRegistrationDialog(message: String) {
        activity?.let {
            AlertDialog.Builder(it, R.style.VeloDialogTheme).apply {
                setMessage(message)
                setPositiveButton(R.string.confirm_skip_label) { _, _ -> showMap() }
                setNegativeButton(R.string.confirm_cancel_label) { _, _ -> }
                create()
                show()
            }

        }
    }

    /**
     * apply returns timerView itself, so startTimer is then called on it and its result becomes
     * the return value; the watch button is revealed only when neither the player nor the list is
     * on screen.
     */
    override fun startTimer(timeout: Int) = timerView.apply {
        visibility = View.VISIBLE
        if(view_youtube_list.visibility!=View.VISIBLE && view_youtube.visibility != View.VISIBLE) btn_watch_video.visibility = View.VISIBLE
    }.startTimer(timeout.toLong())
    override fun startTimerScale(timeout: Int) = timerViewScale.startTimer(timeout.toLong())

    override fun startTimerScaleTwo(timeout: Int) = timerViewScaleTwo.startTimer(timeout.toLong())

    override fun stopTimer() = timerView.stopTimer()

    /**
     * Returns false when the fragment has no context, which the caller treats the same as a denied
     * permission.
     */
    override fun checkPermission(permission: String): Boolean {
        return context?.let {
            ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    override fun askPermission(
        type: String,
        requestCode: Int
    ) {
        // The fragment's own requestPermissions is used so the answer arrives in this fragment's
        // onRequestPermissionsResult, not only in the activity's.
        requestPermissions(arrayOf(type), requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is inspected; a granted camera or storage permission re-runs the
        // photo click so the flow continues without a second tap.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissions.any { it ==  Manifest.permission.READ_EXTERNAL_STORAGE || it == Manifest.permission.CAMERA }) {
                presenter.clickPhotoButton(this)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // getBoolean gives false when the key is absent, so the fragment assumes it was not opened
        // from the map unless told otherwise.
        arguments?.let {
            cameFromMap = it.getBoolean(SetupActivity.BUNDLE_MAP_FRAGMENT)
        }
        val videos = preferences.videoInformation?.all
        // The adapter receives the stored video list, which may be null when no video information
        // has been saved.
        recyclerTextList.setAdapter(ConfirmAdapter (videos, object : ConfirmAdapter.OntextVideoCallback {
            override fun onClicked(youTubeVideo: AllContentsListVideo, position: Int) {
                view_youtube.visibility = View.VISIBLE
                btn_watch_video.visibility = View.GONE
                view_youtube_list.visibility = View.GONE
                // The qualified name is needed because the callback parameter position hides the
                // fragment's field.
                this@ConfirmFragment.position = position
                playYouTube("all", position)
                // Marks list playback so that ENDED returns to the list instead of advancing to
                // the next item.
                isPressedInList = true
            }


        }))
        recyclerTextList.setLayoutManager(
            LinearLayoutManager(
                recyclerTextList.getContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )


    }
    /**
     * These three fields are shared between the click handlers and the player listener; together
     * they decide what happens on ENDED.
     */
    private var isGreeting = false
    private var position = 0
    private var isPressedInList = false

    /**
     * getOrNull makes an out-of-range position a silent no-op; a found item sets the activity
     * title even when it has no youtubeId to load.
     */
    private fun playYouTube(video:String, position: Int){
        val item = EducationVideoFragment.resolveVideoList(preferences.videoInformation, video).contents.getOrNull(position)
        item?.let {
            this.activity?.setTitle(it.title)
            withPlayer {
                // The lifecycle passed is the fragment's, so loadOrCueVideo can start playback at
                // 0 seconds when resumed or only cue the video otherwise.
                it.youtubeId?.let { youtubeId ->
                    loadOrCueVideo(lifecycle, youtubeId, 0f)
                }
            }
        }

    }

    /**
     * Commands are deferred until the player has finished initialising, so callers may issue them
     * right after the view is created.
     */
    private fun withPlayer(cb: YouTubePlayer.() -> Unit) {
        youtube_player.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                cb(youTubePlayer)
            }
        })
    }

    /**
     * Hiding the watch button as well leaves only the list on screen; btn_back_to_reg is what
     * brings the button back.
     */
    private fun switchToContentList(){
        view_youtube.visibility = View.GONE
        btn_watch_video.visibility  = View.GONE
        view_youtube_list.visibility  = View.VISIBLE
    }

    private fun stopPlaying() {
        withPlayer {
            pause()
        }
    }

    /**
     * Gives the same tag used for injection, so callers can locate this fragment by it.
     */
    fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }
}
