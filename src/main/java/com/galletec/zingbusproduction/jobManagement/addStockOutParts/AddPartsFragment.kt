/*
 * Lets the user choose stock-out parts for a job's RC number and confirm them into the lists held
 * on JobsAttachmentCostFragment. Stock options come from StockOutPartVM's list LiveData, which is
 * flattened into distinct part names and, for serialized "PART" items, their serial numbers.
 * setAdapter then shows either one blank row ("add") or copies of the shared edit list, and all
 * row editing goes through StockOutPartsAdapter. Proceed checks every row against the loaded
 * options and asks for confirmation. Only then does it write both shared lists and go back.
 */
package com.galletec.zingbusproduction.jobManagement.addStockOutParts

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
import com.galletec.zingbusproduction.databinding.FragmentAddPartsBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.StockOutPartVM
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.StockOutPartsAdapter
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.model.partsStockOutOptions.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.PartSerialNoList
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * Needs "rc" and "type" string arguments before onCreateView, and a type of "add" or any other
 * value, which is treated as edit.
 */
class AddPartsFragment : Fragment() {

    lateinit var binding : FragmentAddPartsBinding
    var adapter: StockOutPartsAdapter?=null
    lateinit var viewModel: StockOutPartVM
    var posSpinnerList = arrayListOf<String>()
    /**
     * Rows shown and edited by StockOutPartsAdapter, which gets this same list instance, so
     * additions here show after a notify.
     */
    var addedPartsList = arrayListOf<AddedPartsModel>()
    /**
     * Distinct SKU names offered as part choices, in first-seen order of the options list.
     */
    var part_items = arrayListOf<DropDownItems>()

