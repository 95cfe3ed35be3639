/*
 * Shows attachment thumbnails together with an "add more" tile and picks the layout from each
 * entry's view type. Thumbnails load attachmentPath through Glide. Taps on a thumbnail, its delete
 * icon or the add tile go to clickListener with the position and an action string: "preview",
 * "delete" or "add_more". The adapter never changes items itself, so the caller must change the
 * list and notify the adapter.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.model.attachments.Attachments

import java.util.ArrayList

class AttachmentsAdapter(

    var context: Context,
    val items: ArrayList<Attachments?>,
    val clickListener: (Int, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the two view types returned by getItemViewType and compared in onCreateViewHolder.
     */
    private var VIEW_TYPE_ITEM: Int = 0

    private val VIEW_TYPE_ADD: Int = 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than VIEW_TYPE_ITEM gets the add-more layout.
        if (viewType == VIEW_TYPE_ITEM) {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_item, parent, false)
            return AttachmentsViewHolder(view)

        } else {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_add_more, parent, false)
            return AddMoreViewHolder(view)

        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // Both holders share the RecyclerView.ViewHolder base type, so the holder's class decides
        // which views to bind.
        if (holder is AttachmentsViewHolder) {

            holder.imageView?.let {
                // Only non-null entries reach this point, because null entries get the add-more
                // holder.
                Glide
                    .with(context)
                    .load(items.get(position)?.attachmentPath)
                    .into(it)
            }

            holder.imageView?.setOnClickListener {
                clickListener(position, "preview")
            }

            holder.imagedelete?.setOnClickListener {
                clickListener(position, "delete")
            }


        } else if (holder is AddMoreViewHolder) {

            // The add tile reports its own position so the caller can tell where the tile sits in
            // items.
            holder.add_more?.setOnClickListener {
                clickListener(position, "add_more")
            }

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A null entry stands for the "add more" tile
    override fun getItemViewType(position: Int): Int {
        return if (items.get(position) == null) {
            VIEW_TYPE_ADD
        } else {
            VIEW_TYPE_ITEM
        }
    }

    class AttachmentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imageView: ImageView = view.findViewById(R.id.image_preview)
        var imagedelete: ImageView = view.findViewById(R.id.ic_delete)

    }

    class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var add_more: ConstraintLayout = view.findViewById(R.id.cl_addmore)

    }


}
