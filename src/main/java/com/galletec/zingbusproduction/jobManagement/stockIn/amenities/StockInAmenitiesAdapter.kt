/*
 * A RecyclerView adapter that shows one editable row for each StockInAmenitiesModel in
 * newAmenitiesList and writes every edit straight back into that model. Each row has an
 * autocomplete amenity field fed from spinnerItem, quantity and cost fields, a close icon and an
 * attachment button. Choosing a suggestion looks up dataList by skuName to fill in the row's
 * parkingInventoryId and type. Attachment requests and row deletions go back to the host through
 * clickListener, tagged "attachment" or "delete". Each listener keeps the position it was bound
 * with, so rows are never recycled.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities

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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.CustomDropDownAdapter
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * clickListener receives a row position and a tag string; the host decides what each tag means.
 */
class StockInAmenitiesAdapter(
    var context: Context,
    var newAmenitiesList: ArrayList<StockInAmenitiesModel>,
    var spinnerItem: ArrayList<DropDownItems>,
    var dataList: ArrayList<OptionsData>,
    val clickListener: (Int, String) -> Unit
) : RecyclerView.Adapter<StockInAmenitiesAdapter.StockInAmenitiesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockInAmenitiesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.stock_in_amenities_item, parent, false)

        return StockInAmenitiesViewHolder(view)
    }

    override fun onBindViewHolder(holder: StockInAmenitiesViewHolder, position: Int) {
        // Holders are not reused, so the watchers and listeners added below stay tied to this
        // position. A reused holder would keep its earlier TextWatchers, which would also write
        // into the old row.
        holder.setIsRecyclable(false)
        setSpinner(holder, position)

        // The nested attachment list is built only when the row has attachments; otherwise its
        // view is collapsed.
        if (newAmenitiesList[position].attachmentList.isNotEmpty()) {
            holder.attachmentRecycler.visibility = View.VISIBLE
            setAttachmentAdapter(
                holder,
                newAmenitiesList[position].attachmentList,
                position
            )
        } else {
            holder.attachmentRecycler.visibility = View.GONE
        }

        //SETTING DATA FROM MODEL TO ITEMS
        holder.run {
            // An empty stored name leaves the field as it was inflated.
            if (newAmenitiesList[position].amenities.isNotEmpty()) {
                amenityActv.setText(newAmenitiesList[position].amenities)
            }

            // The text is set before the watcher is added, so loading the stored quantity does not
            // echo back into the model.
            etQty.setText(newAmenitiesList[position].quantity)
            etQty.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke stores the whole current text as a string, even an empty
                    // one; the value is not checked to be a number.
                    newAmenitiesList[position].quantity = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

            etCost.setText(newAmenitiesList[position].cost)
            etCost.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    newAmenitiesList[position].cost = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            // Choosing a suggestion stores the field text and then scans all of dataList. If two
            // entries share a skuName, the later one's _id and type win. A null _id becomes "". If
            // nothing matches, id and type keep their earlier values.
            amenityActv.onItemClickListener =
                object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        pos: Int,
                        id: Long
                    ) {
                        Utility.hideKeyboard(context as Activity)
                        newAmenitiesList[position].amenities = holder.amenityActv.text.toString()

                        for (i in 0 until dataList.size) {
                            if (dataList[i].skuName == newAmenitiesList[position].amenities) {
                                newAmenitiesList[position].parkingInventoryId = dataList[i]._id ?: ""
                                newAmenitiesList[position].type = dataList[i].type
                            }
                        }


                    }
                }

            amenityActv.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    // When focus leaves, text that matches no spinnerItem name exactly is cleared
                    // from both the field and the model. Only names taken from the dropdown list
                    // can stay in the row.
                    if (!hasFocus) {
                        val containsElement =
                            spinnerItem.any { it.name == amenityActv.text.toString() }

                        if (!containsElement) {
                            amenityActv.setText("")
                            newAmenitiesList[position].amenities = ""
                        }
                    }

                }

            }

            imageClose.setOnClickListener {
                deleteThisRowDialog(position, holder)
            }

            // The host handles picking the file; it gets this row's position.
            addAttachmentBtn.setOnClickListener {
                clickListener(position, "attachment")
            }

        }

    }

    override fun getItemCount(): Int {
        return newAmenitiesList.size
    }

    /**
     * A new nested adapter is made on each bind. Its "add_more" events go through
     * attachmentItemClicked with the position it was given.
     */
    fun setAttachmentAdapter(
        holder: StockInAmenitiesViewHolder,
        attachment: ArrayList<Attachments?>,
        position: Int
    ) {

        context?.let {
            val attachmentAdapter = AmenitiesAttachmentsAdapter(
                holder,
                position,
                it,
                attachment
            ) { position: Int, t: String ->
                attachmentItemClicked(position, t)
            }
            holder.attachmentRecycler.adapter = attachmentAdapter
        }
    }

    private fun attachmentItemClicked(position: Int, t: String) {
        // Only "add_more" is handled; any other tag is ignored.
        when (t) {
            "add_more" -> {
                clickListener(position, "attachment")
            }

        }
    }

    private fun deleteThisRowDialog(pos: Int, holder: StockInAmenitiesViewHolder) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        dialog?.findViewById<Button?>(R.id.btnYes).also { button ->
            button?.setOnClickListener {
                // The focus listener is detached before the removal. Otherwise a focus loss while
                // the list rebinds could index newAmenitiesList with this stale position.
                holder.amenityActv.onItemSelectedListener = null
                holder.amenityActv.onFocusChangeListener = null
                newAmenitiesList.removeAt(
                    pos
                )
                // The deletion is reported with position 0, not pos; the row itself has already
                // been removed here.
                clickListener(
                    0, "delete"
                )
                // A full refresh is needed because every row after pos now has a new index, while
                // its listeners still hold the old one.
                notifyDataSetChanged()
                dialog?.dismiss()
            }
        }

        // Declining only closes the dialog; the list is left untouched.
        dialog?.findViewById<Button?>(R.id.btnNo).also { button ->
            button?.setOnClickListener {
                dialog?.dismiss()
            }

        }
    }

    private fun setSpinner(holder: StockInAmenitiesViewHolder, pos: Int) {
        val spinnerArrayAdapter = context?.let {
            // distinct() drops DropDownItems that are equal to one another, so the same suggestion
            // is not listed twice.
            CustomDropDownAdapter(
                it,
                R.layout.addpart_drop_down_item,
                R.id.text1,
                spinnerItem.distinct()
            )
        }

        // With a threshold of 1, suggestions appear after the first typed character.
        holder.amenityActv.threshold = 1
        holder.amenityActv.setAdapter(spinnerArrayAdapter)
    }


    /**
     * Looks up each row widget once, when the holder is created.
     */
    class StockInAmenitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var amenityActv: AutoCompleteTextView = view.findViewById(R.id.partNameEt)
        var imageClose: ImageView = view.findViewById(R.id.close)
        var etCost: EditText = view.findViewById(R.id.costEt)
        var etQty: EditText = view.findViewById(R.id.quantityEt)
        var addAttachmentBtn: ConstraintLayout = view.findViewById(R.id.add_attachment)
        var attachmentRecycler: RecyclerView = view.findViewById(R.id.attachment_recycler)

    }

}
