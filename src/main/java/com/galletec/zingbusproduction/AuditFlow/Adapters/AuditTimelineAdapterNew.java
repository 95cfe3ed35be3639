/*
 * Binds audit timeline entries into rows drawn as a vertical chain. Each row shows a description,
 * an optional second description, an optional status and a formatted date. The connector above the
 * first row and the one below the last row are hidden, so the chain starts and ends at the outer
 * entries. Entries are shown in the order of the given list.
 */
package com.galletec.zingbusproduction.AuditFlow.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.AuditFlow.Models.AuditTimeline;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.UsedMethods;

import java.util.List;

public class AuditTimelineAdapterNew extends RecyclerView.Adapter<AuditTimelineAdapterNew.ViewHolder> {

    private Context context;
    private List<AuditTimeline> arrlist;

    public AuditTimelineAdapterNew(Context context, List<AuditTimeline> arraylist) {
        this.context = context;
        this.arrlist = arraylist;
        setHasStableIds(true);
    }


    @Override
    public AuditTimelineAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_timeline, parent, false);
        return new AuditTimelineAdapterNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AuditTimelineAdapterNew.ViewHolder mViewHolder, final int position) {
        try {

            // An empty displayLog2 hides the second description. A null one throws, and the catch
            // skips the rest of this row.
            if (arrlist.get(position).displayLog2.equalsIgnoreCase("")) {
                mViewHolder.tv_description_value.setVisibility(View.GONE);
            } else {
                // Both branches set visibility explicitly because a recycled row keeps the
                // visibility its previous entry left.
                mViewHolder.tv_description_value.setVisibility(View.VISIBLE);
                mViewHolder.tv_description_value.setText(arrlist.get(position).displayLog2);
            }
            mViewHolder.tv_description.setText(arrlist.get(position).displayLog);
            // The pattern asks for the day, a short month name and a 12-hour time with an AM/PM
            // marker.
            mViewHolder.tv_date.setText(UsedMethods.getDate(arrlist.get(position).date, "dd MMM, hh:mm a"));
            // Example: with three entries, row 0 hides its top connector, row 2 hides its bottom
            // one, and row 1 shows both. A single entry hides both connectors.
            if (position == 0)
                mViewHolder.connecting_view_top.setVisibility(View.GONE);
            else
                mViewHolder.connecting_view_top.setVisibility(View.VISIBLE);

            if (position == arrlist.size() - 1)
                mViewHolder.connecting_view_bottom.setVisibility(View.GONE);
            else
                mViewHolder.connecting_view_bottom.setVisibility(View.VISIBLE);

            // The status is checked for null as well as empty, so a missing status just hides the
            // status text.
            if (arrlist.get(position).status == null || arrlist.get(position).status.isEmpty())
                mViewHolder.tv_update_status.setVisibility(View.GONE);
            else {
                mViewHolder.tv_update_status.setVisibility(View.VISIBLE);
                mViewHolder.tv_update_status.setText(arrlist.get(position).status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrlist.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, matching the stable-id setting made in the constructor.
        return position;
    }

    /**
     * Holds the row's text views and its two connector views, found once when the row layout is
     * inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_description, tv_description_value, tv_date, tv_update_status;
        View connecting_view_bottom, connecting_view_top;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_description_value = itemView.findViewById(R.id.tv_description_value);
            tv_date = itemView.findViewById(R.id.tv_date);
            connecting_view_bottom = itemView.findViewById(R.id.connecting_view_bottom);
            connecting_view_top = itemView.findViewById(R.id.connecting_view_top);
            tv_update_status = itemView.findViewById(R.id.tv_update_status);
        }
    }
}
