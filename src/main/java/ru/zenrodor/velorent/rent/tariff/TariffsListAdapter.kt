/*
 * Shows tariffs as selectable rows in a RecyclerView, with the chosen one marked by a bold caption
 * and a checked radio button. The adapter keeps the chosen tariff id itself, so selection survives
 * row recycling and data reloads. Tapping a row updates that id, rebinds every row and then
 * reports the tariff to the listener. Each row also builds one line per tariff detail at bind time
 * from the detail's time strings.
 */
package ru.zenrodor.velorent.rent.tariff

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.TariffDTO
import ru.zenrodor.velorent.core.extension.inflateLayout
import ru.zenrodor.velorent.core.extension.toPx
import ru.zenrodor.velorent.core.extension.xDpToPx

class TariffsListAdapter(currentId: Int, private val clickListener: OnTariffClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TariffInfoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val layout = view.findViewById<ConstraintLayout>(R.id.lTariff)
        val isChosen = view.findViewById<RadioButton>(R.id.rbIsChosen)
        val tariffCaption = view.findViewById<TextView>(R.id.tvTariffCaption)
        val tariffInfo = view.findViewById<TextView>(R.id.tvTariffInfo)
        val details = view.findViewById<LinearLayout>(R.id.llDetailsContainer)
    }

    private val items = mutableListOf<TariffDTO>()
    /**
     * Starts as the id passed in; if no loaded tariff has this id, no row is shown as chosen.
     */
    private var selectedTariffId = currentId

    /**
     * A single row type, so every holder is a TariffInfoViewHolder.
     */
    override fun getItemViewType(position: Int) = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TariffInfoViewHolder(parent.inflateLayout(R.layout.hl_tariff_item))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull and the safe cast make an out-of-range position or another holder type bind
        // nothing.
        items.getOrNull(position)
                ?.let { tariff ->
                    (holder as? TariffInfoViewHolder)?.apply {
                        tariffCaption.text = view.context.getString(R.string.tariff_fragment_name, tariff.name)
                        // Only the row whose id equals selectedTariffId gets a bold caption; all
                        // others are reset to normal, which recycled holders need.
                        tariffCaption.setTypeface(null, selectedTariffId.takeIf { it == tariff.id }
                                ?.let { Typeface.BOLD } ?: Typeface.NORMAL)

                        isChosen.isChecked = tariff.id == selectedTariffId
                        layout.setOnClickListener {
                            // The stored id changes and rows are rebound so the bold caption and
                            // radio state follow it.
                            selectedTariffId = tariff.id
                            notifyDataSetChanged()
                            clickListener.onClick(tariff)
                        }

                        // Holders are reused, so the old detail lines must be dropped first or
                        // they would pile up on every rebind.
                        details.removeAllViews()
                        // A null details list leaves the container empty; otherwise lines are
                        // ordered by seqNumber.
                        tariff.details
                                ?.sortedBy { it.seqNumber }
                                ?.also {
                                    // timeData is indexed with the sorted details' indices, so it
                                    // must hold at least as many pairs as there are details.
                                    val timeData = TariffDTO.getTariffTimeString(view.context, tariff)
                                    it.forEachIndexed { index, tariffDetailsDTO ->
                                        details.addView(LinearLayout(tariffCaption.context).apply {
                                            orientation = LinearLayout.HORIZONTAL
                                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            // Lines alternate colors: index 0 and 2 are gray,
                                            // index 1 is white.
                                            setBackgroundColor(ContextCompat.getColor(details.context, if (index % 2 == 0) R.color.bgTariffGray else R.color.white))
                                            setPadding(24.toPx, 0, 0, 0)
                                            addView(TextView(details.context).apply {
                                                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                                                // The left padding is twice the padding on the other
                                                // sides.
                                                setPadding(xDpToPx(8) * 2, xDpToPx(8), xDpToPx(8), xDpToPx(8))
                                                text = timeData[index].first
                                                setTextColor(ContextCompat.getColor(details.context, R.color.black))
                                                typeface = Typeface.DEFAULT_BOLD
                                            })
                                            addView(TextView(details.context).apply {
                                                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
                                                text = timeData[index].second
                                                setTextColor(ContextCompat.getColor(details.context, R.color.black))
                                                gravity = Gravity.CENTER
                                                typeface = Typeface.DEFAULT_BOLD
                                            })
                                        })
                                        // Unlike the row listener, this one does not call
                                        // notifyDataSetChanged, so the caption and radio button
                                        // keep their old state until the rows are next bound.
                                        details.setOnClickListener {
                                            selectedTariffId = tariff.id
                                            clickListener.onClick(tariff)
                                        }
                                    }
                                }
                    }
                }
    }

    /**
     * Replaces the whole list with copies of the given entries and rebinds every row; the selected
     * id is kept.
     */
    fun setData(data: List<TariffDTO>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Called with the tapped tariff after the adapter has stored its id.
     */
    interface OnTariffClickListener {
        fun onClick(tariff: TariffDTO)
    }
}
