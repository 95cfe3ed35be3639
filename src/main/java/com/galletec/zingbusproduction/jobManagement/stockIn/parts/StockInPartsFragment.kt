/*
 * Lets a user build a list of part rows for stocking in, check them, and send them to the view
 * model after a confirmation. onViewCreated starts a fetch of components of the three types in
 * `type`. When the list arrives, it fills dataList and spinner_items and binds StockInPartsAdapter
 * over addedStockInParts. The adapter reports row clicks to itemClicked. Picked images come back
 * from JobsBottomSheetFragment through itemsAdded. Proceed checks every row, builds a
 * PartsStockInReqBody and shows a dialog whose Yes button calls viewModel.stockIn. A true
 * stockInSuccess then shows a success dialog that finishes the activity when dismissed.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.parts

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
import com.galletec.zingbusproduction.databinding.FragmentStockInPartsBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.ItemAddedListener
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.Data
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.PartsStockInReqBody
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

class StockInPartsFragment : Fragment(), ItemAddedListener {

    lateinit var viewModel: StockInPartsVM
    lateinit var adapter: StockInPartsAdapter
    lateinit var binding: FragmentStockInPartsBinding
    /**
     * Editable rows handed to the adapter; code here changes them directly and then calls
     * adapter.notifyDataSetChanged.
     */
    var addedStockInParts: ArrayList<StockInPartsModel> = arrayListOf()
    var spinner_items: ArrayList<DropDownItems> = arrayListOf()
    var dataList: ArrayList<OptionsData> = arrayListOf()
    /**
     * Row that the next picked image belongs to; itemClicked sets it just before the bottom sheet
     * opens.
     */
    var currentAttachmentPos = 0
    /**
     * Comma-joined component types for fetchAllComponents; rows of the last two types skip the
     * serial-number check on proceed.
     */
    var type = "PART,PARTNOSERIALNUMBER,COMMONPART"
    var hubName: String = ""
    var sPreferences = SPreferences()
    /**
     * Sum of row costs in whole units, rebuilt on each proceed and shown in the confirmation
     * title.
     */
    var totalCost = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stock_in_parts, container, false
        )
        viewModel = StockInPartsVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hubName = sPreferences.getHubName(context)
        setClickListener()
        // The fetch starts only while the fragment is attached to an activity; its result arrives
        // through the list observer below.
        activity?.let { viewModel.fetchAllComponents(it, type) }

        viewModel.noData.observe(viewLifecycleOwner){
            val isNoData = viewModel.noData.value
        }

        viewModel.stockInSuccess.observe(viewLifecycleOwner){
            val stockInSuccess = viewModel.stockInSuccess.value
            // On success the rows are cleared, and the success dialog finishes the activity once
            // it is dismissed.
            if ( stockInSuccess == true){
                successDialog()
                addedStockInParts.clear()
            }
        }

        viewModel.list.observe(viewLifecycleOwner) {
            val list = viewModel.list.value
            // A null or empty result leaves the earlier options, rows and adapter as they were.
            if (list != null && list.size > 0) {
                dataList.clear()
                spinner_items.clear()
                dataList.addAll(list)
                // spinner_items is still empty when setAdapter runs; the loop below fills it
                // afterwards.
                setAdapter()

                val size = list.size
                for (i in 0 until size) {
                    // One drop-down entry per option, named by skuName, in the same order as
                    // dataList.
                    spinner_items.add(
                        DropDownItems(
                            name = list[i].skuName
                        )
                    )
                }
            }
        }
    }

    /**
     * Seeds one blank row when there are none, so there is something to fill in, then binds a fresh adapter over the
     * shared lists.
     */
    fun setAdapter() {
        val mImages = arrayListOf<Attachments?>()
        if (addedStockInParts.isEmpty()) addedStockInParts.add(
            StockInPartsModel("", "", "", "", "", mImages, "")
        )
        // A new adapter is built on every non-empty result; its click callback passes the row
        // position and an action string to itemClicked.
        adapter = StockInPartsAdapter(
            requireContext(),
            addedStockInParts,
            spinner_items,
            dataList
        ) { pos, type ->
            itemClicked(pos, type)
        }
        binding.addPartsRV.adapter = adapter
    }

    private fun itemClicked(pos: Int, type: String) {

        // "attachment" records the row and opens the picker. "delete" only shows the empty state
        // once no rows are left, since the row is not removed here.
        if (type == "attachment") {
            currentAttachmentPos = pos
            attachImage()
        } else if (type == "delete") {
            if (addedStockInParts.size == 0) binding.clNodataFound.visibility = View.VISIBLE
        }
    }

    private fun attachImage() {
        val bottomSheetDialog = JobsBottomSheetFragment()
        bottomSheetDialog.listener = this
        activity?.let { bottomSheetDialog.show(it.supportFragmentManager, "") }
    }

    fun setClickListener() {
        binding.addMore.setOnClickListener {
            // Rows can be added only after options have loaded. A new row starts with blank fields
            // and an attachment list with no trailing null slot.
            if (spinner_items.size > 0) {
                addedStockInParts.add(
                    StockInPartsModel("", "", "", "", "", arrayListOf(), "")
                )
                binding.clNodataFound.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.btnProceed.setOnClickListener {
            var isCostMis = false
            var isSelectItemMis = false
            var isSerialNumberMis = false
            var isQuantityMis = false
            // Reset so that repeated taps on proceed do not add to an earlier total.
            totalCost = 0
            if (addedStockInParts.size == 0) {
                Toast.makeText(
                    context,
                    getString(R.string.add_parts),
                    Toast.LENGTH_SHORT
                ).show()
            } else {

                val size = addedStockInParts.size
                for (i in 0 until size) {
                    // Drops the null "add attachment" slot so it is neither checked nor sent;
                    // itemsAdded puts it back when another image is picked.
                    addedStockInParts[i].attachmentList.remove(null)

                    // Rows are checked in order, and the first missing field stops the loop, so
                    // only one message shows. For example, a row with a name but a blank cost sets
                    // isCostMis and shows add_cost.
                    if (addedStockInParts[i].name.trim().isEmpty()) {
                        isSelectItemMis = true
                        break
                    } else if (addedStockInParts[i].cost.trim().isEmpty()) {
                        isCostMis = true
                        break
                    } else if (addedStockInParts[i].type != "PARTNOSERIALNUMBER"
                        && addedStockInParts[i].type != "COMMONPART"
                        && addedStockInParts[i].serialNo.trim().isEmpty()
                    ) {
                        isSerialNumberMis = true
                        break
                    } else if (addedStockInParts[i].quantity.trim().isEmpty()) {
                        isQuantityMis = true
                        break
                    }
                }
                if (isSelectItemMis) {
                    Toast.makeText(
                        context,
                        getString(R.string.add_part_name),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                } else if (isCostMis) {
                    Toast.makeText(
                        context,
                        getString(R.string.add_cost),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                } else if (isSerialNumberMis) {
                    Toast.makeText(
                        context,
                        getString(R.string.add_serial_number),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                } else if (isQuantityMis) {
                    Toast.makeText(
                        context,
                        getString(R.string.add_quantity),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                val data = ArrayList<Data>()
                val sizeAdd = addedStockInParts.size
                for (i in 0 until sizeAdd) {
                    // Cost is parsed as a double and cut to an int: "12.9" adds 12, and text that
                    // does not parse adds 0.
                    totalCost += addedStockInParts[i].cost.trim().toDoubleOrNull()?.toInt() ?: 0
                    data.add(
                        Data(
                            addedStockInParts[i].attachmentList, addedStockInParts[i].parkingInventoryId,
                            addedStockInParts[i].cost, addedStockInParts[i].serialNo, addedStockInParts[i].quantity,
                            addedStockInParts[i].type)
                    )
                }

                // This local hub name, read again from preferences, goes into the request body.
                // The dialog text uses the field set in onViewCreated.
                val hubName = SPreferences().getHubName(context)
                val stockInReqBody =
                    hubName?.let { it1 -> PartsStockInReqBody(data = data, it1) }
                showProceedCnfDialog(stockInReqBody!!)
            }
        }
    }

    override fun itemsAdded(path: String) {
        // The null slot is removed first, so the count covers only real images. With two images
        // already attached, the new one is named attachment3.
        addedStockInParts[currentAttachmentPos].attachmentList.remove(null)
        val attachName = "attachment" + (addedStockInParts[currentAttachmentPos].attachmentList.size + 1)
        addedStockInParts[currentAttachmentPos].attachmentList.add(Attachments(attachName, "image", path))
        // A trailing null entry stands for the "add attachment" slot in the list
        addedStockInParts[currentAttachmentPos].attachmentList.add(null)
        adapter.notifyDataSetChanged()
    }

    override fun refreshImageAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Nothing is sent unless Yes is tapped. Tapping outside does not close the dialog, so No is
     * the other way out.
     */
    private fun showProceedCnfDialog(stockInReqBody: PartsStockInReqBody) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.show()
        val tvTitle = dialog?.findViewById(R.id.tvTitle) as TextView?

        tvTitle?.text = getString(R.string.about_to_stock_part) + " " + totalCost + " " + getString(R.string.to_parking_hub) + " " +
                hubName +
                getString(R.string.want_to_proceed)
        val image = dialog?.findViewById(R.id.image) as ImageView?
        image?.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_green_question
                )
            }
        )


        val btnYes = dialog?.findViewById(R.id.btnYes) as Button?
        btnYes?.setOnClickListener {
            // The result is not handled here; it arrives through the stockInSuccess observer.
            activity?.let { it1 -> viewModel.stockIn(it1, stockInReqBody) }
            dialog?.dismiss()
        }

        val btnNo = dialog?.findViewById(R.id.btnNo) as Button?
        btnNo?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun successDialog() {
        // Full-screen success dialog that can be closed by back or an outside tap.
        val dialog = activity?.let { Dialog(it) }

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setContentView(R.layout.success_dialog_layout)
        val tvTitle = dialog?.findViewById(R.id.tvTitle) as TextView?
        val descriptionText = dialog?.findViewById(R.id.tv_description) as TextView?
        descriptionText?.text =
            getString(R.string.parts_added_successfully) + " " + hubName +
                    " " + getString(R.string.parking_hub)
        // Any dismissal closes the host activity, so the screen ends after a successful stock-in.
        dialog?.setOnDismissListener {
            activity?.finish()
        }
        dialog?.show()
    }
}
