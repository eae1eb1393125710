/*
 * Holds a user's registration and profile record as it is mapped to and from JSON by Gson, with
 * each SerializedName tying a property to its snake_case key. It implements Serializable, so a
 * whole record can be passed between components through Java serialization. Every field is a
 * nullable String except the two Boolean flags, so keys absent from the JSON arrive as null.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Ids, dates and the document type are kept as raw strings and never parsed here. All properties
 * are val, so a changed record must be built with copy().
 */
data class RegisterUserInfo(
    @SerializedName("id") val mId: String?,
    @SerializedName("login") val mLogin: String?,
    @SerializedName("name") val mName: String?,
    @SerializedName("second") val mSecond: String?,
    @SerializedName("smsCode") val mSmsCode: String?,
    @SerializedName("surname") val mSurname: String?,
    @SerializedName("phone") val mPhone: String?,
    @SerializedName("phone_unverified") val mPhoneUnverified: String?,
    @SerializedName("password") val mPassword: String?,
    @SerializedName("identity_doc_types_id") val mIdentityDocTypesId: String?,
    @SerializedName("identity_doc_number") val mIdentityDocNumber: String?,
    @SerializedName("identity_doc_serial_number") val mIdentityDocSerialNumber: String?,
    @SerializedName("identity_doc_issued_date") val mIdentityDocIssueDate: String?,
    @SerializedName("identity_doc_validity_period") val mIdentityDocValidityPeriod: String?,
    @SerializedName("identity_doc_issued_by") val mIdentityDocIssuedBy: String?,
    @SerializedName("has_full_contract") val mHasFullContract: Boolean,
    @SerializedName("is_trusted") val mIsTrusted: Boolean,
    @SerializedName("photo") val mPhoto: String?,
    @SerializedName("identity_doc_photo") val mIdentityDocPhoto: String?,
    @SerializedName("client_and_identity_doc_photo") val mClientAndIdentityDocPhoto: String?
) : Serializable
