/*
 * Displays a two-level list in which each row is a category showing its type name, an edit link
 * and a divider, above a nested list of that category's items. Each bind builds a new child
 * adapter over the category's own listItems and passes it the row position. When a child delete
 * empties that list, the child calls addedItemChildClicked, and the parent removes the whole
 * category. Edit taps go to clickListener as "edit" with the row position. Both adapters change
 * the caller's lists in place, so the caller sees the removals directly.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.AddedItems
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails

import java.util.ArrayList

class AddedItemsParentAdapter(

    var context: Context,
    var addedItems: ArrayList<AddedItems>,
    val clickListener: (String, Int) -> Unit/*this is for edit*/
) : RecyclerView.Adapter<AddedItemsParentAdapter.AddedParentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedParentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_added_item_parent, parent, false)
        return AddedParentViewHolder(view)
    }

    /**
     * Only the "delete" type does anything. Any other string is ignored. The full refresh rebinds
     * every row, which rebuilds each child adapter and moves the hidden divider onto the new last
     * row.
     */
    fun addedItemChildClicked(type: String, pos: Int) {
        if (type.equals("delete")) {
            addedItems.removeAt(pos)
            notifyDataSetChanged()
        }

    }

    override fun onBindViewHolder(holder: AddedParentViewHolder, position: Int) {

        // The child adapter shares the same listItems list rather than a copy, so its deletions
        // change the item inside addedItems.
        val adapter: AddedItemsChildAdapter =
            AddedItemsChildAdapter(context, addedItems.get(position).listItems, position,
                { type, pos -> addedItemChildClicked(type, pos) })
        holder.childRv.adapter = adapter

        holder.typeName.text = addedItems.get(position).type

        // Only the last row hides its divider. With 3 categories, that is position 2. Both
        // branches set visibility because a recycled view may still carry the other state.
        if (position == addedItems.size -1){
            holder.divider.visibility = View.GONE
        }else{
            holder.divider.visibility = View.VISIBLE
        }

        holder.edit.setOnClickListener{
            // The position is captured when the row is bound and is reported as is when the link
            // is tapped.
            clickListener("edit",position)
        }

    }

    override fun getItemCount(): Int {
        return addedItems.size
    }

    class AddedParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var view = view
        var childRv: RecyclerView = view.findViewById(R.id.rv_child_items)
        var typeName: TextView = view.findViewById(R.id.type_name)
        var edit: TextView = view.findViewById(R.id.edit_item)
        var divider: View = view.findViewById(R.id.divider)

    }

    class AddedItemsChildAdapter(

        var context: Context,
        var listItems: ArrayList<ItemDetails>,
        var item_position: Int,
        val childClickListener: (String, Int) -> Unit/*this is for delete*/
    ) : RecyclerView.Adapter<AddedItemsChildAdapter.AddedChildViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedChildViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_added_item_child, parent, false)
            return AddedChildViewHolder(view)
        }

        override fun onBindViewHolder(holder: AddedChildViewHolder, position: Int) {

            // The amount is shown after the R.string.rupees text.
            holder.amountText.text =
                context.resources.getString(R.string.rupees) + listItems.get(position).amount
            // For example, itemName "Bolt" with quantity 2 shows as "Bolt x 2".
            holder.itemName.text =
                listItems.get(position).itemName + " x " + listItems.get(position).quantity

            holder.delete.setOnClickListener {
                // The item at the position captured at bind time is removed from the list that is
                // shared with the parent's data.
                listItems.removeAt(position)
                // When the last item of a category is removed, the parent drops the whole category
                if (listItems.isEmpty()) {
                    // item_position is the parent row index given when this child adapter was
                    // built, so the parent removes that category.
                    childClickListener("delete", item_position)
                }
                notifyDataSetChanged()
            }

        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        class AddedChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            var view = view
            var itemName: TextView = view.findViewById(R.id.item_name)
            var delete: ImageView = view.findViewById(R.id.ic_delete)
            var amountText: TextView = view.findViewById(R.id.amount_text)

        }
    }
}
