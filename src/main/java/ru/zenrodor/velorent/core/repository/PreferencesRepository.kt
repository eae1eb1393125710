/*
 * Declares the app's persisted settings: server address and app hash, auth token and credentials,
 * cookies, user profile fields, SMS session state, station sorting and the last station, and
 * cached server data such as support info and client roles. Nearly all entries are read-write
 * properties, while stationRange is read-only.
 */
package ru.zenrodor.velorent.core.repository

import ru.zenrodor.velorent.core.data.local.AuthToken
import ru.zenrodor.velorent.core.data.remote.StationDto
import ru.zenrodor.velorent.core.pojo.AppSettingsDTO
import ru.zenrodor.velorent.core.pojo.PlayMarketData
import ru.zenrodor.velorent.core.pojo.SupportInfo
import ru.zenrodor.velorent.main.stations.StationSortingOrder

interface PreferencesRepository {
    var appHash: String
    var baseUrl: String
    fun isAuthenticated(): Boolean
    /**
     * auth, lastStationData and appEvaluationUser are nullable and need null
     * checks on read.
     */
    var auth: AuthToken?
    var login : String
    var userName : String
    var userMiddleName : String
    var userSurname : String
    /**
     * Cookies are exposed through a getter and setter pair rather than a property, and the setter
     * accepts null.
     */
    fun getCookie(): String?
    fun setCookie(cookies: String?)
    var password : String
    var userTime : String
    var userDistance : String
    var userTracks : String
    var isRegistrationConfirmed : Boolean
    var smsSendTimeMillis : Long
    var isUnlockManualViewed : Boolean
    var smsSession: String
    fun getStationsSortingOrder(): StationSortingOrder
    fun setStationsSortingOrder(sortingOrder: StationSortingOrder)
    var lastStationData : StationDto?
    var videoInformation : AppSettingsDTO?
    var firebaseToken : String?
    val stationRange : Float
    var userHasPassportRegistration : Boolean
    var supportInfoInformation : SupportInfo?
    var appEvaluationUser : PlayMarketData?
    var clientRolesData: List<String>?
    fun clearAuth()
}
