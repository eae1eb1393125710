/*
 * Runs a step-by-step registration screen: it fetches the user's registration steps, shows one at
 * a time on ConfirmView and sends an answer for each before moving on. The index currentStep
 * points into registrationSteps; loadRegistrationSteps refills the list and resets the index,
 * clickNextButton and clickSkipButton move the index, and changeStepInfo renders the current step.
 * For photo steps, clickPhotoButton starts the camera writing into a temp file whose path is kept
 * in currentPhotoPath. updatePhoto later rotates, shrinks and uploads that file and keeps the
 * returned GUID for the next answer. A push subscription and a countdown reload the steps while a
 * waiting step is shown, and destroy disposes the subscriptions.
 */
package ru.zenrodor.velorent.setup.confirm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.max
import kotlin.math.roundToInt
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.local.OperationType
import ru.zenrodor.velorent.core.data.local.RegistrationStage
import ru.zenrodor.velorent.core.data.local.RegistrationStep
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.notification.NotificationManager
import ru.zenrodor.velorent.setup.SetupActivity

class ConfirmPresenter(val context: Context?, val userInteractor: UserInteractor, val activity: Activity?, notificationManager: NotificationManager) : MvpBasePresenter<ConfirmView>() {

    /**
     * Holds the steps sorted by seqNum; currentStep is a zero-based index into this list and is
     * only valid while the list is non-empty.
     */
    private val registrationSteps: MutableList<RegistrationStep> = mutableListOf()
    /**
     * Holds the type of the last rendered step. It is only ever assigned a non-null value, so it
     * stays set once any typed step has been shown, and this decides whether a waiting step starts
     * its countdown or shows the map.
     */
    private var lastStage: String? = null
    private var stepsDisposable: Disposable? = null
    private var answerDisposable: Disposable? = null
    private var currentStep = 0
    private var currentPhotoPath: String? = null
    /**
     * Holds the id returned by a successful upload. changeStepInfo clears it on every rendered
     * step, so an answer only carries a photo uploaded while the current step was shown.
     */
    private var photoGUID: String? = null
    private var photoFile: File? = null
    private var uploadDisposable: Disposable? = null
    private var placeholderTarget: Target? = null
    /**
     * Subscribes as soon as the presenter is built, not when a view attaches, and lives until
     * destroy.
     */
    private var notificationDisposable: Disposable? = notificationManager.getPushNotificationsPublisher().makeBackground().subscribe(
            {
                // Reacts only to registration-status pushes, and only while the shown step is a
                // waiting step; the size check keeps the index lookup from failing before any
                // steps have been loaded.
                if (it == OperationType.REGISTRATION_STATUS.value && registrationSteps.size > 0 && registrationSteps[currentStep].type == RegistrationStage.WAITING.value) {
                    stopTimer()
                    loadRegistrationSteps()
                }
            },
            {
                it.printStackTrace()
            }
    )

    /**
     * Restarts the flow from the first step of a fresh list from the server, so any local progress
     * through the steps is dropped.
     */
    fun loadRegistrationSteps() {
        ifViewAttached { view ->
            view.showProgress(true)
            view.enableNextButton(false)
        }
        currentStep = 0

        // SetupActivity.isForce() is passed to the request and also read again below, where it
        // decides whether a finished registration jumps straight to the map.
        stepsDisposable = userInteractor.getUserStatus(SetupActivity.isForce()).makeBackground().subscribe(
                { steps ->
                    registrationSteps.clear()
                    registrationSteps.addAll(steps.sortedBy { item -> item.seqNum })
                    // Outside force mode a first step of type DONE means registration is complete
                    // and the map is shown instead of a step. In force mode the first step is
                    // rendered whatever its type.
                    if (registrationSteps.isNotEmpty() && !SetupActivity.isForce()) {
                        if(registrationSteps[0].type == RegistrationStage.DONE.value) {
                            ifViewAttached {
                                it.showMap()
                            }
                        } else {
                            registrationSteps.getOrNull(0)?.let {
                                // A first step with client status "reg_instruction" asks the view
                                // to possibly show the map before the step itself is rendered.
                                if (it.clientStatus == "reg_instruction") {
                                    ifViewAttached { view ->
                                        view.maybeShowMap()
                                    }
                                }
                            }
                            changeStepInfo(registrationSteps[0])
                        }
                    } else {
                        // With an empty list nothing is rendered, and the progress shown at the
                        // start of this method is not hidden here.
                        registrationSteps.getOrNull(0)?.let { changeStepInfo(it) }
                    }
                },
                {
                    ifViewAttached { view ->
                        view.showProgress(false)
                        view.showError(it)
                    }
                }
        )
    }

