/*
 * Shows one editable row per tyre being stocked in and writes each edit straight back into the
 * shared newTyreList entries that the caller passed in. Each bind fills a row from its model and
 * attaches listeners that capture the row's position. Those listeners keep the serial number,
 * cost, name and parkingInventoryId in sync as the user types or picks a suggestion. Adding an
 * attachment and deleting a row are reported to the caller through clickListener with the tags
 * "attachment" and "delete". Deleting a row also removes it from the list and rebinds every row.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.tyres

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.CustomDropDownAdapter
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.StockInPartsModel
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * clickListener gets a row index and an event tag. The row list is changed in place, so the caller
 * sees every edit and deletion without a copy being handed back.
 */
class StockInTyresAdapter(
    var context: Context,
    var newTyreList: ArrayList<StockInPartsModel>,
    var spinner_items: ArrayList<DropDownItems>,
    var dataList: ArrayList<OptionsData>,
    val clickListener: (Int, String) -> Unit

) : RecyclerView.Adapter<StockInTyresAdapter.StockInTyresViewHolder>() {

    /**
     * Looks up each row view once, so binding does not have to search the layout again.
     */
    class StockInTyresViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var etQty: EditText = view.findViewById(R.id.quantityEt)
        var etCost: EditText = view.findViewById(R.id.costEt)
        var serialNoEt: EditText = view.findViewById(R.id.serialnoEt)
        var imageClose: ImageView = view.findViewById(R.id.close)
        var addAttachmentBtn: ConstraintLayout = view.findViewById(R.id.add_attachment)
        var attachmentRecycler: RecyclerView = view.findViewById(R.id.attachment_recycler)
        var tyreNameActv: AutoCompleteTextView = view.findViewById(R.id.partNameEt)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockInTyresViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stock_in_parts_item, parent, false)
        return StockInTyresViewHolder(view)
    }

    override fun onBindViewHolder(holder: StockInTyresViewHolder, pos: Int) {
        // Keeping rows out of the recycle pool means the watchers added below, which capture pos,
        // are never stacked onto a holder that is later bound to a different row.
        holder.setIsRecyclable(false)
        setSpinner(holder, pos)

        // The nested attachment list is built only when the row already has attachments, and it is
        // hidden otherwise.
        if (newTyreList[pos].attachmentList.size > 0) {
            holder.attachmentRecycler.visibility = View.VISIBLE
            setAttachmentAdapter(holder, newTyreList[pos].attachmentList, pos)
        } else {
            holder.attachmentRecycler.visibility = View.GONE
        }


        // An empty model name leaves whatever text the field already shows.
        if (newTyreList[pos].name.isNotEmpty()) {
            holder.tyreNameActv.setText(newTyreList[pos].name)
        }

        // Tyres are always stocked in one at a time
        holder.etQty.setText("1")
        // The model is overwritten on every bind, so any earlier quantity becomes "1". The field
        // is then disabled so it cannot be changed.
        newTyreList[pos].quantity = "1"
        holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
        holder.etQty.isEnabled=false
        holder.serialNoEt.setText(newTyreList[pos].serialNo)

        // This watcher is attached after setText, so filling the field above does not write back
        // into the model. From here on, each keystroke stores the full current text.
        holder.serialNoEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                newTyreList[pos].serialNo = p0.toString()

            }

        })

        holder.etCost.setText(newTyreList[pos].cost)

        holder.etCost.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                newTyreList[pos].cost = p0.toString()

            }

        })


        // The picked text is stored as the name and matched exactly against skuName. If several
        // OptionsData share that name, the last index wins. If none match, the previous
        // parkingInventoryId stays.
        holder.tyreNameActv.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, pos1: Int, p3: Long) {
                Utility.hideKeyboard(context as Activity)
                newTyreList[pos].name = holder.tyreNameActv.text.toString()

                SPreferences().getHubName(context)

                for (i in 0 until dataList.size) {
                    if (dataList[i].skuName == newTyreList[pos].name) {
                        newTyreList[pos].parkingInventoryId = dataList[i]._id.orEmpty()
                    }
                }

            }
        }

        // Clear the name when focus leaves and the text matches no dropdown item
        holder.tyreNameActv.onFocusChangeListener = object : View.OnFocusChangeListener {
            // The comparison is exact and case-sensitive, so typing "abc" when the dropdown holds
            // "ABC" clears the field.
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    var flag = false
                    for (items in spinner_items) {
                        if (items.name.equals(holder.tyreNameActv.text.toString())) {
                            flag = true
                        }
                    }
                    if (!flag) {
                        holder.tyreNameActv.setText("")
                        newTyreList[pos].name = ""
                    }
                }

            }
        }



        // The row is removed only after the user confirms in a dialog.
        holder.imageClose.setOnClickListener {
            deleteThisRowDialog(pos, holder)
        }
        holder.addAttachmentBtn.setOnClickListener {
            clickListener(pos, "attachment")
        }
    }

    override fun getItemCount(): Int {
        return newTyreList.size
    }


    /**
     * Builds a fresh nested adapter on each bind. "add_more" clicks from that adapter are passed
     * on as "attachment" requests, using the index it reports.
     */
    fun setAttachmentAdapter(holder: StockInTyresViewHolder, attachment: ArrayList<Attachments?>, position: Int) {
        val adapter = StockInTyreAttachmentAdapter(holder, position, context, attachment) { index, type ->
            attachmentItemClicked(index, type)
        }
        holder.attachmentRecycler.adapter = adapter
    }

    private fun attachmentItemClicked(position: Int, type: String) {
        if (type == "add_more") {
            clickListener(position, "attachment")
        }
    }

    /**
     * Touching outside the dialog does not dismiss it. Any button missing from the layout is
     * simply left without a handler.
     */
    private fun deleteThisRowDialog(pos: Int, holder: StockInTyresViewHolder) {
        val infoDialog = Dialog(context)
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoDialog.setContentView(R.layout.dialog_remove_confirmation)

        infoDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        infoDialog.setCanceledOnTouchOutside(false)
        infoDialog.show()

        val btnYes = infoDialog.findViewById(R.id.btnYes) as Button?
        if (btnYes != null) {
            btnYes.setOnClickListener {
                // pos was captured at bind time. notifyDataSetChanged then rebinds every row, so
                // the remaining rows get new positions and new listeners.
                newTyreList.removeAt(pos)
                holder.tyreNameActv.onItemSelectedListener = null
                holder.tyreNameActv.onFocusChangeListener = null

                // The caller always receives index 0 here, not the index of the removed row.
                clickListener(0, "delete")

                notifyDataSetChanged()
                infoDialog.dismiss()
            }
        }
        val btnNo = infoDialog.findViewById(R.id.btnNo) as Button?
        if (btnNo != null) {
            btnNo.setOnClickListener { infoDialog.dismiss() }
        }
    }
    /**
     * distinct() drops repeated DropDownItems by equality. A threshold of 1 shows suggestions
     * after the first typed character.
     */
    private fun setSpinner(holder: StockInTyresViewHolder, pos: Int) {
        val adapter1 = CustomDropDownAdapter(
            context,
            R.layout.addpart_drop_down_item,
            R.id.text1,
            spinner_items.distinct()
        )
        holder.tyreNameActv.threshold = 1
        holder.tyreNameActv.setAdapter(adapter1)

    }




}
