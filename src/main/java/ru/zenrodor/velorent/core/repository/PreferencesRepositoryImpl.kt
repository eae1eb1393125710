/*
 * Keeps user, session and app settings in the context's default SharedPreferences, with one
 * property or method pair for each stored key. Every accessor fetches the preferences again
 * through getShared or getEditor, so no handle is held between calls. Most setters write with
 * commit(), while the auth token setter and clearAuth use apply(). Objects are stored as Gson JSON
 * strings, role lists as comma-joined text, and the password goes through the encrypt and decrypt
 * extensions. The auth token cache, the session cookie and smsSendTimeMillis are also held in
 * memory, so they start empty for each new instance.
 */
package ru.zenrodor.velorent.core.repository

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.gson.Gson

import ru.zenrodor.velorent.core.data.local.AuthToken
import ru.zenrodor.velorent.core.data.remote.StationDto
import ru.zenrodor.velorent.core.extension.decrypt
import ru.zenrodor.velorent.core.extension.encrypt
import ru.zenrodor.velorent.core.extension.toDigits
import ru.zenrodor.velorent.core.pojo.AppSettingsDTO
import ru.zenrodor.velorent.core.pojo.PlayMarketData
import ru.zenrodor.velorent.core.pojo.SupportInfo
import ru.zenrodor.velorent.main.stations.StationSortingOrder

