/*
 * Declares the screen operations a confirmation-step presenter can call: showing and labelling
 * buttons, title, description, step progress, messages, photo controls, timers, the map, a
 * skip-registration dialog and permission checks. checkPermission answers at once as a Boolean,
 * while askPermission takes a request code to match the later result.
 */
package ru.zenrodor.velorent.setup.confirm

import android.graphics.Bitmap

import io.reactivex.Completable

import ru.zenrodor.velorent.ui.common.BaseMvpView

interface ConfirmView : BaseMvpView {

    fun showSkipButton(show: Boolean)

    fun showAgreement(show: Boolean)

    fun enableNextButton(enable: Boolean)

    fun showNextButton(show: Boolean)

    fun showBackButtonName(backButtonName: String)

    fun showNextButtonName(name: String)

    fun showMenu()

    fun hideMenu()

    fun showMap()

    fun showMessage(message: String)

    fun showTitle(title: String)

    fun showDescription(description: String)

    fun showStepsContainer(show: Boolean)

    fun showTimer(time: String, show: Boolean)

    fun showCurrentStep(currentStep: Int, count: Int)

    fun showPhotoControls(show: Boolean)

    fun showPhotoButton(enable: Boolean)

    fun showPhoto(bitmap: Bitmap?)

    fun showDeniedPhoto()

    /**
     * Each timer start returns an RxJava Completable for the caller to subscribe to; stopTimer
     * takes no argument and returns nothing.
     */
    fun startTimer(timeout: Int): Completable
    fun startTimerScale(timeout: Int): Completable

    fun startTimerScaleTwo(timeout: Int): Completable

    fun stopTimer()

    fun maybeShowMap()

    fun showSkipRegistrationDialog(message: String)

    fun checkPermission(permission: String): Boolean

    fun askPermission(type: String, requestCode: Int)

    fun showPhotoLoading(show: Boolean)
}
