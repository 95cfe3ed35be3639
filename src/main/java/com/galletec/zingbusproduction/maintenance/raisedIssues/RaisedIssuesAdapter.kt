/*
 * Fills a RecyclerView with one card per Data entry, showing a bus RC number, the counts of
 * pending, closed and rejected issues, and an optional "leaves at" time. onCreateViewHolder
 * inflates raised_issues_item, and the holder looks up its child views once. onBindViewHolder then
 * copies the entry at each position into those views. Tapping a card passes that entry's busRc and
 * busId, in that order, to the clickListener given by the caller.
 */
package com.galletec.zingbusproduction.maintenance.raisedIssues

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.model.maintenance.raisedIssues.Data
import java.text.SimpleDateFormat

class RaisedIssuesAdapter(
    private var list: ArrayList<Data>,
    val context: Context,
    val clickListener: (String, String) -> Unit
) :
    RecyclerView.Adapter<RaisedIssuesAdapter.RaisedIssuesViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaisedIssuesViewHolder =
        RaisedIssuesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.raised_issues_item, parent, false)
        )

    override fun onBindViewHolder(holder: RaisedIssuesViewHolder, position: Int) {

        holder.tvBusRcNo.text = list[position].busRc

        // Each count is wrapped in parentheses, so 3 shows as (3).
        holder.tvPendingCount.text = "(${list[position].pendingIssue})"
        holder.tvClosedCount.text = "(${list[position].closedIssue})"
        holder.tvRejectedCount.text = "(${list[position].rejectedIssue})"

        // A startingTime of 0 means no time is shown, and GONE hides the row so it takes no space.
        if (list[position].startingTime != 0L){
            // The Long is read as epoch milliseconds and shown on a 12-hour clock with an AM/PM
            // marker, in the default locale and time zone, so 14:05 shows as 02:05 PM.
            val leavesTime = SimpleDateFormat("hh:mm aa").format(list[position].startingTime)
            holder.tvLeaveAtTime.text = "${context.getString(R.string.leaves_at)} $leavesTime"
            // recycled holders may have had the time row hidden
            holder.rlTimeLay.visibility = View.VISIBLE
        } else {
            holder.rlTimeLay.visibility = View.GONE
        }

        holder.mainLay.setOnClickListener {
            clickListener.invoke(list[position].busRc, list[position].busId)
        }
    }

    class RaisedIssuesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var tvLeaveAtTime:TextView = view.findViewById(R.id.tvLeaveAtTime)
        var tvPendingCount: TextView = view.findViewById(R.id.tv_pending_count)
        var tvClosedCount: TextView = view.findViewById(R.id.tv_closed_count)
        var tvRejectedCount: TextView = view.findViewById(R.id.tv_rejected_count)
        var tvBusRcNo:TextView = view.findViewById(R.id.rc_number)
        var mainLay:CardView = view.findViewById(R.id.clMain)
        var rlTimeLay: RelativeLayout = view.findViewById(R.id.rl_time_lay)
    }
}
