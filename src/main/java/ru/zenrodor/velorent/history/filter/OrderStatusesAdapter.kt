/*
 * Shows one row per OrderStatusState, with the status name and a switch, and passes a tap on a row
 * to statusClickListener. New lists go through updateStates to an AsyncListDiffer, which compares
 * entries off the main thread and then tells the adapter which rows changed. The activity is used
 * only to get back onto the UI thread.
 */
package ru.zenrodor.velorent.history.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.util.DiffUtilItemCallback
import ru.zenrodor.velorent.ui.common.BaseActivity

class OrderStatusesAdapter(val statusClickListener: (OrderStatusState) -> Unit,
                           val activity: BaseActivity)
: RecyclerView.Adapter<OrderStatusesAdapter.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read currentList, which changes only once the diff of a
     * submitted list has been applied.
     */
    private val items = AsyncListDiffer<OrderStatusState>(this, DiffUtilItemCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusesAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_history_filter_status, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.currentList.size
    }

    override fun onBindViewHolder(holder: OrderStatusesAdapter.ViewHolder, position: Int) {
        holder.bind(items.currentList[position])
    }

    fun updateStates(states: List<OrderStatusState>) {
        // AsyncListDiffer ignores a list that is the same instance as the current one, so each
        // update needs a fresh list.
        items.submitList(states)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val layout: View = view.findViewById<ConstraintLayout>(R.id.layout)
        private val statusLabel: TextView = view.findViewById(R.id.statusLabel)
        private val statusState: SwitchCompat = view.findViewById(R.id.statusState)

        fun bind(item: OrderStatusState) {
            statusLabel.text = item.status.name
            // The switch is first set to the opposite value and switched to the real one after a short delay
            statusState.isChecked = !item.state
            // Observable.timer emits on RxJava's computation scheduler by default, so the switch
            // is set through runOnUiThread.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribe {
                        activity.runOnUiThread {
                            statusState.isChecked = item.state
                        }
                    }

            layout.setOnClickListener {
                // The item passed holds the state as it was when the row was bound.
                statusClickListener(item)
            }
        }
    }
}
