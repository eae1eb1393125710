/*
 * Shows each entry of a VideoAll contents list as an underlined, clickable title in a RecyclerView
 * row. onCreateViewHolder inflates a VideoHolder, onBindViewHolder fills its TextView, and a tap
 * passes the entry and its position to the OntextVideoCallback given at construction. The list
 * must be non-null before the adapter is used, since getItemCount and binding both force-unwrap it
 * and throw otherwise.
 */
package ru.zenrodor.velorent.setup.confirm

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

class ConfirmAdapter(private val videoList: VideoAll?,
                     private val textVideoListener: OntextVideoCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder as VideoHolder) {
            val video = videoList!!.contents[position]

            val spannableString = SpannableString(video.title)
            // The span runs from 0 to the full length, so a 12-character title is underlined
            // across all 12 characters.
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)

            textVideo.text = spannableString
            // The click looks up the entry by the position captured at bind time, not by the
            // holder's current adapter position.
            textVideo.setOnClickListener { textVideoListener.onClicked(videoList.contents[position], position) }
        }

    }

    override fun getItemCount(): Int {
        return videoList!!.contents.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoHolder(parent.inflateLayout(R.layout.view_text_video_traning))
    }

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textVideo = view.findViewById<TextView>(R.id.textVideo)

    }

    interface OntextVideoCallback {
        fun onClicked(youTubeVideo: AllContentsListVideo, position: Int)
    }

}
