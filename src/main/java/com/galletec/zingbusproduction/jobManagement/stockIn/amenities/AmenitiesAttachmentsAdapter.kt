/*
 * Shows the attachment images of one amenity row of StockInAmenitiesAdapter, where a null entry in
 * items is drawn as an add-more tile. Image tiles load attachmentPath through Glide. Tapping one
 * opens a full-screen preview dialog, and the tile's delete icon or the preview's remove button
 * drops that entry. Every deletion goes through itemsUpdated, which refreshes the list and shows
 * or hides the parent row's attachmentRecycler. The add-more tile does not change items itself; it
 * reports to the owner through clickListener.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.model.attachments.Attachments

/**
 * holder and attachAdapPosition identify the parent row, and items is the caller's own list, so
 * deletions made here change that list in place.
 */
class AmenitiesAttachmentsAdapter(
    var holder: StockInAmenitiesAdapter.StockInAmenitiesViewHolder,
    var attachAdapPosition: Int,
    var context: Context,
    val items: ArrayList<Attachments?>,
    val clickListener: (Int, String) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Values returned by getItemViewType: 0 for an image tile, 1 for the add-more tile.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_ADD = 1
    class AttachmentsViewHolder(view: View): RecyclerView.ViewHolder(view){
        var imageView: ImageView = view.findViewById(R.id.image_preview)
        var imagedelete: ImageView = view.findViewById(R.id.ic_delete)
    }

    class AddMoreViewHolder(view: View): RecyclerView.ViewHolder(view){
        var add_more: ConstraintLayout = view.findViewById(R.id.cl_addmore)
    }
    /**
     * Any viewType other than VIEW_TYPE_ITEM gets the add-more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == VIEW_TYPE_ITEM){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.added_attachment_item, parent, false)
            return AttachmentsViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.added_attachment_add_more, parent, false)
        return AddMoreViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AttachmentsViewHolder){
            holder.apply {

                imageView?.let {
                    Glide.with(context).load(items[position]?.attachmentPath).into(
                        imageView
                    )
                }

                imageView.setOnClickListener {
                    imagePreviewDialog(position)
                }

                imagedelete.setOnClickListener {
                    // Removes by the position captured at bind time. For example, in [a, b, null],
                    // deleting b leaves [a, null], and itemsUpdated only refreshes. Deleting a
                    // after that leaves [null], which is cleared and hidden.
                    items.removeAt(position)
                    itemsUpdated()
                }
            }
        }else if (holder is AddMoreViewHolder){
            holder.add_more.setOnClickListener {
                // Sends the parent row's position with the "add_more" tag, not this tile's
                // position.
                clickListener.invoke(attachAdapPosition,"add_more")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // A null entry stands for the "add more" tile
    override fun getItemViewType(position: Int): Int {
        return if (items.get(position) == null) VIEW_TYPE_ADD else VIEW_TYPE_ITEM
    }

    private fun imagePreviewDialog(position: Int) {
        // The preview is full screen on a transparent background, and touches outside it do not
        // close it.
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.attachments_image_preview)
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        var imgClose = dialog?.findViewById<ImageView>(R.id.close)
        imgClose?.setOnClickListener {
            dialog?.dismiss()
        }

        dialog?.findViewById<ImageView>(R.id.imgPreview)?.let {
            Glide.with(this.context).load(items[position]?.attachmentPath).into(it)
        }
        var btnRemove = dialog?.findViewById<Button>(R.id.btnRemove)
        // Uses the same removal path as the delete icon, then closes the preview.
        btnRemove?.setOnClickListener {
            items.removeAt(position)
            itemsUpdated()
            dialog?.dismiss()
        }
    }

    // Keeps a single trailing "add more" entry, or empties and hides the list when only it is left
    fun itemsUpdated() {
        // On an empty list nothing happens, not even a refresh.
        if (items.size > 0) {
            if (!items.contains(null)) {
                // Appends the add-more tile when it is missing. Adding the first image, for
                // example, turns [a] into [a, null] and shows the recycler.
                items.add(null)
                holder.attachmentRecycler.visibility = View.VISIBLE
            } else if (items.size == 1) {
                items.clear()
                holder.attachmentRecycler.visibility = View.GONE
            }
            notifyDataSetChanged()
        }
    }
}
