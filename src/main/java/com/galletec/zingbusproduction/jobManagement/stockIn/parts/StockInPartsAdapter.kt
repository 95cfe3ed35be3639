/*
 * Builds the editable rows of a stock-in parts form in a RecyclerView, one row per entry of
 * newPartsList, with a part-name autocomplete, quantity, serial number, cost and an attachment
 * list. Text watchers and listeners write every edit straight back into the matching list entry,
 * so the caller reads the finished values from that same list. Picking a name looks it up in
 * dataList by skuName, which sets the inventory id and type, and the type decides whether quantity
 * is fixed at "1" and whether the serial field is usable. Row deletion and attachment requests go
 * back to the owner through clickListener with a string tag.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts

import android.annotation.SuppressLint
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
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * clickListener gets a row or attachment position and a tag: "attachment" when an attachment is
 * requested, or "delete" with position 0 after a row has been removed.
 */
class StockInPartsAdapter(var context: Context, var newPartsList: ArrayList<StockInPartsModel>,
                          var spinner_items: ArrayList<DropDownItems>, var dataList: ArrayList<OptionsData>, val clickListener: (Int, value:String) -> Unit): RecyclerView.Adapter<StockInPartsAdapter.StockInPartsViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockInPartsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stock_in_parts_item, parent, false)
        return StockInPartsViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: StockInPartsViewHolder, position: Int) {

        // With the holder kept out of recycling, the watchers added below are never left on a view
        // that is later bound to another row. A reused EditText would otherwise keep an older
        // watcher holding an old position and write into the wrong list entry.
        holder.setIsRecyclable(false)

        setNameSpinner(holder, position)

        // The nested attachment list is built only when the part already has at least one
        // attachment, and is hidden otherwise.
        if (newPartsList[position].attachmentList.size>0)
        {
            holder.attachmentRecycler.visibility = View.VISIBLE
            setAttachmentAdapter(holder, newPartsList[position].attachmentList, position)
        } else{
            holder.attachmentRecycler.visibility = View.GONE
        }

        // Field locking by type is restored only for rows that already have a name. "PART" forces
        // quantity to "1" in both the view and the model and greys it out. "PARTNOSERIALNUMBER"
        // and "COMMONPART" empty and disable the serial field. No watchers are attached yet at
        // this point, so these setText calls do not change the model.
        if (newPartsList[position].name.isNotEmpty()) {


            holder.partNameActv.setText(newPartsList[position].name)
            if (newPartsList[position]!!.type == "PART")  {
                holder.etQty.setText("1")
                newPartsList[position].quantity = "1"
                holder.etQty.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_greybg_outline)
                holder.etQty.isEnabled = false
            }  else {
                holder.etQty.setText(newPartsList[position].quantity)
                holder.etQty.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_outline)
                holder.etQty.isEnabled = true
            }
            if (newPartsList[position].type == "PARTNOSERIALNUMBER" || newPartsList[position].type == "COMMONPART") {
                holder.serialNoEt.setText("")
                holder.serialNoEt.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_greybg_outline)
                holder.serialNoEt.isEnabled = false
            } else {
                holder.serialNoEt.setText(newPartsList[position].serialNo)
                holder.serialNoEt.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_outline)
                holder.serialNoEt.isEnabled = true
            }

        }


        // This runs before the quantity watcher is added, so it only shows the stored value. For a
        // "PART" row that value was just set to "1" above.
        holder.etQty.setText(newPartsList[position].quantity)
        // Each watcher captures the position from this bind. After rows are removed,
        // notifyDataSetChanged rebinds every row so the captured positions match again.
        holder.etQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                newPartsList[position].quantity = p0.toString()
            }

            override fun afterTextChanged(p0: Editable?) {    }

        })

        holder.serialNoEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                newPartsList[position].serialNo = p0.toString()

            }

            override fun afterTextChanged(p0: Editable?) {    }

        })

        holder.etCost.setText(newPartsList[position].cost)
        holder.etCost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                newPartsList[position].cost = p0.toString()
            }

            override fun afterTextChanged(p0: Editable?) {    }

        })


        // Runs when a suggestion is picked, and the cast requires the context to be an Activity.
        // The chosen text becomes the name, and every dataList entry whose skuName equals it
        // copies its _id (or "" when null) and type into the row. For example, picking a "PART"
        // sku sets quantity to "1" and locks it. Any other type empties the field, and the watcher
        // attached above then stores "" as the quantity.
        holder.partNameActv.onItemClickListener = object: AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                Utility.hideKeyboard(context as Activity)
                newPartsList[position].name = holder.partNameActv.text.toString()
                for(i in 0 until dataList.size){
                    if (dataList[i].skuName==newPartsList[position].name)
                    {
                        newPartsList[position].parkingInventoryId = dataList[i]._id?:""
                        newPartsList[position].type = dataList[i].type
                        if (dataList[i].type == "PART") {
                            holder.etQty.setText("1")
                            newPartsList[position].quantity = "1"
                            holder.etQty.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_greybg_outline)
                            holder.etQty.setEnabled(false)
                        }  else {
                            holder.etQty.setText("")
                            holder.etQty.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_outline)
                            holder.etQty.setEnabled(true)
                        }
                        // The serial watcher is attached by now, so emptying the field here also
                        // sets the model serialNo to "".
                        if (newPartsList[position].type == "PARTNOSERIALNUMBER" || newPartsList[position].type == "COMMONPART") {
                            holder.serialNoEt.setText("")
                            holder.serialNoEt.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_greybg_outline)
                            holder.serialNoEt.isEnabled = false

                        } else {
                            holder.serialNoEt.setText(newPartsList[position].serialNo)
                            holder.serialNoEt.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_outline)
                            holder.serialNoEt.isEnabled = true
                        }
                    }
                }
            }

        }


        // When the name field loses focus, its text must exactly equal the name of some spinner
        // item. Otherwise both the field and the model name are cleared, so text typed without
        // picking from the list is not kept.
        holder.partNameActv.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                // Clear the name when the typed text is not one of the offered items
                if (!p1) {
                    var matchFound = false
                    for (items in spinner_items) {
                        if (items.name == holder.partNameActv.text.toString()) {
                            matchFound = true
                            break
                        }
                    }

                    if (!matchFound) {
                        holder.partNameActv.setText("")
                        newPartsList[position].name = ""
                    }
                }
            }
        }

        // The row is removed only after the user confirms in the dialog.
        holder.imageClose.setOnClickListener {
            deleteThisRowDialog(position,holder)
        }

        // The owner handles picking the file and adding it to this row's attachmentList,
        // identified by the row position.
        holder.addAttachmentBtn.setOnClickListener {
            clickListener(position,"attachment")
        }
    }



    override fun getItemCount(): Int = newPartsList.size

    /**
     * Finds each view of the row once and keeps it so binding does not search the layout again.
     */
    class StockInPartsViewHolder(view: View): RecyclerView.ViewHolder(view){
        var partNameActv: AutoCompleteTextView = view.findViewById(R.id.partNameEt)
        var etCost: EditText = view.findViewById(R.id.costEt)
        var etQty: EditText = view.findViewById(R.id.quantityEt)
        var serialNoEt: EditText = view.findViewById(R.id.serialnoEt)
        var imageClose: ImageView      = view.findViewById(R.id.close)
        var addAttachmentBtn: ConstraintLayout = view.findViewById(R.id.add_attachment)
        var attachmentRecycler : RecyclerView = view.findViewById(R.id.attachment_recycler)
    }



    /**
     * A new nested adapter is made on every bind and given this holder and the row position. Its
     * callbacks go through attachmentItemClicked.
     */
    fun setAttachmentAdapter(holder: StockInPartsViewHolder, attachment: ArrayList<Attachments?>, position: Int){
        val adapter = StockInPartAttachmentAdapter(holder, position, context, attachment) { attachmentPosition, type ->
            attachmentItemClicked(attachmentPosition, type)
        }
        holder.attachmentRecycler.adapter = adapter
    }

    /**
     * Only the "add_more" tag is acted on. It is passed on as "attachment" with the position the
     * nested adapter supplied, and all other tags are ignored.
     */
    private fun attachmentItemClicked(position: Int, type: String) {
        if (type == "add_more") {
            clickListener(position,"attachment")
        }
    }

    /**
     * Confirmation dialog with no title bar and a transparent window background. Touching outside
     * does not close it, so only Yes or No ends it.
     */
    private fun deleteThisRowDialog(pos: Int, holder: StockInPartsViewHolder) {
        val deleteDialog = Dialog(context)
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog.setContentView(R.layout.dialog_remove_confirmation)
        deleteDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        deleteDialog.setCanceledOnTouchOutside(false)

        deleteDialog.show()

        val btnYes = deleteDialog.findViewById<Button>(R.id.btnYes)

        // The focus listener is removed before the entry is deleted, so a focus-loss check fired
        // during the change cannot write a name into newPartsList at this row's old index. That
        // index belongs to another row after removeAt, or is out of range.
        btnYes?.setOnClickListener {
            holder.partNameActv.onItemSelectedListener = null
            holder.partNameActv.onFocusChangeListener = null
            newPartsList.removeAt(pos)
            // The owner is told about the deletion before the list is redrawn. Position 0 is a
            // fixed value here, not the removed index.
            clickListener(0,"delete")
            notifyDataSetChanged()
            deleteDialog.dismiss()
        }

        val btnNo = deleteDialog.findViewById<Button>(R.id.btnNo)
        btnNo?.setOnClickListener {
            deleteDialog.dismiss()
        }
    }

    /**
     * Suggestions come from spinner_items with duplicates dropped by distinct(), which compares
     * items by their equals. With a threshold of 1, the list opens after one typed character.
     */
    private fun setNameSpinner(holder: StockInPartsViewHolder, pos: Int) {
        val arrayAdapter : CustomDropDownAdapter? = context?.let {
            CustomDropDownAdapter(it, R.layout.addpart_drop_down_item, R.id.text1,
            spinner_items.distinct()
            )
        }
        holder.partNameActv?.threshold = 1
        holder.partNameActv.setAdapter(arrayAdapter)
    }

}
