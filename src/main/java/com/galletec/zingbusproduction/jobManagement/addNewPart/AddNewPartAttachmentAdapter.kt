/*
 * Shows one part row's attachments as image thumbnails, followed by an add-more tile. A null entry
 * in items stands for that tile. Tapping a thumbnail opens a full-screen preview. Deleting from
 * the thumbnail or from the preview removes the entry from the items list the caller passed in,
 * then runs itemsUpdated. That method adds or drops the null tile and shows or hides the parent
 * row's attachment recycler. Tapping add-more reports attachAdapPosition back through
 * clickListener.
 */
package com.galletec.zingbusproduction.jobManagement.addNewPart

import android.app.ActionBar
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

class AddNewPartAttachmentAdapter(
    var holder: AddNewPartAdapter.AddNewPartViewHolder,
    var attachAdapPosition : Int,
    var context: Context,
    val items: ArrayList<Attachments?>,
    val clickListener: (Int, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Thumbnails use view type 0 and the add-more tile uses 1; getItemViewType chooses by whether
     * the entry is null.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_ADD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.added_attachment_item, parent, false)
            AttachmentsViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.added_attachment_add_more, parent, false)
            AddMoreViewHolder(view)
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is AttachmentsViewHolder -> {
                holder.imageView?.let {
                    // The entry is non-null here, because only non-null entries are given the
                    // thumbnail view type.
                    Glide.with(context).load(items[position]?.attachmentPath).into(it)
                }
                holder.imageView?.setOnClickListener{
                    imagePreviewDialog(position)
                }
                holder.imagedelete?.setOnClickListener {
                    // Removes the entry from the list the caller handed in, so the caller sees the
                    // change too; itemsUpdated then adjusts the placeholder and redraws.
                    items.removeAt(position)
                    itemsUpdated()
                }
            }
            is AddMoreViewHolder -> {
                holder.add_more?.setOnClickListener {
                    // Reports the parent row's index rather than this tile's position, so the
                    // caller knows which part row wants another attachment.
                    clickListener.invoke(attachAdapPosition,"add_more")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return  if (items[position] == null) VIEW_TYPE_ADD
        else VIEW_TYPE_ITEM
    }

    class AttachmentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.image_preview)
        var imagedelete: ImageView = view.findViewById(R.id.ic_delete)
    }

    class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var add_more: ConstraintLayout = view.findViewById(R.id.cl_addmore)
    }


    /**
     * Builds a title-less, full-screen dialog on a transparent background that ignores outside
     * touches, so it closes only through its close or remove button.
     */
    private fun imagePreviewDialog(position: Int) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.attachments_image_preview)
        dialog?.window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val close = dialog?.findViewById<ImageView>(R.id.close)
        close?.setOnClickListener {
            dialog?.dismiss()
        }
        val imageView =  dialog?.findViewById<ImageView>(R.id.imgPreview)
        imageView?.let {
            Glide.with(context).load(items[position]?.attachmentPath).into(it)
        }
        val btnRemove = dialog?.findViewById<Button>(R.id.btnRemove)
        btnRemove?.setOnClickListener {
            // This is the same removal as the delete icon, followed by closing the dialog.
            items.removeAt(position)
            itemsUpdated()
            dialog?.dismiss()
        }
    }
    /**
     * If no null placeholder is present, appends one and shows the recycler; if the list holds
     * only the placeholder, clears it and hides the recycler. For example, [a, null] becomes
     * [null] after a is deleted, which has size 1 and contains null, so the list is cleared. An
     * empty list is left untouched and nothing is redrawn.
     */
    fun  itemsUpdated(){
        if (items.size > 0){
            if (!items.contains(null)) {
                items.add(null)
                holder.attachmentRecycler.visibility =  View.VISIBLE
            }else if (items.size == 1){
                items.clear()
                holder.attachmentRecycler.visibility =  View.GONE
            }
            this@AddNewPartAttachmentAdapter.notifyDataSetChanged()
        }
    }

}
