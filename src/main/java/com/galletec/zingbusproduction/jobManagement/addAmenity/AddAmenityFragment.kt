/*
 * Lets the user build a list of amenity rows for a maintenance job on one RC and copies the
 * confirmed rows into the companion lists addedAmenities and addedAmenitiesListForEdit held by
 * JobsAttachmentCostFragment. onCreateView reads the "rc" and "type" arguments. onViewCreated then
 * requests stock-out options through StockOutAmenitiesVM, and when a non-empty list arrives it
 * fills the spinner names and builds the adapter. In "add" mode the list starts with one blank
 * row; in any other mode it is seeded from addedAmenitiesListForEdit. Proceed checks every row,
 * asks for confirmation, and then writes the rows to the shared lists before navigating back.
 */
package com.galletec.zingbusproduction.jobManagement.addAmenity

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
import com.galletec.zingbusproduction.databinding.FragmentAddAmenityBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment.Companion.addedAmenities
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment.Companion.addedAmenitiesListForEdit
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.StockOutAmenitiesVM
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions.Data
import com.galletec.zingbusproduction.model.attachments.DropDownItems
import java.math.BigDecimal

class AddAmenityFragment : Fragment() {
    /**
     * Stays null until setAdapter runs after the options load, which is why the add-more handler
     * checks it before refreshing.
     */
    var adapter: AddAmenityAdapter? = null
    lateinit var binding: FragmentAddAmenityBinding
    lateinit var viewModel: StockOutAmenitiesVM
    /**
     * Holds one entry per loaded option, built from its skuName, in the same index order as
     * dataList.
     */
    var amenitiesSpinnerList = ArrayList<DropDownItems>()
    /**
     * The same list instance is handed to the adapter, so any change the adapter makes to it is
     * what the delete callback and Proceed later read.
     */
    var addedAmenitiesList = ArrayList<AddedAmenitiesModel>()
    var rcNumber = ""
    /**
     * Category sent with the stock-out options request.
     */
    var type = "AMENITY"
    var dataList = ArrayList<Data>()
    var fragType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both arguments are required, and the !! throws if either one is missing.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_amenity,
            container,
            false
        )
        // Built directly, so each view creation gets a new instance.
        viewModel = StockOutAmenitiesVM()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListener()
        this.activity?.let { viewModel.stockOutOptions(it, type) }
        viewModel.list.observe(viewLifecycleOwner) {
            val result = viewModel.list.value
            if (result != null) {
                // A null or empty result leaves the adapter unset, so added rows are stored but
                // not shown.
                if (result.size > 0) {
                    dataList.clear()
                    dataList.addAll(result)
                    for (i in result.indices) {
                        amenitiesSpinnerList.add(DropDownItems(result[i].skuName))
                    }
                    setAdapter()
                }
            }
        }
    }

    fun setAdapter() {
        // Any value other than "add" is treated as edit mode.
        if (fragType == "add") {
            // Starts the list with one empty row so the user has an entry to fill in.
            addedAmenitiesList.add(AddedAmenitiesModel("", "", "", "", true))
           adapter =  AddAmenityAdapter(
                requireContext(),
                addedAmenitiesList,
                amenitiesSpinnerList,
                dataList,
               {pos, type-> itemClicked(pos, type)}
            )
        } else {
            // Copies each saved row into a new model object, so edits made here do not change the
            // saved rows until the user confirms.
            for (i in addedAmenitiesListForEdit.indices) {
                addedAmenitiesList.add(
                    AddedAmenitiesModel(
                        addedAmenitiesListForEdit[i].name,
                        addedAmenitiesListForEdit[i].quantity,
                        addedAmenitiesListForEdit[i].inventoryId,
                        addedAmenitiesListForEdit[i].price,
                        true
                    )
                )
            }
             adapter = AddAmenityAdapter(
                requireContext(),
                addedAmenitiesList,
                amenitiesSpinnerList,
                dataList,
                 {pos, type-> itemClicked(pos, type)}
            )
        }
        binding.addAmenitiesRV.adapter = adapter
    }

    /**
     * Called back by the adapter with a row position and an action name; only "delete" is handled.
     */
    private fun itemClicked(pos: Int, type: String) {
        if (type.equals("delete")) {
            if (addedAmenitiesList.size == 0) {
                binding.clNodataFound.visibility = View.VISIBLE
            }
            // In edit mode a deletion is written to the shared lists immediately, so the removal
            // holds even if the user never presses Proceed.
            if (fragType.equals("edit")) {
                addedAmenitiesListForEdit.clear()
                addedAmenities.clear()
                for (i in addedAmenitiesList.indices) {
                    // Skips rows with an empty price or quantity, because BigDecimal("") would
                    // throw. These rows are still kept by the addAll below.
                    if (addedAmenitiesList[i].price.isEmpty() || addedAmenitiesList[i].quantity.isEmpty()) continue
                    // Stores the row total as price × quantity, for example "12.50" × "3" gives
                    // "37.50".
                    addedAmenities.add(
                        ItemDetails(
                            addedAmenitiesList[i].name, BigDecimal(addedAmenitiesList[i].price)
                                .multiply(BigDecimal(addedAmenitiesList[i].quantity)).toString(),
                            addedAmenitiesList[i].quantity,
                            addedAmenitiesList[i].inventoryId,
                            "",
                            "",
                            "AMENITY",
                            true
                        )
                    )
                }
                addedAmenitiesListForEdit.addAll(addedAmenitiesList)
            }
        }
    }

    fun setClickListener() {
        binding.addMore.setOnClickListener {
            // Appends a blank row and hides the no-data panel; the adapter is refreshed only if it
            // already exists.
            addedAmenitiesList.add(AddedAmenitiesModel("", "", "", "", true))
            binding.clNodataFound.visibility = View.GONE
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btnProceed.setOnClickListener {
            if (addedAmenitiesList.size == 0) {
                Toast.makeText(
                    context,
                    getString(R.string.add_amenities_to_proceed),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Stops at the first row with no name or no quantity and shows the matching
                // message. Price is not checked here.
                for (i in addedAmenitiesList.indices) {
                    if (addedAmenitiesList[i].name.isEmpty()) {
                        Toast.makeText(
                            context,
                            getString(R.string.add_amen_name),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    if (addedAmenitiesList[i].quantity.isEmpty()) {
                        Toast.makeText(
                            context,
                            getString(R.string.add_quantity),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }
                showProceedCnfDialog()
            }
        }
    }

    private fun showProceedCnfDialog() {
        // The dialog is null when the fragment has no context, and every call below is null-safe
        // for that case.
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        dialog?.findViewById<TextView>(R.id.tvTitle)?.text =
            resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc) + " " +
                    rcNumber + " " + resources.getString(R.string.maintenance_job)
        dialog?.findViewById<ImageView>(R.id.image)
            ?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_green_question) })

        dialog?.findViewById<Button>(R.id.btnYes)?.setOnClickListener {
            if (dialog != null) {
                // Edit mode clears the shared lists and replaces their contents, while add mode
                // appends to whatever they already hold.
                if (fragType.equals("edit")) {
                    addedAmenities.clear()
                    addedAmenitiesListForEdit.clear()
                }
                for (i in addedAmenitiesList.indices) {
                    val obj = ItemDetails(
                        addedAmenitiesList[i].name,
                        BigDecimal(addedAmenitiesList[i].price).multiply(
                            BigDecimal(
                                addedAmenitiesList[i].quantity
                            )
                        ).toString(),
                        addedAmenitiesList[i].quantity,
                        addedAmenitiesList[i].inventoryId,
                        "",
                        "",
                        "AMENITY",
                        true
                    )
                    // Keeps the raw unit price alongside the total, so that reopening in edit mode
                    // can rebuild the rows exactly.
                    addedAmenitiesListForEdit.add(
                        AddedAmenitiesModel(
                            addedAmenitiesList[i].name,
                            addedAmenitiesList[i].quantity,
                            addedAmenitiesList[i].inventoryId,
                            addedAmenitiesList[i].price,
                            true
                        )
                    )
                    addedAmenities.add(obj)
                }
                // Navigates back first and then dismisses the dialog.
                activity?.onBackPressed()
                dialog.dismiss()
            }
        }
        dialog?.findViewById<Button>(R.id.btnNo)?.setOnClickListener {
            if (dialog != null) {
                dialog.dismiss()
            }
        }
    }


}
