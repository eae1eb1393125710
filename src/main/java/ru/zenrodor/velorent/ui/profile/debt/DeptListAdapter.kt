/*
 * Backs a RecyclerView list of debts. setData replaces the whole list, and each row shows a
 * formatted amount and a pay button that passes its DebtDTO to the listener given to the
 * constructor.
 */
package ru.zenrodor.velorent.ui.profile.debt

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import okhttp3.internal.format

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.inflateLayout

class DeptListAdapter(private val listener: (DebtDTO) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<DebtDTO>()


    fun setData(data: List<DebtDTO>){
        items.apply {
            clear()
            addAll(data)
        }
        // Because every item is replaced, the whole list is redrawn rather than only the changed
        // rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent.inflateLayout(R.layout.view_debt_item))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of another type, or positions beyond the list, are left unbound instead of
        // failing.
        val viewHolder = holder as? ViewHolder ?: return
        val item = items.getOrNull(position) ?: return
        with(viewHolder){
            // The row text is the holder's label, a space, the debt amount and the decoded
            // currency sign with no space before it.
            message.text = format(
                "%s %s%s",
                debt_message_debt,item.debt.toString(),
                item.currency_sign.htmlDecode()
            )
            // A null can_be_payed counts as not payable.
            if(item.can_be_payed == true){
                pay.isEnabled = true
                pay.setOnClickListener { listener(item) }
            }
            else{
                // A listener left from an earlier binding may stay attached, but a disabled button
                // delivers no clicks.
                pay.isEnabled = false
            }
        }
    }


    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view){
        val message: TextView = view.findViewById(R.id.tvMessage)
        val pay: Button = view.findViewById(R.id.btnPayDebt)
        /**
         * The label is read once per holder from the row's context, not on every bind.
         */
        var debt_message_debt: String = view.context.getString(R.string.debt_message_debt)
    }
}
