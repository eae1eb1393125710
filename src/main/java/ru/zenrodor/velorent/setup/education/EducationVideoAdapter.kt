/*
 * Binds each entry of a VideoAll's contents list to a row that shows its title underlined. A tap
 * on a row reports the item and its position to the given callback. The row count follows the size
 * of the contents list, and every row created is a VideoHolder.
 */
package ru.zenrodor.velorent.setup.education

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.inflateLayout
import ru.zenrodor.velorent.core.pojo.AllContentsListVideo
import ru.zenrodor.velorent.core.pojo.VideoAll

class EducationVideoAdapter(
private val videoList: VideoAll,
private val textVideoListener: OntextVideoCallback) :
RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textVideo: TextView = view.findViewById(R.id.textVideo)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder builds only VideoHolder, whatever the view
        // type.
        val videoItem = holder as VideoHolder
        val video = videoList.contents[position]
        val content = SpannableString(video.title)
        // The span runs from index 0 to the title's length, so the whole title is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)

        videoItem.textVideo.text = content

        // The listener captures the bound position and reads the item again from contents at that
        // index when the row is tapped.
        videoItem.itemView.setOnClickListener {
            textVideoListener.onClicked(
                videoList.contents[position],
                position
            )
        }

    }

    override fun getItemCount(): Int {
        return videoList.contents.size

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoHolder(parent.inflateLayout(R.layout.view_text_video_traning))
    }

    interface OntextVideoCallback {
        fun onClicked(youTubeVideo: AllContentsListVideo, position: Int)
    }

}
