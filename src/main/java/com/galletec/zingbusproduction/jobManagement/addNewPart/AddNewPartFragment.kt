/*
 * Lets a user build a list of part rows for a job, either starting from one blank row or from rows
 * copied out of JobsAttachmentCostFragment's shared companion lists, and writes the confirmed rows
 * back into those lists. onViewCreated reads the "rc" and "type" arguments and asks StockInPartsVM
 * for components of the types in type. When the list LiveData emits a non-empty list, it fills
 * dataList, builds the adapter through setAdapter, and then fills spinner_items with each skuName.
 * Row actions arrive from the adapter at itemClicked, and attachments come back from
 * JobsBottomSheetFragment through the ItemAddedListener methods, at the row saved in
 * currentAttachmentPos. Proceed checks every row, sums the costs and builds a PartsStockInReqBody,
 * then opens a confirmation dialog whose Yes button copies the rows into addedNewParts and
 * addedNewPartsListForEdit and goes back.
 */
package com.galletec.zingbusproduction.jobManagement.addNewPart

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
import com.galletec.zingbusproduction.databinding.FragmentAddNewPartBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.ItemAddedListener
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment.Companion.addedNewParts
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment.Companion.addedNewPartsListForEdit
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.StockInPartsVM
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.Data
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.PartsStockInReqBody
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

class AddNewPartFragment : Fragment(), ItemAddedListener {
    /**
     * Rows shown by the adapter. After itemsAdded has run for a row, that row's attachmentList
     * ends with a null entry, which is stripped before validation and before the next attachment
     * is appended.
     */
    var addedStockInParts = arrayListOf<NewPartsModel>()
    /**
     * Names for the part dropdown, one per fetched skuName. The add-more button does nothing until
     * this list is non-empty.
     */
    var spinner_items = arrayListOf<DropDownItems>()
    var dataList = ArrayList<OptionsData>()
    /**
     * Recomputed from the row costs on each proceed press, in the summing loop.
     */
    var totalCost: Int = 0
    /**
     * Comma-joined component types sent to fetchAllComponents. The same values are tested as row
     * types in the serial-number check.
     */
    var type = "PART,PARTNOSERIALNUMBER,COMMONPART"
    var hubName = ""
    var sPreferences = SPreferences()
    /**
     * Index of the row that last asked for an attachment. itemsAdded reads it when the bottom
     * sheet returns a path.
     */
    var currentAttachmentPos = 0
    lateinit var binding: FragmentAddNewPartBinding
    lateinit var adapter: AddNewPartAdapter
    lateinit var viewModel: StockInPartsVM
    var rcNumber = ""
    /**
     * Taken from the "type" argument. setAdapter treats any value other than "add" as edit and
     * copies the shared edit list, while itemClicked and the Yes button test for "edit" exactly.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_new_part, container, false)
        // The view model is built with its constructor, so a new instance is made each time the
        // view is created.
        viewModel = StockInPartsVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hubName = sPreferences.getHubName(context)
        // Both arguments must be present: the !! makes a missing "rc" or "type" throw here, before
        // any listener or observer is set.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!
        setClickListener()
        activity?.let {
            viewModel.fetchAllComponents(it, type)
        }
        viewModel.noData.observe(viewLifecycleOwner) {
            viewModel.noData.value
        }
        // On a true result, the success dialog opens and the rows are cleared. Dismissing that
        // dialog finishes the host activity.
        viewModel.stockInSuccess.observe(viewLifecycleOwner) {
            if (viewModel.stockInSuccess.value == true) {
                successDialog()
                addedStockInParts.clear()
            }
        }

        viewModel.list.observe(viewLifecycleOwner) {
            val list = viewModel.list.value
            // A null or empty result leaves the screen as it is, so no adapter is built and
            // add-more stays inert.
            if (list != null && list.size > 0) {
                dataList.clear()
                dataList.addAll(list)
                // The adapter is built before spinner_items is filled within this same callback.
                // Each non-empty emission runs setAdapter again and appends every skuName again to
                // spinner_items.
                setAdapter()
                for (i in 0 until list.size) {
                    spinner_items.add(DropDownItems(list[i].skuName))
                }
            }
        }

    }

    /**
     * Builds the adapter over addedStockInParts, spinner_items and dataList and attaches it to the
     * RecyclerView. The adapter's callback forwards a position and an action string to
     * itemClicked. In add mode, each call appends one blank row.
     */
    fun setAdapter() {
        if (fragType == "add") {
            addedStockInParts.add(
                NewPartsModel(
                    "",
                    "",
                    "",
                    "",
                    "",
                    arrayListOf(),
                    "",
                    ""
                )
            )   // adding one blank view by default
            adapter = AddNewPartAdapter(
                requireContext(),
                addedStockInParts,
                spinner_items,
                dataList
            ) { pos, type -> itemClicked(pos, type) }

        } else {
            // Edit mode rebuilds each row field by field from the shared edit list, including pos,
            // posList and posSpinnerSelected, so the rows carry the position data saved by an
            // earlier confirmation.
            for (i in 0 until addedNewPartsListForEdit.size) {
                val name = addedNewPartsListForEdit[i].name
                val cost = addedNewPartsListForEdit[i].cost
                val quantity = addedNewPartsListForEdit[i].quantity
                val serialNo = addedNewPartsListForEdit[i].serialNo
                val parkingInventoryId = addedNewPartsListForEdit[i].parkingInventoryId
                val attachmentList = addedNewPartsListForEdit[i].attachmentList
                val type = addedNewPartsListForEdit[i].type
                val pos = addedNewPartsListForEdit[i].pos
                val posList = addedNewPartsListForEdit[i].posList
                val posSpinnerSelected = addedNewPartsListForEdit[i].posSpinnerSelected
                val item = (NewPartsModel(
                    name,
                    cost,
                    quantity,
                    serialNo,
                    parkingInventoryId,
                    attachmentList,
                    type,
                    pos,
                    posList,
                    posSpinnerSelected
                ))
                addedStockInParts.add(item)
            }
            adapter = AddNewPartAdapter(
                requireContext(),
                addedStockInParts,
                spinner_items,
                dataList
            ) { pos, type -> itemClicked(pos, type) }
        }
        binding.addNewPartRV.adapter = adapter
    }

