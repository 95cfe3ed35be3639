/*
 * Shows an editable list of new parts in a RecyclerView, one row per NewPartsModel in
 * newPartsList. Binding copies each model's values into its row, then attaches listeners that
 * write every edit back into that same model, so the list is the state the host reads later.
 * Choosing a part name looks up dataList by skuName to fill in the id, type and position list. The
 * type decides whether quantity and serial number can be edited. Positions go into a spinner built
 * by setPosSpinnerAdapter, attachments go into a nested adapter, and attachment and delete
 * requests go back to the host through clickListener with the tags "attachment" and "delete".
 */
package com.galletec.zingbusproduction.jobManagement.addNewPart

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
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * clickListener receives a row index and a tag string. spinner_items feeds the name suggestions
 * and validation, while dataList supplies the details of whichever name is picked.
 */
class AddNewPartAdapter(
    var context: Context,
    var newPartsList: ArrayList<NewPartsModel>,
    var spinner_items: ArrayList<DropDownItems>,
    var dataList: ArrayList<OptionsData>,
    val clickListener: (Int, String) -> Unit
) :
    RecyclerView.Adapter<AddNewPartAdapter.AddNewPartViewHolder>() {

    /**
     * Caches the views of one add_new_parts_item row so binding and listeners don't look them up
     * again.
     */
    class AddNewPartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var etCost: EditText = view.findViewById(R.id.costEt);
        var etQty: EditText = view.findViewById(R.id.quantityEt);
        var serialNoEt: EditText = view.findViewById(R.id.serialnoEt);
        var imageClose: ImageView = view.findViewById(R.id.close)
        var posSpinner: Spinner = view.findViewById(R.id.pos_spinner)
        var addAttachmentBtn: ConstraintLayout = view.findViewById(R.id.add_attachment)
        var attachmentRecycler: RecyclerView = view.findViewById(R.id.attachment_recycler)
        var partNameActv: AutoCompleteTextView = view.findViewById(R.id.partNameEt)
        var posSpinnerLayout: ConstraintLayout = view.findViewById(R.id.pos_spinner_lay)
    }

    /**
     * Fills the row's position spinner from pos_spinnerList with an extra "POS" entry at the end,
     * shown only as a grey hint. The listener it installs stores the chosen text and index in the
     * model at the bound position.
     */
    private fun setPosSpinnerAdapter(
        position: Int,
        holder: AddNewPartViewHolder,
        pos_spinnerList: ArrayList<String>
    ) {
        // The list is changed in place, so a model's posList keeps the "POS" entry afterwards. The
        // contains check stops a rebind from adding a second one.
        if (!pos_spinnerList.contains("POS")) {
            pos_spinnerList.add("POS")
        }

        val posSpinnerAdapter =
            object : ArrayAdapter<String?>(context, android.R.layout.simple_spinner_item) {
                // Hides the trailing hint from the dropdown. For example, ["A","B","POS"] gives a
                // count of 2, so only A and B are offered. A list holding only "POS" keeps a count
                // of 1 so that something can still be shown.
                override fun getCount(): Int {
                    return if (pos_spinnerList.size == 1 && pos_spinnerList.contains("POS"))
                        1
                    else
                        super.getCount() - 1 // you don't display last item. It is used as hint.
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    // With no real positions, the single entry is drawn as a grey "POS" hint and
                    // the spinner is disabled, so nothing can be picked.
                    if (pos_spinnerList.size == 1 && pos_spinnerList.contains("POS")) {
                        view.findViewById<TextView>(android.R.id.text1).hint = "POS"
                        view.findViewById<TextView>(android.R.id.text1).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.searchGrey
                            )
                        )
                        holder.posSpinner.isEnabled = false;
                    } else {
                        // position equals count only for the hidden hint entry, which is index 2
                        // in the example above. Its closed view is blanked and given the grey
                        // hint, and the spinner stays enabled.
                        if (position == count) {
                            holder.posSpinner.isEnabled = true;
                            view.findViewById<TextView>(android.R.id.text1).text = ""
                            //set the hint the default selection for the spinner
                            view.findViewById<TextView>(android.R.id.text1).hint = getItem(count)
                            view.findViewById<TextView>(android.R.id.text1).setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.searchGrey
                                )
                            )
                        }
                    }
                    return view
                }
            }

        posSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Items are added in list order, so the hint's index is always size minus one.
        for (i in 0 until pos_spinnerList.size) posSpinnerAdapter.add(pos_spinnerList[i])
        holder.posSpinner.adapter = posSpinnerAdapter

        // Starts on the hint. That is index 0 when it is the only entry, otherwise getCount(),
        // which is the hint's index; with three entries that is 2.
        if (pos_spinnerList.size == 1 && pos_spinnerList.contains("POS"))
            holder.posSpinner.setSelection(0)
        else {
            holder.posSpinner.setSelection(posSpinnerAdapter.getCount())
        }

        holder.posSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // position is the row index captured at bind time, not the spinner's pos
                // parameter.
                newPartsList[position].pos = holder.posSpinner.selectedItem.toString()
                newPartsList[position].posSpinnerSelected = pos
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // A lost selection clears the stored text but leaves posSpinnerSelected unchanged.
                newPartsList[position].pos = ""
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddNewPartViewHolder {
        return AddNewPartViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.add_new_parts_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AddNewPartViewHolder, position: Int) {
        // Keeps this holder out of the recycled pool, so views carrying listeners that capture
        // this position are not handed to another row.
        holder.setIsRecyclable(false)

        setNameSpinner(holder, position)
        // Starts every row with a hint-only, disabled spinner. It is rebuilt below if the model
        // already has positions.
        setPosSpinnerAdapter(position, holder, arrayListOf())


        // A single null entry is appended after the real attachments. The contains check stops
        // rebinds from adding more, and the nested adapter receives the list with that null
        // included.
        if (newPartsList[position].attachmentList.size > 0) {
            holder.attachmentRecycler.visibility = View.VISIBLE
            if (!newPartsList[position].attachmentList.contains(null)) {
                newPartsList[position].attachmentList.add(null)
            }
            setAttachmentAdapter(
                holder,
                newPartsList[position].attachmentList,
                position
            )
        } else {
            holder.attachmentRecycler.visibility = View.GONE

        }


        // Type-based locking is restored only for rows that already have a chosen name. Rows
        // without a name keep the fields as inflated.
        if (newPartsList[position].name.isNullOrEmpty().not()) {
            holder.partNameActv.setText(newPartsList[position].name)
            // PART and PARTNOSERIALNUMBER fix the quantity at "1" in both the field and the model,
            // greyed and disabled. All other types keep the saved quantity editable.
            if (newPartsList[position].type == "PART" || newPartsList[position].type == "PARTNOSERIALNUMBER") {

                holder.etQty.setText("1");
                newPartsList[position].quantity = "1"
                holder.etQty.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                holder.etQty.isEnabled = false

            } else {
                holder.etQty.setText(newPartsList[position].quantity)
                holder.etQty.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                holder.etQty.isEnabled = true
            }

            // PARTNOSERIALNUMBER and COMMONPART take no serial number, so the field is emptied and
            // disabled. For example, PART locks only the quantity, COMMONPART locks only the
            // serial, and PARTNOSERIALNUMBER locks both.
            if (newPartsList[position].type == "PARTNOSERIALNUMBER" || newPartsList[position].type == "COMMONPART") {

                holder.serialNoEt.setText("")
                holder.serialNoEt.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                holder.serialNoEt.isEnabled = false
            } else {
                holder.serialNoEt.setText(newPartsList[position].serialNo)
                holder.serialNoEt.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                holder.serialNoEt.isEnabled = true
            }
            val posList = newPartsList[position].posList
            if (posList != null) {
                holder.posSpinnerLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                holder.posSpinner.isEnabled = true
                // Rebuilding the spinner selects the hint first, so the saved index is reapplied
                // on the next line.
                setPosSpinnerAdapter(position, holder, posList)
                holder.posSpinner.setSelection(newPartsList[position].posSpinnerSelected)
            } else {
                // Without positions the spinner loses its adapter, so the empty, disabled look
                // comes only from the grey background.
                holder.posSpinner.adapter = null
                holder.posSpinnerLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                holder.posSpinner.isEnabled = false
            }
        }
        // Set again for every row, including unnamed ones. This runs before the watchers are
        // attached, so prefilling the field does not write back into the model.
        holder.etQty.setText(newPartsList[position].quantity)

        // Each keystroke is copied into the model at the bound position. Unlike the bind-time
        // prefill, setText calls made later in onItemClick pass through these watchers.
        holder.etQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                newPartsList[position].quantity = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                //Do Nothing
            }
        })

        holder.serialNoEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                newPartsList[position].serialNo = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                //Do Nothing
            }
        })

        // Filled before its watcher is attached for the same reason as the quantity.
        holder.etCost.setText(newPartsList[position].cost)

        holder.etCost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                newPartsList[position].cost = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                //Do Nothing
            }
        })

        // Runs when a suggestion is picked. It scans all of dataList, and every entry whose
        // skuName equals the chosen text overwrites the id, type and positions, so the last match
        // wins. If nothing matches, the id and type from an earlier choice stay in the model.
        holder.partNameActv.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    Utility.hideKeyboard(context as Activity)
                    newPartsList[position].name = holder.partNameActv.text.toString()
                    var pos_list: ArrayList<String>? = null
                    for (i in dataList.indices) {
                        if (dataList[i].skuName == newPartsList[position].name) {
                            // A null _id is stored as an empty string.
                            newPartsList[position].parkingInventoryId =
                                dataList[i]._id ?: ""
                            newPartsList[position].type =
                                dataList[i].type


                            // Both operands test the same type, because the model's type was
                            // copied from dataList[i] just above.
                            if (dataList[i].type == "PART" || newPartsList[position].type == "PARTNOSERIALNUMBER") {

                                holder.etQty.setText("1")
                                newPartsList[position].quantity = "1"
                                holder.etQty.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.curved_purple_greybg_outline
                                    )
                                holder.etQty.isEnabled = false
                            } else {
                                // Going through the quantity watcher, this also empties the
                                // model's quantity, so a newly picked editable part starts with no
                                // quantity.
                                holder.etQty.setText("")
                                holder.etQty.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.curved_purple_outline
                                    )
                                holder.etQty.isEnabled = true
                            }

                            if (newPartsList[position].type == "PARTNOSERIALNUMBER" || newPartsList[position].type == "COMMONPART") {
                                // This empties the model's serialNo through its watcher. The else
                                // branch re-shows the serial already stored for the row.
                                holder.serialNoEt.setText("")
                                holder.serialNoEt.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.curved_purple_greybg_outline
                                    )
                                holder.serialNoEt.isEnabled = false
                            } else {
                                holder.serialNoEt.setText(newPartsList[position].serialNo)
                                holder.serialNoEt.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.curved_purple_outline
                                    )
                                holder.serialNoEt.isEnabled = true
                            }

                            if (dataList[i].position != null) {
                                // The same list object is stored in the model, so the "POS" hint
                                // appended later by setPosSpinnerAdapter also appears in this
                                // dataList entry.
                                pos_list = dataList[i].position as ArrayList<String>
                                newPartsList[position].posList = pos_list
                            } else {
                                newPartsList[position].posList = null
                                newPartsList[position].posSpinnerSelected = -1
                            }
                        }
                    }
                    // pos_list is non-null only when some matching entry had positions.
                    if (pos_list != null) {
                        holder.posSpinnerLayout.background =
                            ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                        holder.posSpinner.isEnabled = true
                        setPosSpinnerAdapter(position, holder, pos_list)
                    } else {

                        holder.posSpinner.adapter = null
                        holder.posSpinnerLayout.background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.curved_purple_greybg_outline
                            )
                        holder.posSpinner.isEnabled = false
                        // No positions, or no match, resets the model to the same state bind
                        // treats as having no positions: posList null and index -1.
                        newPartsList[position].posList = null
                        newPartsList[position].posSpinnerSelected = -1


                    }
                }
            }

        // When the field loses focus, text that is not exactly the name of an item in
        // spinner_items is cleared from both the field and the model. For example, typing "brak"
        // and leaving without picking a suggestion empties it. The id and type from an earlier
        // pick are kept.
        holder.partNameActv.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    var contains = false
                    for (items in spinner_items) {
                        if (items.name == holder.partNameActv.text.toString()) {
                            contains = true
                            break
                        }
                    }
                    if (!contains) {
                        holder.partNameActv.setText("")
                        newPartsList[position].name = ""
                    }
                }
            }
        }


        holder.imageClose.setOnClickListener {
            // Removal only happens if the user confirms in the dialog.
            deleteThisRowDialog(position, holder)
        }

        holder.addAttachmentBtn.setOnClickListener {
            // Sends this row's index to the host, which is expected to add the attachment to that
            // row's model.
            clickListener.invoke(position, "attachment")
        }


    }

    override fun getItemCount(): Int {
        // One row per model entry.
        return newPartsList.size
    }


    /**
     * Each bind creates a new nested adapter over the model's own attachment list. Its item
     * callbacks are routed through attachmentItemClicked.
     */
    fun setAttachmentAdapter(
        holder: AddNewPartViewHolder,
        attachment: ArrayList<Attachments?>,
        position: Int
    ) {
        val attachmentAdapter =
            AddNewPartAttachmentAdapter(
                holder,
                position,
                context,
                attachment
            ) { position, strl -> attachmentItemClicked(position, strl) }


        holder.attachmentRecycler.adapter = attachmentAdapter


    }

    /**
     * Only "add_more" is forwarded, as an "attachment" request for the given row. Every other tag
     * is ignored here.
     */
    private fun attachmentItemClicked(pos: Int, type: String) {

        if (type == "add_more")
            clickListener.invoke(pos, "attachment")


    }

    private fun deleteThisRowDialog(pos: Int, holder: AddNewPartViewHolder) {
        val dialog = context.let { Dialog(it) }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_remove_confirmation)

        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // Touching outside does not close the dialog, so the user has to answer through its
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()


        val yesbtn = dialog.findViewById(R.id.btnYes) as Button?
        yesbtn?.setOnClickListener {
            // removeAt shifts every later row down by one. notifyDataSetChanged then rebinds all
            // rows, so the listeners holding old positions are replaced. The host gets index 0
            // with "delete", not the index of the removed row.
            holder.partNameActv.onItemSelectedListener = null
            holder.partNameActv.onFocusChangeListener = null
            newPartsList.removeAt(pos)
            clickListener.invoke(0, "delete")
            notifyDataSetChanged()
            dialog.dismiss()

        }
        val nobtn = dialog.findViewById(R.id.btnNo) as Button?
        nobtn?.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Builds name suggestions from spinner_items with equal items removed via distinct(). A
     * threshold of 1 shows suggestions after the first typed character.
     */
    private fun setNameSpinner(holder: AddNewPartViewHolder, pos: Int) {


        val adapter = context?.let {
            CustomDropDownAdapter(
                it, R.layout.addpart_drop_down_item, R.id.text1,
                spinner_items.distinct()
            )
        }
        holder.partNameActv.threshold = 1
        holder.partNameActv.setAdapter(adapter)


    }
}
