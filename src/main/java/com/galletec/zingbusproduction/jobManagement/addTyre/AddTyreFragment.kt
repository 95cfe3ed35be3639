/*
 * Lets the user build a list of tyre rows for a job on the vehicle given by the "rc" argument, in
 * either "add" or "edit" mode. When the view is created it asks StockOutTyreVM for stock-out
 * options of type "TYRE". Each non-empty emission of viewModel.list is grouped by skuName into a
 * name dropdown and, per name, a list of serial numbers, and then the adapter is built. The rows
 * live in addedTyreList, the same list object handed to the adapter. In edit mode those rows are
 * seeded from lists held on JobsAttachmentCostFragment. Proceed validates every row, asks for
 * confirmation, writes the rows back into those shared lists and navigates back.
 */
package com.galletec.zingbusproduction.jobManagement.addTyre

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
import com.galletec.zingbusproduction.databinding.FragmentStockOutTyreBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddedPartsModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.StockOutTyreAdapter
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.StockOutTyreVM
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.PartSerialNoList
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions.Data
import com.galletec.zingbusproduction.model.attachments.DropDownItems

class AddTyreFragment : Fragment() {
    lateinit var binding: FragmentStockOutTyreBinding
    lateinit var viewModel: StockOutTyreVM

    var adapter: StockOutTyreAdapter? = null
    /**
     * Rows shown in the RecyclerView. The adapter holds this same instance, so rows appended by
     * addMore appear after notifyDataSetChanged.
     */
    var addedTyreList = ArrayList<AddedPartsModel>()
    /**
     * One entry per distinct skuName, in the order each name first appears in the options list.
     */
    var spinner_items = ArrayList<DropDownItems>()
    /**
     * One entry per distinct skuName, holding every serial number listed under that name. The
     * adapter and the Proceed serial check both read it.
     */
    var spinner_serialNo = ArrayList<PartSerialNoList>()
    /**
     * Filled in setAdapter, which appends the seven codes each time it runs.
     */
    var tyre_positions = ArrayList<String>()

    var rcNumber = ""
    var dataList = ArrayList<Data>()
    var type = "TYRE"
    /**
     * Either "add" or "edit", read from the arguments. It decides how rows are seeded and whether
     * the shared lists are cleared before they are written.
     */
    var fragType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both arguments are required: the !! throws a NullPointerException if "rc" or "type" is
        // absent.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_stock_out_tyre, container, false)
        // A new view model instance is created each time the view is inflated.
        viewModel = StockOutTyreVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListener()
        // The request is made only while an activity is attached. Results come back through
        // viewModel.list.
        activity?.let { viewModel.stockOutOptions(it, type) }

