/*
 * Builds one maintenance job for a single bus. The job holds stock-out parts, tyres and amenities,
 * newly bought parts and tyres, image attachments, and labour, transport and misc costs, and the
 * screen keeps a running grand total of all of them. The item lists live in the companion object,
 * so they are shared by every instance and can be filled from outside this fragment; onResume
 * redraws them and recomputes the total. Save collects every item still flagged isNew into a
 * StockOutSaveReqBody and, after a confirmation dialog, passes it to StockOutVM; the save-response
 * observer then clears those flags. Complete is only offered once no stock-out item is unsaved,
 * and deleting an already saved item goes through a server revert request instead of a local
 * removal.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.AuditFlow.Activities.DetailsActivity
import com.galletec.zingbusproduction.Utils.Connectivity
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.databinding.FragmentJobsAttachmentCostBinding
import com.galletec.zingbusproduction.jobManagement.addAmenity.AddedAmenitiesModel
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.addNewPart.AddedPartsItemsAdapter
import com.galletec.zingbusproduction.jobManagement.addNewPart.NewPartsModel
import com.galletec.zingbusproduction.jobManagement.addNewTyre.NewTyreModel
import com.galletec.zingbusproduction.jobManagement.addNewTyre.StockInMaintenanceIssueRequest
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddedPartsModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.AddedItemsAdapter
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.StockOutVM
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutBusSearch.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutBody
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutData
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutSaveReqBody
import com.galletec.zingbusproduction.maintenance.raisedIssues.Names
import com.galletec.zingbusproduction.model.RejectEvent
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.server.RestClient

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the spinner's selection listener and as the ItemAddedListener handed to
 * JobsBottomSheetFragment, which reports new attachments through itemsAdded and redraw requests
 * through refreshImageAdapter.
 */
