/*
 * Shows a vehicle's tariffs as cards followed by one extra info card, and reports taps to a
 * callback. Every row uses the same layout and holder, and onBindViewHolder decides by position
 * whether a row is a tariff or the info card. The tariff whose id matches the vehicle's current
 * tariff gets the active background and black text, while the others get gray. A tap passes the
 * row's tariff to OnTariffCallback, or null for the info card.
 */
package ru.zenrodor.velorent.rent.station

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.inflateLayout
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.pojo.VehicleInfo

class TariffsAdapter(
    val tariffs: List<TariffDTO>,
    val context: Context,
    val vehicle: VehicleInfo,
    val callback: OnTariffCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateLayout(R.layout.hl_tariffs_station)

        return TariffsViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The extra slot is the trailing info card, so it appears even when the list is empty:
        // with no tariffs the count is 1 and position 0 is the info card.
        return tariffs.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only ever creates TariffsViewHolder, so this cast holds for every
        // position.
        holder as TariffsViewHolder

        // The extra last item is an info card about the owner and tariffs
        if (position == tariffs.size) {
            holder.tariffName.text = context.getString(R.string.title_about_scooter)
            holder.tariffDescription.text =
                context.getString(R.string.descriptions_about_owner_and_tariffs)
            holder.starIcon.hide()
            // Background, colors and star are set on every bind because holders are recycled, and
            // a holder that last showed the active tariff would otherwise keep its look.
            holder.card.background = ContextCompat.getDrawable(context, R.drawable.bg_tariff_card)

            setColorTariffText(
                holder.tariffName,
                holder.tariffDescription,
                R.color.tariff_gray
            )

            holder.card.setOnClickListener {
                // Null tells the callback that the info card was tapped rather than a tariff.
                callback.onClicked(null)
            }
        } else {
            val tariff = tariffs[position]
            holder.card.setOnClickListener {
                callback.onClicked(tariff)
            }

            // Compares against the vehicle's current tariff id; when vehicle.tariff is null, the
            // right side is null.
            if (tariff.id == vehicle.tariff?.id) {
                holder.card.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_tariff_card_active)

                setColorTariffText(holder.tariffName, holder.tariffDescription, R.color.black)

            } else {
                holder.card.background = ContextCompat.getDrawable(context, R.drawable.bg_tariff_card)

                setColorTariffText(
                    holder.tariffName,
                    holder.tariffDescription,
                    R.color.tariff_gray
                )
            }

            // Both branches are needed so that a recycled holder does not keep a star from a
            // special tariff.
            if(tariff.isSpecial){
                holder.starIcon.show()
            }else{
                holder.starIcon.hide()
            }

            holder.tariffName.text = tariff.name
            // Each pair becomes "first - second" and the pairs are joined with commas, so pairs
            // (a, b) and (c, d) give "a - b, c - d".
            holder.tariffDescription.text = TariffDTO.getTariffTimeString(holder.context, tariff)
                .joinToString(", ") { "${it.first} - ${it.second}" }
        }
    }

    private fun setColorTariffText(
        titleTariff: TextView,
        descriptionTariff: TextView,
        colorReference: Int
    ) {
        // The title and the description always share one color.
        titleTariff.setTextColor(ContextCompat.getColor(context, colorReference))
        descriptionTariff.setTextColor(ContextCompat.getColor(context, colorReference))
    }

    interface OnTariffCallback {
        fun onClicked(tariff: TariffDTO?)
    }

    /**
     * Looks up the row's views once, when the holder is created, so that binding only sets their
     * values.
     */
    class TariffsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val context: Context = view.context
        val tariffName: TextView = view.findViewById(R.id.title)
        val tariffDescription: TextView = view.findViewById(R.id.description)
        val card: LinearLayoutCompat = view.findViewById(R.id.card)
        var starIcon: ImageView = view.findViewById(R.id.favorites_icon)
    }

}
