/*
 * Binds each NewTyreModel in list to an editable row and writes every edit straight back into that
 * model, so the caller reads the results from list itself. The name box suggests entries from
 * spinnerItems. Picking one stores its text as the name and copies the id of the OptionsData in
 * dataList with that skuName. Cost and serial number are copied on each keystroke, and the
 * position spinner stores both the chosen text and its index. A confirmed delete removes the model
 * from list and rebinds every row.
 */
package com.galletec.zingbusproduction.jobManagement.addNewTyre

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
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.CustomDropDownAdapter
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * Rows of bought-new tyres, edited in place in list. clickListener receives (row, "attachment") or
 * (0, "delete"). tyrePositions ends with the "POS" hint, which the spinner hides.
 */
class AddNewTyreAdapter(
    var context: Context,
    var list: ArrayList<NewTyreModel>,
    var spinnerItems: ArrayList<DropDownItems>,
    var dataList: ArrayList<OptionsData>,
    var tyrePositions: ArrayList<String>,
    val clickListener: (Int, String) -> Unit
) : RecyclerView.Adapter<AddNewTyreAdapter.AddNewTyreViewHolder>() {

    /**
     * Finds each view of the add_new_parts_item layout once, when the row is inflated.
     */
    class AddNewTyreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var etCost: EditText = view.findViewById(R.id.costEt)
        var etQty: EditText = view.findViewById(R.id.quantityEt)
        var serialNoEt: EditText = view.findViewById(R.id.serialnoEt)
        var imageClose: ImageView = view.findViewById(R.id.close)
        var posSpinner: Spinner = view.findViewById(R.id.pos_spinner)
        var posSpinnerLayout: ConstraintLayout = view.findViewById(R.id.pos_spinner_lay)
        var addAttachmentBtn: ConstraintLayout = view.findViewById(R.id.add_attachment)
        var attachmentRecycler: RecyclerView = view.findViewById(R.id.attachment_recycler)
        var tyreNameActv: AutoCompleteTextView = view.findViewById(R.id.partNameEt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddNewTyreViewHolder =
        AddNewTyreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.add_new_parts_item, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AddNewTyreViewHolder, pos: Int) {
        // Listeners capture pos, so holders are not reused for other rows.
        holder.setIsRecyclable(false)
        val row = list[pos]
        // A threshold of 1 makes suggestions appear after the first typed character.
        holder.tyreNameActv.threshold = 1
        // DropDownItems compares by name, so distinct() shows each name once; two entries named
        // "A" give one suggestion.
        holder.tyreNameActv.setAdapter(
            CustomDropDownAdapter(context, R.layout.addpart_drop_down_item, R.id.text1, spinnerItems.distinct())
        )
        // The text is set before any listener is attached, so restoring it fires no selection or
        // focus logic.
        holder.tyreNameActv.setText(row.name)

        // At most one null entry is kept at the end once attachments exist; the contains check
        // stops every rebind from adding another.
        if (row.attachmentList.size > 0) {
            if (!row.attachmentList.contains(null)) row.attachmentList.add(null)
            holder.attachmentRecycler.visibility = View.VISIBLE
            // Only "add_more" events from the attachment list are passed on, as an "attachment"
            // request for the index that adapter supplies.
            holder.attachmentRecycler.adapter =
                NewTyreAttachmentsAdapter(holder, pos, context, row.attachmentList) { p, type ->
                    if (type == "add_more") clickListener(p, "attachment")
                }
        } else {
            // With no attachments the list is hidden, and the add_attachment button is the way to
            // add the first one.
            holder.attachmentRecycler.visibility = View.GONE
        }

        // Tyres are always one per row.
        row.quantity = "1"
        holder.etQty.setText("1")
        holder.etQty.isEnabled = false
        holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
        // The text is restored before the watcher is added, so filling the field does not write
        // back into the model.
        holder.etCost.setText(row.cost)
        holder.serialNoEt.setText(row.serialNo)
        // The model gets the whole current text on each change; clearing the field stores an empty
        // string.
        holder.etCost.addTextChangedListener(watcher { row.cost = it })
        holder.serialNoEt.addTextChangedListener(watcher { row.serialNo = it })
        setPosSpinner(holder, row)

        // context must be an Activity here, or the cast throws. Every option whose skuName equals
        // the name overwrites parkingInventoryId, so the last match wins. With no match, the
        // previous id is kept.
        holder.tyreNameActv.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
            Utility.hideKeyboard(context as Activity)
            row.name = holder.tyreNameActv.text.toString()
            for (option in dataList) {
                if (option.skuName == row.name) row.parkingInventoryId = option._id
            }
        }
        // Text that is not exactly an option name is cleared when focus leaves.
        holder.tyreNameActv.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && spinnerItems.none { it.name == holder.tyreNameActv.text.toString() }) {
                holder.tyreNameActv.setText("")
                row.name = ""
            }
        }
        // pos is the index at bind time; after a removal, notifyDataSetChanged rebinds the rows
        // with their new indices.
        holder.imageClose.setOnClickListener { deleteRowDialog(pos, holder) }
        holder.addAttachmentBtn.setOnClickListener { clickListener(pos, "attachment") }
    }

    /**
     * Builds a TextWatcher that passes the field's full text to onText on every change and ignores
     * the before and after callbacks.
     */
    private fun watcher(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onText(s.toString())
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * The last entry ("POS") is left out of the count and shown as grey hint text while nothing
     * is chosen; choosing it leaves pos empty.
     */
    private fun setPosSpinner(holder: AddNewTyreViewHolder, row: NewTyreModel) {
        // Example: with tyrePositions [FL, FR, POS], getCount is 2, so the drop-down lists FL and
        // FR, and index 2 is used only as the hint.
        val adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, tyrePositions) {
            override fun getCount(): Int = super.getCount() - 1

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                // position equals count only for the hidden last entry, which is shown when the
                // selection falls back to it.
                if (position == count) {
                    view.text = ""
                    view.hint = getItem(count)
                    view.setHintTextColor(ContextCompat.getColor(context, R.color.searchGrey))
                }
                return view
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        holder.posSpinner.adapter = adapter
        holder.posSpinnerLayout.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
        // A stored index outside 0 until count, such as -1 or 5 when count is 2, falls back to the
        // hint index 2.
        holder.posSpinner.setSelection(if (row.posSpinnerSelected in 0 until adapter.count) row.posSpinnerSelected else adapter.count)
        holder.posSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                // This also runs for the selection set just above. The hint index stores an empty
                // pos and keeps that index, which the next bind maps back to the hint.
                row.pos = if (index < adapter.count) tyrePositions[index] else ""
                row.posSpinnerSelected = index
            }

            // posSpinnerSelected is left unchanged here; only the text is cleared.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                row.pos = ""
            }
        }
    }

    private fun deleteRowDialog(pos: Int, holder: AddNewTyreViewHolder) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_remove_confirmation)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touching outside does not close the dialog; only the two buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.findViewById<Button>(R.id.btnYes)?.setOnClickListener {
            // The focus listener is detached first, so this view losing focus during the rebuild
            // does not run the clearing check for the removed row.
            holder.tyreNameActv.onFocusChangeListener = null
            // The model is removed from the caller's list itself. clickListener is told with index
            // 0 before the rows are rebound.
            list.removeAt(pos)
            clickListener(0, "delete")
            notifyDataSetChanged()
            dialog.dismiss()
        }
        // findViewById returns null when the layout lacks a button; the safe call then leaves that
        // button without a listener.
        dialog.findViewById<Button>(R.id.btnNo)?.setOnClickListener { dialog.dismiss() }
    }
}
