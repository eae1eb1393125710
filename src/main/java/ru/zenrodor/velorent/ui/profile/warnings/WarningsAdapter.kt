/*
 * Shows Warning items in a RecyclerView. Each message is split into a title and a description, and
 * controls are shown or hidden by warning type. setData replaces the whole list and redraws it.
 * Each bind sends clicks on the description and on the registration button to the listener given
 * to the constructor.
 */
package ru.zenrodor.velorent.ui.profile.warnings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.Warning
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.show

class WarningsAdapter(private val warningClickListener: (Warning) -> Unit) :
        RecyclerView.Adapter<WarningsAdapter.WarningViewHolder>() {

    private val items = ArrayList<Warning>()

    companion object {
        // The warning type that hides the description and shows the registration button.
        private const val ACCOUNT_NOT_VERIFIED = "notTrusted"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarningViewHolder {
        return WarningViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.warning_item, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WarningViewHolder, position: Int) {
        // getOrNull skips a position that is out of range.
        items.getOrNull(position)?.let {
            // The message holds the title and the description separated by a dot
            val split = it.message?.split(".")
            // For "Card expired. Add a card", the title is "Card expired" and the description is "
            // Add a card", leading space kept. Text after a second dot is dropped. With no dot the
            // description is null, and a null message leaves both null.
            holder.title.text = split?.get(0)
            holder.description.text = split?.getOrNull(1)
            // Visibility is set both ways on every bind because holders are recycled. Without the
            // else branches, a reused row would keep the previous item's state.
            if (it.type == ACCOUNT_NOT_VERIFIED){
                holder.description.hide()
            }else{
                holder.description.show()
            }
            if (it.type == ACCOUNT_NOT_VERIFIED){
                holder.btnGoRegistration.show()
            }else{
                holder.btnGoRegistration.hide()
            }

            holder.bind(it, warningClickListener)
        }
    }

    fun setData(data: List<Warning>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class WarningViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val description = view.findViewById<TextView>(R.id.tvWarningDescription)
        var title = view.findViewById<TextView>(R.id.tvWarningTitle)
        val btnGoRegistration = view.findViewById<Button>(R.id.btnGoRegistration)

        /**
         * Listeners are set again on each bind so a recycled holder reports its current warning.
         * Both views call the same listener, so it can tell them apart only by the Warning it
         * gets.
         */
        fun bind(warning: Warning, warningClickListener: (Warning) -> Unit) {
            view.findViewById<TextView>(R.id.tvWarningDescription).setOnClickListener {
                warningClickListener(warning)
            }
            view.findViewById<Button>(R.id.btnGoRegistration).setOnClickListener{
                warningClickListener(warning)
            }
        }

    }

}
