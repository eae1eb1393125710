package ru.zenrodor.velorent.core.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.zenrodor.velorent.core.extension.encodedPath
import ru.zenrodor.velorent.core.repository.LocaleRepository
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import unnamed.ConnectionStateMonitor

/**
 * Builds the one Retrofit client of the app against preferences.baseUrl. Every request carries
 * the user's token (except the oauth/ token calls), the session cookie, the device language and,
 * once known, the user's location; each outcome is reported to ConnectionStateMonitor.
 */
class RetrofitCreator(
    private val preferences: PreferencesRepository,
    private val location: LocationRepository,
    private val locale: LocaleRepository
) {

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_COOKIE = "Cookie"
        const val HEADER_SET_COOKIE = "Set-Cookie"
        const val HEADER_LANGUAGE = "Accept-Language"
        const val HEADER_LATITUDE = "X-Latitude"
        const val HEADER_LONGITUDE = "X-Longitude"
        private const val DEFAULT_TOKEN_TYPE = "Bearer"
        private const val TOKEN_PATH = "/oauth/"
        private const val REASON_CONNECT = "connect"
        private const val REASON_IO = "io"

        /**
         * Some answers are typed org.json.JSONObject, alone or inside JsonDbCover; Gson would
         * fill its private fields, so they are read from the JSON text instead.
         */
        val gson: Gson = GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .registerTypeAdapter(JSONObject::class.java, object : TypeAdapter<JSONObject>() {
                override fun write(out: JsonWriter, value: JSONObject?) {
                    if (value == null) out.nullValue() else out.jsonValue(value.toString())
                }

                override fun read(reader: JsonReader): JSONObject? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    return JSONObject(JsonParser.parseReader(reader).toString())
                }
            })
            .create()
    }

    private val headers = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        val auth = preferences.auth
        if (!auth?.token.isNullOrBlank() && !request.encodedPath.contains(TOKEN_PATH)) {
            builder.header(HEADER_AUTHORIZATION, "${auth?.type ?: DEFAULT_TOKEN_TYPE} ${auth?.token}")
        }
        preferences.getCookie()?.let { builder.header(HEADER_COOKIE, it) }
        builder.header(HEADER_LANGUAGE, locale.locale.toLanguageTag())
        location.location?.let {
            builder.header(HEADER_LATITUDE, it.latitude.toString())
            builder.header(HEADER_LONGITUDE, it.longitude.toString())
        }
        val response = chain.proceed(builder.build())
        preferences.setCookie(response.header(HEADER_SET_COOKIE))
        response
    }

    /**
     * Any answer from the server, an HTTP error included, means requests get through; a failure
     * to connect or to find the host means they do not.
     */
    private val connectionState = Interceptor { chain ->
        val response: Response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            val reason = if (e is ConnectException || e is UnknownHostException) REASON_CONNECT else REASON_IO
            ConnectionStateMonitor.getInstance().onRequestFail(reason, e)
            throw e
        }
        ConnectionStateMonitor.getInstance().onRequestOk()
        response
    }

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(preferences.baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(connectionState)
                .addInterceptor(headers)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
