/*
 * Lists jobs and audits as home-screen rows and lets a search query narrow them. The adapter keeps
 * two lists: arrlist is the full list passed in, and mFilteredList is the list that row positions
 * refer to. Both start as the same list object, and the filter replaces only mFilteredList. Row
 * colour, subtitle and ETA text depend on the row type and on the global StaticFields.TAB. A tap
 * on a row that is not CLOSED stores that row's index in the full list into StaticFields.jobIndex
 * or auditIndex, then opens the job or audit screen with tabNo as an extra.
 */
package com.galletec.zingbusproduction.AuditFlow.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.AuditFlow.Activities.AuditJobNewActivity;
import com.galletec.zingbusproduction.AuditFlow.Activities.AuditflowNewActivity;
import com.galletec.zingbusproduction.AuditFlow.Models.JobsMaster;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;

import java.util.ArrayList;
import java.util.List;

public class AuditAdapterNew extends RecyclerView.Adapter<AuditAdapterNew.ViewHolder> implements Filterable {

    private Context context;
    private List<JobsMaster> arrlist, mFilteredList;
    /**
     * Used only as the "tabNo" extra handed to the next screens.
     */
    private int tabNo;

    public AuditAdapterNew(Context context, List<JobsMaster> arraylist, int tabNo) {
        this.context = context;
        this.arrlist = arraylist;
        mFilteredList = arraylist;
        this.tabNo= tabNo;
        // Stable ids here are row positions (see getItemId), so an id follows a place in the list,
        // not a particular item.
        setHasStableIds(true);
    }


