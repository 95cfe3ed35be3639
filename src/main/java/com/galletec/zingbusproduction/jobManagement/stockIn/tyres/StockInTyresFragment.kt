/*
 * Collects tyre rows for stock-in, checks them and submits them as one request to the hub name
 * stored in preferences. The view model loads tyre options, and their SKU names feed the adapter's
 * dropdown. The rows live in addedTyresList, which the adapter and the attachment bottom sheet
 * callbacks both change. Proceed checks every row, adds up the costs, builds a PartsStockInReqBody
 * and asks the user to confirm. Yes calls stockIn, and a true stockInSuccess shows a success
 * dialog whose dismissal finishes the activity.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.tyres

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
import com.galletec.zingbusproduction.databinding.FragmentStockInTyresBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.ItemAddedListener
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.StockInPartsModel
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.Data
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.models.stockIn.reqBody.PartsStockInReqBody
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

class StockInTyresFragment : Fragment(),ItemAddedListener {

    /**
     * Both binding and viewModel are assigned in onCreateView, so any use before that throws.
     */
    lateinit var binding : FragmentStockInTyresBinding
    lateinit var  viewModel: StockInTyresVM
    /**
     * Row index saved in itemClicked before the bottom sheet opens; itemsAdded writes the returned
     * image into this row.
     */
    var currentAttachmentPos = 0
    /**
     * After an image is added, each row's attachmentList ends with a null placeholder, which is
     * stripped before the request is built.
     */
    var addedTyresList = ArrayList<StockInPartsModel>()
    /**
     * Created only in setAdapter, when options arrive; addMore checks spinner_items, which is
     * filled in that same observer callback, so adapter is set before it is used there.
     */
    lateinit var adapter : StockInTyresAdapter
    /**
     * Reset to 0 on every Proceed tap, then summed from the row costs.
     */
    var totalCost = 0
    var spinner_items = ArrayList<DropDownItems>()
    /**
     * Sent both to fetchAllComponents and in every Data entry of the request.
     */
    var type = "TYRE"
    var hubName:String = ""
    var dataList = ArrayList<OptionsData>()
    var sPreferences = SPreferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView( inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_stock_in_tyres, container, false)
        viewModel = StockInTyresVM()
        return binding.root
    }

    override fun onViewCreated(  view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Used in both dialogs' text and as the hub in the request body.
        hubName = sPreferences.getHubName(context)
        setClickListener()
        activity?.let { viewModel.fetchAllComponents(it, type) }
        viewModel.noData.observe(viewLifecycleOwner,{
            val i = viewModel.noData.value
        })
        // Rows are cleared only after the success dialog has been shown.
        viewModel.stockInSuccess.observe(viewLifecycleOwner,{
            val isSuccess = viewModel.stockInSuccess.value
            if (isSuccess == true){
                successDialog()
                addedTyresList.clear()
            }
        })

        // A null or empty list is ignored, so earlier options stay. Otherwise dataList is refilled
        // before setAdapter, and the dropdown names are added after it, in the same order as
        // dataList.
        viewModel.list.observe(viewLifecycleOwner,{
            val list = viewModel.list.value
            if (list?.isNotEmpty() == true) {
                dataList.clear()
                spinner_items.clear()
                dataList.addAll(list)
                setAdapter()
                for (i in list.indices) {
                    spinner_items.add(DropDownItems(list[i].skuName))
                }
            }
        })

    }

    fun setAdapter() {
        // Adds one blank row so the first list shows an editable entry; rows that already exist
        // are kept when options are fetched again.
        if (addedTyresList.isEmpty()) addedTyresList.add(StockInPartsModel("","","","","", arrayListOf(), ""))
        adapter = StockInTyresAdapter(requireContext(),addedTyresList,spinner_items, dataList,
            clickListener = { pos,type1 ->
                itemClicked(pos,type1)
            })
        binding.addTyresRV.adapter = adapter
    }

    /**
     * "attachment" remembers the row and opens the picker. "delete" only shows the no-data view
     * once the list is empty; the row itself is not removed here.
     */
    private fun itemClicked(pos: Int, type1: String) {
        if (type1 == "attachment"){
            currentAttachmentPos = pos
            attachImage()
        }else if (type1 == "delete"){
            if (addedTyresList.isEmpty()) binding.clNodataFound.visibility = View.VISIBLE
        }
    }

    private fun attachImage()  {
        JobsBottomSheetFragment().run {
            // Makes this fragment receive itemsAdded and refreshImageAdapter from the sheet.
            listener = this@StockInTyresFragment
            this@StockInTyresFragment.activity?.let { show(it.supportFragmentManager,"") }
        }
    }

    fun setClickListener() {
        // Does nothing until options have loaded.
        binding.addMore.setOnClickListener{ if (spinner_items.isNotEmpty()){
            addedTyresList.add(StockInPartsModel("","","","","", arrayListOf(),""))
            binding.clNodataFound.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }}
        binding.btnBack.setOnClickListener { activity?.onBackPressed() }
        // Checks run row by row in the order name, cost, serial, quantity and stop at the first
        // gap. For example, if row 0 is full and row 1 has a blank cost, the add_cost toast
        // appears and nothing is sent.
        binding.btnProceed.setOnClickListener { totalCost = 0
            if (addedTyresList.isEmpty()) {
                Toast.makeText(context, getString(R.string.add_tyre_to_proceed), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            for (i in addedTyresList.indices){
                // remove drops the first null, so the placeholder is gone before checking and
                // submitting.
                addedTyresList[i].attachmentList.remove(null)
                if (addedTyresList[i].name.trim().isEmpty()){
                    Toast.makeText(context, getString(R.string.add_tyre_name), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                else if (addedTyresList[i].cost.trim().isEmpty()){
                    Toast.makeText(context, getString(R.string.add_cost), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else if (addedTyresList[i].serialNo.trim().isEmpty()){
                    Toast.makeText(context, getString(R.string.add_serial_no), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else if (addedTyresList[i].quantity.trim().isEmpty()){
                    Toast.makeText(context, getString(R.string.add_quantity), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            val dataList : MutableList<Data> = mutableListOf()
            for (i in addedTyresList.indices){
                // Each cost must parse as an Int; costs "500" and "250" give a totalCost of 750.
                totalCost+= Integer.parseInt(addedTyresList[i].cost)
                // Each Data entry carries quantity "1" and the tyre type, whatever quantity was
                // typed.
                dataList.add(Data(addedTyresList[i].attachmentList,addedTyresList[i].parkingInventoryId,
                    addedTyresList[i].cost,addedTyresList[i].serialNo,"1",type))
            }
            val bodyData = PartsStockInReqBody(dataList,hubName)
            showProceedCnfDialog(bodyData)
        }
    }

    /**
     * Takes out the placeholder, names the new image after the current count, then puts the
     * placeholder back. With two images already there, the new one is "attachment3".
     */
    override fun itemsAdded(path: String) {
        addedTyresList[currentAttachmentPos].attachmentList.remove(null)
        val name = "attachment"+(addedTyresList[currentAttachmentPos].attachmentList.size + 1)
        addedTyresList[currentAttachmentPos].attachmentList.add(Attachments(name,"image",path))
        addedTyresList[currentAttachmentPos].attachmentList.add(null)
        adapter.notifyDataSetChanged()
    }

    override fun refreshImageAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * No dialog is built without a context. Yes sends the body built earlier and closes; the
     * result comes back through the stockInSuccess observer.
     */
    private fun showProceedCnfDialog(bodyData: PartsStockInReqBody) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        // The text reads like "about to stock tyres 750 to parking hub <hub>" followed by the
        // proceed question.
        dialog?.findViewById<TextView>(R.id.tvTitle)?.text =
            getString(R.string.about_to_stock_tyres) + " " + totalCost + " " +
                    getString(R.string.to_parking_hub) + " " + hubName + getString(R.string.want_to_proceed)
        dialog?.findViewById<ImageView>(R.id.image)
            ?.setImageDrawable(context?.let {
                ContextCompat.getDrawable(it,
                    R.drawable.ic_green_question)
            })

        dialog?.findViewById<Button>(R.id.btnYes)?.setOnClickListener {
            activity?.let { viewModel.stockIn(it, bodyData) }
            dialog.dismiss()
        }
        dialog?.findViewById<Button>(R.id.btnNo)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The dialog is full screen and can be cancelled by back or an outside touch; any dismissal
     * finishes the host activity.
     */
    private fun successDialog() {
        val dialog = activity?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setContentView(R.layout.success_dialog_layout)
        dialog?.findViewById<TextView>(R.id.tvTitle)
        dialog?.findViewById<TextView>(R.id.tv_description)?.text = getString(
            R.string.tyres_added_successfully) + " " + hubName + " " + "${getString(R.string.parking_hub)}"
        dialog?.setOnDismissListener {
            activity?.finish()
        }
        dialog?.show()
    }

}
