/*
 * Carries a debt as a whole-number Int together with its currency sign and abbreviation, parsed
 * from JSON.
 */
package ru.zenrodor.velorent.core.pojo

import com.google.gson.annotations.SerializedName

data class InfoDebt(
        @SerializedName("debt") var debt: Int?,
        @SerializedName("currency_sign") var currencySign: String?,
        @SerializedName("currency_abbreviation") var currencyAbbreviation: String?
)
