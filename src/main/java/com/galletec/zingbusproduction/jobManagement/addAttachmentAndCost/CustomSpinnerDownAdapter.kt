/*
 * Spinner adapter whose drop-down rows use a custom layout with a text line and a separator view.
 * The separator is hidden on the last shown row. The closed spinner view keeps ArrayAdapter's
 * default, built from mLayoutResourceId.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galletec.zingbusproduction.R

class CustomSpinnerDownAdapter(
    private val mContext: Context,
    private val mLayoutResourceId: Int,
    val nameList: List<String>
): ArrayAdapter<String>(mContext, mLayoutResourceId, nameList) {

    // The last entry of nameList is left out of the list
    override fun getCount(): Int {
        // For example, 4 names give a count of 3, so only positions 0 to 2 are shown.
        return nameList.size-1
    }

    override fun getItem(position: Int): String? {
        return nameList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        var convertView = convertView

        if (convertView == null) {
            // mContext must be an Activity, because the cast is needed to get its layoutInflater.
            val layoutInflater = (mContext as Activity).layoutInflater
            convertView = layoutInflater.inflate(R.layout.addpart_drop_down_item, parent, false)
        }

        try {

            // Get the current item
            val item = getItem(position)
            val view = convertView!!.findViewById(R.id.view) as View
            val text = convertView.findViewById(R.id.text1) as TextView

            text.text = item

            // count is getCount(), so with 4 names the separator is hidden at position 2.
            if (position == count-1) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            // Any failure while finding or filling the views is only printed, and the row is
            // returned as it is.
            e.printStackTrace()
        }

        return convertView!!

    }

    /**
     * Delegates to ArrayAdapter, which builds the selected view from mLayoutResourceId.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent)
    }
}
