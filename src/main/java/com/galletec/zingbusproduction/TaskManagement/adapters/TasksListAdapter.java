/*
 * Lists tasks in a RecyclerView and filters them by a text query against task name and task code.
 * The full list stays in arrlist, while rows are read from mFilteredList, which the filter
 * replaces. Item count, binding and click handling all read the filtered list. Tapping a row opens
 * TaskDetailsActivity with the task's id, but only when the task's status is INPROGRESS.
 */
package com.galletec.zingbusproduction.TaskManagement.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.TaskManagement.activities.TaskDetailsActivity;
import com.galletec.zingbusproduction.TaskManagement.models.taskListResponse.Datum;
import com.galletec.zingbusproduction.Utils.UsedMethods;

import java.util.ArrayList;
import java.util.List;

public class TasksListAdapter extends RecyclerView.Adapter<TasksListAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Both fields start as the same list object. Only publishResults points mFilteredList at a
     * different list.
     */
    private List<Datum> arrlist, mFilteredList;

    public TasksListAdapter(Context context, List<Datum> arraylist) {
        this.context = context;
        this.arrlist = arraylist;
        this.mFilteredList = arraylist;
        setHasStableIds(true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_job_name, tv_job_time, tv_job_eta, tv_job_type;
        View view_indicator;

        public ViewHolder(View view) {
            super(view);
            tv_job_name = (TextView) view.findViewById(R.id.tv_job_name);
            tv_job_time = (TextView) view.findViewById(R.id.tv_job_time);
            tv_job_eta = (TextView) view.findViewById(R.id.tv_job_eta);
            tv_job_type = (TextView) view.findViewById(R.id.tv_job_type);
            view_indicator = view.findViewById(R.id.view_indicator);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home_screen_listing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        try {
            mViewHolder.itemView.setOnClickListener(view -> {
                // The status is read when the row is tapped, not when it is bound. Any other
                // status ignores the tap. A null status would throw inside the listener, where the
                // surrounding try does not reach.
                if (mFilteredList.get(position).getStatus().equalsIgnoreCase("INPROGRESS")) {
                    Intent intent = new Intent(context, TaskDetailsActivity.class);
                    intent.putExtra("taskId", mFilteredList.get(position).getId());
                    context.startActivity(intent);
                }

            });

            mViewHolder.tv_job_type.setText(mFilteredList.get(position).getTaskCode());
            mViewHolder.tv_job_name.setText(mFilteredList.get(position).getTaskMaster().getName());
            

            // ETA is formatted only when present and non-zero. In that case the time label is
            // shown but blanked. Otherwise the ETA is cleared and the time label hidden.
            if (mFilteredList.get(position).getEtaDate() != null && mFilteredList.get(position).getEtaDate() != 0) {
                mViewHolder.tv_job_time.setVisibility(View.VISIBLE);
                mViewHolder.tv_job_time.setText("");
                mViewHolder.tv_job_eta.setText(UsedMethods.getDateTimeFromUTC(mFilteredList.get(position).getEtaDate()));
            } else {
                mViewHolder.tv_job_time.setVisibility(View.GONE);
                mViewHolder.tv_job_eta.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android runs performFiltering on a worker thread and publishResults on the main
                // thread, so the shown list only changes on the main thread.
                String charString = charSequence.toString();
                List<Datum> result;
                if (charString.isEmpty()) {
                    // An empty query returns arrlist itself rather than a copy, so the shown list
                    // becomes the original object again.
                    result = arrlist;
                } else {
                    // names and codes are compared in lower case, so the query is too
                    String query = charString.toLowerCase();
                    ArrayList<Datum> filtered = new ArrayList<>();
                    try {
                        for (Datum data : arrlist) {
                            // This is a case-insensitive substring match on either field: the
                            // query "AB" becomes "ab" and matches a name "Cab Check". A task with
                            // a null master, name or code throws. The catch then ends the loop and
                            // keeps only the matches found before it.
                            if (data.getTaskMaster().getName().toLowerCase().contains(query) || data.getTaskCode().toLowerCase().contains(query)) {
                                filtered.add(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result = filtered;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores a List of Datum.
                // notifyDataSetChanged rebinds every row, which refreshes the positions captured
                // by the click listeners.
                mFilteredList = (List<Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions in the filtered list, so the same task gets a new ID after the query
        // changes.
        return position;
    }

}
