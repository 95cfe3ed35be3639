/*
 * Builds the editable rows of a stock-out parts list. Each row ties one AddedPartsModel to a
 * part-name autocomplete, a serial-number autocomplete, a quantity field and a position spinner,
 * and writes every user edit straight back into that model in addedPartsList. A part name is
 * looked up by exact skuName in dataList. The part's type ("PART", "PARTNOSERIALNUMBER" or
 * "COMMONPART") decides which fields are enabled, what quantity is forced and where price and
 * inventoryId come from. Serial suggestions come from serialListSpinner by part name, and position
 * choices come from the part's sku.position with a trailing "POS" hint. Deleting a row asks for
 * confirmation in a dialog, removes the row from the list, reports it through clickListener and
 * rebinds every row.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart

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
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddedPartsModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.PartSerialNoList
import com.galletec.zingbusproduction.model.attachments.DropDownItems
import java.util.Locale

/**
 * Holds the shared lists by reference. addedPartsList is the row model that the listeners edit in
 * place, and its size is the row count. nameSpinnerList feeds part-name suggestions, dataList is
 * searched for types, prices, ids and serial numbers, and serialListSpinner maps a part name to
 * its serial suggestions. context is cast to Activity to hide the keyboard, so it must be one.
 */
class StockOutPartsAdapter (
    var context: Context,
    var addedPartsList: ArrayList<AddedPartsModel>,
    var nameSpinnerList: ArrayList<DropDownItems>,
    var dataList: ArrayList<Data>,
    var serialListSpinner: ArrayList<PartSerialNoList>,
    val clickListener: (pos: Int, code: String) -> Unit,
): RecyclerView.Adapter<StockOutPartsAdapter.StockOutPartsViewHolder>(){

    /**
     * Caches the views of one add_parts_item row; posSpinnerLayout is the frame whose background
     * shows whether the position spinner is active.
     */
    class StockOutPartsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var posSpinnerLayout: ConstraintLayout = view.findViewById(R.id.pos_spinner_lay)
        var actvPartName: AutoCompleteTextView = view.findViewById(R.id.partNameEt)
        var actvSerialNo: AutoCompleteTextView = view.findViewById(R.id.serialNoEt)
        var etQty: EditText = view.findViewById(R.id.quantityEt)
        var imageClose: ImageView = view.findViewById(R.id.close)
        var posSpinner: Spinner = view.findViewById(R.id.pos_spinner)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockOutPartsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates without attaching, because RecyclerView adds the row to the parent itself.
        val view = inflater.inflate(R.layout.add_parts_item, parent, false)
        return StockOutPartsViewHolder(view)
    }

    override fun onBindViewHolder(holder: StockOutPartsViewHolder, position: Int) {
        // Each bind adds new watchers and listeners that capture this position, so the holder is
        // kept out of the recycled pool rather than being reused for another row while those
        // listeners still write to this index.
        holder.setIsRecyclable(false)

        // Every row starts with the full name list and a position spinner that holds only the
        // "POS" hint, before saved values are restored.
        setPartActvNameAdapter(holder, position)
        setPosSpinnerAdapter(position, holder, arrayListOf())

        // Restores a row that already has a chosen part. These setText calls come before the
        // watchers that are added later in this method.
        if(addedPartsList[position].name.isNotEmpty()){
            holder.actvPartName.setText(addedPartsList[position].name)
            holder.actvPartName.setSelection(addedPartsList[position].name.length)

            // A PART has its quantity fixed at 1 and greyed out, and its serial field is left
            // untouched so a serial can still be chosen.
            if(addedPartsList[position].type == "PART") {
                holder.etQty.setText("1")
                addedPartsList[position].quantity = "1"

                holder.etQty.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.curved_purple_greybg_outline
                )
                holder.etQty.isEnabled = false
            }else if (addedPartsList[position].type == "PARTNOSERIALNUMBER"){
                // PARTNOSERIALNUMBER has no serial, so the serial field is cleared and disabled,
                // and the quantity is fixed at 1.
                holder.actvSerialNo.setText("")
                holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                holder.actvSerialNo.isEnabled = false

                holder.etQty.setText("1")
                addedPartsList[position].quantity = "1"

                holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                holder.etQty.isEnabled = false

            }else if (addedPartsList[position].type == "COMMONPART"){
                // COMMONPART also has no serial, but its quantity stays editable, so the saved
                // quantity is shown with the cursor at its end.
                holder.actvSerialNo.setText("")
                holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                holder.actvSerialNo.isEnabled = false

                holder.etQty.setText(addedPartsList[position].quantity)
                holder.etQty.setSelection(addedPartsList[position].quantity.length)

                holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                holder.etQty.isEnabled = true

            }


            // Attaches the serial suggestions whose name equals the part name. The loop does not
            // stop at a match, so if several entries match, the last one's list is what the field
            // keeps.
            for (i in serialListSpinner.indices){
                if(serialListSpinner[i].name == addedPartsList[position].name) {
                    setSerialNoActvAdapter(holder, position, serialListSpinner[i].serialNoList)
                }
            }

            // A stored posList means the part has positions, so the spinner is rebuilt from it and
            // the saved index is reselected. This same list object already had "POS" appended by
            // an earlier setPosSpinnerAdapter call, which does not add it twice.
            if(addedPartsList[position].posList != null){
                holder.posSpinnerLayout.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                holder.posSpinner.isEnabled =true

                setPosSpinnerAdapter(position, holder, addedPartsList[position].posList!!)

                holder.posSpinner.setSelection(addedPartsList[position].posSpinnerSelected)
            }else{
                holder.posSpinner.adapter = null
                holder.posSpinnerLayout.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                holder.posSpinner.isEnabled = false
            }
        }
        // The serial is restored outside the name block, so a saved serial shows even when no name
        // is set.
        if(addedPartsList[position].serialNumber.isNotEmpty()){
            holder.actvSerialNo.setText(addedPartsList[position].serialNumber)
            holder.actvSerialNo.setSelection(addedPartsList[position].serialNumber.length)
        }


        // The dialog receives the position captured in this bind.
        holder.imageClose.setOnClickListener {
            deleteThisRowDialog(position, holder)
        }

        // Copies every quantity edit into the model, including empty text. Later setText calls on
        // etQty from the name listeners pass through here too, so choosing a COMMONPART, which
        // clears etQty, also clears the stored quantity.
        holder.etQty.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                addedPartsList[position].quantity = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Runs when a name suggestion is picked. It hides the keyboard and applies the chosen
        // part's type rules, matching dataList by exact skuName text. There is no break, so if
        // skuNames repeat, the last match decides type, price and posList.
        holder.actvPartName.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                Utility.hideKeyboard(context as Activity)
                var posList:ArrayList<String>? = null
                for(i in dataList.indices) {
                    if (dataList[i].skuName == holder.actvPartName.text.toString()) {
                        addedPartsList[position].name = dataList[i].skuName
                        addedPartsList[position].type = dataList[i].type


                        // A PART gets quantity 1 and an enabled serial field with its serial
                        // suggestions. Its price and inventoryId are set by the serial-number
                        // listeners instead of here.
                        if(dataList[i].type == "PART") {
                            holder.etQty.setText("1")

                            holder.etQty.background =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.curved_purple_greybg_outline
                                )
                            holder.etQty.isEnabled = false
                            addedPartsList[position].quantity = "1"


                            holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                            holder.actvSerialNo.isEnabled = true

                            for (j in serialListSpinner.indices){
                                if(serialListSpinner[j].name == dataList[i].skuName){
                                    setSerialNoActvAdapter(holder,position,serialListSpinner[j].serialNoList)
                                }
                            }

                        }else if (dataList[i].type == "PARTNOSERIALNUMBER"){
                            // Serial-free parts take inventoryId and price from the matched
                            // dataList entry itself, so that entry's perUnitCost becomes the row
                            // price.
                            holder.actvSerialNo.setText("")
                            holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                            holder.actvSerialNo.isEnabled = false

                            addedPartsList[position].quantity = "1"
                            addedPartsList[position].inventoryId =  dataList[i]._id
                            // For example, a perUnitCost of 12.5 is stored as "12.50", with a
                            // dot as separator in every locale.
                            addedPartsList[position].price = String.format(Locale.US, "%.2f", dataList[i].perUnitCost)

                            holder.etQty.setText("1")

                            holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                            holder.etQty.isEnabled = false

                        }else if (dataList[i].type == "COMMONPART"){
                            // COMMONPART also takes its id and cost here, but quantity is cleared
                            // and enabled so the user has to type it.
                            holder.actvSerialNo.setText("")
                            holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                            holder.actvSerialNo.isEnabled = false

                            addedPartsList[position].inventoryId =  dataList[i]._id
                            addedPartsList[position].price = String.format(Locale.US, "%.2f", dataList[i].perUnitCost)

                            holder.etQty.setText("")

                            holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                            holder.etQty.isEnabled = true
                        }

                        // When sku.position is present, it becomes the row's position list. The
                        // same list object is later passed to setPosSpinnerAdapter, which appends
                        // "POS" to it.
                        if( dataList[i].sku.position != null){
                            posList = dataList[i].sku.position as ArrayList<String>
                            addedPartsList[position].posList = posList
                        }else {
                            addedPartsList[position].posList = null
                            addedPartsList[position].posSpinnerSelected = -1
                        }
                    }
                }

                // posList is still null if no entry matched or the match had no positions. Both
                // cases disable the spinner and clear the stored position data.
                if(posList != null){
                    holder.posSpinnerLayout.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                    holder.posSpinner.isEnabled =true

                    setPosSpinnerAdapter(position, holder, posList!!)


                }else{
                    holder.posSpinner.adapter = null
                    holder.posSpinnerLayout.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                    holder.posSpinner.isEnabled = false

                    addedPartsList[position].posList = null
                    addedPartsList[position].posSpinnerSelected = -1

                }

            }

        })

        holder.actvPartName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every text change, whether typed or set by code, and keeps the model
            // consistent with the text. Empty text clears the row, an exact skuName match reloads
            // it from dataList, and any other text is handled like empty. For example, typing "AB"
            // while dataList holds only "ABC" leaves the row cleared until the full name is
            // present.
            override fun afterTextChanged(s: Editable?) {
                var posList:ArrayList<String>? = null
                var nameExist = false

                // Clears every stored field and re-enables all inputs so a new part can be chosen;
                // the spinner falls back to the lone "POS" hint.
                if(s.isNullOrEmpty()){
                    addedPartsList[position].name = ""
                    addedPartsList[position].type = ""
                    addedPartsList[position].pos = ""
                    addedPartsList[position].serialNumber = ""
                    addedPartsList[position].price = ""
                    holder.actvSerialNo.setText("")

                    holder.etQty.setText("")

                    addedPartsList[position].posList = null
                    addedPartsList[position].posSpinnerSelected = -1


                    holder.actvSerialNo.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.curved_purple_outline
                    )
                    holder.actvSerialNo.isEnabled = true

                    holder.etQty.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.curved_purple_outline
                    )
                    holder.etQty.isEnabled = true

                    holder.posSpinnerLayout.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.curved_purple_outline
                    )
                    holder.posSpinner.isEnabled = true

                    setPosSpinnerAdapter(position, holder, arrayListOf())
                }else{

                    // The break makes the first exact match the one that counts, unlike the
                    // item-click listener, where the last match does.
                    for(i in dataList.indices) {
                        if (dataList[i].skuName == holder.actvPartName.text.toString()) {
                            nameExist =true

                            // Clears the position, serial and price left by a previous part before
                            // the new part's type rules are applied.
                            addedPartsList[position].name = dataList[i].skuName
                            addedPartsList[position].type = dataList[i].type
                            addedPartsList[position].pos = ""
                            addedPartsList[position].serialNumber = ""
                            addedPartsList[position].price = ""
                            holder.actvSerialNo.setText("")

                            addedPartsList[position].posList = null
                            addedPartsList[position].posSpinnerSelected = -1

                            setPosSpinnerAdapter(position, holder, arrayListOf())




                            if(dataList[i].type == "PART") {
                                holder.etQty.setText("1")

                                holder.etQty.background =
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.curved_purple_greybg_outline
                                    )
                                holder.etQty.isEnabled = false
                                addedPartsList[position].quantity = "1"


                                holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                                holder.actvSerialNo.isEnabled = true

                                for (j in serialListSpinner.indices){
                                    if(serialListSpinner[j].name == dataList[i].skuName){
                                        setSerialNoActvAdapter(holder,position,serialListSpinner[j].serialNoList)
                                    }
                                }

                            }else if (dataList[i].type == "PARTNOSERIALNUMBER"){
                                holder.actvSerialNo.setText("")
                                holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                                holder.actvSerialNo.isEnabled = false

                                addedPartsList[position].quantity = "1"
                                addedPartsList[position].inventoryId =  dataList[i]._id
                                addedPartsList[position].price = String.format(Locale.US, "%.2f", dataList[i].perUnitCost)

                                holder.etQty.setText("1")

                                holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                                holder.etQty.isEnabled = false

                            }else if (dataList[i].type == "COMMONPART"){
                                holder.actvSerialNo.setText("")
                                holder.actvSerialNo.background= ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                                holder.actvSerialNo.isEnabled = false

                                addedPartsList[position].inventoryId =  dataList[i]._id
                                addedPartsList[position].price = String.format(Locale.US, "%.2f", dataList[i].perUnitCost)

                                holder.etQty.setText("")

                                holder.etQty.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                                holder.etQty.isEnabled = true
                            }



                            // In the no-position case, posList is not reset here because it was
                            // already set to null above.
                            if( dataList[i].sku.position != null){
                                posList = dataList[i].sku.position as ArrayList<String>
                                addedPartsList[position].posList = posList

                                holder.posSpinnerLayout.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_outline)
                                holder.posSpinner.isEnabled =true

                                setPosSpinnerAdapter(position, holder, posList)
                            }else{
                                holder.posSpinner.adapter = null
                                holder.posSpinnerLayout.background = ContextCompat.getDrawable(context, R.drawable.curved_purple_greybg_outline)
                                holder.posSpinner.isEnabled = false
                            }

                            break

                        }
                    }
                }

                // This is also reached for empty text, because nameExist stays false there, so the
                // empty case runs this same reset a second time.
                if(!nameExist){
                    addedPartsList[position].name = ""
                    addedPartsList[position].type = ""
                    addedPartsList[position].pos = ""
                    addedPartsList[position].serialNumber = ""
                    addedPartsList[position].price = ""
                    holder.actvSerialNo.setText("")

                    holder.etQty.setText("")

                    addedPartsList[position].posList = null
                    addedPartsList[position].posSpinnerSelected = -1


                    holder.actvSerialNo.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.curved_purple_outline
                    )
                    holder.actvSerialNo.isEnabled = true

                    holder.etQty.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.curved_purple_outline
                    )
                    holder.etQty.isEnabled = true

                    holder.posSpinnerLayout.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.curved_purple_outline
                    )
                    holder.posSpinner.isEnabled = true

                    setPosSpinnerAdapter(position, holder, arrayListOf())
                }
            }

        })



        // On leaving the name field, any text that is not a known skuName is wiped. Wiping it also
        // fires the name watcher's empty branch, which does the fuller reset of type, price,
        // quantity and field states.
        holder.actvPartName.setOnFocusChangeListener(object: View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    var nameExist = false
                    for (i in dataList){
                        if(i.skuName == holder.actvPartName.text.toString()) {
                            nameExist = true
                        }
                    }
                    if(!nameExist){
                        holder.actvPartName.setText("")
                        addedPartsList[position].name = ""
                        addedPartsList[position].serialNumber = ""
                        addedPartsList[position].posSpinnerSelected = -1
                        addedPartsList[position].pos = ""
                        addedPartsList[position].posList = null

                        addedPartsList[position].posList = null
                        addedPartsList[position].posSpinnerSelected = -1

                        setPosSpinnerAdapter(position, holder, arrayListOf())
                    }
                }
            }

        })

        // On leaving the serial field, text that equals no dataList serialNumber is cleared,
        // together with the price and inventoryId that came from a serial. The check looks through
        // all of dataList, not only the chosen part's serials.
        holder.actvSerialNo.setOnFocusChangeListener(object: View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    var serialNoExist = false
                    for (i in dataList.indices){
                        if(dataList[i].serialNumber == holder.actvSerialNo.text.toString()) {
                            serialNoExist = true
                        }
                    }
                    if(!serialNoExist){
                        holder.actvSerialNo.setText("")
                        addedPartsList[position].serialNumber = ""
                        addedPartsList[position].price = ""
                        addedPartsList[position].inventoryId = ""
                    }
                }
            }

        })

        // Picking a serial suggestion copies the matching entry's serial, price and id. The price
        // here is taken from price, whereas serial-free parts take perUnitCost.
        holder.actvSerialNo.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                Utility.hideKeyboard(context as Activity)
                for (i in dataList.indices){
                    if(dataList[i].serialNumber == holder.actvSerialNo.text.toString()) {
                        addedPartsList[position].serialNumber = dataList[i].serialNumber
                        addedPartsList[position].price = dataList[i].price.toString()
                        addedPartsList[position].inventoryId = dataList[i]._id
                    }
                }
            }
        })


        holder.actvSerialNo.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps serial, price and inventoryId in step with the serial text. Text equal to a
            // dataList serialNumber fills all three from that entry, using the last one if several
            // match; any other text clears all three.
            override fun afterTextChanged(s: Editable?) {
                var serialExist: Boolean = false
                var data: Data? = null
                for (i in dataList.indices){
                    if(dataList[i].serialNumber == holder.actvSerialNo.text.toString()) {
                        serialExist = true
                        data = dataList[i]
                    }
                }
                if(serialExist){
                    addedPartsList[position].serialNumber = data?.serialNumber.toString()
                    addedPartsList[position].price = data?.price.toString()
                    addedPartsList[position].inventoryId = data?._id.toString()
                }else{
                    addedPartsList[position].serialNumber = ""
                    addedPartsList[position].price = ""
                    addedPartsList[position].inventoryId = ""
                }
            }

        })
    }

    override fun getItemCount(): Int {
        return addedPartsList.size
    }

    private fun deleteThisRowDialog(pos: Int, holder: StockOutPartsViewHolder) {
        // Shows a confirmation dialog with no title and a transparent window background, so the
        // layout's own shape is what shows; tapping outside does not close it.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_remove_confirmation)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        dialog.findViewById<Button>(R.id.btnYes)?.setOnClickListener {
            // Removing the row shifts every later row down by one, so the positions captured by
            // existing listeners no longer match their rows until the rebinding below.
            addedPartsList.removeAt(pos)

            // The focus listeners are detached before the list is redrawn. Otherwise, losing focus
            // during the redraw would run them with the old position, which now points at the next
            // row or, for the last row, past the end of the list.
            holder.actvSerialNo.onFocusChangeListener = null
            holder.actvPartName.onFocusChangeListener = null

            // The owner is told the removed index with the code "delete" before every row is
            // rebound.
            clickListener.invoke(pos, "delete")
            notifyDataSetChanged()
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btnNo)?.setOnClickListener{
            dialog.dismiss()
        }
    }

    private fun setPartActvNameAdapter(holder: StockOutPartsViewHolder, pos: Int){
        // distinct drops equal DropDownItems entries so each name is suggested once, and a
        // threshold of 1 shows suggestions from the first typed character.
        val distinctItems = nameSpinnerList.distinct()

        val adapter = CustomDropDownAdapter(context, R.layout.addpart_drop_down_item, R.id.text1, distinctItems)

        holder.actvPartName.threshold = 1
        holder.actvPartName.setAdapter(adapter)

    }
    private fun setSerialNoActvAdapter(holder: StockOutPartsViewHolder, pos: Int, serialSpinnerList: ArrayList<DropDownItems>){

        // Replaces the serial field's suggestions with the given list, without duplicates, shown
        // from the first typed character.
        val distinctItems = serialSpinnerList.distinct()

        val adapter = CustomDropDownAdapter(context, R.layout.addpart_drop_down_item, R.id.text1, distinctItems)

        holder.actvSerialNo.threshold = 1
        holder.actvSerialNo.setAdapter(adapter)
    }

    /**
     * Builds the position spinner from posSpinnerList, which always ends in a "POS" entry that
     * serves as a hint, and saves the user's choice into the row at position. The list passed in
     * is changed in place: "POS" is appended once, and the contains check stops repeated calls
     * with the same stored list from adding it again.
     */
    private fun setPosSpinnerAdapter(position: Int, holder: StockOutPartsViewHolder, posSpinnerList :  ArrayList<String>){
        if(!posSpinnerList.contains("POS")){
            posSpinnerList.add("POS")
        }

        // Items are added to the adapter below, so getItem and super.getCount see every entry,
        // including the trailing "POS".
        val adapter = object: ArrayAdapter<String>(context, android.R.layout.simple_spinner_item){
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)

                // With only "POS" there is nothing to choose, so it is shown as a grey hint and
                // the spinner is disabled.
                if(posSpinnerList.size == 1 && posSpinnerList.contains("POS")){
                    view.findViewById<TextView>(android.R.id.text1).hint = "POS"
                    view.findViewById<TextView>(android.R.id.text1).setTextColor(ContextCompat.getColor(context, R.color.searchGrey))
                    holder.posSpinner.isEnabled = false
                }else{

                    // count here is the shortened getCount, so this is the slot just past the
                    // visible items, which holds "POS"; it is drawn as grey hint text instead of a
                    // value.
                    if(position == count){
                        holder.posSpinner.isEnabled = true

                        view.findViewById<TextView>(android.R.id.text1).text = ""
                        view.findViewById<TextView>(android.R.id.text1).hint = getItem(count)
                        view.findViewById<TextView>(android.R.id.text1).setTextColor(ContextCompat.getColor(context, R.color.searchGrey))
                    }
                }




                return view
            }

            // The trailing "POS" entry is kept out of the list and only shown as the hint
            override fun getCount(): Int {
                // For example, positions ["L","R"] become ["L","R","POS"]; super.getCount is 3, so
                // 2 is returned and the list shows L and R. A lone "POS" keeps a count of 1 so the
                // hint can still be drawn.
                return if(posSpinnerList.size == 1 && posSpinnerList.contains("POS")){
                    1
                } else super.getCount() - 1
            }

        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Copies the entries into the adapter. posSpinnerList itself is still read by getView and
        // getCount for their size checks.
        for(i in posSpinnerList.indices){
            adapter.add(posSpinnerList[i])
        }

        holder.posSpinner.adapter = adapter
        // With real positions, adapter.count is the shortened count, so selecting it lands on the
        // hidden "POS" slot and the spinner starts out showing the hint; for ["L","R","POS"] that
        // is index 2.
        if(posSpinnerList.size == 1 && posSpinnerList.contains("POS")){
            holder.posSpinner.setSelection(0)
        }else{
            holder.posSpinner.setSelection(adapter.count)
        }



        // Stores the chosen label and its index, and onBindViewHolder reselects posSpinnerSelected
        // when the row is drawn again. Each call replaces the listener, so only the latest
        // adapter's choice is saved.
        holder.posSpinner.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                addedPartsList[position].pos = holder.posSpinner.selectedItem.toString()
                addedPartsList[position].posSpinnerSelected = pos
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Clears only the label; posSpinnerSelected keeps its last value.
                addedPartsList[position].pos = ""
            }

        })
    }
}
