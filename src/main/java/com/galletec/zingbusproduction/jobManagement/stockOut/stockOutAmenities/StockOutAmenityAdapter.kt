/*
 * Binds each entry of addedAmenities to a row where the user picks an amenity from an autocomplete
 * list and types a quantity, and writes every edit straight back into that entry. A picked or
 * typed name is resolved by exact match against skuName in dataList, which supplies the entry's
 * name, two-decimal price and inventoryId. Text that matches nothing clears those fields. Deleting
 * a row opens a confirmation dialog that removes the entry, calls clickListener with "delete" and
 * rebinds every row.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.CustomDropDownAdapter
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.jobManagement.addAmenity.AddedAmenitiesModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions.Data
import com.galletec.zingbusproduction.model.attachments.DropDownItems

import java.util.ArrayList
import java.util.Locale

/**
 * addedAmenities is both the row source and the mutable store the listeners write into. dataList
 * is the lookup table for names, prices and ids, and amenitiesSpinnerList only feeds the drop-down
 * suggestions.
 */
class StockOutAmenityAdapter(
    var context: Context,
    var addedAmenities: ArrayList<AddedAmenitiesModel>,
    var amenitiesSpinnerList: ArrayList<DropDownItems>,
    var dataList: ArrayList<Data>,
    val clickListener: (pos: Int, addOrDelete: String) -> Unit
) : RecyclerView.Adapter<StockOutAmenityAdapter.StockOutAmenityViewHolder>() {

    class StockOutAmenityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var qtyText: EditText = view.findViewById(R.id.qtyText)
        var deleteAmenity: ImageView = view.findViewById(R.id.close)
        var amenityActv: AutoCompleteTextView = view.findViewById(R.id.amenities_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockOutAmenityViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.add_amenities_item, parent, false)
        return StockOutAmenityViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: StockOutAmenityViewHolder, position: Int) {
        // Each bind adds new watchers that capture this position. Without this, a reused view
        // would keep older watchers that keep writing into another position's entry.
        holder.setIsRecyclable(false)
        setAmenitiesSpinner(holder, position)
        // Blank name or quantity leaves the field as inflated instead of setting empty text.
        if (addedAmenities[position].name.isNotEmpty()) {
            holder.amenityActv.setText(addedAmenities[position].name)
            holder.amenityActv.setSelection(addedAmenities[position].name.length)
        }
        if (addedAmenities[position].quantity.isNotEmpty()) {
            holder.qtyText.setText(addedAmenities[position].quantity)
            holder.qtyText.setSelection(addedAmenities[position].quantity.length)
        }

        // Every keystroke is stored raw into quantity, with no check that it is a number.
        holder.qtyText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                addedAmenities[position].quantity=s.toString()
            }
            override fun afterTextChanged(s: Editable?) {}

        })

        holder.amenityActv.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    // The cast requires the adapter to be built with an Activity context; any
                    // other Context throws a ClassCastException here.
                    Utility.hideKeyboard(context as Activity)
                    // The loop has no break, so if several entries share a skuName the last match
                    // wins.
                    for (i in dataList.indices) {
                        if (dataList[i].skuName == holder.amenityActv.text.toString()) {
                            addedAmenities[position].name = dataList[i].skuName
                            // Locale.US keeps a dot as the decimal separator; for example,
                            // perUnitCost 12.5 is stored as "12.50".
                            addedAmenities[position].price = String.format(Locale.US, "%.2f", dataList[i].perUnitCost)
                            addedAmenities[position].inventoryId=dataList[i]._id
                        }
                    }
                }
            }

        holder.amenityActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text clears the whole entry, including quantity and the quantity box.
            // Non-empty text must equal a skuName exactly, including case, or name, price and id
            // are cleared while the quantity is kept.
            override fun afterTextChanged(s: Editable?) {
                var flag = false
                if (s.isNullOrEmpty()){
                    addedAmenities[position].name = ""
                    addedAmenities[position].price = ""
                    addedAmenities[position].inventoryId=""
                    addedAmenities[position].quantity = ""
                    holder.qtyText.setText("")
                }else{
                    for (i in dataList.indices) {
                        if (dataList[i].skuName == holder.amenityActv.text.toString()) {
                            addedAmenities[position].name = dataList[i].skuName
                            addedAmenities[position].price = String.format(Locale.US, "%.2f", dataList[i].perUnitCost)
                            addedAmenities[position].inventoryId=dataList[i]._id
                            flag=true
                        }
                    }
                }
                // Also runs after the empty branch, since flag stays false there, so it repeats
                // the clearing of name, price and id.
                if (!flag){
                    addedAmenities[position].name = ""
                    addedAmenities[position].price = ""
                    addedAmenities[position].inventoryId=""
                }
            }
        })
        // When the field loses focus, text that matches no skuName is erased along with quantity.
        // The setText call also triggers the watcher above.
        holder.amenityActv.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    var isValid = false
                    for (i in dataList.indices) {
                        if (dataList[i].skuName == holder.amenityActv.text.toString()) {
                            isValid = true
                        }
                    }
                    if (!isValid) {
                        holder.amenityActv.setText("")
                        addedAmenities[position].name=""
                        addedAmenities[position].quantity=""
                        addedAmenities[position].price=""
                        addedAmenities[position].inventoryId=""
                    }
                }
            }

        holder.deleteAmenity.setOnClickListener {
            deleteThisRowDialog(position,holder)
        }
    }

    override fun getItemCount() = addedAmenities.size

    /**
     * Suggestions come from amenitiesSpinnerList with duplicates dropped by equals, and threshold
     * 1 shows them after the first typed character.
     */
    private fun setAmenitiesSpinner(holder: StockOutAmenityViewHolder, pos: Int) {
        val amenitiesAdapter =
            CustomDropDownAdapter(
                context,
                R.layout.addpart_drop_down_item,
                R.id.text1,
                amenitiesSpinnerList.distinct()
            )
        holder.amenityActv.threshold = 1
        holder.amenityActv.setAdapter(amenitiesAdapter)
    }

    // open dialog box for confirm delete amenity
    private fun deleteThisRowDialog(pos: Int,holder: StockOutAmenityViewHolder) {
        // The dialog has no title and a transparent window background, and only its buttons close
        // it because outside touches are ignored.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_remove_confirmation)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val btnYes = dialog.findViewById<Button>(R.id.btnYes)
        btnYes?.setOnClickListener {
            // The entry is removed before clickListener runs, so the callback sees the already
            // shortened list; pos is the position captured when the row was bound.
            addedAmenities.removeAt(pos)
            clickListener(pos,"delete")
            // Clearing the focus listener stops a focus loss during the redraw from running its
            // check against the captured position, which now points at a different entry or past
            // the end.
            holder.amenityActv.onFocusChangeListener=null
            // A full rebind is needed because every later row captured its old position; after
            // removal each one must be bound again with its new index.
            notifyDataSetChanged()
            dialog.dismiss()
        }
        val btnNo = dialog.findViewById<Button>(R.id.btnNo)
        // Cancelling only closes the dialog, and the list stays unchanged.
        btnNo?.setOnClickListener {
            dialog.dismiss()
        }
    }
}
