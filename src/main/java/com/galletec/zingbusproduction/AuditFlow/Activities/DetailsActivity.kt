/*
 * Shows one screen picked by the "whichFragment" string extra of the launching intent, placing the
 * matching fragment into R.id.frameLayout through UsedMethods.addReplaceFragment. Some branches
 * first copy the "rc" and "type" extras into the new fragment's arguments, while others create the
 * fragment with no arguments. An unknown or missing "whichFragment" value matches no branch, so
 * only the empty layout appears. Back presses depend on fragment manager state: a visible fragment
 * tagged "JobsAttachmentCostFragment" together with a non-blank jobId blocks leaving, and a back
 * stack of exactly one entry closes the activity.
 */
package com.galletec.zingbusproduction.AuditFlow.Activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.databinding.ActivityDetailsBinding
import com.galletec.zingbusproduction.jobManagement.addAmenity.AddAmenityFragment
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment
import com.galletec.zingbusproduction.jobManagement.addNewPart.AddNewPartFragment
import com.galletec.zingbusproduction.jobManagement.addNewTyre.AddNewTyreFragment
import com.galletec.zingbusproduction.jobManagement.addStockOutParts.AddPartsFragment
import com.galletec.zingbusproduction.jobManagement.addTyre.AddTyreFragment
import com.galletec.zingbusproduction.jobManagement.stockIn.amenities.StockInAmenitiesFragment
import com.galletec.zingbusproduction.jobManagement.stockIn.parts.StockInPartsFragment
import com.galletec.zingbusproduction.jobManagement.stockIn.tyres.StockInTyresFragment
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOut.StockOutFragment
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutAmenities.StockOutAmenitiesFragment
import com.galletec.zingbusproduction.jobManagement.stockOut.stockOutPart.StockOutPartFragment
import com.galletec.zingbusproduction.jobManagement.stockOut.stockoutTyre.StockOutTyreFragment
import com.galletec.zingbusproduction.maintenance.raisedIssues.RaisedIssuesFragment

class DetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityDetailsBinding
    /**
     * Public and starts empty. onBackPressed reads it only while the attachment-and-cost fragment
     * is visible, so any non-blank value written from outside keeps that screen from being left
     * with the back button until it is blank again.
     */
    var jobId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details)
        // getStringExtra returns null when the extra is absent, and null equals none of the string
        // branches, so nothing is added and frameLayout stays empty.
        when (intent.getStringExtra("whichFragment")) {
            "RaisedIssuesFragment" -> {
                // Opened from the home screen's issues tile, this fragment gets no arguments, so
                // it cannot read rc or type from this intent.
                UsedMethods.addReplaceFragment(
                    this,
                    RaisedIssuesFragment(),
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "JobsAttachmentCostFragment" -> {
                // Opened directly like this, the fragment gets no arguments and no trailing string
                // argument, unlike the StockOutFragment branch below.
                UsedMethods.addReplaceFragment(
                    this,
                    JobsAttachmentCostFragment(),
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "AddPartsFragment" -> {
                // This branch needs both the "rc" and "type" extras, because a missing one throws
                // here before any fragment exists. Both are forwarded under the same keys as
                // fragment arguments. This local rc is separate from the jobId field, so the field
                // is not changed.
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()

                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = AddPartsFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "StockOutFragment" -> {
                // Only this branch passes false as the first flag and adds a trailing string
                // argument. That string is the same "JobsAttachmentCostFragment" name that
                // onBackPressed later looks up as a fragment tag.
                UsedMethods.addReplaceFragment(
                    this,
                    StockOutFragment(),
                    R.id.frameLayout,
                    false,
                    true,
                    false,
                    "JobsAttachmentCostFragment"
                )
            }
            "AddNewPartFragment" -> {
                // The same rc and type contract as AddPartsFragment applies here: a missing extra
                // fails at the !! before the fragment is built.
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()

                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = AddNewPartFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "AddAmenitiesFragment" -> {
                // The matched key is the plural "AddAmenitiesFragment", while the class is
                // AddAmenityFragment. A caller that sends the class name matches no branch and
                // gets an empty screen.
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()
                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = AddAmenityFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "AddTyreFragment" -> {
                // Needs both extras like the other add screens. For example, rc "X" and type "Y"
                // arrive in the fragment as arguments "rc"="X" and "type"="Y".
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()
                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = AddTyreFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "AddNewTyreFragment" -> {
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()
                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = AddNewTyreFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "StockOutAmenitiesFragment" -> {
                // Stock-out amenities take the same two arguments as the add screens. The two !!
                // checks run before the Bundle exists, so a failure leaves no half-built fragment.
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()
                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = StockOutAmenitiesFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "StockOutTyreFragment" -> {
                // Same argument copying as the other stock-out detail screens.
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()
                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = StockOutTyreFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "StockInTyresFragment" -> {
                // The three stock-in branches pass no arguments, so these fragments get nothing
                // from this intent beyond the screen choice.
                UsedMethods.addReplaceFragment(
                    this,
                    StockInTyresFragment(),
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "StockInAmenitiesFragment" -> {
                UsedMethods.addReplaceFragment(
                    this,
                    StockInAmenitiesFragment(),
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "StockInPartsFragment" -> {
                UsedMethods.addReplaceFragment(
                    this,
                    StockInPartsFragment(),
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
            "StockOutPartFragment" -> {
                // Last branch: needs both extras and forwards them under the same keys.
                val rc = intent.getStringExtra("rc")!!
                val type = intent.getStringExtra("type")!!
                val bundle = Bundle()
                bundle.putString("rc", rc)
                bundle.putString("type", type)
                val fragment = StockOutPartFragment()
                fragment.arguments = bundle
                UsedMethods.addReplaceFragment(
                    this,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false
                )
            }
        }
    }

    override fun onBackPressed() {
        // Returns null when no fragment was added with this tag, which sends control to the
        // back-stack branch.
        val fragment: Fragment? =
            supportFragmentManager.findFragmentByTag("JobsAttachmentCostFragment")

        // isVisible is false for a fragment that is added but hidden or not yet attached to a
        // window, so such a fragment does not block back.
        if (fragment != null && fragment.isVisible) {
            if (jobId.isNotBlank()) {
                // Back is consumed here: the toast appears and neither the fragment nor the
                // activity is popped.
                Utility.showToast(this, getString(R.string.please_complete_the_job_first))
            } else {
                super.onBackPressed()
            }
        } else {
            // With one entry left, finish closes the screen in a single press instead of first
            // popping that entry. For example, a count of 2 goes to super, which pops the top
            // entry and leaves 1. The next press then finishes the activity.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }
}