    /**
     * Handles the adapter's row actions. "attachment" remembers the row and opens the bottom
     * sheet. "delete" shows the empty-state view when addedStockInParts is empty at that point.
     */
    private fun itemClicked(pos: Int, type: String) {
        if (type == "attachment") {
            currentAttachmentPos = pos
            attachImage()
        } else if (type == "delete") {
            if (addedStockInParts.size == 0) {
                binding.clNodataFound.visibility = View.VISIBLE
            }
            // In edit mode, a delete at once rewrites both shared lists from the remaining rows,
            // so the change holds even if the user leaves without proceeding. In add mode, only
            // the Yes button writes those lists.
            if (fragType == "edit") {
                addedNewPartsListForEdit.clear()
                addedNewParts.clear()
                for (i in 0 until addedStockInParts.size) {
                    val item = (ItemDetails(
                        addedStockInParts[i].name,
                        addedStockInParts[i].cost,
                        addedStockInParts[i].quantity,
                        addedStockInParts[i].parkingInventoryId,
                        addedStockInParts[i].pos,
                        addedStockInParts[i].serialNo,
                        addedStockInParts[i].type,
                        true
                    ))
                    addedNewParts.add(item)
                }
                addedNewPartsListForEdit.addAll(addedStockInParts)
            }

        }
    }

    /**
     * Passes this fragment as the bottom sheet's listener so the chosen image returns through
     * itemsAdded. The sheet is shown only while the fragment has an activity.
     */
    private fun attachImage() {
        var bsFragment = JobsBottomSheetFragment()
        bsFragment.listener = this
        activity?.let {
            bsFragment.show(it.supportFragmentManager, "")
        }
    }

