package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.model.Da;

import java.util.ArrayList;

/**
 * The instalment schedule of an agreement: one row per EMI with its number, due date and amount.
 */
public class AgreementAdapter extends RecyclerView.Adapter<AgreementAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ArrayList<Da> schedule;

    /**
     * The schedule is kept by reference, not copied. Changes to it show only after a notify call.
     */
    public AgreementAdapter(Context context, ArrayList<Da> schedule) {
        this.mInflater = LayoutInflater.from(context);
        this.schedule = schedule;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_agreement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Da row = schedule.get(position);
        // The EMI number comes from list order, not from Da. Row 0 shows "1", so the schedule must
        // already be sorted.
        holder.number.setText(String.valueOf(position + 1));
        holder.date.setText(row.getDate());
        holder.amount.setText(row.getAmount());
    }

    @Override
    public int getItemCount() {
        return schedule.size();
    }

    /**
     * The row's views are looked up once here and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number, date, amount;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
