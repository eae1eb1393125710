/*
 * Holds a Gson-parsed tariff and turns its ordered price steps into display rows. The companion
 * helper maps each detail to a pair of a minutes label and a price string with currency sign,
 * using Android plural and string resources.
 */
package ru.zenrodor.velorent.core.data.remote

import android.content.Context
import com.google.gson.annotations.SerializedName
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.toStringValue
import ru.zenrodor.velorent.core.extension.htmlDecode

data class TariffDTO(
    val id: Int,
    val name: String?,
    val details: Array<TariffDetailDTO>?,
    @SerializedName("is_special")val isSpecial: Boolean,
    val currency: CurrencyDTO?
) {

    companion object {
        fun getTariffTimeString(context: Context, tariff: TariffDTO): List<Pair<String, String>> {
            // A null or empty details array gives an empty list; rows follow array order, and
            // seqNumber is not used.
            return tariff.details?.mapIndexed{ i, d ->
                val value = d.minutes
                // The label is chosen by position: three details get start_price, next_price,
                // last_price; a single detail gets one_price. Minutes are both the plural quantity
                // and the format argument.
                val name = when {
                    i == 0 && tariff.details.size == 1 -> context.resources.getQuantityString(
                        R.plurals.one_price, value, value
                    )
                    i == 0 && tariff.details.size > 1 -> context.resources.getQuantityString(
                        R.plurals.start_price,
                        value,
                        value
                    )
                    i > 0 && tariff.details.size > 1 && i == tariff.details.size - 1 -> context.resources.getQuantityString(
                        R.plurals.last_price,
                        value,
                        value
                    )
                    else -> context.resources.getQuantityString(
                        R.plurals.next_price,
                        value,
                        value
                    )
                }
                // A null currency passes a null sign to htmlDecode.
                return@mapIndexed Pair(name, context.getString(R.string.tariff_price, tariff.details[i].price.toStringValue, tariff.currency?.sign.htmlDecode()))
            } ?: listOf()
        }
    }
}
