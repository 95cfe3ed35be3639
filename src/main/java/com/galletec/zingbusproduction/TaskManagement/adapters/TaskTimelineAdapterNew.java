/*
 * Binds task history entries to timeline rows. Each row gets a sentence built from the entry's
 * operation type, changed property and user, plus its formatted modification time. Connector views
 * above and below each row link the rows. The first row drops the top connector and the last row
 * drops the bottom one. A status change also shows the new status in a separate label. Item IDs
 * are list positions, matching the stable-ID mode set in the constructor.
 */
package com.galletec.zingbusproduction.TaskManagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.models.taskTimelineResponse.Datum;
import com.galletec.zingbusproduction.Utils.UsedMethods;

import java.util.List;

public class TaskTimelineAdapterNew extends RecyclerView.Adapter<TaskTimelineAdapterNew.ViewHolder> {

    private Context context;
    private List<Datum> arrlist;

    public TaskTimelineAdapterNew(Context context, List<Datum> arraylist) {
        this.context = context;
        this.arrlist = arraylist;
        setHasStableIds(true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_description, tv_description_value, tv_date, tv_update_status;
        View connecting_view_bottom, connecting_view_top;

        public ViewHolder(View view) {
            super(view);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_description_value = (TextView) view.findViewById(R.id.tv_description_value);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            connecting_view_bottom = view.findViewById(R.id.connecting_view_bottom);
            connecting_view_top = view.findViewById(R.id.connecting_view_top);
            tv_update_status = (TextView) view.findViewById(R.id.tv_update_status);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_timeline, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        // A CREATE entry gets fixed text whatever its property name. Other entries are described
        // by the changed property, matched case-insensitively. A property name not listed leaves the
        // description empty. A null operation type or user throws, and the catch leaves the rest of
        // that row unbound.
        try {
            // description
            mViewHolder.tv_description_value.setText("");
            if (arrlist.get(position).getOperationType().equalsIgnoreCase("CREATE")) {
                mViewHolder.tv_description_value.setText("Task Created by "+arrlist.get(position).getUser().getName());
            }
            else if (arrlist.get(position).getPropertyName() != null && !arrlist.get(position).getPropertyName().isEmpty()) {
                if (arrlist.get(position).getPropertyName().equalsIgnoreCase("status")) {
                    // Old and new values are concatenated as they are, so a change from OPEN to
                    // CLOSED reads as the user's name followed by "changed status from OPEN to
                    // CLOSED". A null value prints as "null".
                    mViewHolder.tv_description_value.setText(arrlist.get(position).getUser().getName() + " changed status from " + arrlist.get(position).getPropertyOldValue() + " to " + arrlist.get(position).getPropertyNewValue());
                }
                else if (arrlist.get(position).getPropertyName().equalsIgnoreCase("attachment")){
                    mViewHolder.tv_description_value.setText(arrlist.get(position).getUser().getName() + " added an attachment");
                }
                else if (arrlist.get(position).getPropertyName().equalsIgnoreCase("assignedUserId")){
                    mViewHolder.tv_description_value.setText(arrlist.get(position).getUser().getName() + " assigned to task");
                }
                else if (arrlist.get(position).getPropertyName().equalsIgnoreCase("closeByUserId")){
                    mViewHolder.tv_description_value.setText(arrlist.get(position).getUser().getName() + " closed the task");
                }

            }



            // date

            mViewHolder.tv_date.setText(UsedMethods.getDate(arrlist.get(position).getLastModifiedOn(), "dd MMM, hh:mm a"));

            // Connector visibility is set on every bind because holders are recycled. A holder
            // that showed the first row may later show a middle row and needs its top connector
            // back.
            if (position == 0) {
                mViewHolder.connecting_view_top.setVisibility(View.GONE);
            } else {
                mViewHolder.connecting_view_top.setVisibility(View.VISIBLE);
            }

            // With a single entry, position 0 is also the last position, so both connectors are
            // hidden.
            if (position == arrlist.size() - 1) {
                mViewHolder.connecting_view_bottom.setVisibility(View.GONE);
            } else {
                mViewHolder.connecting_view_bottom.setVisibility(View.VISIBLE);
            }

            // The status label repeats the new value only for status changes. Every other entry
            // hides it, including one with no property name, so a recycled holder does not keep an
            // old status.
            if (arrlist.get(position).getPropertyName() != null && !arrlist.get(position).getPropertyName().isEmpty()) {

                if (arrlist.get(position).getPropertyName().equalsIgnoreCase("status")) {
                    mViewHolder.tv_update_status.setVisibility(View.VISIBLE);
                    mViewHolder.tv_update_status.setText(arrlist.get(position).getPropertyNewValue());
                } else {
                    mViewHolder.tv_update_status.setVisibility(View.GONE);
                }

            } else {
                mViewHolder.tv_update_status.setVisibility(View.GONE);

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
        // The position doubles as the ID, so an entry's ID follows its place in the list rather
        // than the entry itself.
        return position;
    }

}
