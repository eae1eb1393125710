package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

/**
 * A notification as received, copied into NotificationEntity.
 */
class UserNotificationAnswer(
    @SerializedName("id") val mId: Int = 0,
    @SerializedName("message") val mMessage: String? = null,
    @SerializedName("date") val mDate: String? = null,
    @SerializedName("type") val mType: Int = 0
)
