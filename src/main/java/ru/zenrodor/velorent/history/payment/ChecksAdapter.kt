/*
 * Renders order payment checks in a RecyclerView, one row per OrderCheck, inflated from the
 * order-detail-by-payment layout. The whole list is replaced through setChecks, which redraws
 * every row. Each ViewHolder looks up its text views once and fills them from a check in bind.
 */
package ru.zenrodor.velorent.history.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.toStringValue
import ru.zenrodor.velorent.core.pojo.history.OrderCheck

class ChecksAdapter : RecyclerView.Adapter<ChecksAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setChecks runs; setChecks stores the caller's
     * list reference rather than a copy.
     */
    private var items : List<OrderCheck> = emptyList()

    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        // Context is taken from the row view and used to format the title string resource with the
        // check id.
        private val context: Context = view.context

        private val checkTitle : TextView = view.findViewById(R.id.checkTitle)
        private val checkType : TextView = view.findViewById(R.id.checkType)
        private val paymentSystem : TextView = view.findViewById(R.id.paymentSystem)
        private val checkPurpose : TextView = view.findViewById(R.id.checkPurpose)
        private val checkTotal : TextView = view.findViewById(R.id.checkTotal)
        private val checkCost : TextView = view.findViewById(R.id.checkCost)

        fun bind(item : OrderCheck) {
            checkTitle.text = context.getString(R.string.check_title, item.id)
            checkType.text = item.type
            paymentSystem.text = item.paymentSystem
            checkPurpose.text = item.purpose
            // The amount is the cost's string form, a space, then the currency sign after HTML
            // entity decoding.
            checkTotal.text = "${item.cost.toStringValue} ${item.currency_sign.htmlDecode()}"
            checkCost.text = "${item.cost.toStringValue} ${item.currency_sign.htmlDecode()}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_order_detail_by_payment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setChecks(checks : List<OrderCheck>) {
        this.items = checks
        // There is no diffing, so every visible row is rebound after each replacement.
        notifyDataSetChanged()
    }
}
