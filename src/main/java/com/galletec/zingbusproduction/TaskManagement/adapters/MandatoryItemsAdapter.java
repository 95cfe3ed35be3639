/*
 * Renders a list of label-value strings as RecyclerView rows, splitting each entry at "$" into a
 * label and a value. Even positions show the task block and hide the agent block, and odd
 * positions do the reverse, so one row layout alternates between the two. Item IDs are the
 * positions themselves, which meets the stable-ID mode switched on in the constructor.
 */
package com.galletec.zingbusproduction.TaskManagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.R;

import java.util.List;

public class MandatoryItemsAdapter extends RecyclerView.Adapter<MandatoryItemsAdapter.ViewHolder> {

    private Context context;
    private List<String> arrlist;

    public MandatoryItemsAdapter(Context context, List<String> arraylist) {
        this.context = context;
        this.arrlist = arraylist;
        // Stable IDs rely on getItemId, which returns the position here, so an item's ID follows
        // its place in the list rather than the string it holds.
        setHasStableIds(true);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_task_id, tv_task_id_label, tv_agent_name_label, tv_agent_name;
        LinearLayout ll_agent, ll_task;

        public ViewHolder(View view) {
            super(view);
            tv_task_id = (TextView) view.findViewById(R.id.tv_task_id);
            tv_task_id_label = (TextView) view.findViewById(R.id.tv_task_id_label);
            tv_agent_name_label = (TextView) view.findViewById(R.id.tv_agent_name_label);
            tv_agent_name = (TextView) view.findViewById(R.id.tv_agent_name);
            ll_agent = (LinearLayout) view.findViewById(R.id.ll_agent_name);
            ll_task = (LinearLayout) view.findViewById(R.id.ll_task_id);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_mandatory_fields, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        try {
            // Parity picks the block: positions 0, 2 and 4 fill the task label and value, and 1, 3
            // and 5 fill the agent ones. For "Seat$12A", arr[0] is "Seat" and arr[1] is "12A". Any
            // parts after a second "$" are not shown.
            if (position % 2 == 0)
            {
                mViewHolder.ll_task.setVisibility(View.VISIBLE);
                mViewHolder.ll_agent.setVisibility(View.GONE);
                String arr[] = arrlist.get(position).split("\\$");
                mViewHolder.tv_task_id_label.setText(arr[0]);
                mViewHolder.tv_task_id.setText(arr[1]);
            }
            else
            {
                mViewHolder.ll_task.setVisibility(View.GONE);
                mViewHolder.ll_agent.setVisibility(View.VISIBLE);
                String arr[] = arrlist.get(position).split("\\$");
                mViewHolder.tv_agent_name_label.setText(arr[0]);
                mViewHolder.tv_agent_name.setText(arr[1]);
            }

        } catch (Exception e) {
            // An entry with no "$" splits into a single element, so reading arr[1] throws.
            // Visibility has already been set by then, and the value text is left from the
            // holder's previous binding.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrlist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
