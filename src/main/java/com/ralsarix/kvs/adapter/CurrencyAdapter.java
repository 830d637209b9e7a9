/*
 * Feeds an auto-complete list of Currency objects. Rows show the currency name in the item_country
 * layout, and the filter matches typed text against names, ignoring case. A chosen entry is
 * written back to the text field as its symbol, not its name. Searches always scan temList, a copy
 * taken at construction. Results replace the contents of the list passed to the constructor
 * through ArrayAdapter's clear and add.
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
import com.ralsarix.kvs.model.Currency;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends ArrayAdapter<Currency> {

    private final Context context;
    private final List<Currency> currencyList;
    public final List<Currency> temList;
    public final List<Currency> suggestions;


    public CurrencyAdapter(Context _context, int resource, int textViewResourceId, List<Currency> _currencyList) {
        super(_context, resource, textViewResourceId, _currencyList);
        currencyList = _currencyList;
        context = _context;
        // Unfiltered copy that every search scans; the displayed list is emptied by each published
        // result, so this copy is what lets matches come back.
        temList = new ArrayList<>(currencyList);
        suggestions = new ArrayList<>();
    }


    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item_country, parent, false);
        }

        // currencyList is ArrayAdapter's own backing list, so this reads the filtered entries at
        // the given position.
        Currency currency = currencyList.get(position);

        if (currency != null) {
            TextView lblName = v.findViewById(R.id.country);
            if (lblName != null)
                lblName.setText(currency.getName());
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
            Currency currency = (Currency) resultValue;
            // The field receives the symbol although matching and the rows use the name, so typing
            // "euro" and picking it leaves the symbol in the field.
            return currency.getSymbol();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            if (charSequence != null) {
                suggestions.clear();
                for (Currency currency : temList) {
                    // Substring match on lowercased name and query; the symbol is not searched.
                    if (currency.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        suggestions.add(currency);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // A copy is published, so the next filter can refill suggestions on its own
                // thread while the UI thread still reads this result.
                filterResults.values = new ArrayList<>(suggestions);
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null query returns count 0, which publishResults treats as nothing to show.
                return new FilterResults();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<Currency> filterList = (ArrayList<Currency>) filterResults.values;
            // When nothing matches, the adapter keeps its last list instead of clearing it.
            if (filterResults.count > 0) {
                clear();
                for (Currency currency : filterList) {
                    add(currency);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
