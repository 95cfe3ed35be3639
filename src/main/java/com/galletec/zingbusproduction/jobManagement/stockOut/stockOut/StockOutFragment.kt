/*
 * Runs the stock-out screen for one bus. The user picks a bus RC, adds parts, tyres and amenities
 * through other screens, enters labour, transport and miscellaneous costs, attaches images, then
 * saves and later completes the job through StockOutVM. Added items live in companion-object lists
 * that outlive this instance. Each display list has an index-aligned edit list. Entries carry an
 * isNew flag that the save response clears, and only new entries go into a save request. Deleting
 * a saved item goes through revertChange and RevertChangeCallback, and the item is dropped only
 * after the server agrees. Complete needs a prior save with no new items added since.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOut

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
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
import com.bumptech.glide.Glide
import com.galletec.zingbusproduction.AuditFlow.Activities.DetailsActivity
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.Connectivity
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.databinding.FragmentStockOutBinding
import com.galletec.zingbusproduction.jobManagement.addAmenity.AddedAmenitiesModel
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.AttachmentsAdapter
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.CustomSpinnerDownAdapter
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.ItemAddedListener
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddedPartsModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutBusSearch.Data
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutBody
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutData
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveReqModel.StockOutSaveReqBody
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.model.stockOutSaveResp.InventoryDetail
import com.galletec.zingbusproduction.maintenance.raisedIssues.Names
import com.galletec.zingbusproduction.maintenance.raisedIssues.SearchDropDownAdapter
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.server.RestClient

class StockOutFragment : Fragment(), AdapterView.OnItemSelectedListener, ItemAddedListener {
    lateinit var viewModel: StockOutVM
    lateinit var binding: FragmentStockOutBinding
    /**
     * Suggestions for the RC dropdown, appended from each non-empty bus list that the view model
     * emits.
     */
    var rcList = ArrayList<Names>()
    var spinner_items = ArrayList<String>()
    /**
     * Text of the chosen job-action spinner entry. "Choose a Job Action" counts as no choice.
     */
    var spinner_selection: String = ""
    var adapter: AttachmentsAdapter? = null
    /**
     * Attachments shown by the adapter. When the list is non-empty, itemsUpdated keeps a null
     * entry in it. Save and itemsAdded strip that null before using the list.
     */
    var attachments = ArrayList<Attachments?>()
    var busDataList = ArrayList<Data>()
    /**
     * bus_rc and bus_id are set together only when the RC field's text exactly matches an RC in
     * busDataList, and are reset to empty otherwise. An empty bus_rc blocks adding items and
     * saving.
     */
    var bus_id = ""
    var bus_rc = ""
    var hubName = ""
    lateinit var sPreferences: SPreferences
    var totalCost: Double = 0.toDouble()
    /**
     * Set true by a save response. Complete sets it false if any shared entry is still new.
     */
    var isSaved: Boolean = false
    /**
     * The last save request built by Save. Complete passes it on with !!, and reaches that call
     * only when isSaved is true.
     */
    var stockOutSaveReqBody: StockOutSaveReqBody? = null
    /**
     * These adapters wrap the shared lists; RevertChangeCallback refreshes them through these
     * fields.
     */
    var addedAmenitiesAdapter: AddedItemsAdapter? = null
    var addedPartsAdapter: AddedItemsAdapter? = null
    var addedTyresAdapter: AddedItemsAdapter? = null

    /**
     * Item lists kept outside any instance. Each ListForEdit list is index-aligned with its
     * display list, and every removal in this code removes the same index from both. addedParts
     * holds three types: PART, COMMONPART and PARTNOSERIALNUMBER. clearCompObjs empties them on
     * back, on completion and in onDestroy.
     */
    companion object {
        var addedParts = arrayListOf<ItemDetails>()
        var addedTyres = arrayListOf<ItemDetails>()
        var addedAmenities = arrayListOf<ItemDetails>()
        var addedAmenitiesListForEdit = arrayListOf<AddedAmenitiesModel>()
        var addedPartsListForEdit = arrayListOf<AddedPartsModel>()
        var addedTyreListForEdit = arrayListOf<AddedPartsModel>()
    }

    init {
        // Created at construction, so preferences can be read before the view exists, including by
        // RevertChangeCallback.
        sPreferences = SPreferences()
    }

    fun clearCompObjs() {
        addedParts.clear()
        addedTyres.clear()
        addedAmenities.clear()
        addedAmenitiesListForEdit.clear()
        addedPartsListForEdit.clear()
        addedTyreListForEdit.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stock_out, container, false
        )
        // Created directly, so each new view gets a fresh StockOutVM with its own jobId and
        // responses.
        viewModel = StockOutVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hubName = sPreferences.getHubName(context)
        // After a successful save, every shared entry is marked not new. Later saves then skip
        // those entries, and deleting them goes through revertChange. The RC field is locked and
        // the edit buttons are hidden.
        viewModel.stockOutSaveResp.observe(viewLifecycleOwner) {
            isSaved = true
            binding.busRcActv.isEnabled = false
            for (i in 0 until addedParts.size){
                addedParts[i].isNew = false
            }
            for (i in 0 until addedTyres.size){
                addedTyres[i].isNew = false
            }
            for (i in 0 until addedAmenities.size){
                addedAmenities[i].isNew = false
            }
            for (i in 0 until addedAmenitiesListForEdit.size){
                addedAmenitiesListForEdit[i].isNew = false
            }
            for (i in 0 until addedPartsListForEdit.size){
                addedPartsListForEdit[i].isNew = false
            }
            for (i in 0 until addedTyreListForEdit.size){
                addedTyreListForEdit[i].isNew = false
            }
            binding.editTyres.visibility = View.GONE
            binding.editAmenities.visibility = View.GONE
            binding.editPart.visibility = View.GONE
        }
        // On completion, the host's jobId is cleared. After a 100 ms delay, the toast shows, the
        // shared lists are emptied and the screen is popped.
        viewModel.stockOutcompleteResp.observe(viewLifecycleOwner) {
            if (it) {
                (activity as DetailsActivity).jobId = ""
                Handler().postDelayed({
                    Toast.makeText(context, getString(R.string.stock_out_complete) + bus_rc, Toast.LENGTH_SHORT).show()
                    clearCompObjs()
                    activity?.onBackPressed(); }, 100)
            }
        }
        // Starts the bus search; results arrive through viewModel.list below.
        activity?.let { viewModel.stockOutBusSearch(it) }
        viewModel.list.observe(viewLifecycleOwner, {
            val list = viewModel.list.value
            // Only a non-empty list replaces busDataList and rebuilds the RC dropdown. A null or
            // empty list leaves the previous data in place.
            if (list != null && list.size > 0) {
                busDataList.clear()
                busDataList.addAll(list)
                for (temp in list) {
                    rcList.add(Names(temp.rc, temp.busType.name))
                }
                setRcSpinner()
            }
        })
        setJobSpinner()
        setAttachmentAdapter()
        // The adapters are bound to the shared lists here, so existing entries appear once
        // onResume calls setAddedItemsVisibility.
        setAddedPartsAdapter()
        setAddedTyresAdapter()
        setAddedAmenitiesAdapter()
        setClickListener()
        setTextChangeListener()
    }

    fun setAttachmentAdapter() {
        // Without a context, adapter stays null and the recycler gets a null adapter.
        context?.let {
            adapter = AttachmentsAdapter(
                it, attachments
            ) { position, attachmentAction ->
                attachmentItemClicked(position, attachmentAction)
            }
        }
        binding.attachmentRecycler.adapter = adapter
    }

    private fun attachmentItemClicked(pos: Int, type: String) {
        when (type) {
            "delete" -> {
                attachments.removeAt(pos)
                // After a removal, a size of 1 means only the null entry is left, so the list is
                // emptied and itemsUpdated hides the recycler. Example: [img1, null] with delete
                // at 0 gives [null], then [].
                if (attachments.size == 1)
                    attachments.clear()
                itemsUpdated()
            }

            "add_more" -> attachImage()

            "preview" -> imagePreviewDialog(pos)
        }
    }

    private fun setTextChangeListener() {
        // Editing any of the three cost fields recomputes the grand total.
        binding.labourCostAmount.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                calculateCost()
            }
        })

        binding.miscCostAmount.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                calculateCost()
            }
        })

        binding.transportAmount.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                calculateCost()
            }
        })
    }

    /**
     * Adds the three cost fields and the amount of every shared item, skipping blank values, and
     * shows the sum with two decimals. Example: transport "100", misc empty, labour "50.5", one
     * part "200" and one tyre "75.25" give 425.75, shown as "425.75".
     */
    fun calculateCost() {
        totalCost = 0.0

        if (binding.transportAmount.text.toString().length > 0){
            totalCost += binding.transportAmount.text.toString().toDouble()
        }

        if (binding.miscCostAmount.text.toString().length > 0){
            totalCost += binding.miscCostAmount.text.toString().toDouble()
        }

        if (binding.labourCostAmount.text.toString().length > 0){
            totalCost += binding.labourCostAmount.text.toString().toDouble()
        }

        if (addedParts.size > 0){
            for (i in 0 until addedParts.size){
                if (addedParts[i].amount.length > 0){
                    // A part amount with a dot is parsed as Double. One without a dot is parsed as
                    // Int and added as a whole number.
                    if (addedParts[i].amount.contains(".")){
                        totalCost += addedParts[i].amount.toDouble()
                    }else{
                        totalCost += addedParts[i].amount.toInt()
                    }
                }
            }
        }

        if (addedTyres.size > 0){
            for (i in 0 until addedTyres.size){
                if (addedTyres[i].amount.length > 0){
                    // Tyre amounts are read as Double.
                    totalCost += addedTyres[i].amount.toDouble()
                }
            }
        }

        if (addedAmenities.size > 0){
            for (i in 0 until addedAmenities.size){
                if (addedAmenities[i].amount.length > 0){
                    // Amenity amounts go through BigDecimal before becoming a Double.
                    totalCost += addedAmenities[i].amount.toBigDecimal().toDouble()
                }
            }
        }

        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        binding.grandTotalAmount.text=String.format("%.2f", totalCost)
    }

    fun setClickListener() {
        binding.btnBack.setOnClickListener {
            // Leaving is allowed only while viewModel.jobId is null or blank. The shared lists are
            // cleared so they do not carry into the next stock-out.
            if (viewModel.jobId.isNullOrBlank()){
                (activity as DetailsActivity).jobId = ""
                clearCompObjs()
                activity?.onBackPressed()
            }else{
                context?.let { it2 -> Utility.showToast(it2, getString(R.string.please_complete_the_job_first)) }
            }
        }

        binding.addAttachment.setOnClickListener {
            attachImage()
        }

        binding.editPart.setOnClickListener {
            addItems("edit_Stock_out_parts")
        }

        binding.editAmenities.setOnClickListener {
            addItems("edit_Stock_out_amenities")
        }

        binding.editTyres.setOnClickListener {
            addItems("edit_Stock_out_tyres")
        }

        binding.btnAddAJob.setOnClickListener {
            // The prompt entry blocks adding. Each real action opens the matching add screen
            // through addItems.
            if (spinner_selection == "Choose a Job Action") {
                Toast.makeText(context, getString(R.string.select_an_option), Toast.LENGTH_SHORT).show()
            } else {
                when (spinner_selection) {
                    "Stock-Out Part" -> {
                        addItems("add_Stock_out_parts")
                    }
                    "Stock-Out Tyre" -> {
                        addItems("add_Stock_out_tyres")
                    }
                    "Stock-Out Amenity" -> {
                        addItems("add_Stock_out_amenities")
                    }
                }
            }
        }

        binding.btnSave.setOnClickListener {
            // Save needs a selected RC. When no item of any kind was added, it also needs at least
            // one non-blank cost field.
            if (bus_rc.length == 0){
                Toast.makeText(context, getString(R.string.please_select_rc), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (addedTyres.size == 0 && addedParts.size == 0 && addedAmenities.size == 0){
                if (binding.labourCostAmount.text.toString().isBlank() && binding.transportAmount.text.toString().isBlank() && binding.miscCostAmount.text.toString().isBlank()){
                    Toast.makeText(context, getString(R.string.please_enter_cost), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // The null entry is removed so the request gets only real attachments.
            // ArrayList(attachments) takes a separate list for the request, and itemsUpdated then
            // puts the null back for the screen. The job name joins the RC and the current time in
            // milliseconds.
            attachments.remove(null)
            val data = StockOutData(bus_id, "$bus_rc maintenance job-${System.currentTimeMillis()}", hubName,
                    binding.enterDescription.text.toString().trim(), ArrayList(attachments))
            itemsUpdated()

            // body gets one StockOutBody per group, in this order: labour, transport, misc,
            // amenities, parts, common parts, parts without serial, tyres. Each cost group holds a
            // single price map and its id from the view model. Item groups pass null as the id.
            val body = ArrayList<StockOutBody>()

            var hashMapList = ArrayList<HashMap<String, Any?>>()
            if (binding.labourCostAmount.text.toString().length > 0) {
                val hashMap = HashMap<String, Any?>()
                // The text is trimmed before parsing, while the length check above uses the
                // untrimmed text.
                hashMap["price"] = binding.labourCostAmount.text.toString().trim().toDouble()
                hashMapList.add(hashMap)
                body.add(StockOutBody(hashMapList,
                    "LABOURCOST",
                    viewModel.labourCostId))
            }

            // A fresh list is created for each group, so maps never carry from one group into the
            // next.
            hashMapList = ArrayList<HashMap<String, Any?>>()
            if (binding.transportAmount.text.toString().length > 0) {
                val hashMap = HashMap<String, Any?>()
                hashMap["price"] = binding.transportAmount.text.toString().trim().toDouble()
                hashMapList.add(hashMap)
                body.add(StockOutBody(hashMapList,
                    "TRANSPORTCOST",
                    viewModel.transportCostId))
            }

            hashMapList = ArrayList<HashMap<String, Any?>>()
            if (binding.miscCostAmount.text.toString().length > 0) {
                val hashMap = HashMap<String, Any?>()
                hashMap["price"] = binding.miscCostAmount.text.toString().trim().toDouble()
                hashMapList.add(hashMap)
                body.add(StockOutBody(hashMapList,
                    "ADHOC",
                    viewModel.adhocId))
            }

            hashMapList = ArrayList<HashMap<String, Any?>>()
            // Only entries still flagged new are sent, and a group with no new entries is left
            // out. Example: one saved and one new amenity give an AMENITY group with one map.
            if (addedAmenities.size > 0){
                for (i in 0 until addedAmenities.size){
                    if (addedAmenities[i].isNew) {
                        val hashMap = HashMap<String, Any?>()
                        hashMap["parkingInventoryId"] = addedAmenities[i].parkingInventoryId
                        hashMap["quantity"] = addedAmenities[i].quantity.toInt()
                        hashMapList.add(hashMap)
                    }
                }
                if (hashMapList.size > 0) {
                    body.add(StockOutBody(hashMapList,
                            "AMENITY",
                            null))
                }
            }

            hashMapList = ArrayList<HashMap<String, Any?>>()
            if (addedParts.size > 0){
                for (i in 0 until addedParts.size){
                    // Each of the three part loops picks one type from addedParts. PART sends
                    // partId, serialNumber and quantity 1. It adds position only when position is
                    // non-empty.
                    if (addedParts[i].type == "PART"){
                        if (addedParts[i].isNew) {
                            val hashMap = HashMap<String, Any?>()
                            if (addedParts[i].position.length > 0) {
                                hashMap["position"] = addedParts[i].position
                            }
                            hashMap["partId"] = addedParts[i].parkingInventoryId
                            hashMap["serialNumber"] = addedParts[i].serialNo
                            hashMap["quantity"] = 1
                            hashMapList.add(hashMap)
                        }
                    }
                }
                if (hashMapList.size > 0) {
                    body.add(StockOutBody(hashMapList,
                            "PART",
                            null))
                }
            }

            hashMapList = ArrayList<HashMap<String, Any?>>()
            if (addedParts.size > 0){
                for (i in 0 until addedParts.size){
                    // COMMONPART sends parkingInventoryId and the entry's own quantity, converted
                    // to Int.
                    if (addedParts[i].type == "COMMONPART"){
                        if (addedParts[i].isNew) {
                            val hashMap = HashMap<String, Any?>()
                            if (addedParts[i].position.length > 0) {
                                hashMap["position"] = addedParts[i].position
                            }
                            hashMap["parkingInventoryId"] = addedParts[i].parkingInventoryId
                            hashMap["quantity"] = addedParts[i].quantity.toInt()
                            hashMapList.add(hashMap)
                        }
                    }
                }
                if (hashMapList.size > 0) {
                    body.add(StockOutBody(hashMapList,
                            "COMMONPART",
                            null))
                }
            }

            hashMapList = ArrayList<HashMap<String, Any?>>()
            if (addedParts.size > 0){
                for (i in 0 until addedParts.size){
                    // PARTNOSERIALNUMBER sends parkingInventoryId with quantity fixed at 1.
                    if (addedParts[i].type == "PARTNOSERIALNUMBER"){
                        if (addedParts[i].isNew) {
                            val hashMap = HashMap<String, Any?>()
                            if (addedParts[i].position.length > 0) {
                                hashMap["position"] = addedParts[i].position
                            }
                            hashMap["quantity"] = 1
                            hashMap["parkingInventoryId"] = addedParts[i].parkingInventoryId
                            hashMapList.add(hashMap)
                        }
                    }
                }
                if (hashMapList.size > 0) {
                    body.add(StockOutBody(hashMapList,
                            "PARTNOSERIALNUMBER",
                            null))
                }
            }

            hashMapList = ArrayList<HashMap<String, Any?>>()
            if (addedTyres.size > 0){
                for (i in 0 until addedTyres.size){
                    // Tyres send partId and quantity 1, and always include position, even when it
                    // is empty.
                    if (addedTyres[i].isNew) {
                        val hashMap = HashMap<String, Any?>()
                        hashMap["partId"] = addedTyres[i].parkingInventoryId
                        hashMap["quantity"] = 1
                        hashMap["position"] = addedTyres[i].position
                        hashMapList.add(hashMap)
                    }
                }
                if (hashMapList.size > 0) {
                    body.add(StockOutBody(hashMapList,
                            "TYRE",
                            null))
                }
            }

            // Stored in a field so Complete can reuse it. Nothing is sent until the dialog is
            // confirmed.
            stockOutSaveReqBody = StockOutSaveReqBody(data, viewModel.jobId, true, body)
            showProceedCnfDialog("save", stockOutSaveReqBody!!)
        }

        binding.btnComplete.setOnClickListener {
            // Any shared entry that is still new counts as an unsaved change. Complete then
            // refuses with a toast until Save runs again.
            for (i in 0 until StockOutFragment.addedParts.size){
                if (StockOutFragment.addedParts[i].isNew)
                    isSaved = false
            }
            for (i in 0 until StockOutFragment.addedTyres.size){
                if (StockOutFragment.addedTyres[i].isNew)
                    isSaved = false
            }
            for (i in 0 until StockOutFragment.addedAmenities.size){
                if (StockOutFragment.addedAmenities[i].isNew)
                    isSaved = false
            }
            if (isSaved) {
                showProceedCnfDialog("complete", stockOutSaveReqBody!!)
            } else {
                Toast.makeText(context, getString(R.string.save_to_complete), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun addItems(type: String) {
        // All six actions open DetailsActivity with the target fragment name, the RC, and "add" or
        // "edit" as extras. Without a selected RC nothing opens, and focus moves to the RC field.
        if (bus_rc.length > 0) {
            when (type) {
                "add_Stock_out_parts" -> {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("whichFragment", "StockOutPartFragment")
                    intent.putExtra("rc", bus_rc)
                    intent.putExtra("type", "add")
                    startActivity(intent)
                }

                "add_Stock_out_tyres" -> {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("whichFragment", "StockOutTyreFragment")
                    intent.putExtra("rc", bus_rc)
                    intent.putExtra("type", "add")
                    startActivity(intent)
                }

                "add_Stock_out_amenities" -> {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("whichFragment", "StockOutAmenitiesFragment")
                    intent.putExtra("rc", bus_rc)
                    intent.putExtra("type", "add")
                    startActivity(intent)
                }

                "edit_Stock_out_parts" -> {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("whichFragment", "StockOutPartFragment")
                    intent.putExtra("rc", bus_rc)
                    intent.putExtra("type", "edit")
                    startActivity(intent)
                }

                "edit_Stock_out_tyres" -> {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("whichFragment", "StockOutTyreFragment")
                    intent.putExtra("rc", bus_rc)
                    intent.putExtra("type", "edit")
                    startActivity(intent)
                }

                "edit_Stock_out_amenities" -> {
                    val intent = Intent(activity, DetailsActivity::class.java)
                    intent.putExtra("whichFragment", "StockOutAmenitiesFragment")
                    intent.putExtra("rc", bus_rc)
                    intent.putExtra("type", "edit")
                    startActivity(intent)
                }
            }
        } else {
            Toast.makeText(context, getString(R.string.select_bus_rc), Toast.LENGTH_SHORT).show()
            binding.busRcActv.requestFocus()
        }
    }

    private fun setRcSpinner() {
        // distinct() drops repeated Names by their equality. Threshold 1 shows suggestions after
        // one typed character.
        var adapter = context?.let { SearchDropDownAdapter(it, R.layout.addpart_drop_down_item, R.id.text1, rcList.distinct()) }
        binding.busRcActv.threshold = 1
        binding.busRcActv.setAdapter(adapter)
        binding.busRcActv.onItemClickListener = object : AdapterView.OnItemClickListener {
            // Looks up the picked text in busDataList to set bus_rc and bus_id, and the first
            // exact match wins.
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Utility.hideKeyboard(context as Activity)
                for (i in 0 until busDataList.size) {
                    if (binding.busRcActv.text.toString().trim() == busDataList[i].rc) {
                        bus_rc = busDataList[i].rc
                        bus_id = busDataList[i]._id
                        break
                    }
                }
            }
        }

        binding.busRcActv.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                var match = false
                for (temp in busDataList) {
                    if (temp.rc == binding.busRcActv.text.toString()) {
                        match = true
                    }
                }
                if (!match) {
                    binding.busRcActv.setText("")
                    bus_id = ""
                    bus_rc = ""
                }
            }
        }

        binding.busRcActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Typing an exact RC selects it. A mismatch clears the selected RC and id.
            override fun afterTextChanged(p0: Editable?) {
                bus_rc = ""
                bus_id = ""
                for (i in 0 until busDataList.size) {
                    if (busDataList[i].rc == binding.busRcActv.text.toString()) {
                        bus_rc = busDataList[i].rc
                        bus_id = busDataList[i]._id
                        break
                    }
                }
            }
        })
    }

    private fun setJobSpinner() {
        spinner_items.add("Stock-Out Part")
        spinner_items.add("Stock-Out Tyre")
        spinner_items.add("Stock-Out Amenity")
        // The prompt is added last, and the spinner is then set to the position given by the
        // adapter's count.
        spinner_items.add("Choose a Job Action")

        context?.let {
            var adapter = CustomSpinnerDownAdapter(
                    it,
                    R.layout.spinner_item,
                    spinner_items
            )
            binding.spinner.adapter = adapter
            binding.spinner.onItemSelectedListener = this
            binding.spinner.setSelection(adapter.count)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes spinner_items directly, so the list order must match the adapter's.
        spinner_selection = spinner_items[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        spinner_selection = ""
    }


    private fun attachImage() {
        val addPhotoBottomSheetFragment = JobsBottomSheetFragment()
        // This fragment is the sheet's listener, so chosen images come back through itemsAdded.
        addPhotoBottomSheetFragment.listener = this
        activity?.supportFragmentManager?.let {
            addPhotoBottomSheetFragment.show(
                    it, "")
        }
    }

    override fun itemsAdded(path: String) {
        // The null is dropped first, so the name counts only real attachments. With two images,
        // the new one is "attachment3". itemsUpdated then adds the null back.
        attachments.remove(null)
        attachments.add(Attachments("attachment" + (attachments.size + 1), "image", path))
        itemsUpdated()
    }

    fun itemsUpdated() {
        // Adds a null entry when the non-empty list has none and shows the recycler. An empty list
        // hides the recycler.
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

    override fun refreshImageAdapter() {
        adapter?.notifyDataSetChanged()
    }

    private fun showHideRecycler(show: Boolean) {
        if (show) {
            binding.attachmentRecycler.visibility = View.VISIBLE
        } else {
            binding.attachmentRecycler.visibility = View.GONE
        }
    }

    /**
     * Full-screen preview of the attachment at position. Remove follows the same rule as the
     * adapter's delete and clears the list once only the null is left.
     */
    private fun imagePreviewDialog(position: Int) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.attachments_image_preview)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val btnClose = dialog?.findViewById<ImageView>(R.id.close)
        btnClose?.setOnClickListener { dialog?.dismiss() }
        val imgPreview = dialog?.findViewById<ImageView>(R.id.imgPreview)
        if (imgPreview != null) {
            Glide.with(this).load(attachments[position]?.attachmentPath).into(imgPreview)
        }

        val btnRemove = dialog?.findViewById<Button>(R.id.btnRemove)
        btnRemove?.setOnClickListener {
            attachments.removeAt(position)
            if (attachments.size == 1)
                attachments.clear()
            itemsUpdated()
            dialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the shared lists on return, so entries changed while another screen was in
        // front are shown and counted in the total.
        setAddedItemsVisibility()
    }

    /**
     * Shows each section only when its list is non-empty. Hides the whole added-items block when
     * all three lists are empty.
     */
    fun setAddedItemsVisibility() {
        if (addedTyres.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.tyresRvLay.visibility = View.VISIBLE
        }else{
            binding.tyresRvLay.visibility = View.GONE
        }
        if (addedParts.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.partsRvLay.visibility = View.VISIBLE
        }else {
            binding.partsRvLay.visibility = View.GONE
        }
        if (addedAmenities.size > 0) {
            binding.addedItemsLayout.visibility = View.VISIBLE
            binding.amenitiesRvLay.visibility = View.VISIBLE
        }else {
            binding.amenitiesRvLay.visibility = View.GONE
        }
        if (addedParts.size > 0 && addedAmenities.size > 0){
            binding.dividerPart.visibility = View.VISIBLE
        }else{
            binding.dividerPart.visibility = View.GONE
        }
        // && binds tighter than ||, so the divider shows when there are parts, or when there are
        // both tyres and amenities.
        if (addedTyres.size > 0 && addedAmenities.size > 0 || addedParts.size > 0){
            binding.divider.visibility = View.VISIBLE
        }else{
            binding.divider.visibility = View.GONE
        }
        if (addedAmenities.size == 0 && addedParts.size == 0 && addedTyres.size == 0){
            binding.addedItemsLayout.visibility = View.GONE
        }
        // The total and the adapters are refreshed here as well. Every caller of this method
        // therefore also updates the grand total.
        calculateCost()
        addedPartsAdapter?.notifyDataSetChanged()
        addedAmenitiesAdapter?.notifyDataSetChanged()
        addedTyresAdapter?.notifyDataSetChanged()
    }

    private fun setAddedPartsAdapter() {
        context?.let {
            // The adapter wraps the shared list itself, so notifyDataSetChanged after a list
            // change is enough to redraw it.
            addedPartsAdapter = AddedItemsAdapter(
                it, addedParts) { type, pos, itemType ->
                addedItemClicked(type, pos, itemType) }
        }
        binding.rvPartsItems.adapter = addedPartsAdapter
    }

    private fun setAddedAmenitiesAdapter() {
        context?.let {
            addedAmenitiesAdapter = AddedItemsAdapter(
                it, addedAmenities) { type, pos, itemType ->
                addedItemClicked(type, pos, itemType) }
        }
        binding.rvAmenitiesItems.adapter = addedAmenitiesAdapter
    }

    private fun setAddedTyresAdapter() {
        context?.let {
            addedTyresAdapter = AddedItemsAdapter(
                it, addedTyres) { type, pos, itemType ->
                addedItemClicked(type, pos, itemType) }
        }
        binding.rvTyresItems.adapter = addedTyresAdapter
    }

    /**
     * Handles delete for the entry at pos. A new entry is removed locally from both aligned lists.
     * For a saved entry, the last save response is searched for the matching record: by partId for
     * TYRE and PART, by parkingInventoryId for the other types. That record's _id goes to
     * revertChange, and the lists shrink only in RevertChangeCallback. Without a save response,
     * nothing happens.
     */
    private fun addedItemClicked(type: String, pos: Int, itemType: String) {
        when(type){
            "delete" -> {
                when (itemType) {
                    "TYRE" -> {
                        if (StockOutFragment.addedTyreListForEdit[pos].isNew) {
                            StockOutFragment.addedTyreListForEdit.removeAt(pos)
                            StockOutFragment.addedTyres.removeAt(pos)
                            addedTyresAdapter?.notifyDataSetChanged()
                        } else if (viewModel.stockOutSaveResp.value != null) {
                            // Runs once, with i equal to pos. Only the first matching record is
                            // used.
                            for (i in pos..pos) {
                                for (j in 0 until (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>).size) {
                                    if ((viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j].partId == StockOutFragment.addedTyres[i].parkingInventoryId) {
                                        activity?.let { revertChange(it, (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j]._id, pos, itemType) }
                                        break
                                    }
                                }
                            }
                        }
                    }
                    "PART" -> {
                        if (StockOutFragment.addedPartsListForEdit[pos].isNew) {
                            StockOutFragment.addedPartsListForEdit.removeAt(pos)
                            StockOutFragment.addedParts.removeAt(pos)
                            addedPartsAdapter?.notifyDataSetChanged()
                        } else if (viewModel.stockOutSaveResp.value != null) {
                            for (i in pos..pos) {
                                for (j in 0 until (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>).size) {
                                    if ((viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j].partId == StockOutFragment.addedParts[i].parkingInventoryId) {
                                        activity?.let { revertChange(it, (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j]._id, pos, itemType) }
                                        break
                                    }
                                }
                            }
                        }
                    }
                    "COMMONPART" -> {
                        if (StockOutFragment.addedPartsListForEdit[pos].isNew) {
                            StockOutFragment.addedPartsListForEdit.removeAt(pos)
                            StockOutFragment.addedParts.removeAt(pos)
                            addedPartsAdapter?.notifyDataSetChanged()
                        } else if (viewModel.stockOutSaveResp.value != null) {
                            for (i in pos..pos) {
                                for (j in 0 until (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>).size) {
                                    if ((viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j].parkingInventoryId == StockOutFragment.addedParts[i].parkingInventoryId) {
                                        activity?.let { revertChange(it, (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j]._id, pos, itemType) }
                                        break
                                    }
                                }
                            }
                        }
                    }
                    "PARTNOSERIALNUMBER" -> {
                        if (StockOutFragment.addedPartsListForEdit[pos].isNew) {
                            StockOutFragment.addedPartsListForEdit.removeAt(pos)
                            StockOutFragment.addedParts.removeAt(pos)
                            addedPartsAdapter?.notifyDataSetChanged()
                        } else if (viewModel.stockOutSaveResp.value != null) {
                            for (i in pos..pos) {
                                for (j in 0 until (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>).size) {
                                    if ((viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j].parkingInventoryId == StockOutFragment.addedParts[i].parkingInventoryId) {
                                        activity?.let { revertChange(it, (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j]._id, pos, itemType) }
                                        break
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        if (StockOutFragment.addedAmenitiesListForEdit[pos].isNew) {
                            StockOutFragment.addedAmenitiesListForEdit.removeAt(pos)
                            StockOutFragment.addedAmenities.removeAt(pos)
                            addedAmenitiesAdapter?.notifyDataSetChanged()
                        } else if (viewModel.stockOutSaveResp.value != null) {
                            for (i in pos..pos) {
                                for (j in 0 until (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>).size) {
                                    if ((viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j].parkingInventoryId == StockOutFragment.addedAmenities[i].parkingInventoryId) {
                                        activity?.let { revertChange(it, (viewModel.stockOutSaveResp.value as ArrayList<InventoryDetail>)[j]._id, pos, itemType) }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs at once, before any revert reply arrives. RevertChangeCallback calls it
                // again after it removes the entry.
                setAddedItemsVisibility()
            }
        }
    }

    /**
     * Sends jobId and the record id as actionId, with the stored bearer token.
     * RevertChangeCallback closes the progress dialog opened here. When offline, only a toast is
     * shown.
     */
    private fun revertChange(mActivity: Activity, id: String, pos: Int, itemType: String) {
        val data: HashMap<String, String> = HashMap()
        data["jobId"] = viewModel.jobId
        data["actionId"] = id
        if (Connectivity.isConnected(mActivity)) {
            UsedMethods.progressDialog(mActivity)
            val call = RestClient.getApiInterface()
                .revertChange("Bearer " + sPreferences.getAccessToken(mActivity), data)
            call.enqueue(RevertChangeCallback(itemType, pos, this, mActivity))
        } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.NetworkError), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Confirmation dialog for "save" or for complete, which is any other value. Yes sends the save
     * body, or completes viewModel.jobId, and results arrive through the observers set in
     * onViewCreated. Without a context, no dialog appears.
     */
    private fun showProceedCnfDialog(whichDialog: String, reqBody: StockOutSaveReqBody) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        var tvTitle = dialog?.findViewById<TextView>(R.id.tvTitle)
        if (whichDialog == "save"){
            tvTitle?.setText(resources.getString(R.string.sure_you_want_to_save_stock_out) + " " +
                    bus_rc + " " +
                    resources.getString(R.string.maintenance_job))
        }else{
            tvTitle?.setText(resources.getString(R.string.sure_you_want_to_complete_stock_out))
        }

        val ivIcon = dialog?.findViewById<ImageView>(R.id.image)
        ivIcon?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_green_question) })

        val btnSave = dialog?.findViewById<Button>(R.id.btnYes)
        btnSave?.setOnClickListener {
            if (whichDialog == "save") {
                activity?.let { it1 -> viewModel.stockOutSave(it1, reqBody) }
            } else {
                activity?.let { it1 -> viewModel.stockOutComplete(it1, viewModel.jobId) }
            }
            dialog?.dismiss()

        }

        val btnCancel = dialog?.findViewById<Button>(R.id.btnNo)
        btnCancel?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared lists are emptied when the fragment is destroyed, so they do not outlive the
        // screen.
        clearCompObjs()
    }
}
