/*
 * Renders a list of ItemDetails as RecyclerView rows. Each row shows the amount after the rupees
 * string resource, and the item name with its quantity. A tap on a row's delete icon goes to
 * clickListener with the event "delete", the row position and the item's type. The adapter never
 * removes anything itself, so the callback's owner must change listItems and notify the adapter.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails

class AddedItemsAdapter(
    var context: Context,
    var listItems: ArrayList<ItemDetails>,
    val clickListener: (eventType: String, position: Int, itemType: String) -> Unit
) : RecyclerView.Adapter<AddedItemsAdapter.AddedItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_added_item_child,
            parent,
            false
        )
        return AddedItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: AddedItemViewHolder, position: Int) {
        val currentItem = listItems[position]
        // The amount goes straight after the currency string with no separator, so an amount of
        // 250 shows as the rupees string followed by "250".
        holder.amountText.text =
            "${context.resources.getString(R.string.rupees)}${currentItem.amount}"
        // For example, itemName "Bolt" with quantity 3 displays as "Bolt x 3".
        holder.itemName.text = "${(currentItem.itemName)} x ${(currentItem.quantity)}"

        holder.delete.setOnClickListener {
            // The type is read from listItems when the icon is tapped, at the position captured
            // when this row was bound.
            val type = listItems[position].type
            clickListener("delete", position, type)
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * The three views are looked up once when the holder is created, so binding only sets text and
     * a listener.
     */
    class AddedItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var itemName: TextView = view.findViewById(R.id.item_name)
        var delete: ImageView = view.findViewById(R.id.ic_delete)
        var amountText: TextView = view.findViewById(R.id.amount_text)
    }
}