    var rcNumber = ""
    /**
     * Raw stock options from the view model, used by the adapter and by the position check on
     * proceed.
     */
    var dataList = arrayListOf<Data>()
    /**
     * Per SKU name, the serial numbers of its "PART" options; proceed checks typed serial numbers
     * against it.
     */
    var spinner_serialNo = arrayListOf<PartSerialNoList>()
    /**
     * Comma-separated stock types passed to stockOutOptions to pick which options are loaded.
     */
    var type : String = "PART,PARTNOSERIALNUMBER,COMMONPART"
    var fragType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both arguments are force-unwrapped, so a missing "rc" or "type" throws here.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!

        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_add_parts, container, false)

        // The view model is created directly, so it is tied to this view rather than kept across
        // configuration changes.
        viewModel = StockOutPartVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListener()

        // Options are requested only while attached to an activity; the result arrives through the
        // list observer below.
        activity?.let {
            viewModel.stockOutOptions(it, type)
        }

        viewModel.list.observe(viewLifecycleOwner){
            val list = viewModel.list.value
            // An empty or null result leaves the lists and adapter untouched, so no rows appear.
            if (list != null && list.size > 0) {
                dataList.clear()
                dataList.addAll(list)

                // One entry per distinct SKU name, each with an empty serial number list
                spinner_serialNo.clear()
                // Example: options A/PART/S1, A/PART/S2, B/COMMONPART give part_items [A, B] and
                // serial entries A and B, each with an empty list at this point.
                for (i in list.indices) {
                    if (i == 0) {
                        part_items.add(DropDownItems(list[i].skuName))
                        spinner_serialNo.add(PartSerialNoList(list[i].skuName, arrayListOf()))
                    } else {
                        var exist = false
                        for (j in part_items.indices) {
                            if (part_items[j].name == list[i].skuName) {
                                exist = true
                            }
                        }
                        if (!exist) {
                            spinner_serialNo.add(PartSerialNoList(list[i].skuName, arrayListOf()))
                            part_items.add(DropDownItems(list[i].skuName))
                        }
                    }
                }


                // Serial numbers are only collected for serialized parts
                for (i in spinner_serialNo.indices) {
                    for (j in list.indices) {
                        // Continuing the example, A's list becomes [S1, S2] and B's stays empty,
                        // because only type "PART" adds serials.
                        if (list[j].skuName == spinner_serialNo[i].name && list[j].type == "PART") {
                            spinner_serialNo[i].serialNoList.add(
                                DropDownItems(
                                    list[j].serialNumber
                                )
                            )
                        }
                    }
                }
                // The adapter is built only after the lists are filled, since it receives them at
                // construction.
                setAdapter()
            }
        }

    }

    fun setAdapter(){

        // Add mode starts with one blank row whose last flag is true, like every row this fragment
        // creates.
        if(fragType == "add") {
            addedPartsList.add(AddedPartsModel("", "", "", "", "", "", "", true))
            adapter = StockOutPartsAdapter(
                requireContext(),
                addedPartsList,
                part_items,
                dataList,
                spinner_serialNo
            ) { pos, type ->
                itemClicked(
                    pos,
                    type
                )
            }
            }else{
                // Edit mode rebuilds rows as new model objects, so row edits change these copies
                // and not the shared list's objects until confirm. posList is assigned by
                // reference, not rebuilt.
                for(i in JobsAttachmentCostFragment.addedPartsListForEdit.indices){
                    val name = JobsAttachmentCostFragment.addedPartsListForEdit[i].name
                    val serialNumber = JobsAttachmentCostFragment.addedPartsListForEdit[i].serialNumber
                    val pos = JobsAttachmentCostFragment.addedPartsListForEdit[i].pos
                    val quantity = JobsAttachmentCostFragment.addedPartsListForEdit[i].quantity
                    val price = JobsAttachmentCostFragment.addedPartsListForEdit[i].price
                    val inventoryId = JobsAttachmentCostFragment.addedPartsListForEdit[i].inventoryId
                    val type = JobsAttachmentCostFragment.addedPartsListForEdit[i].type
                val obj = AddedPartsModel(name, serialNumber, pos, quantity, price, inventoryId, type, true)
                obj.posSpinnerSelected = JobsAttachmentCostFragment.addedPartsListForEdit[i].posSpinnerSelected
                obj.posList = JobsAttachmentCostFragment.addedPartsListForEdit[i].posList

                addedPartsList.add(obj)
            }

            adapter = StockOutPartsAdapter(
                requireContext(),
                addedPartsList,
                part_items,
                dataList,
                spinner_serialNo
            ) { pos, type ->
                itemClicked(
                    pos,
                    type
                )
            }
        }

        binding.addPartsRV.adapter = adapter

    }

    /**
     * This is the adapter callback, and only "delete" is acted on. In edit mode the shared lists
     * are rebuilt from the remaining rows straight away. Non-serialized parts are priced as unit
     * price times quantity, as on confirm, when both values are numbers.
     */
    private fun itemClicked(pos:Int, type:String){
        // The adapter reports other types too, but they change nothing here.
        if(type == "delete") {
                // Shows the empty state when no rows remain at the time of the callback.
                if (addedPartsList.size == 0) {
                    binding.clNodataFound.visibility = View.VISIBLE
                }
                if(fragType == "edit") {
                    JobsAttachmentCostFragment.addedPartsListForEdit.clear()
                    JobsAttachmentCostFragment.addedParts.clear()
                    for (i in addedPartsList.indices) {
                        val unitPrice = addedPartsList[i].price.toBigDecimalOrNull()
                        val qty = addedPartsList[i].quantity.toBigDecimalOrNull()
                        // Example: unit price "12.50", quantity "3", type COMMONPART gives
                        // "37.50". A non-number in either field keeps the stored price unchanged.
                        val price = if (addedPartsList[i].type != "PART" && unitPrice != null && qty != null)
                            unitPrice.multiply(qty).toString()
                        else
                            addedPartsList[i].price
                        JobsAttachmentCostFragment.addedParts.add(
                            ItemDetails(
                                addedPartsList[i].name,
                                price,
                                addedPartsList[i].quantity,
                                addedPartsList[i].inventoryId,
                                addedPartsList[i].pos,
                                addedPartsList[i].serialNumber,
                                addedPartsList[i].type,
                                true
                            )
                        )
                    }

                    // The rows themselves, not copies, go into the shared edit list here, unlike
                    // on confirm.
                    JobsAttachmentCostFragment.addedPartsListForEdit.addAll(addedPartsList)
                }
        }
    }

    fun setClickListener(){

        // Appends a blank row and hides the empty state; notifyDataSetChanged redraws the whole
        // list.
        binding.addMore.setOnClickListener {
                addedPartsList.add(AddedPartsModel("", "", "", "", "", "", "", true))
            binding.clNodataFound.visibility = View.GONE
                adapter?.notifyDataSetChanged()
        }

        binding.btnBack.setOnClickListener { activity?.onBackPressed() }

        binding.btnProceed.setOnClickListener {
                // Validation stops at the first failure and shows one toast, checking rows in list
                // order.
                if (addedPartsList.size == 0){
                Toast.makeText(context, getString(R.string.add_items_to_proceed),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
                for (i in addedPartsList){
                if (i.name.isEmpty()){
                    Toast.makeText(context, getString(R.string.add_part_name), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (i.quantity.isEmpty()){
                    Toast.makeText(context, getString(R.string.add_quantity), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Only serialized parts need a serial number, and it must be one loaded for the
                // same part name.
                if(i.type == "PART"){
                    if (i.serialNumber.isEmpty()){
                        Toast.makeText(context, getString(R.string.add_serial_no), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }else{
                        var check= false
                        for (j in spinner_serialNo.indices) {
                            if (i.name == spinner_serialNo[j].name){
                                for(k in spinner_serialNo[j].serialNoList.indices){
                                    // Example: row A with serial S3 against A's list [S1, S2]
                                    // leaves check false and shows the select-correct-serial
                                    // toast.
                                    if (spinner_serialNo[j].serialNoList[k].name == i.serialNumber){
                                        check = true
                                    }
                                }
                            }
                        }
                        if (!check){
                            Toast.makeText(context, getString(R.string.select_correct_serial), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }
                }
                    // A position is required when a stock option with the same serial number has a
                    // non-empty sku.position. Rows with an empty serial number match options whose
                    // serial number is also empty. An unselected position is held as the spinner's
                    // hidden hint "POS".
                    for(m in dataList.indices){
                        if(i.serialNumber == dataList[m].serialNumber){
                            if (dataList[m].sku.position != null && dataList[m].sku.position.isNotEmpty()) {
                                if(i.pos == "POS"){
                                    Toast.makeText(context, getString(R.string.please_select_pos), Toast.LENGTH_SHORT).show()
                                    return@setOnClickListener
                                }
                            }
                        }
                    }
            }
            // Reached only when every row passed all checks.
            showProceedCnfDialog()
        }
    }

    private fun showProceedCnfDialog(){

        // Without a context the dialog is null and every dialog call below does nothing, so
        // nothing is saved.
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches don't dismiss it, so the user must answer Yes or No.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val tvTitle = dialog?.findViewById<TextView>(R.id.tvTitle)
        // The title is the question text, the RC number and the maintenance-job text, joined by
        // spaces.
        tvTitle?.text = resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc)
            .plus(" ")
            .plus(rcNumber).plus(" ").plus(resources.getString(R.string.maintenance_job))
        dialog?.findViewById<ImageView>(R.id.image)?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_green_question) })
        dialog?.findViewById<Button>(R.id.btnYes)?.setOnClickListener{

            // Only edit mode clears the shared lists first. In add mode the confirmed rows are
            // appended to what they already hold.
            if(fragType == "edit"){
                JobsAttachmentCostFragment.addedParts.clear()
                JobsAttachmentCostFragment.addedPartsListForEdit.clear()}
            for (i in addedPartsList.indices) {
                // Non-serialized items are priced as unit price times quantity
                val price = if(addedPartsList[i].type != "PART"){
                    // Unlike the delete path, this uses toBigDecimal, which throws
                    // NumberFormatException if price or quantity isn't a number.
                    addedPartsList[i].price.toBigDecimal().multiply(addedPartsList[i].quantity.toBigDecimal()).toString()
                } else
                    addedPartsList[i].price

                // The shared item list gets the computed price, while the edit list below keeps
                // the unit price so edit mode can reload it.
                JobsAttachmentCostFragment.addedParts.add(
                    ItemDetails(
                        addedPartsList[i].name,
                        price,
                        addedPartsList[i].quantity,
                        addedPartsList[i].inventoryId,
                        addedPartsList[i].pos,
                        addedPartsList[i].serialNumber,
                        addedPartsList[i].type,
                        true
                    )
                )

                // A fresh copy is stored so later changes to this fragment's rows don't reach the
                // shared edit list.
                val obj = AddedPartsModel(
                    addedPartsList[i].name,
                    addedPartsList[i].serialNumber,
                    addedPartsList[i].pos,
                    addedPartsList[i].quantity,
                    addedPartsList[i].price,
                    addedPartsList[i].inventoryId,
                    addedPartsList[i].type,
                    true
                )
                obj.posSpinnerSelected = addedPartsList[i].posSpinnerSelected
                obj.posList = addedPartsList[i].posList
                JobsAttachmentCostFragment.addedPartsListForEdit.add(obj)
            }

            dialog?.dismiss()
            // Goes back only after both shared lists are written, so the previous screen can read
            // them.
            activity?.onBackPressed()
        }
        // No leaves the lists unchanged and the user stays on this screen.
        dialog?.findViewById<Button>(R.id.btnNo)?.setOnClickListener { dialog?.dismiss() }
    }
}
