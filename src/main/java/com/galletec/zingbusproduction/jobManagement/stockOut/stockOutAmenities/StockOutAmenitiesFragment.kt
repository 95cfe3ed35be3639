/*
 * Lets the user build or edit a list of amenity rows for a stock-out on the job given by the "rc"
 * argument. When the view is created, it asks StockOutAmenitiesVM for options of type AMENITY.
 * Once a non-empty list arrives, it fills the dropdown names and option data and attaches
 * StockOutAmenityAdapter, which reports back through itemClicked. Rows live in addedAmenitiesList.
 * On confirmation they are written into two lists held by StockOutFragment: addedAmenities holds
 * priced ItemDetails and addedAmenitiesListForEdit holds row models. Edit mode also reads its
 * starting rows from addedAmenitiesListForEdit.
 */
package com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities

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
import com.galletec.zingbusproduction.databinding.FragmentStockOutAmenitiesBinding
import com.galletec.zingbusproduction.jobManagement.addAmenity.AddedAmenitiesModel
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.model.addedItemModel.ItemDetails
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.StockOutFragment
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.model.stockOutOptions.Data
import com.galletec.zingbusproduction.model.attachments.DropDownItems
import java.math.BigDecimal

class StockOutAmenitiesFragment : Fragment() {

    lateinit var binding: FragmentStockOutAmenitiesBinding
    lateinit var viewModel: StockOutAmenitiesVM
    var adapter: StockOutAmenityAdapter? = null

