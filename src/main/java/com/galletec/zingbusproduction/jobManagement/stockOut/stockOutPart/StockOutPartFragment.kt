/*
 * Lets the user build a list of parts to stock out against one RC number, then hands the result
 * back to StockOutFragment through its shared static lists. onCreateView reads the RC number and
 * mode from the arguments. onViewCreated asks StockOutPartVM for the options, and when its list
 * arrives it derives the unique SKU dropdown and the per-SKU serial numbers before setAdapter
 * fills the rows. Rows live in addedPartsList, which the adapter receives by reference, so changes
 * made there are seen here. Proceed checks every row and, once the user confirms, writes
 * ItemDetails and row copies into StockOutFragment.addedParts and addedPartsListForEdit before
 * going back.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.databinding.FragmentStockOutPartBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddedPartsModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.StockOutFragment
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.PartSerialNoList
import com.galletec.zingbusproduction.model.attachments.DropDownItems
import java.math.BigDecimal

class StockOutPartFragment : Fragment() {
    lateinit var binding: FragmentStockOutPartBinding
    lateinit var viewModel: StockOutPartVM
    var posSpinnerList : ArrayList<String> = ArrayList()
    /**
     * Rows shown in the list. This same instance is handed to StockOutPartsAdapter, so rows it
     * edits or removes are visible to the checks and saves in this fragment.
     */
    var addedPartsList: ArrayList<AddedPartsModel> = java.util.ArrayList()
    /**
     * Unique SKU names for the part dropdown, kept in the order they first appear in the options
     * list.
     */
    var part_items: ArrayList<DropDownItems> = java.util.ArrayList()
    var adapter: StockOutPartsAdapter? = null
    var rcNumber = ""
    /**
     * Copy of the latest options from the view model; the proceed check uses it to find items
     * whose SKU carries positions.
     */
    var dataList : ArrayList<Data> = ArrayList()
    /**
     * Holds one entry per unique SKU name, with the serial numbers of that SKU's options whose
     * type is PART. Proceed checks a PART row's serial number against this.
     */
    var spinner_serialNo: ArrayList<PartSerialNoList> = java.util.ArrayList()
    /**
     * Comma-separated type filter passed to stockOutOptions.
     */
    var type = "PART,PARTNOSERIALNUMBER,COMMONPART"
    /**
     * Holds "add" or "edit", read from the "type" argument. It decides whether setAdapter starts
     * with a blank row or with the saved rows, and whether a delete resyncs the shared lists.
     */
    var fragType  = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both arguments are read with !!, so opening this fragment without "rc" or "type" throws
        // a NullPointerException.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock_out_part, container, false)
        viewModel = StockOutPartVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListener()
        // Options are only requested while the fragment is attached to an activity; the results
        // arrive through viewModel.list below.
        activity?.let { viewModel.stockOutOptions(it, type) }
        viewModel.list.observe(viewLifecycleOwner) {
            val list = viewModel.list.value
            // A null or empty list leaves the dropdowns and rows untouched, and setAdapter is not
            // called.
            if (list != null && list.isNotEmpty()){
                dataList.clear()
                dataList.addAll(list)
                spinner_serialNo.clear()
                // Collect each SKU name once for the part dropdown
                for (i in list.indices){
                    if(i==0){
                        part_items.add(DropDownItems(list[i].skuName))
                        spinner_serialNo.add(PartSerialNoList(list[i].skuName,java.util.ArrayList()))
                    }else {
                        // Example: for SKU names A, B, A the first A is added directly and B is
                        // added because it is new. The second A finds a match and is skipped,
                        // which gives two dropdown entries.
                        var check = false
                        for (j in part_items.indices) {
                            if (part_items[j].name == list[i].skuName) {
                                check = true
                            }
                        }
                        if (!check) {
                            spinner_serialNo.add(PartSerialNoList(list[i].skuName, java.util.ArrayList()))
                            part_items.add(DropDownItems(list[i].skuName))
                        }
                    }
                }

                // Example: the options (A, PART, s1), (A, PART, s2) and (B, COMMONPART, s3) give A
                // → [s1, s2] and B → [], so only PART items offer serial numbers.
                for (i in spinner_serialNo.indices) {
                    for (j in list.indices) {
                        if (list[j].skuName == spinner_serialNo[i].name && list[j].type == "PART") {
                            spinner_serialNo[i].serialNoList.add(DropDownItems(list[j].serialNumber))
                        }
                    }
                }
                setAdapter()
            }
        }
    }

    fun setAdapter() {
        // In add mode one blank row is appended so the user starts with an empty entry. In edit
        // mode each saved row is copied into a new AddedPartsModel along with its position
        // selection, and posList stays the same list reference.
        if(fragType=="add") {
            addedPartsList.add(AddedPartsModel("", "", "", "", "", "", "", true))
            adapter = StockOutPartsAdapter(requireContext(), addedPartsList,part_items,dataList,spinner_serialNo) { pos, type ->
                itemClicked(pos, type)
            }
        }else{
            for (i in StockOutFragment.addedPartsListForEdit.indices) {
                var name = StockOutFragment.addedPartsListForEdit[i].name
                var serialNumber = StockOutFragment.addedPartsListForEdit[i].serialNumber
                var pos= StockOutFragment.addedPartsListForEdit[i].pos
                var quantity= StockOutFragment.addedPartsListForEdit[i].quantity
                var price= StockOutFragment.addedPartsListForEdit[i].price
                var inventoryId= StockOutFragment.addedPartsListForEdit[i].inventoryId
                var type= StockOutFragment.addedPartsListForEdit[i].type
                val added = AddedPartsModel(name, serialNumber, pos, quantity, price, inventoryId, type,true)
                added.posSpinnerSelected=StockOutFragment.addedPartsListForEdit[i].posSpinnerSelected
                added.posList=StockOutFragment.addedPartsListForEdit[i].posList
                addedPartsList.add(added)
            }
            adapter = StockOutPartsAdapter(requireContext(), addedPartsList,part_items,dataList,spinner_serialNo) { pos, type ->
                itemClicked(pos, type)
            }
        }
        binding.addPartsRV.adapter = adapter
    }

    private fun itemClicked(pos: Int, type: String) {
        // Only "delete" callbacks are acted on. The size is read from the list shared with the
        // adapter, so the no-data view appears once no rows remain.
        if (type == "delete") {
            if(addedPartsList.size==0) {
                binding.clNodataFound?.visibility=View.VISIBLE
            }
            // In edit mode a delete at once rewrites StockOutFragment's shared lists from the
            // remaining rows. In add mode those lists stay as they are until the user proceeds.
            if (fragType=="edit") {
                StockOutFragment.addedPartsListForEdit.clear()
                StockOutFragment.addedParts.clear()
                for (i in addedPartsList.indices) {
                    val unit = addedPartsList[i].price.toBigDecimalOrNull()
                    val qty = addedPartsList[i].quantity.toBigDecimalOrNull()
                    // Non-PART rows store the unit price times the quantity; for example, price
                    // 12.50 and quantity 3 give 37.50. If either text is not a number the raw
                    // price is kept, and PART rows always keep their price as entered.
                    val price = if (addedPartsList[i].type != "PART" && unit != null && qty != null) unit.multiply(qty).toString() else addedPartsList[i].price
                    val added = ItemDetails(
                        addedPartsList[i].name,
                        price,
                        addedPartsList[i].quantity,
                        addedPartsList[i].inventoryId,
                        addedPartsList[i].pos,
                        addedPartsList[i].serialNumber,
                        addedPartsList[i].type,
                        true
                    )
                    StockOutFragment.addedParts.add(added)
                }
                StockOutFragment.addedPartsListForEdit.addAll(addedPartsList)
            }

        }
    }

    fun setClickListener() {
        binding.addMore.setOnClickListener {
            // Adds a blank row and hides the no-data view; notifyDataSetChanged redraws the whole
            // list.
            addedPartsList.add(AddedPartsModel("", "", "", "", "", "", "", true))
            binding.clNodataFound?.visibility=View.GONE
            adapter?.notifyDataSetChanged()
        }
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // The checks stop at the first failing row and show one toast for it. The confirmation
        // dialog opens only when every row passes.
        binding.btnProceed.setOnClickListener {
            if(addedPartsList.size==0) {
                Toast.makeText(context,getString(R.string.add_items_to_proceed),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            else
                for (data in addedPartsList) {
                    if(data.name.isEmpty()) {
                        Toast.makeText(context, getString(R.string.add_part_name), Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                    else if(data.quantity.isEmpty()) {
                        Toast.makeText(context, getString(R.string.add_quantity), Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                    // For a PART row the serial number must also appear in the serial list of that
                    // row's own SKU. A serial belonging to another SKU, or one typed freely, fails
                    // with select_correct_serial.
                    if(data.type == "PART") {
                        if (data.serialNumber.isEmpty()) {
                            Toast.makeText(context, getString(R.string.add_serial_no), Toast.LENGTH_SHORT)
                                .show()
                            return@setOnClickListener
                        } else {
                            var selected = false
                            for (i in spinner_serialNo.indices) {
                                if (data.name == spinner_serialNo[i].name) {
                                    for (j in spinner_serialNo[i].serialNoList.indices) {
                                        if (spinner_serialNo[i].serialNoList[j].name == data.serialNumber)
                                            selected = true
                                    }
                                }
                            }
                            if (!selected) {
                                Toast.makeText(context, getString(R.string.select_correct_serial), Toast.LENGTH_SHORT)
                                    .show()
                                return@setOnClickListener
                            }
                        }
                    }
                    for(i in dataList.indices){
                        // A row whose serial number matches an inventory item that has positions
                        // is rejected while its pos is the hidden hint "POS".
                        if(data.serialNumber == dataList[i].serialNumber && dataList[i].sku.position!= null && dataList[i].sku.position.isNotEmpty() && data.pos =="POS"){
                            Toast.makeText(context, getString(R.string.please_select_pos), Toast.LENGTH_SHORT)
                                .show()
                            return@setOnClickListener
                        }
                    }
            }
            showProceedCnfDialog()
        }
    }
    private fun showProceedCnfDialog() {
        // The dialog is null when the fragment has no context, and the safe calls then skip every
        // later step.
        var dialog: Dialog? =context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val tvTitle: TextView? = dialog?.findViewById(R.id.tvTitle)
        // The title names the RC number the parts will be added to.
        tvTitle?.text = resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc) + " " +rcNumber+ " " +resources.getString(R.string.maintenance_job)
        val ivIcon = dialog?.findViewById<ImageView>(R.id.image)
        ivIcon?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_green_question) })

        val ok: Button? = dialog?.findViewById(R.id.btnYes)
        ok?.setOnClickListener {
            // In edit mode the shared lists are cleared first so they end up holding exactly these
            // rows. In add mode the rows are appended to whatever StockOutFragment already holds.
            if (fragType=="edit"){
                StockOutFragment.addedParts.clear()
                StockOutFragment.addedPartsListForEdit.clear()
            }
            for(i in addedPartsList.indices){
                var price:String
                if(addedPartsList[i].type != "PART"){
                    // Unlike the delete path, this uses the BigDecimal constructor, which throws
                    // NumberFormatException when the price or quantity text is not a number. For
                    // example, 4.5 × 2 gives 9.0.
                    price = BigDecimal(addedPartsList[i].price).multiply(BigDecimal(addedPartsList[i].quantity)).toString()
                }else{
                    price = addedPartsList[i].price
                }
                val added = ItemDetails(
                    addedPartsList[i].name,
                    price,
                    addedPartsList[i].quantity,
                    addedPartsList[i].inventoryId,
                    addedPartsList[i].pos,
                    addedPartsList[i].serialNumber,
                    addedPartsList[i].type,
                    true
                )
                // A separate row copy, including its position data, is stored so edit mode can
                // rebuild these rows later in setAdapter.
                val data = AddedPartsModel(addedPartsList[i].name, addedPartsList[i].serialNumber, addedPartsList[i].pos, addedPartsList[i].quantity, addedPartsList[i].price, addedPartsList[i].inventoryId, addedPartsList[i].type,true)
                data.posSpinnerSelected = addedPartsList[i].posSpinnerSelected
                data.posList = addedPartsList[i].posList
                StockOutFragment.addedPartsListForEdit.add(data)
                StockOutFragment.addedParts.add(added)
            }
            dialog?.dismiss()
            activity?.onBackPressed()
        }
        val cancel: Button? = dialog?.findViewById(R.id.btnNo)
        // Cancel only closes the dialog; the rows and the shared lists stay unchanged.
        cancel?.setOnClickListener {
            dialog?.dismiss()
        }
    }

}
