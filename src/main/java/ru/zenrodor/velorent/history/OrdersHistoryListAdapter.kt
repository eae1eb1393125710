/*
 * Shows archived order headers as rows in a RecyclerView. setData passes each new list to an
 * AsyncListDiffer, which works out the changes on a background thread with DiffUtilItemCallback
 * and then updates the adapter. getItemCount and onBindViewHolder both read the differ's
 * currentList, so they always describe the same applied list. Each ViewHolder writes one order's
 * title, start and end date and time, cost and status into its row, and passes row clicks to the
 * listener given to the constructor.
 */
package ru.zenrodor.velorent.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.toStringValue
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderHeader
import ru.zenrodor.velorent.core.util.DateLocateFormatter
import ru.zenrodor.velorent.core.util.DiffUtilItemCallback

class OrdersHistoryListAdapter(
        private val orderClickListener: (ArchivedOrderHeader) -> Unit
) : RecyclerView.Adapter<OrdersHistoryListAdapter.ViewHolder>() {

    /**
     * The differ holds the list, so items are read only through currentList, which keeps the old
     * contents until the background diff is applied.
     */
    private val items = AsyncListDiffer(this, DiffUtilItemCallback<ArchivedOrderHeader>())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersHistoryListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_order_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int =
            items.currentList.count()

    override fun onBindViewHolder(holder: OrdersHistoryListAdapter.ViewHolder, position: Int) {
        holder.bind(items.currentList[position])
    }

    /**
     * AsyncListDiffer ignores a list instance it already holds, so callers must pass a new list
     * object for the rows to update.
     */
    fun setData(data: List<ArchivedOrderHeader>) {
        items.submitList(data)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val context: Context = view.context

        private val orderTitle: TextView = view.findViewById(R.id.orderTitle)
        private val orderDateStart: TextView = view.findViewById(R.id.orderDateStart)
        private val orderTimeStart: TextView = view.findViewById(R.id.orderTimeStart)
        private val orderDateEnd: TextView = view.findViewById(R.id.orderDateEnd)
        private val orderTimeEnd: TextView = view.findViewById(R.id.orderTimeEnd)
        private val orderTotal: TextView = view.findViewById(R.id.orderCost)
        private val orderStatus: TextView = view.findViewById(R.id.orderStatus)
        private val layout: View = view.findViewById(R.id.layout)

        /**
         * Each holder builds its own formatter, so there is one per created row, not one per bind.
         */
        private val dateFormatter = DateLocateFormatter()

        fun bind(order: ArchivedOrderHeader): Unit {
            orderTitle.text = context.getString(R.string.history_order_title, order.id)
            // The same epoch value is formatted twice, with "days" for the date and "hours" for
            // the time; a null result becomes an empty string rather than the text "null".
            orderDateStart.text = dateFormatter.takeDate(order.epochDataStart, "days").orEmpty()
            orderTimeStart.text = context.getString(R.string.history_order_time_start, dateFormatter.takeDate(order.epochDataStart, "hours").orEmpty())
            orderDateEnd.text = context.getString(R.string.history_order_date_end, dateFormatter.takeDate(order.epochDataEnd, "days").orEmpty())
            orderTimeEnd.text = context.getString(R.string.history_order_time_end, dateFormatter.takeDate(order.epochDataEnd, "hours").orEmpty())
            // A null cost leaves the cost line blank; otherwise the cost is converted to Double,
            // formatted with toStringValue and joined with the HTML-decoded currency sign.
            orderTotal.text = order.cost?.let {
                context.getString(R.string.history_order_cost, it.toDouble().toStringValue, order.currencySign.htmlDecode())
            }.orEmpty()
            orderStatus.text = order.status
            // The listener is set again on each bind, so a recycled row reports the order it shows
            // now rather than the one it first showed.
            layout.setOnClickListener {
                orderClickListener(order)
            }
        }
    }

}
