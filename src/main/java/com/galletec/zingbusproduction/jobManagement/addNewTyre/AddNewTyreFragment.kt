/*
 * Collects new tyres for the job identified by the "rc" argument, checks them, and hands them back
 * to JobsAttachmentCostFragment through its shared companion lists addedNewTyres and
 * addedNewTyresListForEdit. onViewCreated asks StockInTyresVM for "TYRE" components, and the list
 * observer fills dataList and spinner_items and calls setAdapter to build the rows. Adapter row
 * actions come back through itemClicked, and images picked in JobsBottomSheetFragment arrive in
 * itemsAdded for the row stored in currentAttachmentPos. Proceed checks every row and builds a
 * PartsStockInReqBody, and the confirmation dialog's Yes button writes the rows into the shared
 * lists before going back.
 */
package com.galletec.zingbusproduction.jobManagement.addNewTyre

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
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.databinding.FragmentAddNewTyreBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.ItemAddedListener
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.Data
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.PartsStockInReqBody
import com.galletec.zingbusproduction.jobManagement.stockIn.tyres.StockInTyresVM
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

/**
 * Works as the ItemAddedListener for the image bottom sheet, so attachments picked there land on
 * the row chosen last.
 */
class AddNewTyreFragment : Fragment(), ItemAddedListener {

    lateinit var binding: FragmentAddNewTyreBinding
    /**
     * One NewTyreModel per recycler row; itemsAdded keeps a null entry at the end of a row's
     * attachmentList, and Proceed strips it.
     */
    var addedTyresList: ArrayList<NewTyreModel> = ArrayList()
    lateinit var adapter: AddNewTyreAdapter
    /**
     * Holds one entry per SKU name from the view model; Add More does nothing while this list is
     * empty.
     */
    var spinner_items: ArrayList<DropDownItems> = ArrayList()