    fun clickSkipButton() {
        // The first step, or a step flagged with showCancelAlert, asks for confirmation through a
        // dialog, and the index stays where it is. Any other step goes back one place, so skip
        // works as a back button. The || short-circuits, so the list lookup is not reached at
        // index 0.
        if(currentStep == 0 || registrationSteps[currentStep].showCancelAlert) {
            ifViewAttached { view ->
                val message = registrationSteps.getOrNull(currentStep)?.skipMessage
                        ?: context?.getString(R.string.skip) ?: "MESSAGE_SKIP"
                view.showSkipRegistrationDialog(message)
            }
        } else {
            currentStep -= 1
        }
        // Returning here leaves the dialog as the only effect when no steps are loaded.
        if (registrationSteps.isEmpty()) {
            return
        }

        // When the dialog was shown, this re-renders the same step, which also clears photoGUID.
        changeStepInfo(registrationSteps[currentStep])
    }

    fun clickNextButton() {
        // Sends the current step's client status together with any uploaded photo id. The step
        // only changes after the server accepts the answer.
        answerDisposable = userInteractor.sendAnswer(registrationSteps[currentStep].clientStatus, photoGUID).makeBackground().subscribe(
                {
                    // Looks ahead at the step that is about to be shown; getOrNull keeps this
                    // check from failing on the last step.
                    if (registrationSteps.getOrNull(currentStep + 1)?.clientStatus == "reg_instruction") {
                        ifViewAttached { view ->
                            view.maybeShowMap()
                        }
                    }
                    // Answering the last step reloads the list from the server instead of moving
                    // past its end. For example, with 3 steps, index 2 reloads, while index 1
                    // moves on to 2.
                    if (currentStep == registrationSteps.size - 1) {
                        loadRegistrationSteps()
                    } else {
                        currentStep += 1
                        changeStepInfo(registrationSteps[currentStep])
                    }
                },
                {
                    ifViewAttached {view ->
                        view.showMessage(it.localizedMessage)
                    }
                    it.printStackTrace()
                }
        )
    }

    /**
     * Only the agreement step depends on this, because changeStepInfo leaves Next disabled for
     * every type except MANUAL.
     */
    fun clickAgreementCheckbox(isChecked: Boolean) {
        ifViewAttached { view ->
            view.enableNextButton(isChecked)
        }
    }

