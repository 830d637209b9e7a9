package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.model.Transaction;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Licence movements, filtered by type: "0" credited, "1" used, "" all.
 */
public class LicenceHistoryAdapter extends RecyclerView.Adapter<LicenceHistoryAdapter.ViewHolder> implements Filterable {
    private final LayoutInflater mInflater;
    private final List<Transaction> transactions;
    /**
     * The filter always works from this snapshot taken at construction. Items added to the
     * caller's list later are never matched.
     */
    private final List<Transaction> allTransactions;

    public LicenceHistoryAdapter(Context context, List<Transaction> transactions) {
        this.mInflater = LayoutInflater.from(context);
        this.transactions = transactions;
        this.allTransactions = new ArrayList<>(transactions);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_licence_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Transaction transaction = transactions.get(position);
        // Type 0 shows a plus and "Credited", and any other type shows a minus and "Used". For
        // example, type 0 with quantity 5 shows "+5".
        holder.quantity.setText((transaction.getType() == 0 ? "+" : "-") + transaction.getQuantity());
        // The name is shown when present, otherwise the email.
        holder.name.setText(transaction.getName() != null ? transaction.getName() : transaction.getEmail());
        holder.des.setText(transaction.getType() == 0 ? "Credited" : "Used");
        holder.date.setText(DateUtils.ago(transaction.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence type) {
                List<Transaction> filtered = new ArrayList<>();
                for (Transaction transaction : allTransactions) {
                    // The type is compared as text with String.valueOf(type), so "0" keeps only
                    // type 0. A null or empty constraint keeps every row.
                    if (type == null || type.length() == 0 || type.toString().equals(String.valueOf(transaction.getType()))) {
                        filtered.add(transaction);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence type, FilterResults results) {
                // The caller's list is refilled in place, so it always holds the rows on screen.
                transactions.clear();
                transactions.addAll((List<Transaction>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView quantity, name, des, date;

        ViewHolder(View itemView) {
            super(itemView);
            // The quantity is written into the view with id amount.
            quantity = itemView.findViewById(R.id.amount);
            name = itemView.findViewById(R.id.name);
            des = itemView.findViewById(R.id.des);
            date = itemView.findViewById(R.id.date);
        }
    }
}
