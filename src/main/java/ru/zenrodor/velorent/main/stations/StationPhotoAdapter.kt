/*
 * Binds a fixed array of photo URLs to a RecyclerView, one item per entry, and loads each URL into
 * the item's ImageView with Picasso. Every item is inflated from hl_station_photo, whose root must
 * be an ImageView because binding casts itemView to that type.
 */
package ru.zenrodor.velorent.main.stations

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.inflateLayout

class StationPhotoAdapter(private val photosList: Array<String>,
                          private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position comes from the RecyclerView and stays below photosList.size, the count that
        // getItemCount reports.
        val url = photosList[position]

        // An empty URL cancels any pending load and clears the recycled ImageView.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(holder.itemView as ImageView)
        } else {
            Picasso.get().cancelRequest(holder.itemView as ImageView)
            (holder.itemView as ImageView).setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return photosList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = parent.inflateLayout(R.layout.hl_station_photo)
        return PhotoViewHolder(view)
    }

    /**
     * Holds no extra state; binding works directly on itemView.
     */
    class PhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
