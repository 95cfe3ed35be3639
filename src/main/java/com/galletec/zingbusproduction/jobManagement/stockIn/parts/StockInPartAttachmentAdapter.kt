/*
 * Shows the attachment thumbnails of one stock-in part row, with a trailing null entry drawn as an
 * "add more" tile. The caller's items list is changed in place. Deleting from the thumbnail's icon
 * or from the preview dialog removes the entry and then calls itemsUpdated. That method restores
 * the null tile, or hides the parent row's recycler once only the tile is left, and then rebinds.
 * Tapping the tile only reports to clickListener, so any new attachment has to be added by the
 * owner.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.model.attachments.Attachments

/**
 * holder is the parent part row, whose attachmentRecycler is shown or hidden here, and
 * attachAdapPosition is that row's index, which is passed back through clickListener.
 */
class StockInPartAttachmentAdapter(
    var holder: StockInPartsAdapter.StockInPartsViewHolder,
    var attachAdapPosition: Int,
    var context: Context,
    val items: ArrayList<Attachments?>,
    val clickListener: (Int,String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_ADD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val listItem = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_item, parent, false)
            AttachmentsViewHolder(listItem)
        } else {
            val listItem = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_add_more, parent, false)
            AddMoreViewHolder(listItem)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AttachmentsViewHolder) {


            holder.imageView?.let {
                Glide.with(context)
                    .load(items[position]?.attachmentPath)
                    .into(it) }
            holder.imageView?.setOnClickListener {
                imagePreviewDialog(position)}
            holder.imagedelete?.setOnClickListener {
                // The position was fixed when this view was bound. itemsUpdated ends with
                // notifyDataSetChanged, which rebinds every view so each listener is set again
                // with its current index.
                items.removeAt(position)
                itemsUpdated() }
        } else if (holder is AddMoreViewHolder) {
            // The callback receives the parent row's position, not this tile's index, along with
            // the tag "add_more".
            holder.add_more?.setOnClickListener { clickListener(attachAdapPosition,"add_more") }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A null entry marks the trailing "add more" tile
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) VIEW_TYPE_ADD else VIEW_TYPE_ITEM
    }

    class AttachmentsViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var imageView: ImageView
        var imagedelete: ImageView

        init {
            imageView = view.findViewById(R.id.image_preview)
            imagedelete = view.findViewById(R.id.ic_delete)

        }
    }

    class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var add_more: ConstraintLayout
        init {
            add_more = view.findViewById(R.id.cl_addmore)
        }
    }


    /**
     * Opens a full-screen dialog with a transparent background that does not close on an outside
     * touch. It loads the same image, and its Remove button does what the delete icon does before
     * dismissing.
     */
    private fun imagePreviewDialog(position: Int) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.attachments_image_preview)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        val close = dialog?.findViewById<View>(R.id.close) as ImageView?
        close?.setOnClickListener {
            dialog?.dismiss()
        }

        val imgPreview = dialog?.findViewById<View>(R.id.imgPreview) as ImageView?
        imgPreview?.let {
            Glide.with(context)
                .load(items[position]?.attachmentPath)
                .into(it) }


        val btnRemove = dialog?.findViewById<View>(R.id.btnRemove) as Button?
        btnRemove?.setOnClickListener {
            items.removeAt(position)
            itemsUpdated()
            dialog?.dismiss()
        }
    }

    /**
     * Keeps the null tile as the last entry, or clears the list when nothing else remains. For
     * example, [a] becomes [a, null] and is shown, while [a, null] after removing a becomes
     * [null], is cleared and hidden. An empty list is left as it is, with no notify.
     */
    fun itemsUpdated() {
        if (items.size > 0) {
            if (!items.contains(null)) {
                items.add(null)
                holder.attachmentRecycler.visibility = View.VISIBLE
            }
            else{
                // A size of one here means the list holds only the null tile, with no real
                // attachments left.
                if (items.size == 1) {
                    items.clear()
                    holder.attachmentRecycler.visibility = View.GONE
                }
            }
            notifyDataSetChanged()
        }
     }


}
