/*
 * Shows advances in a RecyclerView, one row per AdvanceDTO with its amount and its currency sign
 * decoded through htmlDecode. setData replaces the whole list and redraws every row.
 */
package ru.zenrodor.velorent.ui.profile.advance

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.AdvanceDTO
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.inflateLayout

class AdvanceListAdapter(private val listener: (AdvanceDTO) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<AdvanceDTO>()

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the rows until setData is called again.
     */
    fun setData(data: List<AdvanceDTO>){
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewHolder(parent.inflateLayout(R.layout.view_advance_item))

    /**
     * A holder of another type, or a position with no item, is left unbound instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.let { viewHolder ->
            items.getOrNull(position)?.let {
                viewHolder.amount.text = it.advance.toString()
                viewHolder.currency.text = it.currency_sign.htmlDecode()
            }
        }
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById<TextView>(R.id.textAmount)
        val currency: TextView = view.findViewById<TextView>(R.id.textCurrency)
    }

}