    lateinit var viewModel: StockInTyresVM
    /**
     * Sent to fetchAllComponents and stored on every new row and request item.
     */
    var type = "TYRE"
    var hubName = ""
    var dataList: ArrayList<OptionsData> = arrayListOf()
    var sPreferences: SPreferences = SPreferences()
    /**
     * Holds the sum of the whole-number parts of the row costs, rebuilt on each Proceed tap.
     */
    var totalCost = 0
    var rcNumber: String = ""
    /**
     * Set to "add" or "edit" from the arguments; it decides whether rows start blank or come from
     * the shared edit list.
     */
    var fragType = ""
    var tyre_positions: ArrayList<String> = ArrayList()
    /**
     * Row index that the next picked image is attached to; itemClicked sets it before the bottom
     * sheet opens.
     */
    var currentAttachmentPos = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_add_new_tyre,
            container, false
        )
        viewModel = StockInTyresVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hubName = sPreferences.getHubName(context)
        // Both "rc" and "type" arguments are required; if either is missing, the !! throws a
        // NullPointerException.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!
        setClickListener()
        activity?.let { viewModel.fetchAllComponents(it, type) }

        viewModel.noData.observe(viewLifecycleOwner) {
            // the no-data state needs no handling on this screen
        }

        // Null or empty results are ignored, so the adapter is built only after at least one
        // component arrives.
        viewModel.list.observe(viewLifecycleOwner) {
            if (viewModel.list.value != null && viewModel.list.value!!.size > 0) {
                dataList.clear()

                val list = viewModel.list.value!!
                dataList.addAll(list)
                setAdapter()

                // spinner_items fills only after setAdapter has run, so a non-empty spinner list
                // also means the lateinit adapter exists.
                for (i in list.indices) {
                    spinner_items.add(DropDownItems(list[i].skuName))
                }

            }

        }

    }

    fun setAdapter() {

        // The same seven position codes are offered to every row.
        tyre_positions.add("LB")
        tyre_positions.add("RB")
        tyre_positions.add("LF")
        tyre_positions.add("RF")
        tyre_positions.add("LM")
        tyre_positions.add("RM")
        tyre_positions.add("POS")

        if (fragType == "add") {
            var attachmentList: ArrayList<Attachments?> = ArrayList()
            // Add mode starts with one blank row, using the eight-value constructor without the
            // position list and spinner selection.
            addedTyresList.add(NewTyreModel("", "", "", "", "", attachmentList, type, ""))

            adapter = AddNewTyreAdapter(requireContext(), addedTyresList, spinner_items , dataList, tyre_positions ) { i: Int, s: String ->
                itemClicked(i, s)
            }
        } else {
            // Edit mode rebuilds each row from the shared edit list, keeping its position list and
            // spinner selection.
            for (i in JobsAttachmentCostFragment.addedNewTyresListForEdit.indices) {

                val name = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].name
                val cost = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].cost
                val quantity = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].quantity
                val serialNo = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].serialNo
                val partId = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].parkingInventoryId
                val list = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].attachmentList
                val type = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].type
                val pos_ = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].pos
                val posList_ = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].posList
                val posSpinnerSelected_ = JobsAttachmentCostFragment.addedNewTyresListForEdit[i].posSpinnerSelected
                val item = NewTyreModel(name, cost, quantity, serialNo, partId, list, type, pos_, posList_, posSpinnerSelected_)
                addedTyresList.add(item)
            }

            adapter = AddNewTyreAdapter(requireContext(), addedTyresList, spinner_items, dataList, tyre_positions) { i, type -> itemClicked(i, type) }

        }
        binding.addTyreRV.adapter = adapter

    }

    /**
     * pos is the adapter row index and type is the action string, either "attachment" or "delete";
     * for delete this method only reacts to the list's current size and does not remove the row
     * itself.
     */
    private fun itemClicked(pos: Int, type: String) {

        if (type == "attachment") {
            currentAttachmentPos = pos
            attachImage()
        } else if (type == "delete") {
            // Shows the no-data view once the last row is gone.
            if (addedTyresList.size == 0) {
                binding.clNodataFound.visibility = View.VISIBLE
            }
            // In edit mode a deletion is written to both shared lists at once, so it takes effect
            // even if the user never confirms Proceed.
            if (fragType == "edit") {
                JobsAttachmentCostFragment.addedNewTyresListForEdit.clear()
                JobsAttachmentCostFragment.addedNewTyres.clear()
                for (i in addedTyresList.indices) {
                    val item = ItemDetails(addedTyresList[i].name, addedTyresList[i].cost, addedTyresList[i].quantity, addedTyresList[i].parkingInventoryId
                        ,addedTyresList[i].pos, addedTyresList[i].serialNo,
                        addedTyresList[i].type, true)
                    JobsAttachmentCostFragment.addedNewTyres.add(item)
                }
                JobsAttachmentCostFragment.addedNewTyresListForEdit.addAll(addedTyresList)
            }
        }
    }

    /**
     * The sheet reports back through itemsAdded or refreshImageAdapter on this fragment.
     */
    private fun attachImage() {
        val bottomSheetFragment = JobsBottomSheetFragment()
        bottomSheetFragment.listener = this
        activity?.let { bottomSheetFragment.show(it.supportFragmentManager, "") }
    }

    fun setClickListener() {

        binding.addMore.setOnClickListener {
            // This guard also keeps Add More from touching the adapter before setAdapter has
            // created it.
            if (spinner_items.size > 0) {
                val list: ArrayList<Attachments?> = ArrayList()
                addedTyresList.add(NewTyreModel("", "", "", "", "", list, type, ""))
                binding.clNodataFound.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.btnProceed.setOnClickListener {
            // Resets the total so repeated taps do not add to the previous sum.
            totalCost = 0
            if (addedTyresList.size == 0) {
                Toast.makeText(context, getString(R.string.add_tyre_to_proceed), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            for (i in addedTyresList.indices) {

                // Drops the null placeholder so it is not sent with the request.
                addedTyresList[i].attachmentList.remove(null)


                // Fields are checked in the order name, cost, serial number, quantity; the first
                // blank one shows a single toast and stops the loop.
                if (addedTyresList[i].name.trim().isEmpty()) {
                    Toast.makeText(context, getString(R.string.add_tyre_name), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                if (addedTyresList[i].cost.trim().isEmpty()) {
                    Toast.makeText(context, getString(R.string.add_cost), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (addedTyresList[i].serialNo.trim().isEmpty()) {
                    Toast.makeText(context, getString(R.string.add_serial_no), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (addedTyresList[i].quantity.trim().isEmpty()) {
                    Toast.makeText(context, getString(R.string.add_quantity), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            // This local list shadows the dataList field and holds only request items.
            var dataList: ArrayList<Data> = ArrayList()
            for (j in addedTyresList.indices) {



                // A cost of "1250.75" adds 1250, while a non-numeric cost such as "abc" adds 0.
                totalCost += addedTyresList[j].cost.toDoubleOrNull()?.toInt() ?: 0
                // Each request item is sent with quantity "1", whatever the row's own quantity
                // field holds.
                dataList.add(
                    Data(
                        addedTyresList[j].attachmentList, addedTyresList[j].parkingInventoryId, addedTyresList[j].cost, addedTyresList[j].serialNo, "1", type
                    )
                )
            }
            val stockInReqBody = PartsStockInReqBody(dataList, hubName)
            showProceedCnfDialog(stockInReqBody)
        }
    }

    /**
     * For a row holding [a1, null], the null is removed, the size of 1 gives the name
     * "attachment2", and null is appended again, leaving [a1, attachment2, null].
     */
    override fun itemsAdded(path: String) {

        addedTyresList[currentAttachmentPos].attachmentList.remove(null)
        val name = ("attachment" + (addedTyresList[currentAttachmentPos].attachmentList.size + 1))
        addedTyresList[currentAttachmentPos].attachmentList.add(
            Attachments(
                name, "image", path
            )
        )

        addedTyresList[currentAttachmentPos].attachmentList.add(null)

        adapter.notifyDataSetChanged()
    }

    override fun refreshImageAdapter() {
        adapter.notifyDataSetChanged()
    }

    private fun showProceedCnfDialog(stockInReqBody: PartsStockInReqBody) {
        // With no context the dialog is null, so every later call on it is skipped through the
        // safe calls.
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val title = dialog?.findViewById<TextView>(R.id.tvTitle)
        // The title is the question text, followed by the RC number and the maintenance-job label.
        title?.text =
            resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc) + " " + rcNumber + " " + resources.getString(
                R.string.maintenance_job
            )

        val img = dialog?.findViewById<ImageView>(R.id.image)
        img?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_green_question) })

        val yes = dialog?.findViewById<Button>(R.id.btnYes)
        yes?.setOnClickListener {
            // In edit mode both lists are cleared first so these rows replace the saved ones; in
            // add mode they are appended to whatever the lists already hold.
            if (fragType == "edit") {
                JobsAttachmentCostFragment.addedNewTyres.clear()
                JobsAttachmentCostFragment.addedNewTyresListForEdit.clear()
            }
            for (i in addedTyresList.indices) {
                // Both lists get an entry for each row: ItemDetails for the summary list and a
                // full NewTyreModel, with attachments and position data, for reopening this screen
                // in edit mode.
                val item = ItemDetails(addedTyresList[i].name, addedTyresList[i].cost, addedTyresList[i].quantity, addedTyresList[i].parkingInventoryId,
                    addedTyresList[i].pos,addedTyresList[i].serialNo, addedTyresList[i].type, true)
                val model_ = NewTyreModel(addedTyresList[i].name, addedTyresList[i].cost, addedTyresList[i].quantity,
                    addedTyresList[i].serialNo, addedTyresList[i].parkingInventoryId, addedTyresList[i].attachmentList, addedTyresList[i].type,
                    addedTyresList[i].pos, addedTyresList[i].posList, addedTyresList[i].posSpinnerSelected)
                JobsAttachmentCostFragment.addedNewTyresListForEdit.add(model_)
                JobsAttachmentCostFragment.addedNewTyres.add(item)
            }
            dialog?.dismiss()
            // Closes this screen after the shared lists are updated, so the previous screen can
            // read them.
            activity?.onBackPressed()
        }

        val no = dialog?.findViewById<Button>(R.id.btnNo)
        no?.setOnClickListener {
            dialog?.dismiss()
        }

    }
}
