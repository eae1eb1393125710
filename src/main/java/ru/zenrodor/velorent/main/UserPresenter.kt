/*
 * Shows the user's name, surname, login, tracks, distance, time and an ID-status icon in views
 * handed over by attachView. updateUserInfo first fills the views from values cached in
 * PreferencesRepository. It then requests fresh data from UserInteractor, writes the data back to
 * the preferences and repaints from them. After detachView, updates still write the preferences
 * but touch no view.
 */
package ru.zenrodor.velorent.main

import android.widget.ImageView
import android.widget.TextView

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository

class UserPresenter @Inject constructor(

    private val userInteractor: UserInteractor,
    private val preferences: PreferencesRepository

) {

    /**
     * The view references are nullable so that updateView does nothing once detachView has cleared
     * them.
     */
    private var tvName: TextView? = null
    private var tvSurname: TextView? = null
    private var tvPhone: TextView? = null
    private var tvTravel: TextView? = null
    private var tvMileage: TextView? = null
    private var tvTime: TextView? = null
    private var imvUserStatus: ImageView? = null

    fun attachView(
        nameView: TextView,
        surnameView: TextView,
        phoneView: TextView,
        textTravel: TextView,
        textMileage: TextView,
        textTime: TextView,
        userStatusImage: ImageView

    ) {
        this.tvName = nameView
        this.tvSurname = surnameView
        this.tvPhone = phoneView
        this.tvTravel = textTravel
        this.tvMileage = textMileage
        this.tvTime = textTime
        this.imvUserStatus = userStatusImage
    }

    fun detachView() {
        this.tvName = null
        this.tvSurname = null
        this.tvPhone = null
        this.tvTravel = null
        this.tvMileage = null
        this.tvTime = null
        this.imvUserStatus = null
    }

    fun updateUserInfo() {

        // The cached values are painted first, so the views show something before the request
        // completes or when it fails.
        this.updateView(
            preferences.userName,
            preferences.userSurname,
            preferences.login,
            preferences.userTracks,
            preferences.userDistance,
            preferences.userTime,
            preferences.userHasPassportRegistration
        )

        userInteractor
            .getUserInfo()
            .makeBackground()
            .subscribe(
                { userInfo ->

                    preferences.clientRolesData = userInfo?.roles

                    userInfo?.let {
                        // Login, name and surname replace the cache only when present. Tracks,
                        // distance, time and the trusted flag are always overwritten.
                        it.mLogin?.let {
                            preferences.login = it
                        }
                        it.mName?.let {
                            preferences.userName = it
                        }
                        it.mSurname?.let {
                            preferences.userSurname = it
                        }
                        preferences.userTracks = it.tracks
                        preferences.userDistance = it.distance
                        preferences.userTime = it.time
                        preferences.userHasPassportRegistration = it.mIsTrusted

                        // The repaint reads from the preferences, so any field the response left
                        // null keeps its cached value.
                        this.updateView(
                            preferences.userName,
                            preferences.userSurname,
                            preferences.login,
                            preferences.userTracks,
                            preferences.userDistance,
                            preferences.userTime,
                            preferences.userHasPassportRegistration
                        )
                    }

                },

                { e -> this.showError(e) }

            )
    }

    /**
     * Errors are only printed, and the views keep the cached values painted at the start of
     * updateUserInfo.
     */
    private fun showError(error: Throwable) {
        error.printStackTrace()
    }

    private fun updateView(
        name: String?,
        surname: String?,
        phone: String?,
        tracks: String?,
        distance: String?,
        time: String?,
        hasPassportRegistration: Boolean
    ) {
        this.tvPhone?.text = phone
        this.tvSurname?.text = surname
        this.tvName?.text = name
        this.tvTravel?.text = tracks
        this.tvMileage?.text = distance
        this.tvTime?.text = time
        // A true flag shows menu_avatar_have_id and a false flag shows menu_avatar_no_id.
        if (hasPassportRegistration) {
            this.imvUserStatus?.setImageResource(R.drawable.menu_avatar_have_id)
        } else {
            this.imvUserStatus?.setImageResource(R.drawable.menu_avatar_no_id)
        }
    }

}
