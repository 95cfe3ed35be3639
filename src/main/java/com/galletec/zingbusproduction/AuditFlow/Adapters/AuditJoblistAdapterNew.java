/*
 * Lists Jobs items as rows showing a name, an ETA and a service or bus subtitle, and opens the job
 * screen when an OPEN job is tapped. Unlike the home-screen adapter, it has no filter. The tapped
 * row's position is therefore stored directly in StaticFields.jobIndex, and tabNo goes along as an
 * extra.
 */
package com.galletec.zingbusproduction.AuditFlow.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.AuditFlow.Activities.AuditJobNewActivity;
import com.galletec.zingbusproduction.AuditFlow.Models.Jobs;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.StaticFields;
import com.galletec.zingbusproduction.Utils.UsedMethods;

import java.util.List;

public class AuditJoblistAdapterNew extends RecyclerView.Adapter<AuditJoblistAdapterNew.ViewHolder> {

    private Context context;
    private List<Jobs> arrlist;
    private int tabNo;

    /**
     * The list is held by reference, so later changes to it appear only after the owner notifies
     * this adapter.
     */
    public AuditJoblistAdapterNew(Context context, List<Jobs> arraylist, int tabNo) {
        this.context = context;
        this.arrlist = arraylist;
        this.tabNo= tabNo;
        // Ids are row positions (see getItemId), so an id belongs to a place in the list.
        setHasStableIds(true);
    }


    @Override
    public AuditJoblistAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home_screen_listing, parent, false);
        return new AuditJoblistAdapterNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AuditJoblistAdapterNew.ViewHolder mViewHolder, final int position) {
        try {
            mViewHolder.tv_job_name.setText(arrlist.get(position).name);
            // An ETA of 0 or below clears the ETA text.
            if (arrlist.get(position).etaDate > 0)
                mViewHolder.tv_job_eta.setText(UsedMethods.getDateTimeFromUTCJob(arrlist.get(position).etaDate));
            else
                mViewHolder.tv_job_eta.setText("");

            // The service name wins when it is present and non-empty. Otherwise the bus RC is
            // shown, if a bus exists. If neither exists, the type text is cleared.
            if(arrlist.get(position).service!=null&&arrlist.get(position).service.name!=null&&!arrlist.get(position).service.name.isEmpty())
            mViewHolder.tv_job_type.setText(arrlist.get(position).service.name);
            else if (arrlist.get(position).bus!=null)
                mViewHolder.tv_job_type.setText(arrlist.get(position).bus.rc);
            else
                mViewHolder.tv_job_type.setText("");
            // Only jobs whose status is OPEN, in any letter case, react to a tap. The position
            // stored is the one captured when this row was bound.
            mViewHolder.itemView.setOnClickListener(view -> {
                if(arrlist.get(position).status.equalsIgnoreCase("OPEN")) {
                    Intent i = new Intent(context, AuditJobNewActivity.class);
                    i.putExtra("tabNo", tabNo);
                    StaticFields.jobIndex = position;
                    context.startActivity(i);
                }
            });
        } catch (Exception e) {
            // An exception while binding is only printed. Fields set before it keep their new
            // values, and the rest keep what the recycled view last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrlist.size();
    }


    @Override
    public long getItemId(int position) {
        // Returning the position keeps ids unique within the list.
        return position;
    }

    /**
     * Holds the row's views, found once per inflated layout. It uses the same row layout as the
     * home-screen list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_job_name, tv_job_time, tv_job_eta, tv_job_type;
        View view_indicator;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_job_name = itemView.findViewById(R.id.tv_job_name);
            tv_job_time = itemView.findViewById(R.id.tv_job_time);
            tv_job_eta = itemView.findViewById(R.id.tv_job_eta);
            tv_job_type = itemView.findViewById(R.id.tv_job_type);
            view_indicator = itemView.findViewById(R.id.view_indicator);
        }
    }
}
