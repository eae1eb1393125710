/*
 * Holds one user's account, identity-document and ride-statistics data as an immutable record
 * mapped for Gson. Each SerializedName annotation binds a JSON key to a constructor property, so
 * the record is read from or written to JSON under those keys. Implementing Serializable also lets
 * the record pass through Java serialization.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Most text fields are nullable, so callers must handle a missing value. mId and the three Boolean
 * flags without defaults are non-null. When the Kotlin constructor omits them, distance, tracks
 * and time are strings that default to "0", hasPassportRegistration defaults to false and roles to
 * null. As a data class, equality and copy() cover every constructor property, including mPassword
 * and mSmsCode.
 */
data class UserInfo(
        @SerializedName("id")
        val mId: Int,
        @SerializedName("login")
        val mLogin: String?,
        @SerializedName("name")
        val mName: String?,
        @SerializedName("second")
        val mSecond: String?,
        @SerializedName("smsCode")
        val mSmsCode: String?,
        @SerializedName("surname")
        val mSurname: String?,
        @SerializedName("phone")
        val mPhone: String?,
        @SerializedName("phone_unverified")
        val mPhoneUnverified: String?,
        @SerializedName("password")
        val mPassword: String?,
        @SerializedName("identity_doc_types_id")
        val mIdentityDocTypeId: String?,
        @SerializedName("identity_doc_number")
        val mIdentityDocNumber: String?,
        @SerializedName("identity_doc_serial_number")
        val mIdentityDocSerialNumber: String?,
        @SerializedName("identity_doc_issued_date")
        val mIdentityDocIssuedDate: String?,
        @SerializedName("identity_doc_validity_period")
        val mIdentityDocValidityPeriod: String?,
        @SerializedName("identity_doc_issued_by")
        val mIdentityDocIssuedBy: String?,
        @SerializedName("has_full_contract")
        val mHasFullContract: Boolean,
        @SerializedName("is_trusted")
        val mIsTrusted: Boolean,
        @SerializedName("photo")
        val mPhoto: String?,
        @SerializedName("identity_doc_photo")
        val mIdentityDocPhoto: String?,
        @SerializedName("client_and_identity_doc_photo")
        val mClientAndIdentityDocPhoto: String?,
        @SerializedName("_trusted")
        val mTrusted: Boolean,
        @SerializedName("distance")
        val distance: String = "0",
        @SerializedName("tracks")
        val tracks: String = "0",
        @SerializedName("time")
        val time: String = "0",
        @SerializedName("has_pasport_registration")
        val hasPassportRegistration: Boolean = false,
        @SerializedName("roles")
        val roles: List<String>? = null
) : Serializable