    fun setClickListener() {
        binding.addMore.setOnClickListener {
            // Rows can be added only once components have loaded. Because setAdapter runs before
            // spinner_items is filled, a non-empty spinner_items also means adapter has been
            // initialised.
            if (spinner_items.size > 0) {
                addedStockInParts.add(
                    NewPartsModel(
                        "",
                        "",
                        "",
                        "",
                        "",
                        arrayListOf(),
                        "",
                        ""
                    )
                )
                binding.clNodataFound.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
        }
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btnProceed.setOnClickListener {
            // Reset so that repeated presses, including ones stopped by validation, don't add onto
            // an earlier total.
            totalCost = 0
            if (addedStockInParts.size == 0) {
                Toast.makeText(
                    context, getString(R.string.add_parts),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            } else {
                // Checks run row by row in the order name, cost, serial number, quantity. The
                // first failure shows its toast and ends the press, and rows already checked keep
                // their null entry removed.
                for (i in 0 until addedStockInParts.size) {
                    addedStockInParts[i].attachmentList.remove(null)
                    if (addedStockInParts[i].name.trim().isEmpty()) {
                        Toast.makeText(
                            context, getString(R.string.add_part_name),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (addedStockInParts[i].cost.trim().isEmpty()) {
                        Toast.makeText(
                            context, getString(R.string.add_cost),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // A serial number is needed unless the row type is PARTNOSERIALNUMBER or
                    // COMMONPART. So a PART row, or a blank row whose type is still "", fails when
                    // serialNo is blank.
                    if (addedStockInParts[i].type != "PARTNOSERIALNUMBER" &&
                        addedStockInParts[i].type != "COMMONPART" &&
                        addedStockInParts[i].serialNo.trim().isEmpty()
                    ) {
                        Toast.makeText(
                            context, getString(R.string.add_serial_number),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (addedStockInParts[i].quantity.trim().isEmpty()) {
                        Toast.makeText(
                            context, getString(R.string.add_quantity),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }

                // Shadows the field dataList of fetched components. This local holds one request
                // Data per row, in row order.
                val dataList: ArrayList<Data> = ArrayList()
                for (i in 0 until addedStockInParts.size) {
                    // Validation only checks cost is non-blank. A decimal cost is truncated, and
                    // one that doesn't parse as a number adds 0. Costs are summed without
                    // quantity: rows costing "200" and "150" give 350.
                    totalCost += addedStockInParts[i].cost.toDoubleOrNull()?.toInt() ?: 0
                    val attach = addedStockInParts[i].attachmentList
                    val parkingId = addedStockInParts[i].parkingInventoryId
                    val cost = addedStockInParts[i].cost
                    val sNo = addedStockInParts[i].serialNo
                    val quantity = addedStockInParts[i].quantity
                    val type = addedStockInParts[i].type
                    dataList.add(Data(attach, parkingId, cost, sNo, quantity, type))
                }

                // The hub name is read again from preferences here rather than taken from the
                // hubName field.
                val hubName = SPreferences().getHubName(context)
                val requestBody = PartsStockInReqBody(
                    dataList,
                    hubName,
                )
                showProceedCnfDialog(requestBody)
            }
        }
    }

    /**
     * Called by the bottom sheet with an image path. Example: a row holding [attachment1, null]
     * loses the null and gains attachment2, with type "image" and the path, then gets a null
     * appended again, giving [attachment1, attachment2, null]. The number in the name comes from
     * the count of real entries plus one.
     */
    override fun itemsAdded(path: String) {
        addedStockInParts[currentAttachmentPos].attachmentList.remove(null)
        var attName: String =
            "attachment" + (addedStockInParts[currentAttachmentPos].attachmentList.size + 1)
        addedStockInParts[currentAttachmentPos].attachmentList.add(
            Attachments(
                attName,
                "image",
                path
            )
        )
        // The trailing null is appended after every add, so after this method the row's list
        // always ends in null.
        addedStockInParts[currentAttachmentPos].attachmentList.add(null)
        adapter.notifyDataSetChanged()

    }

    override fun refreshImageAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows a titleless confirmation on a transparent background that tapping outside won't close.
     * Its title joins two strings around rcNumber.
     */
    private fun showProceedCnfDialog(stockInReqBody: PartsStockInReqBody) {
        val alertDialog: Dialog? = this.context?.let { Dialog(it) }
        alertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog?.setContentView(R.layout.dialog_remove_confirmation)
        alertDialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()
        alertDialog?.findViewById<TextView>(R.id.tvTitle)?.text =
            resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc) +
                    " ${rcNumber} " + resources.getString(R.string.maintenance_job)
        alertDialog?.findViewById<ImageView>(R.id.image)
            ?.setImageDrawable(
                context?.let { cons ->
                    ContextCompat.getDrawable(
                        cons,
                        R.drawable.ic_green_question
                    )
                }
            )

        val yesBtn: Button? =
            alertDialog?.findViewById(R.id.btnYes)
        // Yes copies every row into both shared lists: addedNewParts gets an ItemDetails with the
        // last flag set to true, and addedNewPartsListForEdit gets a NewPartsModel with the
        // position fields. In edit mode both lists are cleared first so they mirror the rows. In
        // add mode the rows are appended to whatever the lists already hold.
        yesBtn?.setOnClickListener {
            if (fragType == "edit") {
                addedNewParts.clear()
                addedNewPartsListForEdit.clear()
            }
            for (i in 0 until addedStockInParts.size) {
                var cost = ""
                if (addedStockInParts[i].type != "PART") {
                    cost = addedStockInParts[i].cost
                } else {
                    cost = addedStockInParts[i].cost
                }
                val item = (ItemDetails(
                    addedStockInParts[i].name,
                    cost,
                    addedStockInParts[i].quantity,
                    addedStockInParts[i].parkingInventoryId,
                    addedStockInParts[i].pos,
                    addedStockInParts[i].serialNo,
                    addedStockInParts[i].type,
                    true
                ))
                val item2 = NewPartsModel(
                    addedStockInParts[i].name,
                    addedStockInParts[i].cost,
                    addedStockInParts[i].quantity,
                    addedStockInParts[i].serialNo,
                    addedStockInParts[i].parkingInventoryId,
                    addedStockInParts[i].attachmentList,
                    addedStockInParts[i].type,
                    addedStockInParts[i].pos,
                    addedStockInParts[i].posList,
                    addedStockInParts[i].posSpinnerSelected,
                )

                addedNewPartsListForEdit.add(item2)
                addedNewParts.add(item)
            }

            alertDialog?.dismiss()
            // Back navigation happens only after both shared lists are filled, so the previous
            // screen finds them complete.
            activity?.onBackPressed()

        }
        val noBtn: Button? =
            alertDialog?.findViewById(R.id.btnNo)
        noBtn?.setOnClickListener {
            alertDialog?.dismiss()
        }
    }

    /**
     * Full-screen success dialog naming hubName, which was read in onViewCreated. It closes on
     * back or an outside tap, and any dismissal finishes the host activity.
     */
    private fun successDialog() {
        val alertDialog: Dialog? = activity?.let {
            Dialog(it)
        }
        alertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog?.setCancelable(true)
        alertDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        alertDialog?.setCanceledOnTouchOutside(true)
        alertDialog?.window?.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        alertDialog?.setContentView(R.layout.success_dialog_layout)
        val tvTitle = alertDialog?.findViewById<TextView>(R.id.tvTitle)

        val tvDescription = alertDialog?.findViewById<TextView>(R.id.tv_description)
        tvDescription?.text =
            getString(R.string.parts_added_successfully) + " ${hubName} ${getString(R.string.parking_hub)}"
        alertDialog?.setOnDismissListener {
            activity?.finish()
        }
        alertDialog?.show()
    }
}
