/*
 * Lets the user build a list of amenity rows and stock them into the hub saved in preferences. The
 * view model loads options of the AMENITY type. Their SKU names feed the row dropdowns, and the
 * first blank row appears once they arrive. Rows live in addedNewAmenitiesList, which the adapter
 * shares; the adapter reports attachment and delete taps back through itemClicked, and picked
 * images return through itemsAdded from the bottom sheet. Proceed validates every row, sums the
 * costs, asks for confirmation and sends the request; a successful result shows a dialog whose
 * dismissal finishes the activity.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn.amenities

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
import com.galletec.zingbusproduction.databinding.FragmentStockInAmenitiesBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.ItemAddedListener
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsBottomSheetFragment
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockIn.reqBody.AmenitiesStockInReqBody
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockIn.reqBody.Data
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.models.stockInOptions.OptionsData
import com.galletec.zingbusproduction.model.attachments.Attachments
import com.galletec.zingbusproduction.model.attachments.DropDownItems

class StockInAmenitiesFragment : Fragment(), ItemAddedListener {

    lateinit var adapter: StockInAmenitiesAdapter
    lateinit var binding: FragmentStockInAmenitiesBinding
    lateinit var viewModel: StockInAmenitiesVm
    /**
     * Rows being edited; the same list is handed to the adapter, so changes made here show after
     * notifyDataSetChanged.
     */
    var addedNewAmenitiesList: ArrayList<StockInAmenitiesModel> = ArrayList()
    /**
     * SKU names from the loaded options; while this is empty, Add more does nothing.
     */
    var spinner_items = ArrayList<DropDownItems>()
    /**
     * Recomputed from zero on each Proceed press and shown in the confirmation title.
     */
    var totalCost = 0
    /**
     * Row that opened the bottom sheet; itemsAdded writes the picked image into this row.
     */
    var currentAttachmentPos = 0
    var dataList = ArrayList<OptionsData>()
    var hubName = ""

    var type = "AMENITY"

    var sPreferences = SPreferences()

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
            R.layout.fragment_stock_in_amenities,
            container,
            false
        )

        viewModel = StockInAmenitiesVm()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hubName = sPreferences.getHubName(context)

        setClickListener()

        activity?.let {
            // Requests options of the AMENITY type; the results arrive through the list observer
            // below.
            viewModel.fetchAllComponents(it, type)
        }

        viewModel.noData.observe(viewLifecycleOwner) {
            val noData = viewModel.noData.value
        }

        viewModel.stockInSuccess.observe(viewLifecycleOwner) {
            val success = viewModel.stockInSuccess.value

            // Only a true result shows the success dialog and empties the rows; a false or null
            // result does nothing.
            if (success != null) {
                if (success) {
                    successDialog()
                    addedNewAmenitiesList.clear()
                }
            }
        }

        viewModel.list.observe(viewLifecycleOwner) {
            val list = viewModel.list.value
            if (list != null) {
                // An empty result leaves the screen without rows. Each non-empty result replaces
                // dataList, builds a new adapter after adding one more blank row, and appends its
                // SKU names to spinner_items.
                if (list.size > 0) {
                    dataList.clear()
                    dataList.addAll(list)
                    setAdapter()

                    for (i in 0 until list.size) {
                        spinner_items.add(DropDownItems(list[i].skuName))
                    }
                }
            }
        }
    }

    fun setAdapter() {
        // Gives the screen one blank row to fill in as soon as the options load.
        addedNewAmenitiesList.add(
            StockInAmenitiesModel(
                "",
                "",
                "",
                ArrayList(),
                "",
                ""
            )
        )

        adapter =
            StockInAmenitiesAdapter(
                requireContext(),
                addedNewAmenitiesList,
                spinner_items,
                dataList
            ) { position, item ->
                itemClicked(position, item)
            }
        binding.addAmenitiesRV.adapter = adapter
    }

    private fun itemClicked(position: Int, item: String) {
        // The adapter reports taps as strings; anything other than these two values is ignored.
        if (item == "attachment") {
            currentAttachmentPos = position
            attachImage()
        } else if (item == "delete") {
            // Only toggles the empty-state view from the shared list's size; no row is removed
            // here.
            if (addedNewAmenitiesList.size == 0)
                binding.clNodataFound.visibility = View.VISIBLE
        }
    }

    private fun attachImage() {
        val attachItemsBottomSheetFragment: JobsBottomSheetFragment =
            JobsBottomSheetFragment()
        // The sheet calls back into itemsAdded and refreshImageAdapter on this fragment.
        attachItemsBottomSheetFragment.listener = this@StockInAmenitiesFragment
        // Shown only while the fragment is attached to an activity; otherwise the tap has no
        // effect.
        activity?.let { attachItemsBottomSheetFragment.show(it.supportFragmentManager, "") }
    }

    fun setClickListener() {
        binding.addMore.setOnClickListener {
            if (spinner_items.size > 0) {
                addedNewAmenitiesList.add(
                    StockInAmenitiesModel(
                        "",
                        "",
                        "",
                        ArrayList(),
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
            // Reset here so that repeated presses do not add the sum on top of an earlier total.
            totalCost = 0
            if (addedNewAmenitiesList.size == 0) {
                Toast.makeText(
                    context,
                    getString(R.string.add_amenities_to_proceed),
                    Toast.LENGTH_SHORT
                ).show()
            } else {

                for (i in 0 until addedNewAmenitiesList.size) {
                    // Drops the null placeholder that itemsAdded keeps at the end of each
                    // attachment list, so the placeholder is not sent.
                    addedNewAmenitiesList[i].attachmentList.remove(null)

                    // Checks run row by row in the order name, cost, quantity; the first blank
                    // field shows its message and stops the press without sending anything.
                    if (addedNewAmenitiesList[i].amenities.trim().isEmpty()) {
                        Toast.makeText(context, getString(R.string.add_amen_name), Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    } else if (addedNewAmenitiesList[i].cost.trim().isEmpty()) {
                        Toast.makeText(context, getString(R.string.add_cost), Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    } else if (addedNewAmenitiesList[i].quantity.trim().isEmpty()) {
                        Toast.makeText(context, getString(R.string.add_quantities), Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                }

                //create amenities data list for the stock-in request
                val amenitiesData = ArrayList<Data>()

                //get amenities data
                for (i in 0 until addedNewAmenitiesList.size) {
                    // Adds each row's cost without multiplying by quantity. For example, costs
                    // "100" and "50" give 150. Decimal costs are truncated and unreadable ones count as 0.
                    totalCost += addedNewAmenitiesList[i].cost.trim().toDoubleOrNull()?.toInt() ?: 0
                    // The amenity name is checked above but is not put into the request; each row
                    // goes out with its attachments, inventory id, cost, quantity and type.
                    amenitiesData.add(
                        Data(
                            addedNewAmenitiesList[i].attachmentList,
                            addedNewAmenitiesList[i].parkingInventoryId,
                            addedNewAmenitiesList[i].cost,
                            addedNewAmenitiesList[i].quantity,
                            addedNewAmenitiesList[i].type,
                        )
                    )
                }

                val stockInReqBody =
                    AmenitiesStockInReqBody(amenitiesData, hubName)

                // Nothing is sent until the user confirms in the dialog.
                showProceedCnfDialog(stockInReqBody)

            }
        }
    }

    override fun itemsAdded(path: String) {
        // The list keeps a null at its end. It is removed before numbering, so with two
        // attachments already present the new one is named attachment3. The null is then put back
        // as the last item.
        addedNewAmenitiesList[currentAttachmentPos].attachmentList.remove(null)
        addedNewAmenitiesList[currentAttachmentPos].attachmentList.add(
            Attachments(
                attachmentName = "attachment" + (addedNewAmenitiesList[currentAttachmentPos].attachmentList.size + 1),
                attachmentType = "image",
                attachmentPath = path
            )
        )
        addedNewAmenitiesList[currentAttachmentPos].attachmentList.add(null)
        adapter.notifyDataSetChanged()
    }

    override fun refreshImageAdapter() {
        adapter.notifyDataSetChanged()
    }

    private fun showProceedCnfDialog(stockInReqBody: AmenitiesStockInReqBody) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_remove_confirmation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        // The title joins the about-to-add text, the total cost, the hub text and the hub name,
        // then the question.
        dialog?.findViewById<TextView>(R.id.tvTitle)?.text =
            getString(R.string.about_to_add_amenities) + " " + totalCost + " " + getString(R.string.to_parking_hub) + " " + hubName +
                    getString(
                        R.string.want_to_proceed
                    )

        //change image
        dialog?.findViewById<ImageView>(R.id.image)?.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_green_question
                )
            }
        )

        dialog?.findViewById<Button>(R.id.btnYes)?.setOnClickListener {
            activity?.let {
                // The outcome comes back through the stockInSuccess observer in onViewCreated.
                viewModel.stockIn(
                    it,
                    stockInReqBody
                )
            }
            dialog.dismiss()
        }

        dialog?.findViewById<Button>(R.id.btnNo)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun successDialog() {
        val dialog = activity?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setContentView(R.layout.success_dialog_layout)

        val title = dialog?.findViewById<TextView>(R.id.tvTitle)
        val description = dialog?.findViewById<TextView>(R.id.tv_description)

        description?.text =
            getString(R.string.Amenities_added_successfully) + " " + hubName + " " + getString(
                R.string.parking_hub
            )

        // A back press and an outside tap both dismiss the dialog, and any dismissal closes the
        // whole activity.
        dialog?.setOnDismissListener {
            activity?.finish()
        }
        dialog?.show()
    }
}
