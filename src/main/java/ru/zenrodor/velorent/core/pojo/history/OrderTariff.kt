/*
 * Holds a tariff as Gson reads it from JSON: its name, its list of tariff detail entries and the
 * currency they use.
 */
package ru.zenrodor.velorent.core.pojo.history

import com.google.gson.annotations.SerializedName
import ru.zenrodor.velorent.core.data.remote.CurrencyDTO
import ru.zenrodor.velorent.core.data.remote.TariffDetailDTO

data class OrderTariff(
        @SerializedName("name")
        val name: String,
        @SerializedName("details")
        val details: List<TariffDetailDTO>,
        @SerializedName("currency")
        val currency: CurrencyDTO
)
