/*
 * Lets the user build a list of tyre rows to stock out against the RC number it receives, then
 * writes the confirmed rows into the static lists on StockOutFragment. onCreateView reads the "rc"
 * and "type" arguments, and onViewCreated asks StockOutTyreVM for "TYRE" options. It then observes
 * the returned list, groups serial numbers under each distinct SKU name and builds the adapter.
 * Rows live in addedTyreList, which the adapter, the Proceed checks and the confirmation dialog
 * all read. Only the dialog's Yes button, or a delete in edit mode, writes
 * StockOutFragment.addedTyres and addedTyreListForEdit.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre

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
import androidx.lifecycle.Observer

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.databinding.FragmentStockOutTyreBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddedPartsModel
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.StockOutFragment
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.PartSerialNoList
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.model.stockOutTyreOptions.Data
import com.galletec.zingbusproduction.model.attachments.DropDownItems

class StockOutTyreFragment : Fragment() {
    lateinit var viewModel: StockOutTyreVM
    lateinit var binding: FragmentStockOutTyreBinding
    /**
     * The rows shown in the RecyclerView. The same list instance is given to the adapter, so this
     * fragment and the adapter work on the same rows.
     */
    var addedTyreList = ArrayList<AddedPartsModel>()
    var adapter: StockOutTyreAdapter? = null
    /**
     * Distinct SKU names in the order they first appear in the response. spinner_serialNo holds
     * one entry per name in the same order, with that SKU's serial numbers.
     */
    var spinner_items = ArrayList<DropDownItems>()
    var spinner_serialNo = ArrayList<PartSerialNoList>()
    /**
     * Position codes given to the adapter. "POS" is treated as "nothing chosen" by the Proceed
     * check.
     */
    var tyre_positions = ArrayList<String>()
    var rcNumber = ""
    var dataList = ArrayList<Data>()
    /**
     * Sent to stockOutOptions as the option type to load.
     */
    var type = "TYRE"
    /**
     * Holds "add" or "edit". setAdapter treats any value other than "add" as edit mode.
     */
    var fragType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both arguments are required: !! throws NullPointerException if either is absent.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stock_out_tyre, container, false
        )
        // Created directly rather than through a ViewModelProvider, so each view creation gets a
        // new instance with no earlier list.
        viewModel = StockOutTyreVM()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListener()
        // The request is only made while an activity is attached. Results arrive through
        // viewModel.list below.
        activity?.let { viewModel.stockOutOptions(it, type) }

        viewModel.list.observe(viewLifecycleOwner, Observer {
            val response = viewModel.list.value
            // A null or empty response leaves the lists and the adapter as they were.
            if (response != null && response.isNotEmpty()) {
                dataList.clear()
                dataList.addAll(response)
                spinner_items.clear()
                spinner_serialNo.clear()
                // Collect each distinct SKU name once
                for (i in response.indices) {
                    // The first item always starts a new group. Later items start one only when no
                    // earlier name matches. Example: skuNames [A, B, A] give spinner_items [A, B]
                    // and spinner_serialNo [(A, []), (B, [])].
                    if (i == 0) {
                        spinner_items.add(DropDownItems(response[i].skuName))
                        spinner_serialNo.add(PartSerialNoList(response[i].skuName, ArrayList()))
                    } else {
                        var matched = false
                        for (j in spinner_items.indices) {
                            if (spinner_items[j].name == response[i].skuName) {
                                matched = true
                            }
                        }
                        if (!matched ) {
                            spinner_serialNo.add(PartSerialNoList(response[i].skuName, ArrayList()))
                            spinner_items.add(DropDownItems(response[i].skuName))
                        }
                    }
                }

                // Group serial numbers under their SKU name
                for (i in response.indices) {
                    for (j in spinner_serialNo.indices) {
                        if (response[i].skuName == spinner_serialNo[j].name) {
                            spinner_serialNo[j].serialNoList.add(DropDownItems(response[i].serialNumber))
                        }
                    }
                }
                // Runs on every non-empty emission, building a new adapter each time.
                setAdapter()
            }
        })

    }

    fun setAdapter() {

        tyre_positions.add("LB")
        tyre_positions.add("RB")
        tyre_positions.add("LF")
        tyre_positions.add("RF")
        tyre_positions.add("LM")
        tyre_positions.add("RM")
        tyre_positions.add("POS")

        // Add mode starts with one blank row. Edit mode starts from the rows saved earlier in
        // StockOutFragment.addedTyreListForEdit.
        if (fragType == "add") {
            // Arguments are name, serialNumber, pos, quantity, price, inventoryId, type and a
            // flag, matching the field mapping used in the edit branch.
            addedTyreList.add(AddedPartsModel("", "", "", "", "", "","TYRE",true))

            adapter = StockOutTyreAdapter(requireContext(), addedTyreList, dataList, spinner_items, spinner_serialNo,tyre_positions) { position, type ->
                    itemClicked(position, type)
                }
        } else {
            // Each saved entry is rebuilt as a new AddedPartsModel, and its position spinner state
            // is carried over. Field reassignments on these rows therefore change the new objects,
            // not the saved entries.
            for (i in StockOutFragment.addedTyreListForEdit.indices) {
                var item = AddedPartsModel(
                    StockOutFragment.addedTyreListForEdit[i].name,
                    StockOutFragment.addedTyreListForEdit[i].serialNumber,
                    StockOutFragment.addedTyreListForEdit[i].pos,
                    StockOutFragment.addedTyreListForEdit[i].quantity,
                    StockOutFragment.addedTyreListForEdit[i].price,
                    StockOutFragment.addedTyreListForEdit[i].inventoryId,
                    StockOutFragment.addedTyreListForEdit[i].type,
                     true)
                item.posSpinnerSelected=StockOutFragment.addedTyreListForEdit[i].posSpinnerSelected
                item.posList=StockOutFragment.addedTyreListForEdit[i].posList
                addedTyreList.add(item)
            }
            adapter = StockOutTyreAdapter(requireContext(), addedTyreList, dataList, spinner_items, spinner_serialNo,tyre_positions) { position, type ->
                    itemClicked(position, type)
                }

        }
        binding.addPartsRV.adapter = adapter
    }

    /**
     * Callback from the adapter. Only "delete" is handled. This method removes nothing itself; it
     * reads addedTyreList as it stands when the callback fires.
     */
    private fun itemClicked(position: Int, type: String) {
        if (type == "delete") {
            if (addedTyreList.size == 0) {
                binding.clNodataFound?.visibility = View.VISIBLE
            }
            // In edit mode a delete takes effect on the static lists at once. Both lists are
            // cleared and refilled from the remaining rows. In add mode they stay untouched until
            // Yes is pressed in the confirmation dialog.
            if(fragType=="edit"){
                StockOutFragment.addedTyreListForEdit.clear()
                StockOutFragment.addedTyres.clear()
                for (j in addedTyreList.indices) {
                    // ItemDetails takes its fields in a different order from AddedPartsModel:
                    // name, price, quantity, inventoryId, pos, serialNumber, type.
                    val item=ItemDetails(
                        addedTyreList[j].name,
                        addedTyreList[j].price,
                        addedTyreList[j].quantity,
                        addedTyreList[j].inventoryId,
                        addedTyreList[j].pos,
                        addedTyreList[j].serialNumber,
                        addedTyreList[j].type,true
                    )

                    StockOutFragment.addedTyres.add(item)
                }
                // The row objects themselves are added, so later edits to these rows are visible
                // through addedTyreListForEdit.
                StockOutFragment.addedTyreListForEdit.addAll(addedTyreList)
            }
        }
    }


    fun setClickListener() {


        binding.addMore.setOnClickListener {


            // Appends a blank row in the same shape as the starting row of add mode. The full
            // adapter is then refreshed.
            addedTyreList.add(AddedPartsModel("", "", "", "", "",""
               ,"TYRE",true ))
            binding.clNodataFound?.visibility = View.GONE
            adapter?.notifyDataSetChanged()
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btnProceed.setOnClickListener {
            // The rows are checked in order, and each row is checked for name, quantity, serial
            // number, serial belonging to the SKU, then position. The first failure shows one
            // toast and break stops the loop, so only one message appears.
            var proceed = true
            if (addedTyreList.size == 0) {
                proceed = false
                Toast.makeText(
                    context,
                    getString(R.string.add_items_to_proceed),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                for (i in addedTyreList) {
                    if (i.name.isEmpty()) {
                        proceed = false
                        Toast.makeText(
                            context,
                            getString(R.string.add_tyre_name),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }
                    if (i.quantity.isEmpty()) {
                        proceed = false
                        Toast.makeText(
                            context,
                            getString(R.string.add_quantity),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }
                    if (i.serialNumber.isEmpty()) {
                        proceed = false
                        Toast.makeText(
                            context,
                            getString(R.string.add_serial_no),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }
                    // The serial must be one loaded for the row's SKU name. Example: row A with
                    // serial s2 fails when A's list is [s1, s3], even though s2 exists under B.
                    var matchingSerialNo = false
                    for (j in spinner_serialNo.indices) {
                        if (i.name == spinner_serialNo[j].name) {
                            for (k in spinner_serialNo[j].serialNoList.indices) {
                                if (spinner_serialNo[j].serialNoList[k].name == i.serialNumber) {
                                    matchingSerialNo = true
                                }
                            }
                        }
                    }

                    if (!matchingSerialNo) {
                        proceed = false
                        Toast.makeText(
                            context,
                            getString(R.string.select_correct_serial),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }
                    // An empty position and the "POS" placeholder are both rejected.
                    if (i.pos.isEmpty() || i.pos == "POS") {
                        proceed = false
                        Toast.makeText(
                            context,
                            getString(R.string.please_select_pos),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }


                }
            }
            if (proceed) {

                showProceedCnfDialog()

            }
        }
    }

    private fun showProceedCnfDialog() {
        // If no context is attached, dialog is null, and every call below is skipped through the
        // safe calls.
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        val title = dialog?.findViewById<TextView>(R.id.tvTitle)
        // The title joins the question text, the RC number and the job label, separated by spaces.
        title?.text = (resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc
                    ) + " " + rcNumber + " " + resources.getString(R.string.maintenance_job))

        val image = dialog?.findViewById<ImageView>(R.id.image)
        image?.setImageDrawable(
            context?.let
            { ContextCompat.getDrawable(it, R.drawable.ic_green_question) }
        )
        val btnYes = dialog?.findViewById<Button>(R.id.btnYes)
        btnYes?.setOnClickListener(View.OnClickListener {

            // Edit mode replaces the saved lists. Add mode appends to whatever they already hold.
            if(fragType=="edit"){
                StockOutFragment.addedTyres.clear()
                StockOutFragment.addedTyreListForEdit.clear()
            }
            for (j in addedTyreList.indices) {
                val item=ItemDetails(
                    addedTyreList[j].name,
                    addedTyreList[j].price,
                    addedTyreList[j].quantity,
                    addedTyreList[j].inventoryId,
                    addedTyreList[j].pos,
                    addedTyreList[j].serialNumber,
                    addedTyreList[j].type,true
                )

                // A separate copy of the row, including its position spinner state, is kept for
                // reopening this screen in edit mode. The ItemDetails list is the form that
                // StockOutFragment receives.
                var item2=AddedPartsModel(
                    addedTyreList[j].name,
                    addedTyreList[j].serialNumber,
                    addedTyreList[j].pos,
                    addedTyreList[j].quantity,
                    addedTyreList[j].price,
                    addedTyreList[j].inventoryId,
                    addedTyreList[j].type,true
                )
                item2.posSpinnerSelected=addedTyreList[j].posSpinnerSelected
                item2.posList=addedTyreList[j].posList

                StockOutFragment.addedTyreListForEdit.add(item2)
                StockOutFragment.addedTyres.add(item)
            }


            dialog?.dismiss()

            // Navigates back only after both static lists have been written.
            activity?.onBackPressed()

        })
        val btnNo = dialog?.findViewById<Button>(R.id.btnNo)
        // No only closes the dialog, and the rows stay as they are for further editing.
        btnNo?.setOnClickListener(View.OnClickListener { dialog?.dismiss() })
    }

}