        // The observer is tied to the view lifecycle and runs on each emission. A null or empty
        // list leaves the previous data and adapter as they were.
        viewModel.list.observe(viewLifecycleOwner) {
            val list = viewModel.list.value
            if (list != null && list.size > 0) {
                dataList.clear()
                dataList.addAll(list)
                spinner_items.clear()
                spinner_serialNo.clear()
                // First pass removes duplicate names. For skuNames A, B, A it gives spinner_items
                // [A, B] and spinner_serialNo [A:[], B:[]]. Because both lists were just cleared,
                // the i == 0 branch does the same as the not-found case.
                for (i in list.indices) {
                    if (i == 0) {
                        spinner_items.add(DropDownItems(list[i].skuName))
                        spinner_serialNo.add(PartSerialNoList(list[i].skuName, arrayListOf()))
                    } else {
                        var isAdded = false
                        for (j in spinner_items.indices) {
                            if (spinner_items[j].name == list[i].skuName) {
                                isAdded = true
                            }
                        }
                        if (!isAdded) {
                            spinner_serialNo.add(PartSerialNoList(list[i].skuName, arrayListOf()))
                            spinner_items.add(DropDownItems(list[i].skuName))
                        }
                    }
                }
                // Second pass fills the serial lists. For A/s1, B/s2, A/s3 it gives A:[s1, s3] and
                // B:[s2]. A serial string repeated under the same name is added twice.
                for (i in list.indices) {
                    for (j in spinner_serialNo.indices) {
                        if (list[i].skuName == spinner_serialNo[j].name) {
                            spinner_serialNo[j].serialNoList.add(DropDownItems(list[i].serialNumber))
                        }
                    }
                }
                // This runs on every non-empty emission, so each emission builds a new adapter. In
                // add mode each emission also appends another blank row.
                setAdapter()
            }
        }
    }

    fun setAdapter() {
        // Tyre positions offered for selection
        tyre_positions.add("LB")
        tyre_positions.add("RB")
        tyre_positions.add("LF")
        tyre_positions.add("RF")
        tyre_positions.add("LM")
        tyre_positions.add("RM")
        tyre_positions.add("POS")

        // Add mode starts with a single blank "TYRE" row for the user to fill in.
        if (fragType == "add") {
            addedTyreList.add(
                AddedPartsModel(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "", "TYRE", true
                )
            )
            adapter = StockOutTyreAdapter(
                requireContext(),
                addedTyreList,
                dataList,
                spinner_items,
                spinner_serialNo,
                tyre_positions,
                clickListener = { i: Int, s: String ->
                    itemClicked(i, s)
                })
        } else {
            // Edit mode builds a fresh AddedPartsModel for each saved row and carries over
            // posSpinnerSelected and posList. posList is assigned by reference, not copied.
            for (i in JobsAttachmentCostFragment.addedTyreListForEdit) {
                val tyre = AddedPartsModel(
                    i.name,
                    i.serialNumber,
                    i.pos,
                    i.quantity,
                    i.price,
                    i.inventoryId, i.type, true
                )
                tyre.posSpinnerSelected = i.posSpinnerSelected
                tyre.posList = i.posList
                this.addedTyreList.add(tyre)
            }

            adapter = StockOutTyreAdapter(
                requireContext(),
                addedTyreList,
                dataList,
                spinner_items,
                spinner_serialNo,
                tyre_positions,
                clickListener = { i: Int, s: String ->
                    itemClicked(i, s)
                })
        }
        binding.addPartsRV.adapter = adapter
    }

    /**
     * Callback from the adapter with a row index and an action string. Only "delete" is handled,
     * and pos is not read. The list is not changed here; the empty check reads addedTyreList as it
     * stands when the callback fires.
     */
    private fun itemClicked(pos: Int, type: String) {
        if (type == "delete") {
            if (addedTyreList.size == 0) {
                binding.clNodataFound?.visibility = View.VISIBLE
            }
            // In edit mode a delete rewrites both shared lists right away from the current rows,
            // so the deletion stays even if the user leaves without pressing Proceed. Here
            // addedTyreListForEdit receives the same row objects rather than copies.
            if (fragType == "edit") {
                JobsAttachmentCostFragment.addedTyreListForEdit.clear()
                JobsAttachmentCostFragment.addedTyres.clear()
                for (i in addedTyreList.indices) {
                    var itemDetails = ItemDetails(
                        addedTyreList[i].name,
                        addedTyreList[i].price,
                        addedTyreList[i].quantity,
                        addedTyreList[i].inventoryId,
                        addedTyreList[i].pos,
                        addedTyreList[i].serialNumber,
                        addedTyreList[i].type, true
                    )
                    JobsAttachmentCostFragment.addedTyres.add(
                        itemDetails
                    )
                }
                JobsAttachmentCostFragment.addedTyreListForEdit.addAll(addedTyreList)
            }
        }
    }

    fun setClickListener() {

        // Appends a blank row, hides the empty-state view and refreshes the whole list.
        binding.addMore.setOnClickListener {
            addedTyreList.add(
                AddedPartsModel(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "", "TYRE", true
                )
            )
            binding.clNodataFound?.visibility = View.GONE
            adapter?.notifyDataSetChanged()
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // Checks run in this order: the list must not be empty, then each row in turn needs a
        // name, a quantity, a serial number, a serial that matches the name, and a position. The
        // first failure shows a toast and stops the check.
        binding.btnProceed.setOnClickListener {
            if (addedTyreList.size == 0) {
                Toast.makeText(
                    context, getString(R.string.add_items_to_proceed),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            for (i in addedTyreList) {
                if (i.name.isEmpty()) {
                    Toast.makeText(
                        context, getString(R.string.add_tyre_name),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (i.quantity.isEmpty()) {
                    Toast.makeText(
                        context, getString(R.string.add_quantity),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (i.serialNumber.isEmpty()) {
                    Toast.makeText(
                        context, getString(R.string.add_serial_no),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // The serial number must belong to the selected tyre
                var isContains = false
                // A row passes only if its serial is listed under its own name. With A:[s1, s3]
                // and B:[s2], row A/s3 passes, but row A/s2 fails even though s2 exists. A name
                // missing from spinner_serialNo also fails.
                for (i1 in spinner_serialNo.indices) {
                    if (i.name == spinner_serialNo[i1].name) {
                        for (j in spinner_serialNo[i1].serialNoList.indices) {
                            if (spinner_serialNo[i1].serialNoList[j].name == i.serialNumber) {
                                isContains = true
                            }
                        }
                    }
                }
                if (!isContains) {
                    Toast.makeText(
                        context, getString(R.string.select_correct_serial),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                var isPosMissing: Boolean
                // This flag is true when no position has been chosen.
                isPosMissing = i.pos.isEmpty() || i.pos == "POS"
                if (isPosMissing) {
                    Toast.makeText(
                        context, getString(R.string.please_select_pos),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

            }
            // Reached only when every row has passed every check.
            showProceedCnfDialog()
        }
    }

    private fun showProceedCnfDialog() {
        // dialog is null when there is no context, so every later call on it is null-safe and does
        // nothing in that case.
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val tvTitle = dialog?.findViewById<TextView>(R.id.tvTitle)
        // The title places rcNumber between two string resources, separated by spaces.
        tvTitle?.text =
            resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc) + " " + rcNumber + " " +
                    resources.getString(R.string.maintenance_job)
        val imageView = dialog?.findViewById<ImageView>(R.id.image)
        imageView?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_green_question) })
        val btnYes = dialog?.findViewById<Button>(R.id.btnYes)
        // In edit mode both shared lists are cleared first, so they are replaced. In add mode the
        // rows are appended to whatever the lists already hold.
        btnYes?.setOnClickListener {
            if (fragType == "edit") {
                JobsAttachmentCostFragment.addedTyres.clear()
                JobsAttachmentCostFragment.addedTyreListForEdit.clear()
            }
            for (i in addedTyreList.indices) {
                // Each row is written twice. An ItemDetails goes into addedTyres; note its
                // argument order of price, quantity, inventoryId, pos, serialNumber. A copy of the
                // row model goes into addedTyreListForEdit, keeping posSpinnerSelected and posList
                // so a later edit session can restore the row.
                var itemDetails = ItemDetails(
                    addedTyreList[i].name,
                    addedTyreList[i].price,
                    addedTyreList[i].quantity,
                    addedTyreList[i].inventoryId,
                    addedTyreList[i].pos,
                    addedTyreList[i].serialNumber,
                    addedTyreList[i].type, true
                )

                val addedTyreListObj = AddedPartsModel(
                    addedTyreList[i].name,
                    addedTyreList[i].serialNumber,
                    addedTyreList[i].pos,
                    addedTyreList[i].quantity,
                    addedTyreList[i].price,
                    addedTyreList[i].inventoryId,
                    addedTyreList[i].type, true
                )
                addedTyreListObj.posSpinnerSelected = addedTyreList[i].posSpinnerSelected
                addedTyreListObj.posList = addedTyreList[i].posList
                JobsAttachmentCostFragment.addedTyreListForEdit.add(addedTyreListObj)
                JobsAttachmentCostFragment.addedTyres.add(
                    itemDetails
                )
            }
            // The dialog is dismissed before navigating back, so it is not left attached to a
            // departing screen.
            dialog?.dismiss()
            activity?.onBackPressed()
        }

        val btnNo = dialog?.findViewById<Button>(R.id.btnNo)
        // No only closes the dialog; the rows and shared lists are left unchanged.
        btnNo?.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
