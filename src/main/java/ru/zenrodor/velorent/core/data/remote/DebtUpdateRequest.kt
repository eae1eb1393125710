/*
 * Request body holding the amount to pay, which Gson writes under the key debt_to_pay.
 */
package ru.zenrodor.velorent.core.data.remote

import com.google.gson.annotations.SerializedName

data class DebtUpdateRequest(
    @SerializedName("debt_to_pay")
    val amount: Double
)
