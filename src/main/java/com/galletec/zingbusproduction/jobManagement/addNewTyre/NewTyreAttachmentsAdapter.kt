/*
 * Binds a list of attachments to image tiles for one row of the new-tyre form, where a null entry
 * is drawn as an "add more" tile instead of an image. Tapping an image opens a full-screen preview
 * dialog. Deleting from the tile or from the dialog removes the entry from the shared items list
 * and then calls itemsUpdated. itemsUpdated keeps the null entry in place and shows or hides the
 * outer row's attachment list. The add-more tile reports back through clickListener with the outer
 * row index, so adding new attachments is left to the caller.
 */
package com.galletec.zingbusproduction.jobManagement.addNewTyre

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
 * items is the caller's own list, changed in place, so deletions made here are seen by anyone else
 * holding it. holder is the outer row whose attachmentRecycler is shown or hidden.
 */
class NewTyreAttachmentsAdapter(var holder: AddNewTyreAdapter.AddNewTyreViewHolder, var attachAdapPosition: Int,
    var context: Context,val items: ArrayList<Attachments?>,val clickListener: (Int, String) -> Unit,) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_ITEM: Int = 0
    private val VIEW_TYPE_ADD = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so any value other than VIEW_TYPE_ITEM gets the
        // add-more layout.
        return if (viewType == VIEW_TYPE_ITEM) {
             AttachmentsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.added_attachment_item, parent, false))
        } else AddMoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.added_attachment_add_more, parent, false))
    }

    /**
     * The parameter holder hides the outer-row property of the same name, so here it means the
     * tile being bound. itemsUpdated still uses the property.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AttachmentsViewHolder) {

            holder.imageView?.let {
                Glide.with(context).load(items[position]?.attachmentPath).into(it)
            }

            holder.imageView?.setOnClickListener {
                imagePreviewDialog(position)
            }

            // Removal shifts later entries left, then itemsUpdated redraws the whole list. For
            // example, [a, b, null] minus a gives [b, null], which keeps its null and is redrawn.
            holder.imagedelete?.setOnClickListener {
                items.removeAt(position)
                itemsUpdated()
            }

        } else if (holder is AddMoreViewHolder) {

          holder.add_more?.setOnClickListener {
              // No tile position is passed, only the outer row index and the "add_more" tag.
              clickListener(attachAdapPosition, "add_more")
          }


        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A null entry stands for the "add more" tile
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null)  VIEW_TYPE_ADD  else VIEW_TYPE_ITEM
    }

    class AttachmentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.image_preview)
        var imagedelete: ImageView = view.findViewById(R.id.ic_delete)
    }

    class AddMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var add_more: ConstraintLayout = view.findViewById(R.id.cl_addmore)
    }



    /**
     * Shows a full-screen dialog with no title and a transparent background. Touching outside does
     * not close it, so the close and remove buttons end it.
     */
    private fun imagePreviewDialog(position: Int) {

        val imagedialog = Dialog(context)
        imagedialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        imagedialog.setContentView(R.layout.attachments_image_preview)
        imagedialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imagedialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        imagedialog.setCanceledOnTouchOutside(false)
        imagedialog.show()

        val clossBtn = imagedialog.findViewById<ImageView>(R.id.close)
        clossBtn?.setOnClickListener {
            imagedialog.dismiss()
        }
        val imgView = imagedialog.findViewById<ImageView>(R.id.imgPreview)
        imgView?.let {
            Glide.with(context).load(items[position]?.attachmentPath).into(it)
        }
        val btnRemove = imagedialog.findViewById<Button>(R.id.btnRemove)

        // Removes the same entry as the tile's delete icon, then closes the dialog.
        btnRemove?.setOnClickListener {

            items.removeAt(position)

            itemsUpdated()

            imagedialog.dismiss()
        }
    }

     // Keeps a single trailing "add more" entry, or empties and hides the list when only that entry is left
     fun itemsUpdated() {

         // An empty list is left alone with no redraw. For example, [b, null] after deleting b
         // becomes [null] with size 1, so it is cleared and the list hidden. [a] has no null, so
         // it becomes [a, null] and is shown.
         if (items.size > 0) {
             if (!items.contains(null)) {
                 items.add(null)
                 holder.attachmentRecycler.visibility= View.VISIBLE
             } else if (items.size == 1) {
                 items.clear()
                 holder.attachmentRecycler.visibility= View.GONE
             }

             notifyDataSetChanged()
         }


        }



}
