/*
 * RecyclerView adapter listing vehicle failure types, each row showing a label and a switch.
 * updateList hands new lists to an AsyncListDiffer, which compares them using FailureTypeState's
 * rules. Item count and binding both read the differ's current list. Tapping a row passes its item
 * to the listener.
 */
package ru.zenrodor.velorent.rent.failure

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.util.DiffUtilItemCallback
import ru.zenrodor.velorent.ui.common.BaseActivity

class FailureTypesAdapter(
    val statusClickListener: (item: FailureTypeState) -> Unit,
    val activity: BaseActivity
) : RecyclerView.Adapter<FailureTypesAdapter.ViewHolder>() {


    /**
     * Diffing runs off the main thread, and currentList changes only once a submitted list has
     * been applied.
     */
    private val items = AsyncListDiffer<FailureTypeState>(this, DiffUtilItemCallback<FailureTypeState>())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_failure_type, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items.currentList[position]
        holder.bind(item)
    }

    fun updateList(data: List<FailureTypeState>) {
        this.items.submitList(data)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val layout: View = view.findViewById(R.id.layout)
        private val statusLabel: TextView = view.findViewById(R.id.statusLabel)

        internal val statusState: SwitchCompat = view.findViewById(R.id.statusState)
        fun bind(item: FailureTypeState) {
            statusLabel.text = item.data.description
            // Show the opposite state first, then switch to the real one after a short delay
            statusState.isChecked = item.state.not()

            // Observable.timer emits on RxJava's computation scheduler by default, so the switch
            // update is posted back through the activity's UI thread.
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribe{
                    activity.runOnUiThread {
                        statusState.isChecked = item.state
                    }
                }

            // The whole row handles the tap, and the listener receives the item bound at this
            // moment.
            layout.setOnClickListener { statusClickListener(item) }
        }
    }
}
