/*
 * Feeds an auto-complete list of Country objects. Each row shows the country name in the
 * item_country layout. nameFilter keeps the countries whose name contains the typed text, ignoring
 * case, and writes the chosen country's name back into the field. Searches read temList, a copy
 * made in the constructor. Results are written into the list passed to the constructor, which
 * ArrayAdapter's clear and add modify directly.
 */
package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.model.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends ArrayAdapter<Country> {

    private final Context context;

    private final List<Country> countryList;
    public final List<Country> temList;
    public final List<Country> suggestions;


    public CountryAdapter(Context _context, int resource, int textViewResourceId, List<Country> _countryList) {
        super(_context, resource, textViewResourceId, _countryList);
        countryList = _countryList;
        context = _context;
        // Full copy kept apart from the displayed list, which each published result empties and
        // refills; without it a longer query could never be widened again.
        temList = new ArrayList<>(countryList);
        suggestions = new ArrayList<>();
    }


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;

        if (v == null) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item_country, parent, false);
        }

        // Indexes the caller's list, the one ArrayAdapter edits, so positions follow the current
        // filtered contents.
        Country country = countryList.get(position);

        if (country != null) {

            TextView lblName = v.findViewById(R.id.country);

            if (lblName != null)
                lblName.setText(country.getName());
        }

        return v;
    }


    @Override
    public Filter getFilter() {
        return nameFilter;
    }


    final Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            Country country = (Country) resultValue;
            return country.getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            if (charSequence != null) {
                suggestions.clear();
                for (Country country : temList) {
                    // Case is ignored on both sides: "IN" lowercases to "in" and matches "India".
                    if (country.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        suggestions.add(country);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // A copy is published, so the next filter can refill suggestions on its own
                // thread while the UI thread still reads this result.
                filterResults.values = new ArrayList<>(suggestions);
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // Null input gives an empty result with count 0, so nothing is republished.
                return new FilterResults();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<Country> filterList = (ArrayList<Country>) filterResults.values;
            // A search with no hits keeps the previous entries rather than showing an empty list.
            if (filterResults.count > 0) {
                clear();
                for (Country country : filterList) {
                    add(country);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
