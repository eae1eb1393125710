/*
 * Displays OrderPeriod rows in a RecyclerView. Each row shows a minute range as its title, the
 * cycle count with the unit price and currency as its detail, and a cost computed as cycles times
 * unit price. setPeriods replaces the whole list at once.
 */
package ru.zenrodor.velorent.history.tariff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.htmlDecode
import ru.zenrodor.velorent.core.extension.toStringValue

class PeriodsAdapter : RecyclerView.Adapter<PeriodsAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setPeriods is called.
     */
    private var items = listOf<OrderPeriod>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.li_order_detail_by_tariff, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setPeriods(periods: List<OrderPeriod>) {
        this.items = periods
        // The whole list is swapped without diffing, so every row is rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val context = view.context
        private val periodTitle: TextView = view.findViewById(R.id.periodTitle)
        private val periodDetail: TextView = view.findViewById(R.id.periodDetail)
        private val periodCost: TextView = view.findViewById(R.id.periodCost)

        fun bind(item: OrderPeriod) {
            // A period with zero minutes ends before it starts (for example, first 11, last 10);
            // the title then shows the first minute at both ends.
            periodTitle.text = context.getString(
                R.string.history_tariff_period,
                item.firstMinute,
                if (item.firstMinute > item.lastMinute) item.firstMinute else item.lastMinute
            )
            periodDetail.text = context.getString(
                R.string.history_tariff_period_detail,
                item.cyclesCount,
                item.tariffPeriod.price.toStringValue,
                item.tariff.currency.sign.htmlDecode()
            )
            // Uses cyclesCount × unit price rather than item.cost, so rows with 0 cycles show 0;
            // for the last row these match, because item.cost is price × times there.
            periodCost.text = "${(item.cyclesCount * item.tariffPeriod.price).toStringValue} " +
                    item.tariff.currency.sign.htmlDecode()
        }
    }
}
