/*
 * Backs a list of amenity rows where each row picks an item through an autocomplete field and
 * takes a quantity, writing every edit straight into the entries of addedAmenities. When the typed
 * or chosen text equals a skuName in dataList, that entry's name, price and inventoryId are filled
 * in. Text that matches no skuName empties those fields. Deleting a row goes through a
 * confirmation dialog, which removes the entry, reports (pos, "delete") to clickListener and
 * rebinds every row so the remaining ones pick up their new indexes.
 */
package com.galletec.zingbusproduction.jobManagement.addAmenity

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
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.CustomDropDownAdapter
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions.Data
import com.galletec.zingbusproduction.model.attachments.DropDownItems
import java.util.Locale

/**
 * addedAmenities is changed in place, so the caller reads the entered rows from its own list.
 * amenitiesSpinnerList only feeds the suggestions, while dataList is the lookup table that turns a
 * skuName into price and id.
 */
class AddAmenityAdapter(
    var context: Context,
    var addedAmenities: ArrayList<AddedAmenitiesModel>,
    var amenitiesSpinnerList: ArrayList<DropDownItems>,
    var dataList: ArrayList<Data>,
    val clickListener: (Int, String) -> Unit,
) :
    RecyclerView.Adapter<AddAmenityAdapter.AddAmenityViewHolder>() {

    class AddAmenityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var amenityActv: AutoCompleteTextView = view.findViewById(R.id.amenities_name)
        var deleteAmenity: ImageView = view.findViewById(R.id.close)
        var qtyText: EditText = view.findViewById(R.id.qtyText)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AddAmenityViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View =
            inflater.inflate(R.layout.add_amenities_item, parent, false)
        return AddAmenityViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddAmenityViewHolder, position: Int) {
        // Each bind attaches new watchers with addTextChangedListener, which adds to any earlier
        // ones, and every watcher captures position. A view reused for another row would keep
        // firing old watchers against the wrong index, so recycling is turned off.
        holder.setIsRecyclable(false)
        setAmenitiesSpinner(holder, position)
        // The saved text is restored before this bind's watchers are attached, so restoring it
        // does not trigger them. Empty values are skipped, which leaves the field blank.
        if (addedAmenities[position].name.isNotEmpty()) {
            holder.amenityActv.setText(addedAmenities[position].name)
            holder.amenityActv.setSelection(addedAmenities[position].name.length)
        }
        if (addedAmenities[position].quantity.isNotEmpty()) {
            holder.qtyText.setText(addedAmenities[position].quantity)
            holder.qtyText.setSelection(addedAmenities[position].quantity.length)
        }
        holder.qtyText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Stores the raw text without checking it, so a blank or non-numeric quantity can
                // reach the list.
                addedAmenities[position].quantity = s.toString()
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // Matches on the exact field text. If two dataList items share a skuName, the last one
        // wins because the loop does not stop at the first match.
        holder.amenityActv.setOnItemClickListener { _, _, _, _ ->
            Utility.hideKeyboard(context as Activity)
            for (i in dataList.indices) {
                if (dataList[i].skuName == holder.amenityActv.text.toString()) {
                    addedAmenities[position].name = dataList[i].skuName
                    // Two decimals with a dot as separator in every locale, e.g. 12.5 becomes
                    // "12.50".
                    addedAmenities[position].price = String.format(Locale.US, "%.2f",dataList!![i].perUnitCost)
                    addedAmenities[position].inventoryId = dataList[i]._id
                }

            }
        }
        holder.amenityActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Empty text clears the whole row, including the quantity field. For any other text,
            // only an exact skuName match fills the entry. For example, typing "Wat" on the way to
            // "Water" empties name, price and inventoryId but keeps the quantity, and these are
            // filled in once the text reaches "Water".
            override fun afterTextChanged(s: Editable?) {
                var isExist = false
                if (s == null || s.isEmpty()) {
                    addedAmenities[position].name = ""
                    addedAmenities[position].price = ""
                    addedAmenities[position].inventoryId = ""
                    addedAmenities[position].quantity = ""
                    holder.qtyText.setText("")
                } else {
                    for (i in dataList.indices) {
                        if (dataList[i].skuName == holder.amenityActv.text.toString()) {
                            addedAmenities[position].name = dataList[i].skuName
                            addedAmenities[position].price = String.format(Locale.US, "%.2f",dataList!![i].perUnitCost)
                            addedAmenities[position].inventoryId = dataList[i]._id
                            isExist = true;
                        }
                    }
                }
                if (!isExist) {
                    addedAmenities[position].name = ""
                    addedAmenities[position].price = ""
                    addedAmenities[position].inventoryId = ""
                }
            }
        })
        // On losing focus, clear the row if the typed text matches no known SKU
        holder.amenityActv.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFOcus ->
                var isExist = false
                // Unlike the typing watcher, a mismatch found here also clears quantity. It blanks
                // the field too, and that setText("") runs the empty branch above, which clears
                // qtyText.
                if (!hasFOcus) {
                    for (i in dataList.indices) {
                        if (dataList[i].skuName == holder.amenityActv.text.toString()) {
                            isExist = true
                        }
                    }
                    if (!isExist) {
                        holder.amenityActv.setText("")
                        addedAmenities[position].name = ""
                        addedAmenities[position].quantity = ""
                        addedAmenities[position].price = ""
                        addedAmenities[position].inventoryId = ""
                    }
                }
            }
        holder.deleteAmenity.setOnClickListener {
            deleteThisRowDialog(position, holder)
        }
    }

    override fun getItemCount(): Int {
        return addedAmenities.size
    }

    /**
     * distinct() removes duplicate suggestions according to DropDownItems equality. A threshold of
     * 1 shows suggestions after the first typed character.
     */
    private fun setAmenitiesSpinner(holder: AddAmenityAdapter.AddAmenityViewHolder, pos: Int) {
        val adapter = CustomDropDownAdapter(
            context,
            R.layout.addpart_drop_down_item,
            R.id.text1,
            this.amenitiesSpinnerList.distinct()
        )
        holder.amenityActv.setThreshold(1);
        holder.amenityActv.setAdapter(adapter)
    }

    private fun deleteThisRowDialog(pos: Int, holder: AddAmenityViewHolder) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_remove_confirmation)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touching outside the dialog does not close it, so it only goes away through one of its
        // buttons or other ways of dismissing a dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val btnYes: Button? = dialog.findViewById(R.id.btnYes)
        if (btnYes != null) {
            btnYes.setOnClickListener {
                // pos is the index captured when this row was bound. notifyDataSetChanged then
                // rebinds every row, because all later entries have shifted down by one.
                addedAmenities.removeAt(pos)
                clickListener(pos, "delete")
                // After removeAt, pos refers to the next entry. Detaching this listener keeps a
                // focus loss during the rebind from running the mismatch clearing against that
                // other entry.
                holder.amenityActv.onFocusChangeListener = null
                notifyDataSetChanged()
                dialog.dismiss()
            }
        }
        val btnNo: Button? = dialog.findViewById(R.id.btnNo)
        if (btnNo != null) {
            // Declining only closes the dialog and leaves the row and the list unchanged.
            btnNo.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

}
