/*
 * Gson model of a user status payload: display content such as HTML, title, image and button
 * names, a timer, a callback name, and nested market and photo-size data. Every field is optional;
 * because all have defaults, absent keys stay null and both flags stay false.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName
import ru.zenrodor.velorent.core.pojo.PlayMarketData

data class UserStatus(
    @SerializedName("html")val html: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("timer") val timer: Int? = null,
    @SerializedName("title")val title: String? = null,
    @SerializedName("cancel")val cancel: String? = null,
    @SerializedName("cb_name")val cbName: String? = null,
    @SerializedName("img_url")val imgUrl: String? = null,
    @SerializedName("seq_num")val seqNum: Int? = null,
    @SerializedName("btn_name")val btnName: String? = null,
    @SerializedName("market_data")val appEvaluation: PlayMarketData? = null,
    @SerializedName("client_status")val clientStatus: String? = null,
    @SerializedName("photo_max_size")val photoMaxSize: PhotoMaxSize? = null,
    @SerializedName("registration_denied")val registration_denied: Boolean = false,
    @SerializedName("back_button_name")val backButtonName: String? = null,
    @SerializedName("show_cancel_alert")val showCancelAlert: Boolean = false
)