class PreferencesRepositoryImpl(
    private val context: Context
) : PreferencesRepository {

    /**
     * These are the preference keys; renaming a string leaves values saved under the old key
     * unread. PREF_BASE_URL and PREF_APP_HASH are public, so code outside this class can address
     * the same entries.
     */
    companion object {
        const val PREF_BASE_URL = "pref_base_url"
        private const val PREF_FIREBASE_TOKEN = "pref_firebase_token"

        private const val PREF_DEFAULT_PHONE_NUMBER = "pref_default_phone_number"
        private const val PREF_PASSWORD = "pref_default_user_private"

        private const val PREF_FULL_REGISTRATION = "pref_full_registration"
        private const val PREF_USER_NAME = "pref_user_name"
        private const val PREF_USER_SURNAME = "pref_user_surname"
        private const val PREF_USER_PATRONYMIC = "pref_user_patronymic"
        private const val PREF_USER_DISTANCE = "pref_user_distance"
        private const val PREF_USER_TIME = "pref_user_time"
        private const val PREF_USER_TRACKS = "pref_user_tracks"
        private const val PREF_USER_ROLES = "pref_user_roles_2"
        private const val PREF_USER_PASSPORT_REGISTRATION = "pref_user_passport-registration"
        private const val PREF_UNLOCK_MANUAL = "pref_unlock_manual"

        private const val PREF_STATIONS_ORDER = "pref_stations_order"
        private const val PREF_STATIONS_RANGE = "pref_stations_range"
        private const val PREF_LAST_STATION = "pref_last_station"

        private const val PREF_SMS_SESSION = "pref_sms_session"
        const val PREF_APP_HASH = "pref_app_hash"

        private const val PREF_TOKEN_AUTH = "pref_token_auth"
        private const val PREF_TOKEN_TYPE = "pref_token_type"
        private const val PREF_TOKEN_REFRESH = "pref_token_refresh"
        private const val PREF_TOKEN_EXPIRED = "pref_token_expired"

        private const val PREF_EDUCATION_INFO = "pref_education_info"
        private const val PREF_SUPPORT_INFO = "pref_support_info"
        private const val PREF_APP_EVALUATION_USER = "pref_app_evaluation_user"

    }

    /**
     * Looks up the default SharedPreferences on every call rather than caching it; every read and
     * write below goes through here.
     */
    private fun getShared(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Each call returns a new editor, so a put and its commit or apply must be chained on the same
     * call, as every setter here does.
     */
    private fun getEditor(): SharedPreferences.Editor {
        return getShared().edit()
    }

    override var isRegistrationConfirmed: Boolean
        set(value) {
            // commit() writes synchronously on the calling thread, and its success flag is
            // ignored.
            getEditor().putBoolean(PREF_FULL_REGISTRATION, value).commit()
        }
        get() {
            return getShared().getBoolean(PREF_FULL_REGISTRATION, false)
        }

    override var isUnlockManualViewed: Boolean
        set(value) {
            getEditor().putBoolean(PREF_UNLOCK_MANUAL, value).commit()
        }
        get() {
            return getShared().getBoolean(PREF_UNLOCK_MANUAL, false)
        }

    override var lastStationData: StationDto?
        set(value) {
            // Gson serialises a null station as the text "null", and the getter reads that back as
            // null.
            getEditor().putString(PREF_LAST_STATION, Gson().toJson(value)).commit()
        }
        get() {
            // With no saved entry, the empty default makes Gson return null; stored text that is
            // not valid JSON makes fromJson throw.
            return Gson().fromJson(
                getShared().getString(PREF_LAST_STATION, ""),
                StationDto::class.java
            )
        }

    override var firebaseToken: String?
        set(value) {
            getEditor().putString(PREF_FIREBASE_TOKEN, value).commit()
        }
        get() {
            return getShared().getString(PREF_FIREBASE_TOKEN, null)
        }

    override var clientRolesData: List<String>?
        set(value) {
            // Roles are stored comma-joined, e.g. ["a","b"] becomes "a,b"; a null list writes
            // null, which removes the key.
            getEditor().putString(PREF_USER_ROLES, value?.joinToString(separator = ","))
                .commit()
        }
        get() {
            // The text is split back on commas, so a role that contains a comma comes back as two
            // entries, and an empty stored string yields a one-element list holding "".
            return getShared().getString(PREF_USER_ROLES, null)?.split(',')?.toMutableList()
        }


    /**
     * Reads fall back to a fixed built-in address until a URL has been saved.
     */
    override var baseUrl: String
        set(value) {
            getEditor().putString(PREF_BASE_URL, value).commit()
        }
        get() = getShared().getString(PREF_BASE_URL, null) ?: "https://app.bikeshare.example/client/"


    override var smsSession: String
        set(value) {
            getEditor().putString(PREF_SMS_SESSION, value).commit()
        }
        get() = getShared().getString(PREF_SMS_SESSION, null) ?: ""

    /**
     * This value has no preference key and is kept only in memory, so it starts at 0 for each new
     * repository instance.
     */
    override var smsSendTimeMillis: Long = 0

    /**
     * The value passes through encrypt() on write; on read, decrypt() runs only on non-empty text,
     * so an absent key yields "" without calling it.
     */
    override var password: String
        get() =
            with(getShared().getString(PREF_PASSWORD, null) ?: "") {
                if (this.isNotEmpty()) this.decrypt() else this
            }
        set(value) {
            getEditor().putString(PREF_PASSWORD, value.encrypt()).commit()
        }

    override var login: String
        set(value) {
            // Only the result of toDigits is stored, so the getter returns that stored form and
            // not necessarily the exact value that was set.
            getEditor().putString(PREF_DEFAULT_PHONE_NUMBER, value.toDigits).commit()
        }
        get() = getShared().getString(PREF_DEFAULT_PHONE_NUMBER, null) ?: ""

    /**
     * This and the following profile fields share one pattern: a plain string key, read as "" when
     * nothing is stored.
     */
    override var userName: String
        set(value) {
            getEditor().putString(PREF_USER_NAME, value).commit()
        }
        get() = getShared().getString(PREF_USER_NAME, null) ?: ""

    override var userSurname: String
        set(value) {
            getEditor().putString(PREF_USER_SURNAME, value).commit()
        }
        get() = getShared().getString(PREF_USER_SURNAME, null) ?: ""

    override var userTracks: String
        set(value) {
            getEditor().putString(PREF_USER_TRACKS, value).commit()
        }
        get() = getShared().getString(PREF_USER_TRACKS, null) ?: ""

    override var userDistance: String
        set(value) {
            getEditor().putString(PREF_USER_DISTANCE, value).commit()
        }
        get() = getShared().getString(PREF_USER_DISTANCE, null) ?: ""

    override var userTime: String
        set(value) {
            getEditor().putString(PREF_USER_TIME, value).commit()
        }
        get() = getShared().getString(PREF_USER_TIME, null) ?: ""

    override var userHasPassportRegistration: Boolean
        set(value) {
            getEditor().putBoolean(PREF_USER_PASSPORT_REGISTRATION, value).commit()
        }
        get() = getShared().getBoolean(PREF_USER_PASSPORT_REGISTRATION, false)

    override var userMiddleName: String
        set(value) {
            getEditor().putString(PREF_USER_PATRONYMIC, value).commit()
        }
        get() = getShared().getString(PREF_USER_PATRONYMIC, null) ?: ""

    override var appHash: String
        set(value) {
            getEditor().putString(PREF_APP_HASH, value).commit()
        }
        get() = getShared().getString(PREF_APP_HASH, null) ?: ""

    /**
     * The order is stored as its Int value and mapped back through
     * StationSortingOrder.valueOf(Int); when nothing is saved, DISTANCE_ASC's value is used.
     */
    override fun getStationsSortingOrder(): StationSortingOrder {
        return StationSortingOrder.valueOf(
            getShared().getInt(PREF_STATIONS_ORDER, StationSortingOrder.DISTANCE_ASC.value)
        )
    }

    override fun setStationsSortingOrder(sortingOrder: StationSortingOrder) {
        getEditor().putInt(PREF_STATIONS_ORDER, sortingOrder.value).commit()
    }

    /**
     * This is read-only, and no method in this class writes PREF_STATIONS_RANGE, so the default
     * applies unless the key is set elsewhere.
     */
    override val stationRange: Float get() {
        return getShared().getFloat(PREF_STATIONS_RANGE, 200000f)
    }

    /**
     * This goes through the auth getter, so the first call may load the token from preferences and
     * fill the cache.
     */
    override fun isAuthenticated(): Boolean {
        return auth != null
    }

    /**
     * This is the in-memory cache behind auth; null means either that nothing is loaded yet or
     * that no usable token is stored.
     */
    private var authToken: AuthToken? = null

    /**
     * Each of the three JSON-backed settings reads null when its key is absent, because Gson
     * returns null for null input, and stores "null" when set to null.
     */
    override var videoInformation: AppSettingsDTO?
        get() {
            return Gson().fromJson(
                getShared().getString(PREF_EDUCATION_INFO, null),
                AppSettingsDTO::class.java
            )
        }
        set(value) {
            getEditor().putString(PREF_EDUCATION_INFO, Gson().toJson(value)).commit()
        }

    override var supportInfoInformation: SupportInfo?
        get() {
            return Gson().fromJson(
                getShared().getString(PREF_SUPPORT_INFO, null),
                SupportInfo::class.java
            )
        }
        set(value) {
            getEditor().putString(PREF_SUPPORT_INFO, Gson().toJson(value)).commit()
        }

    override var appEvaluationUser: PlayMarketData?
        get() {
            return Gson().fromJson(
                getShared().getString(PREF_APP_EVALUATION_USER, null),
                PlayMarketData::class.java
            )
        }
        set(value) {
            getEditor().putString(PREF_APP_EVALUATION_USER, Gson().toJson(value)).commit()
        }

    override var auth: AuthToken?
        get() {
        //cache first
        if (authToken != null) return authToken

        // On a cache miss, the four token fields are read and assembled. The result is cached only
        // when the token string is non-blank, so a missing token leaves authToken null and the
        // preferences are read again on the next call.
        getShared().let {
            val auth = it.getString(PREF_TOKEN_AUTH, null)
            val type = it.getString(PREF_TOKEN_TYPE, null)
            val refresh = it.getString(PREF_TOKEN_REFRESH, null)
            val expired = it.getLong(PREF_TOKEN_EXPIRED, 0)
            val authTokenBuild = AuthToken(auth, refresh, type, expired)
            if (!authTokenBuild.token.isNullOrBlank()) authToken = authTokenBuild
        }

        return authToken
    }

        set(value) {
        // The cache is updated first, so reads see the new token before the asynchronous apply()
        // writes reach disk.
        this.authToken = value
        // Each field uses its own editor and apply(), so the four writes are queued separately. A
        // null token, type or refresh string removes that key, and a null expiry is written as 0.
        getEditor().putString(PREF_TOKEN_AUTH, this.authToken?.token).apply()
        getEditor().putString(PREF_TOKEN_TYPE, this.authToken?.type).apply()

        getEditor().putString(PREF_TOKEN_REFRESH, this.authToken?.refresh).apply()

        getEditor().putLong(PREF_TOKEN_EXPIRED, this.authToken?.expiresIn ?: 0).apply()
    }

    /**
     * Clears the cache and removes the token keys along with the registration flag and the stored
     * roles. Afterwards isRegistrationConfirmed reads false and clientRolesData reads null.
     */
    override fun clearAuth() {
        authToken = null

        getEditor().remove(PREF_TOKEN_AUTH).apply()
        getEditor().remove(PREF_TOKEN_TYPE).apply()
        getEditor().remove(PREF_TOKEN_REFRESH).apply()
        getEditor().remove(PREF_TOKEN_EXPIRED).apply()
        getEditor().remove(PREF_FULL_REGISTRATION).apply()
        getEditor().remove(PREF_USER_ROLES).apply()
    }

    private var sessionCookie: String? = null
    override fun getCookie(): String? {
        return sessionCookie
    }

    /**
     * A null argument leaves the held cookie unchanged. Otherwise the whole string is kept unless
     * some ';'-separated part begins with "JSESS", in which case the last such part replaces it;
     * e.g. "JSESSIONID=a;x=1" keeps "JSESSIONID=a". Parts are not trimmed, so a part that begins
     * with a space does not match.
     */
    override fun setCookie(cookies: String?) {
        if (cookies != null) {
            sessionCookie = cookies
            for (part in cookies.split(";")) {
                if (part.startsWith("JSESS")) {
                    sessionCookie = part
                }
            }
        }
    }
}
