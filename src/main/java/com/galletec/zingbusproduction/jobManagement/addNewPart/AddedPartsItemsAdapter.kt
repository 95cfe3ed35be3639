/*
 * Lists added part items, each showing a rupee-prefixed amount and the item name with its
 * quantity. Deleting does not change listItems here; instead it passes "delete", the row position
 * and the item's type to clickListener for the caller to handle.
 */
package com.galletec.zingbusproduction.jobManagement.addNewPart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails

class AddedPartsItemsAdapter(
    var context: Context,
    var listItems: ArrayList<ItemDetails>,
    val clickListener: (String, Int,String) -> Unit
) :
    RecyclerView.Adapter<AddedPartsItemsAdapter.AddedItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_added_item_child, parent, false)
        return AddedItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddedItemViewHolder, position: Int) {

        // Prepends the rupees string resource to the amount exactly as stored, with no number
        // formatting.
        holder.amountText.text = context.resources.getString(R.string.rupees)+listItems[position].amount
        // For example, itemName "Brake pad" with quantity "2" shows as "Brake pad x 2".
        holder.itemName.text = listItems[position].itemName+ " x "+listItems[position].quantity


        holder.delete.setOnClickListener {
            // The type is read when the click happens, using the position this row was bound with.
            val type = listItems[position].type
            clickListener.invoke("delete",position,type )
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    class AddedItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var itemName: TextView = view.findViewById(R.id.item_name)
        var delete: ImageView = view.findViewById(R.id.ic_delete)
        var amountText: TextView = view.findViewById(R.id.amount_text)
    }

}
