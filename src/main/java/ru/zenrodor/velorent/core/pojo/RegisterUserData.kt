/*
 * Serializable sign-up payload in which Gson writes each field under its annotated JSON key, so
 * verificationCode goes out as smsCode.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegisterUserData(
    @SerializedName("name")
    var name: String,
    @SerializedName("surname")
    var surname: String,
    @SerializedName("second")
    private val middleName: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("smsCode")
    var verificationCode: String,
    @SerializedName("password")
    var password: String,
) : Serializable
