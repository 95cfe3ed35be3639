/*
 * Backs a drop-down of Names entries matched against typed text by their rc value. The filter
 * searches the untouched copy tempItems and, when it finds matches, refills the adapter's own
 * list, which getView reads by position. Picking an entry puts only its rc value into the text
 * field.
 */
package com.galletec.zingbusproduction.maintenance.raisedIssues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.galletec.zingbusproduction.R;

import java.util.ArrayList;
import java.util.List;

public class SearchDropDownAdapter extends ArrayAdapter<Names> {
    Context context;
    int resource, textViewResourceId;
    /**
     * items is the same list given to the superclass, so clear() and add() in publishResults
     * change it directly, and getView then sees the filtered entries.
     */
    List<Names> items, tempItems, suggestions;

    public SearchDropDownAdapter(Context context, int resource, int textViewResourceId, List<Names> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // separate copy to filter from, since clearing the adapter empties items
        tempItems = new ArrayList<Names>(items);
        // Replaced with a fresh list on every filter pass and handed out as the result list, so a
        // list already handed out is never changed.
        suggestions = new ArrayList<Names>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.addpart_drop_down_item, parent, false);
        }
        // position indexes the current filtered contents of items, not the full tempItems list.
        Names names = items.get(position);
        if (names != null) {
            // Each row joins rc and name with a dash, so rc "B12" and name "Brake pad" show as
            // "B12 - Brake pad".
            TextView lblName = view.findViewById(R.id.text1);
            if (lblName != null)
                lblName.setText(names.getRc() + " - " + names.getName());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text field gets only rc when a suggestion is picked, not the rc-and-name label
            // shown in the row.
            return ((Names) (resultValue)).getRc();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this off the UI thread. Matching is a case-insensitive substring test on
            // rc only, so typing "ab" matches an rc of "XAB12". A null constraint returns results
            // with count 0.
            if (constraint != null) {
                suggestions = new ArrayList<Names>();
                for (Names names : tempItems) {
                    if (names.getRc().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(names);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                List<Names> filterList = (ArrayList<Names>) results.values;
                // With zero matches or a null constraint nothing is cleared, so the list keeps
                // what the last successful filter left in it.
                if (results != null && results.count > 0) {
                    clear();
                    for (Names names : filterList) {
                        add(names);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {

            }

        }
    };
}