class JobsAttachmentCostFragment : Fragment(), AdapterView.OnItemSelectedListener,
    ItemAddedListener {

    /**
     * Shared, process-wide item state. It outlives any single fragment view and is emptied only by
     * clearCompObjs, which runs on Back, on successful completion and in onDestroy. Each display
     * list of ItemDetails has a matching ForEdit list, and the delete handlers treat the two as
     * index-aligned by removing the same pos from both.
     */
    companion object {
        /**
         * Holds three part kinds side by side, told apart by ItemDetails.type ("PART",
         * "COMMONPART", "PARTNOSERIALNUMBER"). Save splits them into separate request bodies by
         * that type.
         */
        public var addedParts = ArrayList<ItemDetails>()
        public var addedTyres = ArrayList<ItemDetails>()
        public var addedAmenities = ArrayList<ItemDetails>()
        public var addedNewParts = ArrayList<ItemDetails>()
        public var addedNewTyres = ArrayList<ItemDetails>()


        /**
         * The delete handlers read isNew from these ForEdit lists at the tapped position, not from
         * the display lists. An item at index n here must describe the same item as index n in its
         * display list.
         */
        public var addedAmenitiesListForEdit = ArrayList<AddedAmenitiesModel>()
        public var addedPartsListForEdit = ArrayList<AddedPartsModel>()
        /**
         * Tyres use AddedPartsModel, the same model type as stock-out parts.
         */
        public var addedTyreListForEdit = ArrayList<AddedPartsModel>()
        /**
         * New parts and new tyres are sent to the server only at completion, where
         * showProceedCnfDialog builds stock-in data from these two lists.
         */
        public var addedNewPartsListForEdit = ArrayList<NewPartsModel>()
        public var addedNewTyresListForEdit = ArrayList<NewTyreModel>()
    }

    /**
     * Empties all ten shared lists in place rather than replacing them. The adapters built in the
     * setAdded...Adapter methods were given these same list objects, so clearing keeps them
     * pointing at live data.
     */
    fun clearCompObjs() {
        addedParts.clear()
        addedTyres.clear()
        addedAmenities.clear()
        addedNewParts.clear()
        addedNewTyres.clear()
        addedAmenitiesListForEdit.clear()
        addedPartsListForEdit.clear()
        addedTyreListForEdit.clear()
        addedNewPartsListForEdit.clear()
        addedNewTyresListForEdit.clear()
    }


    /**
     * Assigned in onCreateView. Every view access in this class goes through it, so nothing here
     * may touch the view before inflation.
     */
    lateinit var binding: FragmentJobsAttachmentCostBinding
    /**
     * Created directly with its constructor, so it lives only as long as this fragment instance.
     * It carries jobId, the cost ids, isAlreadyJobCreated and the LiveData observed in
     * onViewCreated.
     */
    lateinit var viewModel: StockOutVM
    var adapter: AttachmentsAdapter? = null
    var addedPartsAdapter: AddedItemsAdapter? = null
    var addedTyresAdapter: AddedItemsAdapter? = null
    var addedAmenitiesAdapter: AddedItemsAdapter? = null
    var addedNewTyresAdapter: AddedItemsAdapter? = null
    var addedNewPartsAdapter: AddedPartsItemsAdapter? = null
    var rcList: ArrayList<Names> = ArrayList()


    /**
     * Spinner labels in display order, with the "Choose a Job Action" placeholder last. btnAddAJob
     * compares spinner_selection against these exact strings, so any change here must be made
     * there too.
     */
    var spinner_items: ArrayList<String> = ArrayList()
    /**
     * Text of the current spinner entry. It is set by onItemSelected and reset to "" by
     * onNothingSelected.
     */
    var spinner_selection = ""
    /**
     * Attachment entries for the recycler. While the list is non-empty, itemsUpdated keeps one
     * null entry in it as the extra slot, and that null is removed before the list is used in a
     * request or renumbered.
     */
    var attachments: ArrayList<Attachments?> = ArrayList()
    var busDataList: ArrayList<Data> = ArrayList()
    /**
     * bus_id and bus_rc come from the fragment arguments and fall back to "" when absent. An empty
     * bus_rc blocks both addItems and Save.
     */
    var bus_id: String = ""
    var bus_rc: String = ""
    var hubName: String = ""
    /**
     * Recomputed from zero on every calculateCost call. It is never adjusted incrementally.
     */
    var totalCost = 0.0
    /**
     * Set true by the save-response observer. The Complete handler resets it to false if any
     * stock-out item is still isNew.
     */
    var isSaved: Boolean = false
    /**
     * Last body built by Save, kept for the Complete dialog. That path dereferences it with !!, so
     * it relies on isSaved being true only after Save has run.
     */
    var stockOutSaveReqBody: StockOutSaveReqBody? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Source of the hub name used in requests and of the access token sent with the revert call.
     */
    var sPreferences = SPreferences()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates the layout through data binding without attaching it; the fragment machinery
        // attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_jobs_attachment_cost, container, false
        )


        viewModel = StockOutVM()


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read first because hubName goes into the StockOutData built by Save and into the
        // stock-in request built at completion.
        hubName = sPreferences.getHubName(context)

        // A missing "busId" or "busRc" argument becomes "", which later makes addItems a no-op and
        // makes Save show the "select RC" toast.
        this.bus_id = if (arguments?.getString("busId") == null) "" else arguments?.getString("busId")!!
        this.bus_rc = if (arguments?.getString("busRc") == null) "" else arguments?.getString("busRc")!!
        // The request arrives as a Parcelable argument and is stored on the view model. It may be
        // null if the argument is absent.
        this.viewModel.createJobRequest = arguments?.getParcelable("createJobRequest")
        // The RC is wrapped in a font tag and parsed with Html.fromHtml, so the title renders in
        // that fixed colour.
        val paddingTitle = "<font color=#292929>" + this.bus_rc + "</font>"
        binding.txtToolbarTitle.text = Html.fromHtml(paddingTitle)

        // Runs on each new save response while the view exists. It marks every stock-out item, in
        // both the display and the ForEdit lists, as no longer new. The next Save therefore leaves
        // them out, and deleting one goes through revertChange. The edit buttons for stock-out
        // tyres, amenities and parts are hidden, while new parts and tyres keep their flags.
        viewModel.stockOutSaveResp.observe(this.viewLifecycleOwner, Observer {
            isSaved = true
            // For an empty list the range is 0..-1, which has no elements, so the loop body never
            // runs.
            for (i in 0..addedParts.size - 1) {
                addedParts[i].isNew = false
            }
            for (i in 0..addedTyres.size - 1) {
                addedTyres[i].isNew = false
            }
            for (i in 0..addedAmenities.size - 1) {
                addedAmenities[i].isNew = false
            }
            for (i in 0..addedAmenitiesListForEdit.size - 1) {
                addedAmenitiesListForEdit[i].isNew = false
            }
            for (i in 0..addedPartsListForEdit.size - 1) {
                addedPartsListForEdit[i].isNew = false
            }
            for (i in 0..addedTyreListForEdit.size - 1) {
                addedTyreListForEdit[i].isNew = false
            }
            binding.editTyres.visibility = View.GONE
            binding.editAmenities.visibility = View.GONE
            binding.editPart.visibility = View.GONE
        })

        // Acts only on true. It needs the host to be DetailsActivity, since the cast on the next
        // line throws otherwise. It resets the host's jobId at once; the toast, the list clearing,
        // the back navigation and the RejectEvent post follow 100 ms later.
        viewModel.stockOutcompleteResp.observe(this.viewLifecycleOwner, Observer {
            if (it) {
                (activity as DetailsActivity).jobId = ""
                // The no-argument Handler binds to the current thread's looper, here the main
                // thread, so the delayed block runs on the UI thread.
                Handler().postDelayed({
                    Toast.makeText(
                        context, getString(R.string.stock_out_complete) + " " + bus_rc,
                        Toast.LENGTH_SHORT
                    ).show()
                    clearCompObjs()
                    activity?.onBackPressed()
                    // Posted on the default EventBus after back navigation has been requested; any
                    // subscriber registered for RejectEvent receives it.
                    EventBus.getDefault().post(RejectEvent())
                }, 100)
            }
        })

        // The adapters are bound to the shared lists here, before onResume calls
        // setAddedItemsVisibility to refresh them.
        setJobSpinner()
        setAttachmentAdapter()
        setAddedPartsAdapter()
        setAddedNewPartsAdapter()
        setAddedTyresAdapter()
        setAddedAmenitiesAdapter()
        setAddedNewTyresAdapter()
        setClickListener()
        setTextChangeListener()

    }

    /**
     * The adapter receives the attachments list itself, so changes made through
     * attachmentItemClicked, itemsAdded or the preview dialog show up after notifyDataSetChanged.
     * It stays null if the fragment has no context.
     */
    fun setAttachmentAdapter() {
        adapter = this@JobsAttachmentCostFragment.context?.let {
            AttachmentsAdapter(it, attachments) { pos, type ->
                attachmentItemClicked(pos, type)
            }
        }
        binding.attachmentRecycler.adapter = adapter
    }

    /**
     * The adapter reports a position plus an action string. Only "delete", "add_more" and
     * "preview" are handled; any other string is ignored.
     */
    private fun attachmentItemClicked(pos: Int, type: String) {
        when (type) {
            "delete" -> {
                // pos must be a valid index into attachments, including the trailing null slot.
                this.attachments.removeAt(pos)
                // After a removal, if only the trailing null remains, the list is emptied and
                // itemsUpdated hides the recycler instead of showing a lone null slot.
                if (attachments.size == 1 && attachments[0] == null) {
                    this.attachments.clear()
                }
                itemsUpdated()
            }
            "add_more" -> {
                // Opens the same bottom sheet as the addAttachment button.
                attachImage()
            }
            "preview" -> {
                imagePreviewDialog(pos)
            }
        }
    }

    /**
     * Each of the three cost fields recalculates the grand total after every edit, so the total
     * follows typing character by character.
     */
    private fun setTextChangeListener() {
        binding.labourCostAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateCost()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.miscCostAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateCost()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.transportAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateCost()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }


    /**
     * Rebuilds the grand total from scratch: the three cost fields plus each item's amount. Empty
     * strings are skipped; a cost field that does not parse as a number counts as zero. Example: transport "120",
     * misc "30.5", labour empty and one part at "250" give 400.5.
     */
    fun calculateCost() {
        // Starting from 0.0 makes calculateCost safe to call any number of times; it never
        // double-counts.
        totalCost = 0.0

        if (binding.transportAmount.text.toString().length > 0) {
            totalCost += binding.transportAmount.text.toString().toDoubleOrNull() ?: 0.0
        }
        if (binding.miscCostAmount.text.toString().length > 0) {
            totalCost += binding.miscCostAmount.text.toString().toDoubleOrNull() ?: 0.0
        }
        if (binding.labourCostAmount.text.toString().length > 0) {
            totalCost += binding.labourCostAmount.text.toString().toDoubleOrNull() ?: 0.0
        }
        // Part amounts containing "." are parsed as Double and the rest as Int, for example "12.5"
        // gives 12.5 and "250" gives 250. Unlike the cost fields there is no fallback here, so
        // non-empty amounts must be numeric text.
        if (addedParts.size > 0) {
            for (i in 0..addedParts.size - 1) {
                if (addedParts[i].amount.length > 0) {
                    if (addedParts[i].amount.contains(".")) {
                        totalCost += addedParts[i].amount.toDouble()
                    } else {
                        totalCost += addedParts[i].amount.toInt()
                    }
                }
            }
        }
        // Same parsing rule for newly bought parts.
        if (addedNewParts.size > 0) {
            for (i in 0..addedNewParts.size - 1) {
                if (addedNewParts[i].amount.length > 0) {
                    if (addedNewParts[i].amount.contains(".")) {
                        totalCost += addedNewParts[i].amount.toDouble()
                    } else {
                        totalCost += addedNewParts[i].amount.toInt()
                    }
                }
            }
        }
        // Tyre amounts are read as Double.
        if (addedTyres.size > 0) {
            for (i in 0..addedTyres.size - 1) {
                if (addedTyres[i].amount.length > 0) {
                    totalCost += addedTyres[i].amount.toDouble()
                }
            }
        }
        if (addedNewTyres.size > 0) {
            for (i in 0..addedNewTyres.size - 1) {
                if (addedNewTyres[i].amount.length > 0) {
                    totalCost += addedNewTyres[i].amount.toDouble()
                }
            }
        }
        // Amenity amounts go through BigDecimal before becoming a Double, for example "99.90"
        // becomes 99.9.
        if (addedAmenities.size > 0) {
            for (i in 0..addedAmenities.size - 1) {
                if (addedAmenities[i].amount.length > 0) {
                    totalCost += BigDecimal(addedAmenities[i].amount).toDouble()
                }
            }
        }
        // Two decimals in the default locale, so a total of 400.5 shows as "400.50".
        binding.grandTotalAmount.text = String.format("%.2f", totalCost)
    }

    fun setClickListener() {

        binding.btnBack.setOnClickListener {
            // Leaving is allowed only while the view model has no job id. In that case the host's
            // jobId is reset, the shared lists are emptied and the back press runs. Otherwise a
            // toast asks the user to complete the job first.
            if (viewModel.jobId.isNullOrBlank()) {
                (activity as DetailsActivity).jobId = ""
                clearCompObjs()
                activity?.onBackPressed()
            } else {
                context?.let { it1 ->
                    Utility.showToast(
                        it1,
                        getString(R.string.please_complete_the_job_first)
                    )
                }
            }
        }

        binding.addAttachment.setOnClickListener {
            attachImage()
        }

        // Each edit button maps to an addItems key that opens the matching picker in "edit" mode.
        // The keys are compared by exact string, including the "Stock_out" capitalisation.
        binding.editPart.setOnClickListener {
            addItems("edit_Stock_out_parts")
        }

        binding.newEditPart.setOnClickListener {
            addItems("edit_new_parts")
        }

        binding.editAmenities.setOnClickListener {
            addItems("edit_Stock_out_amenities")
        }

        binding.editTyres.setOnClickListener {
            addItems("edit_Stock_out_tyres")
        }

        binding.newEditTyres.setOnClickListener {
            addItems("edit_new_tyre")
        }

        binding.btnAddAJob.setOnClickListener {
            // The selected label is matched against the literals from setJobSpinner. The
            // placeholder shows a toast, and any other unmatched text does nothing.
            if (spinner_selection.equals("Choose a Job Action")) {
                Toast.makeText(
                    context,
                    getString(R.string.select_an_option),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (spinner_selection.equals("Stock-Out Part")) {
                addItems("add_parts")
            } else if (spinner_selection.equals("Stock-Out Tyre")) {
                addItems("add_tyres")
            } else if (spinner_selection.equals("Stock-Out Amenity")) {
                addItems("add_amenities")
            } else if (spinner_selection.equals("Bought New Part")) {
                addItems("add_new_parts")
            } else if (spinner_selection.equals("Bought New Tyre")) {
                addItems("add_new_tyre")
            }
        }

        binding.btnSave.setOnClickListener {
            // Save needs an RC. It also needs at least one stock-out tyre, part or amenity, or a
            // non-blank labour, transport or misc field. Newly bought parts and tyres are not
            // counted in this check.
            if (bus_rc.length == 0) {
                Toast.makeText(
                    context,
                    getString(R.string.please_select_rc),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            } else if (addedTyres.size == 0 && addedParts.size == 0 && addedAmenities.size == 0
                && binding.labourCostAmount.text.toString().isBlank() && binding.transportAmount.text.toString().isBlank()
                && binding.miscCostAmount.text.toString().isBlank()
            ) {
                Toast.makeText(
                    context, getString(R.string.please_enter_cost),
                    Toast.LENGTH_SHORT
                ).show()

            } else {

                // Drops the add-more slot so that only real attachments go into the request.
                // remove(null) removes only the first null, and itemsUpdated never keeps more than
                // one.
                attachments.remove(null)
                // Holds the bus id, a job title made of the RC, " maintenance job-" and
                // System.currentTimeMillis(), the hub name, the trimmed description and the
                // attachment list.
                val stockOutData = StockOutData(
                    bus_id,
                    bus_rc + " maintenance job-" + System.currentTimeMillis(),
                    hubName,
                    binding.enterDescription.text.toString().trim(),
                    attachments
                )

                // Gets one StockOutBody per category that has content, in this order: labour,
                // transport, misc, amenity, PART, COMMONPART, PARTNOSERIALNUMBER, TYRE.
                var stockOutBodyList = ArrayList<StockOutBody>()

                var labourCostList = ArrayList<HashMap<String, Any>>()
                // Each filled cost field becomes a one-entry list with a "price" map, tagged with
                // its category name and the matching id from the view model.
                if (binding.labourCostAmount.text.toString().length > 0) {
                    var partsMap = HashMap<String, Any>()
                    partsMap["price"] = binding.labourCostAmount.text.toString().trim().toDouble()
                    labourCostList.add(partsMap)
                    stockOutBodyList.add(
                        StockOutBody(
                            labourCostList,
                            "LABOURCOST",
                            viewModel.labourCostId
                        )
                    )
                }

                var transportCostList = ArrayList<HashMap<String, Any>>()
                if (binding.transportAmount.text.toString().length > 0) {
                    var partsMap = HashMap<String, Any>()
                    partsMap["price"] = binding.transportAmount.text.toString().trim().toDouble()
                    transportCostList.add(partsMap)
                    stockOutBodyList.add(
                        StockOutBody(
                            transportCostList,
                            "TRANSPORTCOST",
                            viewModel.transportCostId
                        )
                    )
                }

                var miscCostList = ArrayList<HashMap<String, Any>>()
                if (binding.miscCostAmount.text.toString().length > 0) {
                    var partsMap = HashMap<String, Any>()
                    partsMap["price"] = binding.miscCostAmount.text.toString().trim().toDouble()
                    miscCostList.add(partsMap)
                    stockOutBodyList.add(
                        StockOutBody(
                            miscCostList,
                            "ADHOC",
                            viewModel.adhocId
                        )
                    )
                }

                // Only amenities still flagged isNew are sent, each with parkingInventoryId and an
                // Int quantity. If all amenities are already saved, no AMENITY body is added at
                // all.
                var amenityList = ArrayList<HashMap<String, Any>>()
                if (addedAmenities.size > 0) {
                    for (i in 0..addedAmenities.size - 1) {
                        if (addedAmenities[i].isNew) {
                            var partsMap = HashMap<String, Any>()
                            partsMap["parkingInventoryId"] = addedAmenities[i].parkingInventoryId
                            partsMap["quantity"] = addedAmenities[i].quantity.toInt()
                            amenityList.add(partsMap)
                        }
                    }
                    if (amenityList.size > 0) {
                        stockOutBodyList.add(
                            StockOutBody(
                                amenityList,
                                "AMENITY",
                                null
                            )
                        )
                    }
                }

                // PART entries send partId (taken from parkingInventoryId), the serial number and
                // a fixed quantity of 1. Position is included only when non-empty.
                var partList = ArrayList<HashMap<String, Any>>()
                if (addedParts.size > 0) {
                    for (i in 0..addedParts.size - 1) {
                        if (addedParts[i].type.equals("PART") && addedParts[i].isNew) {
                            var partsMap = HashMap<String, Any>()
                            if (addedParts[i].position.length > 0) {
                                partsMap["position"] = addedParts[i].position
                            }
                            partsMap["partId"] = addedParts[i].parkingInventoryId
                            partsMap["serialNumber"] = addedParts[i].serialNo
                            partsMap["quantity"] = 1
                            partList.add(partsMap)
                        }
                    }
                    if (partList.size > 0) {
                        stockOutBodyList.add(
                            StockOutBody(
                                partList,
                                "PART",
                                null
                            )
                        )
                    }
                }

                // COMMONPART entries send parkingInventoryId and the item's own quantity converted
                // to Int, plus position when non-empty.
                var commonPartList = ArrayList<HashMap<String, Any>>()
                if (addedParts.size > 0) {
                    for (i in 0..addedParts.size - 1) {
                        if (addedParts[i].type.equals("COMMONPART") && addedParts[i].isNew) {
                            var partsMap = HashMap<String, Any>()
                            if (addedParts[i].position.length > 0) {
                                partsMap["position"] = addedParts[i].position
                            }
                            partsMap["parkingInventoryId"] = addedParts[i].parkingInventoryId
                            partsMap["quantity"] = addedParts[i].quantity.toInt()
                            commonPartList.add(partsMap)
                        }
                    }
                    if (commonPartList.size > 0) {
                        stockOutBodyList.add(
                            StockOutBody(
                                commonPartList,
                                "COMMONPART",
                                null
                            )
                        )
                    }
                }

                // Parts without a serial number always send quantity 1, with parkingInventoryId
                // and an optional position.
                var noSerialPartList = ArrayList<HashMap<String, Any>>()
                if (addedParts.size > 0) {
                    for (i in 0..addedParts.size - 1) {
                        if (addedParts[i].type.equals("PARTNOSERIALNUMBER") && addedParts[i].isNew) {
                            var partsMap = HashMap<String, Any>()
                            if (addedParts[i].position.length > 0) {
                                partsMap["position"] = addedParts[i].position
                            }
                            partsMap["quantity"] = 1
                            partsMap["parkingInventoryId"] = addedParts[i].parkingInventoryId
                            noSerialPartList.add(partsMap)
                        }
                    }
                    if (noSerialPartList.size > 0) {
                        stockOutBodyList.add(
                            StockOutBody(
                                noSerialPartList,
                                "PARTNOSERIALNUMBER",
                                null
                            )
                        )
                    }
                }

                // Tyres send partId from parkingInventoryId, quantity 1, and a position that is
                // always included even when empty.
                var tyreList = ArrayList<HashMap<String, Any>>()
                if (addedTyres.size > 0) {
                    for (i in 0..addedTyres.size - 1) {
                        if (addedTyres[i].isNew) {
                            var partsMap = HashMap<String, Any>()
                            partsMap["partId"] = addedTyres[i].parkingInventoryId
                            partsMap["quantity"] = 1
                            partsMap["position"] = addedTyres[i].position
                            tyreList.add(partsMap)
                        }
                    }
                    if (tyreList.size > 0) {
                        stockOutBodyList.add(
                            StockOutBody(
                                tyreList,
                                "TYRE",
                                null
                            )
                        )
                    }
                }

                // Combines the bus data, the current job id from the view model, a fixed false
                // flag and the category bodies.
                val stockOutReqBody =
                    StockOutSaveReqBody(
                        stockOutData,
                        viewModel.jobId,
                        false,
                        stockOutBodyList
                    )
                // Stored before the dialog so that Complete can reuse it.
                stockOutSaveReqBody = stockOutReqBody
                // Nothing is sent yet; the request goes out only when the dialog's Yes button is
                // pressed.
                showProceedCnfDialog("save", stockOutReqBody)

            }
        }

        // Any stock-out part, tyre or amenity still flagged isNew makes isSaved false, and a toast
        // asks for a save first. New parts and tyres are not checked here; they travel in the
        // completion request instead.
        binding.btnComplete.setOnClickListener {

            for (i in 0..addedParts.size - 1) {
                if (addedParts[i].isNew) {
                    isSaved = false
                }
            }

            for (i in 0..addedTyres.size - 1) {
                if (addedTyres[i].isNew) {
                    isSaved = false
                }
            }

            for (i in 0..addedAmenities.size - 1) {
                if (addedAmenities[i].isNew) {
                    isSaved = false
                }
            }
            if (isSaved) {
                showProceedCnfDialog("complete", stockOutSaveReqBody!!)
            } else {
                Toast.makeText(
                    context, getString(R.string.save_to_complete),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Does nothing while bus_rc is empty. Each known key starts DetailsActivity with the picker
     * name in "whichFragment", the RC in "rc", and "add" or "edit" in "type"; for example
     * "edit_new_tyre" opens AddNewTyreFragment with type "edit". Unknown keys start nothing.
     */
    private fun addItems(type: String) {
        if (bus_rc.length > 0) {
            if (type.equals("add_parts")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddPartsFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "add")
                startActivity(intent)
            } else if (type.equals("add_new_parts")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddNewPartFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "add")
                startActivity(intent)
            } else if (type.equals("edit_new_parts")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddNewPartFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "edit")
                startActivity(intent)
            } else if (type.equals("add_tyres")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddTyreFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "add")
                startActivity(intent)
            } else if (type.equals("add_new_tyre")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddNewTyreFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "add")
                startActivity(intent)
            } else if (type.equals("edit_new_tyre")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddNewTyreFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "edit")
                startActivity(intent)
            } else if (type.equals("add_amenities")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddAmenitiesFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "add")
                startActivity(intent)
            } else if (type.equals("edit_Stock_out_tyres")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddTyreFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "edit")
                startActivity(intent)
            } else if (type.equals("edit_Stock_out_parts")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddPartsFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "edit")
                startActivity(intent)
            } else if (type.equals("edit_Stock_out_amenities")) {
                val intent = Intent(activity, DetailsActivity::class.java)
                intent.putExtra("whichFragment", "AddAmenitiesFragment")
                intent.putExtra("rc", bus_rc)
                intent.putExtra("type", "edit")
                startActivity(intent)
            }
        }
    }

    /**
     * Appends the six labels with the placeholder last, binds them through
     * CustomSpinnerDownAdapter, and registers this fragment as the selection listener.
     */
    private fun setJobSpinner() {
        spinner_items.add("Stock-Out Part")
        spinner_items.add("Stock-Out Tyre")
        spinner_items.add("Stock-Out Amenity")
        spinner_items.add("Bought New Part")
        spinner_items.add("Bought New Tyre")
        spinner_items.add("Choose a Job Action")

        context?.let {
            val customSpinnerAdapter: CustomSpinnerDownAdapter =
                CustomSpinnerDownAdapter(it, R.layout.spinner_item, spinner_items)
            binding.spinner.adapter = customSpinnerAdapter
            binding.spinner.onItemSelectedListener = this
            // Selects the position equal to whatever count the adapter reports. onItemSelected
            // then records the label found at that position in spinner_items.
            binding.spinner.setSelection(customSpinnerAdapter.count)
        }

    }


    /**
     * The reported position indexes spinner_items directly, so the adapter's positions must line
     * up one-to-one with that list.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        spinner_selection = spinner_items[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        spinner_selection = ""
    }


    /**
     * The bottom sheet gets this fragment as its listener, so new images come back through
     * itemsAdded. It is shown only while the fragment is attached to an activity.
     */
    private fun attachImage() {
        var bottomSheetFragment =
            JobsBottomSheetFragment()
        bottomSheetFragment.listener = this@JobsAttachmentCostFragment
        activity?.let { bottomSheetFragment.show(it.supportFragmentManager, "") }
    }

    /**
     * Removing the null slot first means the size counts only real images and the new image goes
     * before the slot. Example: with two images plus the slot, the size becomes 2 and the new
     * entry is named "attachment3". itemsUpdated then adds the slot back.
     */
    override fun itemsAdded(path: String) {
        attachments.remove(null)
        val image = "attachment" + (attachments.size + 1)
        val attachment = Attachments(
            image,
            "image", path
        )

        attachments.add(attachment)
        itemsUpdated()
    }

    /**
     * A non-empty list gets exactly one null slot appended, if none is present, and the recycler
     * is shown; an empty list hides the recycler. The whole adapter is then redrawn.
     */
    fun itemsUpdated() {
        if (attachments.size > 0) {
            if (!attachments.contains(null)) {
                attachments.add(null)
            }
            showHideRecycler(true)
        } else {
            showHideRecycler(false)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Redraws attachments without changing the list, for callers that changed an entry in place.
     */
    override fun refreshImageAdapter() {
        adapter?.notifyDataSetChanged()
    }

    private fun showHideRecycler(isAdd: Boolean) {
        if (isAdd) {
            binding.attachmentRecycler.visibility = View.VISIBLE
        } else {
            binding.attachmentRecycler.visibility = View.GONE
        }
    }


    /**
     * Opens a full-screen preview with a transparent background that cannot be dismissed by an
     * outside touch. Its Remove button uses the same removal and slot rule as the adapter's
     * "delete" action.
     */
    private fun imagePreviewDialog(pos: Int) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.attachments_image_preview)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val close: ImageView? = dialog?.findViewById(R.id.close)
        close?.setOnClickListener {
            dialog?.dismiss()
        }

        val imgPreview: ImageView? = dialog?.findViewById(R.id.imgPreview)
        imgPreview?.let {
            // Glide.with(this) ties the load to this fragment's lifecycle. The image comes from
            // the attachment path at pos.
            Glide.with(this).load(attachments[pos]?.attachmentPath).into(it)
        }

        val btnRemove: Button? = dialog?.findViewById(R.id.btnRemove)
        btnRemove?.setOnClickListener {
            this.attachments.removeAt(pos)
            if (attachments.size == 1 && attachments[0] == null) {
                this.attachments.clear()
            }
            itemsUpdated()
            dialog?.dismiss()
        }

    }

    /**
     * Called from onResume and after every item deletion. Each list's section is shown only when
     * that list is non-empty, and the outer container is hidden only when all five lists are
     * empty. It then recomputes the total and redraws all five item adapters.
     */
    fun setAddedItemsVisibility() {

        if (addedTyres.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.tyresRvLay.visibility = View.VISIBLE
        } else {
            binding.tyresRvLay.visibility = View.GONE
        }
        if (addedParts.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.partsRvLay.visibility = View.VISIBLE
        } else {
            binding.partsRvLay.visibility = View.GONE
        }
        if (addedNewParts.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.newPartsRvLay.visibility = View.VISIBLE
        } else {
            binding.newPartsRvLay.visibility = View.GONE
        }
        if (addedNewTyres.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.newTyresRvLay.visibility = View.VISIBLE
        } else {
            binding.newTyresRvLay.visibility = View.GONE
        }
        if (addedAmenities.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.amenitiesRvLay.visibility = View.VISIBLE
        } else {
            binding.amenitiesRvLay.visibility = View.GONE
        }
        // dividerPart needs both parts and amenities. divider shows whenever parts exist, or when
        // both tyres and amenities exist.
        if (addedParts.size > 0 && addedAmenities.size > 0) {
            binding.dividerPart.visibility = View.VISIBLE
        } else {
            binding.dividerPart.visibility = View.GONE
        }
        if ((addedTyres.size > 0 && addedAmenities.size > 0) || addedParts.size > 0) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
        if (addedAmenities.size == 0 && addedParts.size == 0 && addedTyres.size == 0
            && addedNewParts.size == 0 && addedNewTyres.size == 0
        ) {
            binding.addedItemsLayout.visibility = View.GONE
        }
        calculateCost()
        addedPartsAdapter?.notifyDataSetChanged()
        addedAmenitiesAdapter?.notifyDataSetChanged()
        addedTyresAdapter?.notifyDataSetChanged()
        addedNewPartsAdapter?.notifyDataSetChanged()
        addedNewTyresAdapter?.notifyDataSetChanged()
    }

    /**
     * Like the other setAdded...Adapter methods, it hands the adapter the shared list object
     * itself. Stock-out parts, tyres and amenities report deletes to addedItemClicked.
     */
    private fun setAddedPartsAdapter() {
        addedPartsAdapter = this@JobsAttachmentCostFragment.context?.let {
            AddedItemsAdapter(it, addedParts) { type, pos, itemType ->
                addedItemClicked(type, pos, itemType)
            }
        }
        binding.rvPartsItems.adapter = addedPartsAdapter
    }

    /**
     * New parts use AddedPartsItemsAdapter; new parts and new tyres both report to
     * addedNewItemClicked.
     */
    private fun setAddedNewPartsAdapter() {
        addedNewPartsAdapter = this@JobsAttachmentCostFragment.context?.let {
            AddedPartsItemsAdapter(it, addedNewParts) { type, pos, itemType ->
                addedNewItemClicked(type, pos, itemType)
            }
        }
        binding.rvNewPartsItems.adapter = addedNewPartsAdapter
    }

    private fun setAddedNewTyresAdapter() {
        addedNewTyresAdapter = this@JobsAttachmentCostFragment.context?.let {
            AddedItemsAdapter(it, addedNewTyres) { type, pos, itemType ->
                addedNewItemClicked(type, pos, itemType)
            }
        }
        binding.rvNewTyresItems.adapter = addedNewTyresAdapter
    }

    private fun setAddedAmenitiesAdapter() {
        addedAmenitiesAdapter = this@JobsAttachmentCostFragment.context?.let {
            AddedItemsAdapter(it, addedAmenities) { type, pos, itemType ->
                addedItemClicked(type, pos, itemType)
            }
        }
        binding.rvAmenitiesItems.adapter = addedAmenitiesAdapter
    }

    private fun setAddedTyresAdapter() {
        addedTyresAdapter = this@JobsAttachmentCostFragment.context?.let {
            AddedItemsAdapter(it, addedTyres) { type, pos, itemType ->
                addedItemClicked(type, pos, itemType)
            }
        }
        binding.rvTyresItems.adapter = addedTyresAdapter
    }

    /**
     * New items exist only locally until completion, so deleting one just removes index pos from
     * both the ForEdit and the display list. "TYRE" targets the new-tyre lists and the three part
     * types target the new-part lists. Any other itemType removes nothing, but visibility and the
     * total are still refreshed.
     */
    private fun addedNewItemClicked(type: String, pos: Int, itemType: String) {
        if (type.equals("delete")) {
            when (itemType) {
                "TYRE" -> {
                    addedNewTyresListForEdit.removeAt(pos)
                    addedNewTyres.removeAt(pos)
                    addedNewTyresAdapter?.notifyDataSetChanged()
                }
                "PART" -> {
                    addedNewPartsListForEdit.removeAt(pos)
                    addedNewParts.removeAt(pos)
                    addedNewPartsAdapter?.notifyDataSetChanged()
                }
                "COMMONPART" -> {
                    addedNewPartsListForEdit.removeAt(pos)
                    addedNewParts.removeAt(pos)
                    addedNewPartsAdapter?.notifyDataSetChanged()
                }
                "PARTNOSERIALNUMBER" -> {
                    addedNewPartsListForEdit.removeAt(pos)
                    addedNewParts.removeAt(pos)
                    addedNewPartsAdapter?.notifyDataSetChanged()
                }
            }
            setAddedItemsVisibility()
        }
    }

    // Unsaved items are removed locally; saved ones are reverted on the server.
    private fun addedItemClicked(type: String, pos: Int, itemType: String) {
        // Deletes only when type is "delete". For a saved item, the latest save response is
        // searched for a record matching the tapped item, and that record's _id is passed to
        // revertChange together with pos and itemType; the lists are left unchanged here. If no
        // response or no match exists, only the visibility refresh runs. The else branch handles
        // amenities and any other itemType.
        if (type.equals("delete")) {
            when (itemType) {
                "TYRE" -> {
                    if (!addedTyreListForEdit[pos].isNew) {
                        // The latest value posted to stockOutSaveResp. Its records carry _id,
                        // partId and parkingInventoryId, which are used for matching and for the
                        // revert id.
                        var stockOutList = viewModel.stockOutSaveResp.value
                        if (stockOutList != null) {
                            // Only the tapped item (pos) is matched. Tyres and PART match save
                            // records on partId; the other types match on parkingInventoryId.
                            for (i in pos..pos) {
                                for (j in 0..stockOutList.size - 1) {
                                    if (stockOutList[j].partId == addedTyres.get(i).parkingInventoryId) {
                                        activity?.let { it1 ->
                                            revertChange(it1, stockOutList[j]._id, pos, itemType)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        addedTyreListForEdit.removeAt(pos)
                        addedTyres.removeAt(pos)
                        addedTyresAdapter?.notifyDataSetChanged()
                    }
                }
                "PART" -> {
                    if (!addedPartsListForEdit[pos].isNew) {
                        var stockOutList = viewModel.stockOutSaveResp.value
                        if (stockOutList != null) {
                            for (i in pos..pos) {
                                for (j in 0..stockOutList.size - 1) {
                                    if (stockOutList[j].partId == addedParts.get(i).parkingInventoryId) {
                                        activity?.let { it1 ->
                                            revertChange(it1, stockOutList[j]._id, pos, itemType)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        addedPartsListForEdit.removeAt(pos)
                        addedParts.removeAt(pos)
                        addedPartsAdapter?.notifyDataSetChanged()
                    }
                }
                "COMMONPART" -> {
                    if (!addedPartsListForEdit[pos].isNew) {
                        var stockOutList = viewModel.stockOutSaveResp.value
                        if (stockOutList != null) {
                            for (i in pos..pos) {
                                for (j in 0..stockOutList.size - 1) {
                                    if (stockOutList[j].parkingInventoryId == addedParts.get(i).parkingInventoryId) {
                                        activity?.let { it1 ->
                                            revertChange(it1, stockOutList[j]._id, pos, itemType)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        addedPartsListForEdit.removeAt(pos)
                        addedParts.removeAt(pos)
                        addedPartsAdapter?.notifyDataSetChanged()
                    }
                }
                "PARTNOSERIALNUMBER" -> {
                    if (!addedPartsListForEdit[pos].isNew) {
                        var stockOutList = viewModel.stockOutSaveResp.value
                        if (stockOutList != null) {
                            for (i in pos..pos) {
                                for (j in 0..stockOutList.size - 1) {
                                    if (stockOutList[j].parkingInventoryId == addedParts.get(i).parkingInventoryId) {
                                        activity?.let { it1 ->
                                            revertChange(it1, stockOutList[j]._id, pos, itemType)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        addedPartsListForEdit.removeAt(pos)
                        addedParts.removeAt(pos)
                        addedPartsAdapter?.notifyDataSetChanged()
                    }
                }
                else -> {
                    if (!addedAmenitiesListForEdit[pos].isNew) {
                        var stockOutList = viewModel.stockOutSaveResp.value
                        if (stockOutList != null) {
                            for (i in pos..pos) {
                                for (j in 0..stockOutList.size - 1) {
                                    if (stockOutList[j].parkingInventoryId == addedAmenities.get(i).parkingInventoryId) {
                                        activity?.let { it1 ->
                                            revertChange(it1, stockOutList[j]._id, pos, itemType)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        addedAmenitiesListForEdit.removeAt(pos)
                        addedAmenities.removeAt(pos)
                        addedAmenitiesAdapter?.notifyDataSetChanged()
                    }
                }
            }
            setAddedItemsVisibility()
        }
    }


    /**
     * Sends jobId and the saved record's id as actionId, with the access token as a Bearer header.
     * A progress dialog is shown before the call and the request is enqueued asynchronously. The
     * result goes to JobsAttachmentCostFragmentRevertChangeCallback, which receives itemType, pos,
     * this fragment and the activity. Offline, only a network-error toast appears and nothing is
     * sent.
     */
    private fun revertChange(mActivity: Activity, id: String, pos: Int, itemType: String) {
        var param = HashMap<String, String>()
        param["jobId"] = viewModel.jobId
        param["actionId"] = id
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            RestClient.getApiInterface()
                .revertChange("Bearer " + sPreferences.getAccessToken(mActivity), param)
                .enqueue(
                    JobsAttachmentCostFragmentRevertChangeCallback(
                        itemType,
                        pos,
                        this@JobsAttachmentCostFragment,
                        mActivity
                    )
                )
        } else {
            Toast.makeText(
                mActivity,
                mActivity.getString(R.string.NetworkError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * One confirmation dialog serves two flows. "save" sends reqBody, and any other value runs
     * completion. Yes dismisses the dialog after starting the chosen call, and No just dismisses
     * it.
     */
    private fun showProceedCnfDialog(whichDialog: String, reqBody: StockOutSaveReqBody) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()


        val message: TextView? = dialog?.findViewById(R.id.tvTitle)
        if (whichDialog.equals("save")) {
            message?.text = resources.getString(R.string.sure_you_want_to_save_stock_out) + " " +
                    bus_rc + " " + resources.getString(R.string.maintenance_job)
        } else {
            message?.text =
                resources.getString(R.string.sure_you_want_to_complete_stock_out)
        }

        val image: ImageView? = dialog?.findViewById(R.id.image)
        image?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_green_question) })
        val btnYes: Button? = dialog?.findViewById(R.id.btnYes)
        btnYes?.setOnClickListener {
            if (whichDialog.equals("save")) {
                // If the view model reports an existing job, the body is saved against it;
                // otherwise the same body goes to createJob.
                if (viewModel.isAlreadyJobCreated) {
                    activity?.let { it1 ->
                        viewModel.stockOutSave(
                            it1,
                            reqBody
                        )
                    }
                } else {
                    activity?.let { it1 ->
                        viewModel.createJob(
                            it1,
                            reqBody
                        )
                    }
                }
            } else {
                // With any new parts or tyres, completion sends a stock-in request: new tyres
                // first with quantity "1", then new parts with their own quantity. Each item's
                // null attachment slot is removed in place before its list is sent. With none,
                // completion goes out by job id alone.
                if (addedNewTyresListForEdit.size > 0 || addedNewPartsListForEdit.size > 0) {
                    var mData = ArrayList<StockInMaintenanceIssueRequest.StockInData.Data>()
                    for (i in 0..addedNewTyresListForEdit.size - 1) {
                        addedNewTyresListForEdit[i].attachmentList.remove(null)
                        mData.add(
                            StockInMaintenanceIssueRequest.StockInData.Data(
                                addedNewTyresListForEdit[i].attachmentList,
                                addedNewTyresListForEdit[i].parkingInventoryId,
                                addedNewTyresListForEdit[i].cost,
                                addedNewTyresListForEdit[i].serialNo,
                                "1",
                                addedNewTyresListForEdit[i].type,
                                addedNewTyresListForEdit[i].pos
                            )
                        )
                    }
                    for (i in 0..addedNewPartsListForEdit.size - 1) {
                        addedNewPartsListForEdit[i].attachmentList.remove(null)
                        mData.add(
                            StockInMaintenanceIssueRequest.StockInData.Data(
                                addedNewPartsListForEdit[i].attachmentList,
                                addedNewPartsListForEdit[i].parkingInventoryId,
                                addedNewPartsListForEdit[i].cost,
                                addedNewPartsListForEdit[i].serialNo,
                                addedNewPartsListForEdit[i].quantity,
                                addedNewPartsListForEdit[i].type,
                                addedNewPartsListForEdit[i].pos
                            )
                        )
                    }
                    // Wraps the items with the hub name, then adds the job id and hub name to form
                    // the full request.
                    val stockInData =
                        StockInMaintenanceIssueRequest.StockInData(mData, hubName)
                    val addStockInIssueReq =
                        StockInMaintenanceIssueRequest(viewModel.jobId, hubName, stockInData)

                    activity?.let { it1 ->
                        viewModel.stockInAndOutComplete(
                            it1,
                            addStockInIssueReq
                        )
                    }
                } else {
                    activity?.let { it1 ->
                        viewModel.stockOutComplete(
                            it1,
                            viewModel.jobId
                        )
                    }
                }
            }
            dialog?.dismiss()
        }
        val btnNo: Button? = dialog?.findViewById(R.id.btnNo)
        btnNo?.setOnClickListener {
            dialog?.dismiss()
        }
    }


    /**
     * Empties the shared lists whenever the fragment is destroyed, so the collected items are not
     * kept for the next instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCompObjs()
    }

    /**
     * Runs each time the fragment returns to the foreground, for example after a picker started
     * through addItems finishes. It redraws the item sections and recomputes the total from the
     * shared lists.
     */
    override fun onResume() {
        super.onResume()
        setAddedItemsVisibility()
    }

}
