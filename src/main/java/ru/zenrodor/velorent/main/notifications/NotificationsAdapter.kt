/*
 * Shows notification messages as rows with their text and a reformatted time. The fragment passes
 * each full list to setData, which replaces the adapter's own copy and redraws every row.
 * onBindViewHolder then turns each item's registeredAt text into a short day-and-time string.
 */
package ru.zenrodor.velorent.main.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.MessageDTO
import ru.zenrodor.velorent.core.extension.inflateLayout

class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {
    private val items = mutableListOf<MessageDTO>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = parent.inflateLayout(R.layout.hl_notification_item)

        return NotificationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // A position past the end binds nothing and leaves the row as it was.
        val item = items.getOrNull(position) ?: return

        holder.description.text = item.message

        try {
            // The regex keeps only three fractional digits, so ".123456+0300" becomes ".123+0300".
            // This matters because SimpleDateFormat reads the whole S field as milliseconds, and
            // 123456 would shift the time by about two minutes. A null registeredAt, or text that
            // doesn't match the pattern, throws and shows "-".
            val date = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                .parse(item.registeredAt?.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
            holder.time.text = SimpleDateFormat(FORMAT_TO, Locale.getDefault()).format(date)
        } catch (e: Exception) {
            holder.time.text = "-"
        }
    }

    fun setData(data: List<MessageDTO>) {
        items.clear()
        items.addAll(data)

        notifyDataSetChanged()
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"
        private const val FORMAT_TO = "dd.MM.yy HH:mm"
    }

    inner class NotificationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.tv_notification_body)
        val time: TextView = view.findViewById(R.id.tv_notification_time)
    }
}