    /**
     * Dropdown labels, one per received option, appended in the order the options arrive.
     */
    var amenitiesSpinnerList = ArrayList<DropDownItems>()
    /**
     * The same list object is handed to the adapter, so the adapter and this fragment work on one
     * set of rows.
     */
    var addedAmenitiesList = ArrayList<AddedAmenitiesModel>()
    var rcNumber: String = ""
    /**
     * Option category sent to the server when requesting the choices.
     */
    var type: String = "AMENITY"
    var dataList = ArrayList<Data>()
    /**
     * Compared with "add" and "edit": any value other than "add" loads rows from the edit list,
     * and only "edit" clears the shared lists before they are rebuilt.
     */
    var fragType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both arguments are required; the !! makes a missing one throw when the view is created.
        rcNumber = arguments?.getString("rc")!!
        fragType = arguments?.getString("type")!!

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_stock_out_amenities,
                container,
                false
            )
        // The model is built directly, so a new one exists for each created view and holds nothing
        // across it.
        viewModel = StockOutAmenitiesVM()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         setClickListener()

        // The request is sent only while attached to an activity; its result comes back through
        // list, observed below.
        activity?.let { viewModel.stockOutOptions(it, type) }
        viewModel.list.observe(viewLifecycleOwner, Observer {
            val list = viewModel.list.value
            // An empty list, which the model posts on failure, leaves the screen without an
            // adapter.
            if (list != null && list.size > 0) {
                dataList.clear()
                dataList.addAll(list)
                for (i in 0..list.size - 1) {
                    amenitiesSpinnerList.add(DropDownItems(list[i].skuName))
                }
                setAdapter()
            }
        })
    }

    fun setAdapter() {
        // Add mode starts with one blank row to fill in; the other branch starts with new copies
        // of the saved rows, so editing them here does not change the saved models.
        if (fragType.equals("add")) {
            addedAmenitiesList.add(AddedAmenitiesModel("", "", "", "", true))
            adapter = StockOutAmenityAdapter(
                requireContext(),
                addedAmenitiesList,
                amenitiesSpinnerList,
                dataList,
            ) { pos, type ->
                itemClicked(pos, type)
            }
        } else {
            for (i in 0..StockOutFragment.addedAmenitiesListForEdit.size - 1) {
                val model = AddedAmenitiesModel(
                    StockOutFragment.addedAmenitiesListForEdit[i].name,
                    StockOutFragment.addedAmenitiesListForEdit[i].quantity,
                    StockOutFragment.addedAmenitiesListForEdit[i].inventoryId,
                    StockOutFragment.addedAmenitiesListForEdit[i].price,
                    true
                )
                addedAmenitiesList.add(model)
            }
            adapter = StockOutAmenityAdapter(
                requireContext(),
                addedAmenitiesList,
                amenitiesSpinnerList,
                dataList,
            ) { pos, type ->
                itemClicked(pos, type)
            }
        }

        binding.addAmenitiesRV.adapter = adapter
    }

    // After a delete, shows the empty state and, in edit mode, rebuilds the shared stock-out lists
    private fun itemClicked(pos: Int, type: String) {
        if (type.equals("delete")) {
            if (addedAmenitiesList.size == 0) {
                binding.clNodataFound.visibility = View.VISIBLE
            }
            if (fragType.equals("edit")) {
                // Both shared lists are cleared and rebuilt right after a delete, so they mirror
                // the remaining rows without waiting for the confirmation dialog.
                StockOutFragment.addedAmenitiesListForEdit.clear()
                StockOutFragment.addedAmenities.clear()
                for (i in 0..addedAmenitiesList.size - 1) {
                    // Line total is price × quantity in BigDecimal, which keeps decimals exact:
                    // "12.50" × "3" gives "37.50". A row whose price or quantity does not parse
                    // as a decimal, such as a blank row, gets no cost line.
                    val price = addedAmenitiesList[i].price.toBigDecimalOrNull()
                    val quantity = addedAmenitiesList[i].quantity.toBigDecimalOrNull()
                    if (price == null || quantity == null) continue
                    val sum = price.multiply(quantity)
                    val itemDetails = ItemDetails(
                        addedAmenitiesList[i].name,
                        sum.toString(),
                        addedAmenitiesList[i].quantity,
                        addedAmenitiesList[i].inventoryId,
                        "",
                        "",
                        "AMENITY",
                        true
                    )
                    StockOutFragment.addedAmenities.add(itemDetails)
                }
                // The shared edit list now holds the same row objects as addedAmenitiesList, not
                // copies.
                StockOutFragment.addedAmenitiesListForEdit.addAll(addedAmenitiesList)
            }
        }

    }

    fun setClickListener() {

        binding.addMore.setOnClickListener {
            // The new blank row matches the one add mode starts with; hiding the empty state
            // undoes what deleting down to zero rows showed.
            addedAmenitiesList.add(AddedAmenitiesModel("", "", "", "", true))
            binding.clNodataFound.visibility = View.GONE
            adapter?.notifyDataSetChanged()
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.btnProceed.setOnClickListener {
            // Checks stop at the first problem: an empty list first, then per row a blank name
            // before a blank quantity; price is not checked here.
            if (addedAmenitiesList.size == 0) {
                Toast.makeText(context, getString(R.string.add_amenities_to_proceed), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            for (i in addedAmenitiesList) {
                if (i.name.isEmpty()) {
                    Toast.makeText(context, getString(R.string.add_amen_name), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (i.quantity.isEmpty()) {
                    Toast.makeText(context, getString(R.string.add_quantity), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            showProceedCnfDialog()
        }
    }

    private fun showProceedCnfDialog() {
        // Each dialog call is null-safe, so with no context nothing is shown.
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        // The title joins the first string, the rc number and the second string with single
        // spaces.
        dialog?.findViewById<TextView>(R.id.tvTitle)?.text =
            resources.getString(R.string.are_you_sure_you_want_to_proceed_with_adding_mentioned_items_to_the_rc) + " " + rcNumber + " " + resources.getString(
                R.string.maintenance_job
            )
        dialog?.findViewById<ImageView>(R.id.image)
            ?.setImageDrawable(context?.let { it1 ->
                ContextCompat.getDrawable(
                    it1,
                    R.drawable.ic_green_question
                )
            })

        dialog?.findViewById<Button>(R.id.btnYes)?.setOnClickListener {

            // In edit mode the shared lists are replaced by the current rows; in add mode the rows
            // are appended to whatever they already hold.
            if (fragType.equals("edit")) {
                StockOutFragment.addedAmenities.clear()
                StockOutFragment.addedAmenitiesListForEdit.clear()
            }
            for (i in 0..addedAmenitiesList.size - 1) {
                // Same price × quantity total as in itemClicked, passed as text in the second
                // ItemDetails argument.
                val sum = BigDecimal(addedAmenitiesList[i].price)
                    .multiply(BigDecimal(addedAmenitiesList[i].quantity))
                val itemDetails = ItemDetails(
                    addedAmenitiesList[i].name,
                    sum.toString(),
                    addedAmenitiesList[i].quantity,
                    addedAmenitiesList[i].inventoryId,
                    "",
                    "",
                    "AMENITY",
                    true
                )
                // A fresh copy goes to the edit list, so later changes to this screen's rows do
                // not reach it.
                val model = AddedAmenitiesModel(
                    addedAmenitiesList[i].name,
                    addedAmenitiesList[i].quantity,
                    addedAmenitiesList[i].inventoryId,
                    addedAmenitiesList[i].price,
                    true
                )
                StockOutFragment.addedAmenitiesListForEdit.add(model)
                StockOutFragment.addedAmenities.add(itemDetails)
            }
            activity?.onBackPressed()
            dialog?.dismiss()
        }
        dialog?.findViewById<Button>(R.id.btnNo)?.setOnClickListener {
            dialog?.dismiss()
        }
    }

}
