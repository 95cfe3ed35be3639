/*
 * Shows maintenance issues in a RecyclerView, one expandable row per entry of the caller's list.
 * Each bind fills in the name and description and hides the voice or image controls when the entry
 * has no voice note or image. Tapping the top row expands or collapses the details, and the audio
 * and image buttons report through clickListener with the row position and an action string. The
 * checkbox flips isSelected directly on the shared list entry, so the caller reads selections from
 * the same list it passed in.
 */
package com.galletec.zingbusproduction.maintenance.viewIssues

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.model.maintenance.viewIssues.Data

/**
 * clickListener receives the bound position plus either "play_audio" or "image_preview". The list
 * is kept by reference, so isSelected changes made here are visible to whoever owns it.
 */
class ViewIssuesAdapter(
    val context: Context,
    val list: ArrayList<Data>,
    val clickListener: (Int, String) -> Unit
) :
    RecyclerView.Adapter<ViewIssuesAdapter.IssuesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssuesViewHolder {
        val rvItem =
            LayoutInflater.from(parent.context).inflate(R.layout.view_issues_rv_item, parent, false)
        return IssuesViewHolder(rvItem)
    }


    override fun onBindViewHolder(holder: IssuesViewHolder, position: Int) {
        // The holder is kept out of the recycled pool, so constraint edits, visibility changes and
        // the expanded state set on it stay with this row and are not handed to another position.
        holder.setIsRecyclable(false)
        holder.issueName.text = list[position].subIssueName

        // isNullOrEmpty treats both null and "" as missing, and either one shows the grey centred
        // placeholder.
        if (list[position].description.isNullOrEmpty()) {
            holder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.fontgrey))
            holder.descriptionText.text = "No Description!!"
            holder.descriptionText.gravity = Gravity.CENTER
        } else {
            holder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.hdrBlack))
            holder.descriptionText.text = list[position].description
        }

        if (list[position].voiceNote.isNullOrEmpty()) {
            // Without a voice note, align the image controls with the description's start
            val constraintSet = ConstraintSet()
            constraintSet.clone(holder.dropDownLayout)
            constraintSet.connect(
                R.id.image_txt,ConstraintSet.START,
                R.id.description_txt,ConstraintSet.START,0
            )
            constraintSet.connect(R.id.image_preview_btn,ConstraintSet.START,
                R.id.description_txt,ConstraintSet.START,0
            )
            // Clearing the end anchor leaves the preview button held only by its start constraint,
            // so it lines up with the description's start edge instead of being placed between two
            // anchors.
            constraintSet.clear(R.id.image_preview_btn,ConstraintSet.END)
            constraintSet.applyTo(holder.dropDownLayout)
            holder.play_audio_btn.visibility = View.GONE
            holder.voiceText.visibility = View.GONE
        } else {
            holder.play_audio_btn.visibility = View.VISIBLE
            holder.voiceText.visibility = View.VISIBLE
        }
        if (list[position].image.isNullOrEmpty()) {
            holder.preview_image_btn.visibility = View.GONE
            holder.imageText.visibility = View.GONE
        } else {
            holder.preview_image_btn.visibility = View.VISIBLE
            holder.imageText.visibility = View.VISIBLE
        }

        // Both buttons capture the position passed to this bind, and that position is what the
        // callback reports.
        holder.play_audio_btn.setOnClickListener {
            clickListener.invoke(position, "play_audio")
        }
        holder.preview_image_btn.setOnClickListener {
            clickListener.invoke(position, "image_preview")
        }


        holder.top_lay.setOnClickListener {

            if (holder.dropDownLayout.visibility == View.VISIBLE) {

                holder.dropDownLayout.visibility = View.GONE
            } else {

                holder.dropDownLayout.visibility = View.VISIBLE
            }


        }
        // Toggles the model flag instead of reading the box, so the list entry mirrors every tap.
        // The isChecked assignment below then syncs the box to that flag; setting it in code does
        // not fire this click listener.
        holder.checkBox.setOnClickListener {
            list[position].isSelected = !list[position].isSelected
        }
        holder.checkBox.isChecked = list[position].isSelected


    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    class IssuesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var issueName: TextView = itemView.findViewById(R.id.issue_name)
        var ivDrop: ImageView = itemView.findViewById(R.id.iv_drop)
        var dropDownLayout: ConstraintLayout = itemView.findViewById(R.id.drop_down_layout)
        var voiceLength: TextView = itemView.findViewById(R.id.voice_length)
        var descriptionText: TextView = itemView.findViewById(R.id.description_txt)
        var play_audio_btn: ConstraintLayout = itemView.findViewById(R.id.audio_play_btn)
        var preview_image_btn: ConstraintLayout = itemView.findViewById(R.id.image_preview_btn)
        var imageText: TextView = itemView.findViewById(R.id.image_txt)
        var voiceText: TextView = itemView.findViewById(R.id.voice_txt)
        var checkBox:CheckBox = itemView.findViewById(R.id.checkBox)


        var top_lay:LinearLayout=itemView.findViewById(R.id.ll1)
    }
}
