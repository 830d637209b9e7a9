/*
 * Feeds an auto-complete list of City objects. getView shows each city's name in an item_country
 * row, and nameFilter narrows the list to cities whose name contains the typed text, ignoring
 * case. Matching always runs against temList, a copy taken at construction. The visible list is
 * the one given to the constructor, which ArrayAdapter's clear and add edit in place. When an
 * entry is picked, convertResultToString puts the city's name back into the text field.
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
import com.ralsarix.kvs.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ArrayAdapter<City> {

    private final Context context;
    private final List<City> cityList;
    public final List<City> temList;
    public final List<City> suggestions;


    public CityAdapter(Context _context, int resource, int textViewResourceId, List<City> _cityList) {
        super(_context, resource, textViewResourceId, _cityList);
        cityList = _cityList;
        context = _context;
        // Snapshot of the full list; filtering clears the live list, so without this copy earlier
        // matches could never return.
        temList = new ArrayList<>(cityList);
        suggestions = new ArrayList<>();
    }


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;

        if (v == null) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item_country, parent, false);
        }

        // cityList is the same list ArrayAdapter holds, so after a filter the position refers to
        // the narrowed set.
        City city = cityList.get(position);

        if (city != null) {

            TextView lblName = v.findViewById(R.id.country);

            if (lblName != null)
                lblName.setText(city.getName());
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
            City city = (City) resultValue;
            return city.getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            if (charSequence != null) {
                suggestions.clear();
                for (City city : temList) {
                    // Both sides are lowercased before the substring test, so typing "ON" matches
                    // a name such as "London".
                    if (city.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        suggestions.add(city);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // A copy is published, so the next filter can refill suggestions on its own
                // thread while the UI thread still reads this result.
                filterResults.values = new ArrayList<>(suggestions);
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null query yields a result with count 0, which publishResults ignores.
                return new FilterResults();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<City> filterList = (ArrayList<City>) filterResults.values;
            // With no matches the list is left untouched, so the last non-empty set of suggestions
            // stays on screen.
            if (filterResults.count > 0) {
                clear();
                for (City city : filterList) {
                    add(city);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
