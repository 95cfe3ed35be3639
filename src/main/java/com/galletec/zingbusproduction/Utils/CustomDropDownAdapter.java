/*
 * Binds a list of DropDownItems to rows that show each item's name, and supplies a filter for
 * type-ahead use that keeps items whose name contains the typed text, ignoring case. The
 * constructor keeps a full copy in tempItems. Filtering scans that copy on a worker thread into
 * suggestions, and publishing clears the adapter and adds the matches back. Because items is the
 * same list passed to the superclass, clear and add change what getView reads.
 */
package com.galletec.zingbusproduction.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.model.attachments.DropDownItems;

import java.util.ArrayList;
import java.util.List;

public class CustomDropDownAdapter extends ArrayAdapter<DropDownItems> {
    Context context;
    int resource, textViewResourceId;
    /**
     * items is the live list shown in rows, tempItems is the full set that the filter searches,
     * and suggestions holds the newest match result.
     */
    List<DropDownItems> items, tempItems, suggestions;

    public CustomDropDownAdapter(Context context, int resource, int textViewResourceId, List<DropDownItems> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // Independent copy so filtering still sees every item after the adapter is cleared
        tempItems = new ArrayList<DropDownItems>(items);
        suggestions = new ArrayList<DropDownItems>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, and inflates the fixed row layout only when
        // there is none.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.addpart_drop_down_item, parent, false);
        }
        DropDownItems people = items.get(position);
        if (people != null) {
            TextView lblName = (TextView) convertView.findViewById(R.id.text1);
            if (lblName != null)
                lblName.setText(people.getName());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When an entry is picked, its name is the text written back into the field.
            return ((DropDownItems) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Example: typing "ab" keeps an item named "Cab", because both sides are lowercased
            // before the substring test. A null constraint yields empty results with a count of
            // zero.
            if (constraint != null) {
                suggestions = new ArrayList<DropDownItems>();
                for (DropDownItems people : tempItems) {
                    if (people.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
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
                List<DropDownItems> filterList = (ArrayList<DropDownItems>) results.values;
                // With no matches, the adapter keeps its previous entries instead of showing an
                // empty list.
                if (results != null && results.count > 0) {
                    clear();
                    for (DropDownItems people : filterList) {
                        add(people);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {

            }

        }
    };
}