    fun clickPhotoButton(fragment: Fragment) {
        ifViewAttached { view ->
            if (!view.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // One permission is asked per tap, storage first and then camera. The request
                // codes RC_READ_STORAGE and RC_CAMERA tell the results apart.
                view.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ConfirmFragment.RC_READ_STORAGE)
                return@ifViewAttached
            }
            if (!view.checkPermission(Manifest.permission.CAMERA)) {
                view.askPermission(Manifest.permission.CAMERA, ConfirmFragment.RC_CAMERA)
                return@ifViewAttached
            }
            takePhotoWithCamera(fragment)
        }
    }

    /**
     * Works on the file at currentPhotoPath, which createImageFile sets when the camera is
     * started. Without a path nothing happens.
     */
    fun updatePhoto() {
        currentPhotoPath?.let { photoPath ->
            ifViewAttached { view ->
                view.showPhotoButton(true)
                view.showProgress(true)
            }
            // resizePhoto may overwrite the captured file in place, so the preview decoded from
            // photoPath below shows the uploaded version.
            val file = resizePhoto(photoPath)
            file?.also { photo ->
                uploadDisposable = userInteractor.uploadPhoto(photo).makeBackground().subscribe(
                        { guid ->
                            photoGUID = guid
                            ifViewAttached { view ->
                                view.showPhoto(BitmapFactory.decodeFile(photoPath))
                                view.showProgress(false)
                                // A successful upload is what enables Next on a verification step.
                                view.enableNextButton(true)
                                view.showPhotoButton(true)
                                view.showPhotoLoading(false)
                            }
                        },
                        {
                            ifViewAttached { view ->
                                view.showProgress(false)
                                view.enableNextButton(false)
                                view.showPhotoButton(true)
                                view.showError(it)
                            }
                        }
                )
            }
        }
    }

    /**
     * Every view update sits inside ifViewAttached, including the photoGUID reset, so with no
     * attached view only lastStage changes.
     */
    fun changeStepInfo(stepInfo: RegistrationStep) {
        ifViewAttached { view ->
            photoGUID = null
            view.showProgress(false)
            view.showTitle(stepInfo.title)
            view.showBackButtonName(stepInfo.backButtonName.orEmpty())
            view.showDescription(stepInfo.description)
            // A waiting step has no Next button and no skip button, and it advances through the
            // countdown or a push instead.
            view.showNextButton(stepInfo.type != RegistrationStage.WAITING.value)
            view.showNextButtonName(stepInfo.next)
            view.showStepsContainer(registrationSteps.size > 1)
            // Shows the step as one-based, so index 0 of 4 appears as 1 of 4.
            view.showCurrentStep(currentStep + 1, registrationSteps.size)
            view.showAgreement(stepInfo.type == RegistrationStage.AGREEMENT.value)
            // MANUAL steps can be answered at once. VERIFICATION waits for an upload, AGREEMENT
            // waits for the checkbox, and other types stay disabled.
            view.enableNextButton(stepInfo.type == RegistrationStage.MANUAL.value)
            view.showPhotoControls(stepInfo.type == RegistrationStage.VERIFICATION.value || stepInfo.type == RegistrationStage.MANUAL.value)
            view.showPhotoButton(stepInfo.type == RegistrationStage.VERIFICATION.value)
            view.showPhoto(null)
            view.showPhotoLoading(false)
            view.showSkipButton(stepInfo.type != RegistrationStage.WAITING.value && registrationSteps.size > 1)
            if (stepInfo.type == RegistrationStage.WAITING.value) {
                // The countdown starts only when no typed step has been rendered before. For
                // example, a list whose first step is WAITING starts the timer on the first load,
                // but after a reload with lastStage already WAITING the map is shown instead.
                if (lastStage == null) {
                    stepInfo.timer?.also { timer ->
                        startTimer(timer)
                    }
                } else {
                    view.showMap()
                }
            } else {
                view.showTimer("", false)
            }
            // A denied registration shows the denied image in place of the step's placeholder.
            if(stepInfo.registration_denied) {
                view.showDeniedPhoto()
            } else {
                stepInfo.photoPlaceholderUrl?.also { placeholderUrl ->
                    loadPlaceholderImage(placeholderUrl)
                }
            }
            if(stepInfo.clientStatus == "disagree") {
                view.hideMenu()
            } else {
                view.showMenu()
            }
        }

        // This runs after rendering, so the WAITING check above sees the type of the previous step
        // and not this one.
        stepInfo.type?.also { lastStage = it }
    }

    /**
     * Returns the path set by createImageFile, or null if the file could not be created. The photo
     * itself arrives later through the fragment's activity result.
     */
    private fun takePhotoWithCamera(fragment: Fragment): String? {
        try {
            photoFile = createImageFile(fragment.requireContext())
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        val photoURI: Uri? = photoFile?.let {
            // The content URI lets the camera app write into the app's external files directory,
            // and the authority string has to match the provider declared for the app.
            FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "ru.zenrodor.velorent.FileProvider",
                    it)
        }

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // These two extras are not part of the MediaStore contract, and whether they are honoured
        // depends on the camera app.
        takePictureIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // With EXTRA_OUTPUT set, the camera writes the full-size image into photoFile instead of
        // returning a thumbnail.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1 /*front camera*/)

        if (fragment.activity?.packageManager != null) {
            // resolveActivity is null when no app can take a photo, and then nothing starts. The
            // result comes back under request code REQUEST_IMAGE_FROM_CAMERA.
            takePictureIntent.resolveActivity(fragment.requireActivity().packageManager)?.also {
                fragment.startActivityForResult(takePictureIntent, ConfirmFragment.REQUEST_IMAGE_FROM_CAMERA)
            }
        }

        return currentPhotoPath
    }

    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        val storageDir: File? = context.getExternalFilesDir("temp")
        removeTempFiles(storageDir)
        val imageFile = File.createTempFile("photo_", ".jpg", storageDir)
        // This side effect is how updatePhoto and resizePhoto later find the captured file.
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    private fun removeTempFiles(storageDir: File?) {
        storageDir?.listFiles()?.forEach {
            it.delete()
        }
    }

    /**
     * Decodes the photo downsampled towards the screen size and turns it upright according to its
     * EXIF orientation tag.
     */
    private fun getRotatedImage(path: String): Bitmap? {
        val targetW = Resources.getSystem().displayMetrics.widthPixels
        val targetH = Resources.getSystem().displayMetrics.heightPixels
        val bmOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile("${path}", this)
            val photoW: Int = outWidth
            val photoH: Int = outHeight
            // Integer division picks the sample size. A 4000x3000 photo on a 1080x2340 screen
            // gives min(3, 1) = 1, so it is decoded at full size. A result of 0, from a photo
            // smaller than the screen, is treated by BitmapFactory as 1.
            val scaleFactor: Int = Math.min(photoW / targetW, photoH / targetH)
            inJustDecodeBounds = false
            inSampleSize = scaleFactor
        }

        BitmapFactory.decodeFile("${path}", bmOptions)?.also { bitmap ->
            val exifInterface = ExifInterface(path)
            // A missing tag reads as 0, which falls through to the else branch and keeps the
            // bitmap as it is.
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0 )
            return when(orientation){
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotateImage(bitmap, 90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotateImage(bitmap, 180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotateImage(bitmap, 270f)
                }
                else -> {
                    bitmap
                }
            }
        }
        // Reached only when decoding returns null, which makes resizePhoto try a plain decode
        // instead.
        return null
    }

    /**
     * Rotates with filtering into a new bitmap; 90 and 270 degrees swap width and height.
     */
    private fun rotateImage(source: Bitmap,  angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    private fun resizePhoto(path: String): File? {

        val options = BitmapFactory.Options()
        // The ARGB_8888 options apply only to the fallback decode, since getRotatedImage uses its
        // own options.
        val bitmap = with(options) {
            this.inPreferredConfig = Bitmap.Config.ARGB_8888
            getRotatedImage(path) ?: BitmapFactory.decodeFile(path, options)
        }

        // Uses the larger of the step's two limits as a single bound for the longer side.
        val maxSize = max(registrationSteps[currentStep].photoWidthMax, registrationSteps[currentStep].photoHeightMax)
        // If both sides are within the limit, the captured file is returned as it is, without
        // scaling or re-encoding. With a limit of 1600, a 1200x1600 photo is returned unchanged.
        if(bitmap.width <= maxSize && bitmap.height <= maxSize) {
            return File(currentPhotoPath)
        }

        // Scales so that the longer side lands on the limit. With a limit of 1600, a 4000x3000
        // bitmap gives ratio 0.4 and becomes 1600x1200.
        val ratio = maxSize.toFloat() / max(bitmap.width, bitmap.height)

        val widthResized = bitmap.width * ratio
        val heightResized = bitmap.height * ratio

        val bitmapResized = Bitmap.createScaledBitmap(
            bitmap,
            widthResized.roundToInt(),
            heightResized.roundToInt(), true
        )

        return try {
            // Overwrites the captured file with the scaled JPEG at quality 100, so
            // currentPhotoPath now points at the smaller image.
            val file = File(path)
            val out: OutputStream = FileOutputStream(file)
            bitmapResized.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Starts two scale animations and a countdown. When the countdown emits, the steps are
     * reloaded on the activity's UI thread; if activity is null, no reload happens.
     */
    private fun startTimer(timeout: Int) {
        ifViewAttached { view ->
            view.startTimerScale(timeout)
            view.startTimerScaleTwo(timeout)
            view.startTimer(timeout).subscribe {
                activity?.runOnUiThread {
                    loadRegistrationSteps()
                }
            }
        }
    }

    private fun stopTimer() {
        ifViewAttached { view ->
            view.stopTimer()
        }
    }

    private fun loadPlaceholderImage(url: String) {
        // Uri.Builder.path replaces the base URL's path with url, while the scheme and host are
        // kept.
        val builder = Uri.parse(PreferencesRepositoryImpl(activity!!).baseUrl).buildUpon()
        val uri = builder.path(url).build().toString()
        Log.d("CONFIRM_PRESENTER", uri)
        // Picasso holds a Target only weakly, so placeholderTarget keeps a strong reference that
        // stops it from being collected before a callback arrives.
        val target = object: Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                ifViewAttached { view ->
                    view.showPhotoLoading(true)
                }
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                // On failure a plain light-gray 768x1024 bitmap fills the photo area in place of
                // the placeholder.
                val blankBitmap = Bitmap.createBitmap(768, 1024, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.LTGRAY)
                }
                ifViewAttached { view ->
                    view.showPhotoLoading(false)
                    view.showPhoto(blankBitmap)
                }
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                ifViewAttached { view ->
                    view.showPhotoLoading(false)
                    view.showPhoto(bitmap)
                }
            }
        }
        placeholderTarget = target
        Picasso.get().load(uri).into(target)

    }

    /**
     * Disposes every stored subscription and stops the view's timer.
     */
    override fun destroy() {
        super.destroy()

        stepsDisposable?.let { it.unsubscribe() }
        stepsDisposable = null
        answerDisposable?.let { it.unsubscribe() }
        answerDisposable = null
        uploadDisposable?.let { it.unsubscribe() }
        uploadDisposable = null
        notificationDisposable!!.unsubscribe()
        notificationDisposable = null

        stopTimer()
    }
}
