/*
 * Shows a tyre's stock-in attachments as image tiles, followed by an "add more" tile that is
 * marked by a null entry in the shared items list. Binding loads each attachment path with Glide.
 * Tapping an image opens a full-screen preview dialog. Deleting, from either the tile or the
 * dialog, removes the entry from items and then calls itemsUpdated. itemsUpdated keeps the
 * placeholder in the list and switches the attachmentRecycler visibility on the
 * StockInTyresViewHolder that was passed in. The "add more" tile passes attachAdapPosition and the
 * action "add_more" to clickListener, so the caller does the actual picking.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.tyres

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
 * attachAdapPosition identifies the tyre row that owns this list. items is changed in place, so
 * the caller sees every removal and every placeholder insert.
 */
class StockInTyreAttachmentAdapter(
    var holder: StockInTyresAdapter.StockInTyresViewHolder,
    var attachAdapPosition: Int,
    var context: Context,
    val items: ArrayList<Attachments?>,
    val clickListener: (Int, action: String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_ADD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_item, parent, false)
            AttachmentsViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_add_more, parent, false)
            AddMoreViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AttachmentsViewHolder) {
            holder.imageView?.let {
                Glide.with(context)
                    .load(items[position]?.attachmentPath).into(it)
            }
            holder.imageView?.setOnClickListener {
                imagePreviewDialog(position)
            }
            holder.imagedelete?.setOnClickListener {
                // Removes the entry at the position captured when the view was bound; itemsUpdated
                // then redraws the whole list through notifyDataSetChanged.
                items.removeAt(position)
                itemsUpdated()
            }
        } else if (holder is AddMoreViewHolder) {
            holder.add_more?.setOnClickListener {
                // Sends the row's position instead of this tile's position, so the caller knows
                // which tyre wants another attachment.
                clickListener(attachAdapPosition, "add_more")
            }
        }
    }

    override fun getItemCount(): Int {
        // The placeholder is counted too, so a list with one image shows two tiles.
        return items.size
    }

    class AttachmentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.image_preview)
        var imagedelete: ImageView = view.findViewById(R.id.ic_delete)
    }

    class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var add_more: ConstraintLayout = view.findViewById(R.id.cl_addmore)
    }

    // A null entry stands for the "add more" tile.
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) VIEW_TYPE_ADD else VIEW_TYPE_ITEM
    }

    private fun imagePreviewDialog(position: Int) {
        // Builds a borderless full-screen dialog on a transparent background. Touching outside
        // does not close it; only the close button or a removal does.
        var dialog: Dialog? = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.attachments_image_preview)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val close: ImageView? = dialog?.findViewById(R.id.close)
        close?.setOnClickListener {
            dialog?.dismiss()
        }
        val imgPreview: ImageView? = dialog?.findViewById(R.id.imgPreview)
        imgPreview?.let {
            Glide.with(context).load(items[position]?.attachmentPath)
                .into(it)
        }

        val btnRemove: Button? = dialog?.findViewById(R.id.btnRemove)
        btnRemove?.setOnClickListener {
            // Same removal as the tile's delete button, followed by closing the preview.
            items.removeAt(position)
            itemsUpdated()
            dialog?.dismiss()
        }
    }

    // Keeps the "add more" placeholder in the list, or clears the list once only the placeholder is left.
    fun itemsUpdated() {
        // Example: [a] becomes [a, null] and the recycler is shown. [null] after the last image is
        // deleted becomes [] and the recycler is hidden. [a, null] stays as it is. An empty list
        // skips the refresh entirely.
        if (items.size > 0) {
            if (!items.contains(null)) {
                items.add(null)
                holder.attachmentRecycler.visibility = View.VISIBLE
            } else {
                if (items.size == 1) {
                    items.clear()
                    holder.attachmentRecycler.visibility = View.GONE
                }
            }
            notifyDataSetChanged()
        }
    }
}
