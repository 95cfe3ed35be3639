/*
 * Shows one part's image attachments in a RecyclerView, where a null entry in the list is drawn as
 * an "add more" tile. Binding loads each attachment path into a thumbnail with Glide. Tapping a
 * thumbnail opens a full-screen preview dialog. Both the dialog's remove button and the
 * thumbnail's delete icon remove that entry from items and call itemsUpdated to rebuild the tile
 * and refresh. The adapter changes the list passed in by the caller in place, so the caller sees
 * every removal.
 */
package com.galletec.zingbusproduction.jobManagement.addNewPart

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

class NewPartAttachmentsAdapter(
    var holder: AddNewPartAdapter.AddNewPartViewHolder,
    var attachAdapPosition: Int,
    var context: Context,
    val items: ArrayList<Attachments?>,
    val clickListener: (positionOder: Int, type: String) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type returned for the null tile entry; every non-null entry uses VIEW_TYPE_ITEM, so
     * these two values decide the layout that gets inflated.
     */
    private val VIEW_TYPE_ADD = 1
    private var VIEW_TYPE_ITEM = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_item, parent, false)
            AttachmentsViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.added_attachment_add_more, parent, false)
            AddMoreViewHolder(view)
        }
    }

    class AttachmentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imageView: ImageView = view.findViewById(R.id.image_preview)
        var imagedelete: ImageView = view.findViewById(R.id.ic_delete)

    }

    // A null entry stands for the "add more" tile
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null)
            VIEW_TYPE_ADD
    else
        VIEW_TYPE_ITEM
    }

    class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var add_more: ConstraintLayout = view.findViewById(R.id.cl_addmore)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each branch casts by holder class, which matches the view type chosen in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AttachmentsViewHolder) {
            holder.imageView?.let {
                Glide.with(context)
                    .load(items[position]?.attachmentPath)
                    .into(it)
            }

            holder.imageView?.setOnClickListener {
                imagePreviewDialog(position)
            }

            holder.imagedelete?.setOnClickListener {
                // Removes the entry at the position that was captured when this row was bound,
                // then lets itemsUpdated put the tile back and redraw.
                items.removeAt(position)
                itemsUpdated()
            }

        } else if (holder is AddMoreViewHolder) {
            holder.add_more?.setOnClickListener {
                // Reports the position of the parent part row (attachAdapPosition), not the tile's
                // index in this list, so the listener knows which part should receive the new
                // attachment.
                clickListener.invoke(attachAdapPosition, "add_more")
            }
        }
    }

    private fun imagePreviewDialog(position: Int) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.attachments_image_preview)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps are ignored, so the dialog closes only through the close icon or the remove
        // button.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val imageview = dialog?.findViewById<ImageView>(R.id.close)
        imageview?.setOnClickListener {
            dialog?.dismiss()
        }

        dialog?.findViewById<ImageView>(R.id.imgPreview)?.let {
            Glide.with(context)
                .load(items[position]?.attachmentPath)
                .into(it)
        }

        // Removes the same way as the delete icon, then dismisses the preview.
        dialog?.findViewById<Button>(R.id.btnRemove)?.setOnClickListener {
            items.removeAt(position)
            itemsUpdated()
            dialog?.dismiss()
        }

    }

    // Keeps the "add more" tile at the end, or empties the list when only the tile is left
    fun itemsUpdated() {

        // An empty list is left as it is and is not refreshed. For example, [a, b] has no null, so
        // it becomes [a, b, null]. [a, null] already holds the tile and is only refreshed. [null]
        // means only the tile is left, so it is cleared to [].
        if (items.size > 0) {
            when {
                !items.contains(null) -> {
                    items.add(null)
                }
                items.size == 1 -> {
                    items.clear()
                }
            }

            notifyDataSetChanged()

        }
    }

}