    @Override
    public AuditAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home_screen_listing, parent, false);
        return new AuditAdapterNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AuditAdapterNew.ViewHolder mViewHolder, final int position) {
        try {
            // JOB rows get one indicator colour, and every other type gets the second. A null type
            // throws, and the catch below skips the rest of this row's binding.
            if (mFilteredList.get(position).type.equalsIgnoreCase("JOB")) {
                mViewHolder.view_indicator.setBackgroundColor(Color.parseColor("#5E5CE6"));
            } else {
                mViewHolder.view_indicator.setBackgroundColor(Color.parseColor("#FF90B8"));
            }

            // An empty service name falls back to the bus RC as the row subtitle.
            if (mFilteredList.get(position).serviceName.equalsIgnoreCase(""))
                mViewHolder.tv_job_type.setText(mFilteredList.get(position).busRc );

             else {
                String replacement = mFilteredList.get(position).serviceName;
                SpannableString sb = new SpannableString(replacement);
                // Greys the last 8 characters. A service name shorter than 8 is greyed whole.
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorGrey)), Math.max(0, replacement.length()-8), replacement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewHolder.tv_job_type.setText(sb);
            }
            mViewHolder.tv_job_name.setText(mFilteredList.get(position).name);
            // Branches on the global StaticFields.TAB, not on this adapter's tabNo. An etaDate of
            // 0 means no ETA, and the time fields are cleared.
            if(StaticFields.TAB==1) {
                if (mFilteredList.get(position).etaDate != 0) {
                    mViewHolder.tv_job_time.setVisibility(View.VISIBLE);
                    String time = "";
                    // whole hours between one day before now and the ETA
                    long diffInHours = Math.abs(((System.currentTimeMillis()-86400000L) - mFilteredList.get(position).etaDate) / 1000L) / 60L / 60L;
                    // Example: a 53-hour gap gives dd = 2 and HH = 5, so the text is " 2 days 5
                    // hrs" after the leading spaces. A gap of exactly 48 hours shows only " 2
                    // days", and a gap under one hour shows nothing but spaces.
                    long HH = diffInHours % 24;
                    long dd = diffInHours / 24;
                    if (dd > 0) {
                        time = time + " " + dd + " days";
                        Log.e("TAG", "getView:days " + time);
                    }

                    // HH is already below 24, so a zero-hour part is simply left out, as a
                    // zero-day part is above.
                    if (HH % 24 > 0) {
                        time = time + " " + HH % 24 + " hrs";
                        Log.e("TAG", "getView:hours " + time);
                    }
                    mViewHolder.tv_job_time.setText("  " + time);
                    mViewHolder.tv_job_eta.setText(UsedMethods.getDateTimeFromUTC(mFilteredList.get(position).etaDate));
                    // The progress ring is coloured purple only on this tab-1 path with an ETA.
                    mViewHolder.donut_view.setBackgroundColor(context.getResources().getColor(R.color.purple));
                } else {
                    mViewHolder.tv_job_time.setText("");
                    mViewHolder.tv_job_eta.setText("");
                }
            }
            else if(StaticFields.TAB==0)
            {

                if (mFilteredList.get(position).etaDate != 0) {
                    mViewHolder.tv_job_time.setVisibility(View.VISIBLE);
                    mViewHolder.tv_job_time.setText("");
                    // Example: a date string with dashes has them turned into slashes after the
                    // "ETA   " prefix. The span 0 to 3 greys just the word ETA.
                    String replacement = "ETA   "+UsedMethods.getDateTimeFromUTC(mFilteredList.get(position).etaDate).replace("-","/");
                    SpannableString sb = new SpannableString(replacement);
                    sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorGrey)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mViewHolder.tv_job_eta.setText(sb);
                } else {
                    mViewHolder.tv_job_time.setText("");
                    mViewHolder.tv_job_eta.setText("");
                }
            }
            // The row's place in the unfiltered list is handed on, since the next screens read the
            // unfiltered lists; tabNo tells them which list.
            mViewHolder.itemView.setOnClickListener(view -> {
                // CLOSED rows ignore taps, whatever their case. The position used here is the one
                // captured when the row was bound.
                if (!mFilteredList.get(position).auditStatus.equalsIgnoreCase("CLOSED")) {

                    if (mFilteredList.get(position).type.equalsIgnoreCase("JOB") ) {
                        Intent i = new Intent(context, AuditJobNewActivity.class);
                        i.putExtra("tabNo", tabNo);
                        // Only the job screen receives the "from" extra, set to "home".
                        i.putExtra("from", "home");
                        // indexOf looks the item up by equals in the full list, so the stored
                        // index points into arrlist even while a search is active. It would be -1
                        // for an item not in arrlist.
                        StaticFields.jobIndex = arrlist.indexOf(mFilteredList.get(position));
                        context.startActivity(i);
                    } else {
                        StaticFields.auditIndex = arrlist.indexOf(mFilteredList.get(position));
                        Intent intent = new Intent(context, AuditflowNewActivity.class);
                        intent.putExtra("tabNo", tabNo);
                        context.startActivity(intent);
                    }
                }

            });

            // Runs for every row. When TAB is neither 0 nor 1, neither ETA branch above ran, and
            // the time and ETA texts keep whatever the recycled view last showed.
            mViewHolder.tv_job_time.setTextColor(context.getResources().getColor(R.color.fontgrey));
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
                // Matching ignores case because the query and each field are lowered. An empty
                // query hands back arrlist itself, not a copy.
                String charString = charSequence.toString().toLowerCase();
                List<JobsMaster> result;
                if (charString.isEmpty()) {
                    result = arrlist;
                } else {
                    List<JobsMaster> filteredList = new ArrayList<>();
                    try {
                        // A row matches when its name, bus RC or service name contains the query.
                        // A null field throws, and the catch ends the scan, keeping only the
                        // matches found before that row.
                        for (JobsMaster jobsMaster : arrlist) {
                            if (jobsMaster.name.toLowerCase().contains(charString)
                                    || jobsMaster.busRc.toLowerCase().contains(charString)
                                    || jobsMaster.serviceName.toLowerCase().contains(charString)) {
                                filteredList.add(jobsMaster);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the main thread after performFiltering has run on a worker
                // thread. The swapped list and the full refresh are what the RecyclerView then
                // shows.
                mFilteredList = (List<JobsMaster>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which matches the stable-id setting made in the constructor.
        return position;
    }

    /**
     * Holds the row's views, found once when the layout is inflated, so binding does not search
     * the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_job_name, tv_job_time, tv_job_eta, tv_job_type;
        View view_indicator;
        ProgressBar donut_view;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_job_name = itemView.findViewById(R.id.tv_job_name);
            tv_job_time = itemView.findViewById(R.id.tv_job_time);
            tv_job_eta = itemView.findViewById(R.id.tv_job_eta);
            tv_job_type = itemView.findViewById(R.id.tv_job_type);
            view_indicator = itemView.findViewById(R.id.view_indicator);
            donut_view = itemView.findViewById(R.id.donut_view);
        }
    }
}
