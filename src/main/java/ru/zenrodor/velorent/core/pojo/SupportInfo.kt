/*
 * Gson-mapped support contacts; every field defaults to null, so absent JSON keys leave null.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class SupportInfo(
  @SerializedName("site") var site: String? = null,
  @SerializedName("email") var email: String? = null,
  @SerializedName("phone") var phone: String? = null
)
