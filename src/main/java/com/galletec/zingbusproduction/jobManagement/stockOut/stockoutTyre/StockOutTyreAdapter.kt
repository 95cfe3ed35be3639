/*
 * Drives a list of stock-out tyre rows. In each row the user picks a part name, a serial number
 * and a tyre position, and the quantity is fixed at 1. Each row's state lives in the
 * addedPartsList entry at the row's bind-time position, and the row's listeners write back into
 * that entry. A name counts only when it exactly equals some dataList skuName; it then loads that
 * part's serials from serialListSpinner. A serial that matches a dataList serialNumber fills in
 * price and inventoryId, and deleting a row goes through a confirmation dialog that calls
 * clickListener and rebinds every row.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.CustomDropDownAdapter
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddedPartsModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.PartSerialNoList
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions.Data
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * addedPartsList is the row model and sets the row count. dataList holds the records that names
 * and serials are checked against. nameSpinnerList feeds the name suggestions, serialListSpinner
 * groups serial suggestions by part name, and tyre_positions feeds the position spinner, whose
 * last entry is kept as a hint. clickListener gets the removed row's index and the action
 * "delete".
 */
class StockOutTyreAdapter(
    var context: Context,
    var addedPartsList: ArrayList<AddedPartsModel>,
    var dataList: ArrayList<Data>,
    var nameSpinnerList: ArrayList<DropDownItems>,
    var serialListSpinner: ArrayList<PartSerialNoList>,
    var tyre_positions: ArrayList<String>,
    val clickListener: (Int, String) -> Unit
) :
    RecyclerView.Adapter<StockOutTyreAdapter.StockOutTyreViewHolder>() {

    /**
     * Caches the views of one add_parts_item row so binding does not look them up again.
     */
    class StockOutTyreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var posSpinner: Spinner = view.findViewById(R.id.pos_spinner)
        var actvPartName : AutoCompleteTextView = view.findViewById(R.id.partNameEt)
        var actvSerialNo: AutoCompleteTextView = view.findViewById(R.id.serialNoEt)
        var etQty : EditText = view.findViewById(R.id.quantityEt)
        var imageClose : ImageView = view.findViewById(R.id.close)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockOutTyreViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.add_parts_item, parent, false)
        return StockOutTyreViewHolder(view)
    }

    /**
     * Rows exist only for entries in addedPartsList, so changing that list changes the rows only
     * once the adapter is notified.
     */
    override fun getItemCount(): Int {
        return addedPartsList.size
    }

    override fun onBindViewHolder(holder: StockOutTyreViewHolder, position: Int) {
        // Keeps this holder out of the recycle pool. The listeners below capture the bind-time
        // position, and this stops them from being reused on a holder that shows a different row.
        holder.setIsRecyclable(false)
        // The name suggestions and a fresh position spinner, showing its hint, are set before the
        // saved values are restored below.
        setPartActvNameAdapter(holder,position)
        setPosSpinnerAdapter(holder, position)
                // Every bind forces the quantity to "1" in both the field and the model and locks
                // the field, so any other quantity is overwritten.
                holder.etQty.background = ContextCompat.getDrawable(context,R.drawable.curved_purple_greybg_outline)
                holder.etQty.setText("1")
        holder.etQty.isEnabled = false
         addedPartsList[position].quantity = "1"



        // This runs before this bind attaches its text watchers below, so restoring the name here
        // doesn't trigger this bind's reset of the serial and position. The cursor is placed at
        // the end of the text.
        if (addedPartsList[position].name.isNotEmpty()) {
            holder.actvPartName.setText(addedPartsList[position].name)
            holder.actvPartName.setSelection(addedPartsList[position].name.length)
        }

        if (addedPartsList[position].serialNumber.isNotEmpty()) {
            holder.actvSerialNo.setText(addedPartsList[position].serialNumber)
            holder.actvSerialNo.setSelection(addedPartsList[position].serialNumber.length)
        }
        // Loads serial suggestions for the saved name. Each matching group replaces the adapter,
        // so if two groups share a name, the last one wins.
        for (i in 0 until serialListSpinner.size) {
            if (serialListSpinner[i].name == addedPartsList[position].name) {
                setSerialNoActvAdapter(holder, position, serialListSpinner[i].serialNoList)
            }
        }


        // -1 means no position was chosen. Otherwise the saved index overrides the hint selection
        // made in setPosSpinnerAdapter.
        if (addedPartsList[position].posSpinnerSelected != -1) {
            holder.posSpinner.setSelection(addedPartsList[position].posSpinnerSelected)
        }

       // Uses the bind-time position, which notifyDataSetChanged after a delete refreshes for the
       // remaining rows.
       holder.imageClose.setOnClickListener {
           deleteThisRowDialog(position, holder)
       }

        // Runs when a name suggestion is picked. The cast needs the context to be an Activity and
        // throws otherwise. The picked text is matched against skuName to store the name and load
        // its serials.
        holder.actvPartName.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                Utility.hideKeyboard(context as Activity)
                for (i in 0 until dataList.size) {
                    if (dataList[i].skuName == holder.actvPartName.text.toString()) {
                        addedPartsList[position].name = dataList[i].skuName

                        for (j in 0 until serialListSpinner.size) {
                            if (serialListSpinner[j].name == dataList[i].skuName) {
                                setSerialNoActvAdapter(holder, position, serialListSpinner[j].serialNoList)
                            }
                        }
                    }
                }

            }
        }







        holder.actvPartName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Every edit resets the row's position, serial and price and rebuilds the position
            // spinner back to its hint. The match is exact: typing "MR" toward a skuName "MRF 295"
            // clears the row on each keystroke until the text equals it. A match then stores the
            // name and loads the first serial group with that name.
            override fun afterTextChanged(p0: Editable?) {
                var isElementMatched = false
                if (p0.isNullOrEmpty()) {
                    addedPartsList[position].name = ""
                    addedPartsList[position].pos = ""
                    addedPartsList[position].serialNumber = ""
                    addedPartsList[position].price = ""
                    holder.actvSerialNo.setText("")
                    setPosSpinnerAdapter(holder, position)
                } else {
                    // Stops at the first matching record and, inside it, at the first matching
                    // serial group.
                    for (i in 0 until dataList.size) {
                        if (dataList[i].skuName == holder.actvPartName.text.toString()) {
                            addedPartsList[position].name = dataList[i].skuName
                            addedPartsList[position].pos = ""
                            addedPartsList[position].serialNumber = ""
                            addedPartsList[position].price = ""
                            holder.actvSerialNo.setText("")
                            setPosSpinnerAdapter(holder, position)
                            isElementMatched = true

                            for (j in 0 until serialListSpinner.size) {
                                if (serialListSpinner[j].name == dataList[i].skuName) {
                                    setSerialNoActvAdapter(
                                        holder,
                                        position,
                                        serialListSpinner[j].serialNoList
                                    )
                                    break
                                }
                            }
                            break
                        }

                    }
                }
                // For empty text isElementMatched also stays false, so this reset runs after the
                // empty-text branch as well.
                if (!isElementMatched){
                    addedPartsList[position].name = ""
                    addedPartsList[position].pos = ""
                    addedPartsList[position].serialNumber = ""
                    addedPartsList[position].price = ""
                    holder.actvSerialNo.setText("")
                    setPosSpinnerAdapter(holder, position)
                }
            }

        })

        // When the name field loses focus with text that is no skuName, it is wiped, along with
        // inventoryId. Clearing the text also fires the name watcher above with empty text.
        holder.actvPartName.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasfocus: Boolean) {

                if (!hasfocus) {
                    var isElementMatched = false
                    for (i in 0 until dataList.size) {
                        if (dataList[i].skuName == holder.actvPartName.text.toString()) {
                            isElementMatched = true
                            break
                        } else {
                            isElementMatched = false
                        }
                    }
                    if (!isElementMatched) {
                        holder.actvPartName.setText("")
                        holder.actvSerialNo.setText("")
                        addedPartsList[position].name = ""
                        addedPartsList[position].serialNumber = ""
                        addedPartsList[position].price = ""
                        addedPartsList[position].inventoryId = ""
                        setPosSpinnerAdapter(holder, position)
                    }


                }
            }

        }



        // When the serial field loses focus, its text is kept only if it equals some dataList
        // serialNumber. This checks every record, not only those of the chosen part.
        holder.actvSerialNo.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasfocus: Boolean) {

                if (!hasfocus) {
                    var isElementMatched = false
                    for (i in 0 until dataList.size) {
                        if (dataList[i].serialNumber == holder.actvSerialNo.text.toString()) {
                            isElementMatched = true
                            break
                        } else {
                            isElementMatched = false
                        }
                    }
                    if (!isElementMatched) {
                        holder.actvSerialNo.setText("")
                        addedPartsList[position].serialNumber = ""
                        addedPartsList[position].price = ""
                        addedPartsList[position].inventoryId = ""
                    }


                }
            }

        }

        holder.actvSerialNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // There is no break, so when several records share a serial, the last one supplies
            // price and inventoryId. For example, if records 2 and 5 both hold "S1", record 5 is
            // used. Any text that matches no record clears all three fields.
            override fun afterTextChanged(p0: Editable?) {
                var isElementMatched = false
                var obj: Data? = null
                for (i in 0 until dataList.size) {
                    if (dataList[i].serialNumber == holder.actvSerialNo.text.toString()) {
                        isElementMatched = true
                        obj = dataList[i]
                    }
                }
                if (isElementMatched) {
                    addedPartsList[position].serialNumber = p0.toString()
                    addedPartsList[position].price = obj?.price.toString()
                    addedPartsList[position].inventoryId = obj?._id.toString()

                } else {
                    addedPartsList[position].serialNumber = ""
                    addedPartsList[position].price = ""
                    addedPartsList[position].inventoryId = ""
                }


            }

        })


        // Runs when a serial suggestion is picked. It copies the serial, price and id of the
        // matching record into the row, and again the last match wins.
        holder.actvSerialNo.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                Utility.hideKeyboard(context as Activity)
                for (i in 0 until dataList.size) {
                    if (dataList[i].serialNumber == holder.actvSerialNo.text.toString()) {
                        addedPartsList[position].serialNumber = dataList[i].serialNumber
                        addedPartsList[position].price = dataList[i].price.toString()
                        addedPartsList[position].inventoryId = dataList[i]._id
                    }
                }

            }
        }


    }


    /**
     * The dialog has no title, a transparent window background so the layout's own shape shows,
     * and cannot be dismissed by touching outside it.
     */
    private fun deleteThisRowDialog(pos: Int,holder: StockOutTyreViewHolder) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_remove_confirmation)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val dialogBtYes = dialog.findViewById<Button>(R.id.btnYes)
        dialogBtYes?.setOnClickListener {
            // After removeAt, this row's captured position can be past the end of the list, for
            // example when the last row is removed. So its focus listeners, which index
            // addedPartsList, are detached before the rows are rebuilt.
            addedPartsList.removeAt(pos)
            holder.actvSerialNo.onFocusChangeListener = null
            holder.actvPartName.onFocusChangeListener = null
            clickListener.invoke(pos, "delete")
            // A full rebind is used because every later row has shifted down one index and its
            // listeners hold the old position.
            notifyDataSetChanged()
            dialog.dismiss()

        }

        val dialogBtNo = dialog.findViewById<Button>(R.id.btnNo)
        dialogBtNo?.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Builds a fresh spinner of tyre_positions and resets it to the hint. Name changes call this
     * to clear the chosen position.
     */
    private fun setPosSpinnerAdapter(holder: StockOutTyreAdapter.StockOutTyreViewHolder, holderPosition: Int) {

        // The trailing "POS" is a hidden hint, as in the part spinners: kept out of the count.
        val spinnerArrayAdapter = object : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
            // At index count, which is the hidden last entry, the row shows empty text with that
            // entry as its hint. For example, five entries give a count of 4, and index 4 shows
            // the hint.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                if (position == count) {
                    view.findViewById<TextView>(android.R.id.text1).text = ""
                    view.findViewById<TextView>(android.R.id.text1).hint = getItem(count)
                }
                return view
            }

            override fun getCount(): Int = super.getCount() - 1
        }
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        for (i in 0 until tyre_positions.size) {
            spinnerArrayAdapter.add(tyre_positions[i])
        }

        holder.posSpinner.adapter = spinnerArrayAdapter
        // count is the index of the hidden hint, so no tyre position is chosen until one is
        // picked.
        holder.posSpinner.setSelection(spinnerArrayAdapter.count)
        // Stores both the chosen text and its index in the row, and the index is what
        // onBindViewHolder restores. The listener is set after the hint selection above.
        holder.posSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {

                addedPartsList[holderPosition].pos = holder.posSpinner.selectedItem.toString()
                addedPartsList[holderPosition].posSpinnerSelected = p2
            }

            // This one indexes the row by the holder's current adapter position, not by the
            // bind-time position.
            override fun onNothingSelected(p0: AdapterView<*>?) {
                addedPartsList[holder.absoluteAdapterPosition].pos = ""
            }

        }
    }

    /**
     * distinct() drops duplicate suggestions by DropDownItems equality. A threshold of 1 shows
     * suggestions after the first typed character.
     */
    private fun setPartActvNameAdapter(holder: StockOutTyreAdapter.StockOutTyreViewHolder, pos: Int) {


        val adapter = CustomDropDownAdapter(
            context, R.layout.addpart_drop_down_item,
            R.id.text1, nameSpinnerList.distinct()
        )
        holder.actvPartName.threshold = 1
        holder.actvPartName.setAdapter(adapter)


    }

    /**
     * Replaces any earlier serial adapter on this row, so only the last list passed in is
     * suggested, with duplicates dropped and suggestions from the first character.
     */
    private fun setSerialNoActvAdapter(
        holder: StockOutTyreAdapter.StockOutTyreViewHolder,
        pos: Int, serialSpinnerList: ArrayList<DropDownItems>
    ) {


        val adapter = CustomDropDownAdapter(
            context, R.layout.addpart_drop_down_item,
            R.id.text1, serialSpinnerList.distinct()
        )
        holder.actvSerialNo.threshold = 1
        holder.actvSerialNo.setAdapter(adapter)
    }





}
