/*
 * Shows a bottom sheet where the user picks one of three stock-in categories with radio buttons,
 * then opens DetailsActivity with a "whichFragment" extra that names the matching screen. The
 * binding is created in onCreateView and the click listeners are attached in onViewCreated, so the
 * listeners rely on the binding already being set. Confirming with no option checked only shows a
 * toast and leaves the sheet open.
 */
package com.galletec.zingbusproduction.jobManagement.stockIn

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galletec.zingbusproduction.AuditFlow.Activities.DetailsActivity
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.databinding.FragmentStockInBottomSheetBinding

class StockInBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentStockInBottomSheetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock_in_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            dismiss()
        }
        // Buttons are checked in the order parts, amenities, tyres, and the first checked one
        // wins; the sheet is dismissed only after the activity has been started.
        binding.confirmBtn.setOnClickListener {

            val intent = Intent(context, DetailsActivity::class.java)

            if (binding.rbParts.isChecked){
                intent.putExtra("whichFragment","StockInPartsFragment")
                startActivity(intent)
                dismiss()
            }else if (binding.rbAmenities.isChecked){
                intent.putExtra("whichFragment","StockInAmenitiesFragment")
                startActivity(intent)
                dismiss()
            }else if (binding.rbTyres.isChecked){
                intent.putExtra("whichFragment","StockInTyresFragment")
                startActivity(intent)
                dismiss()
            }else{
                Toast.makeText(context,"Please select an option!!",Toast.LENGTH_SHORT).show()
            }

        }
    }
    /**
     * Applies the custom bottom-sheet dialog style in place of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

}
