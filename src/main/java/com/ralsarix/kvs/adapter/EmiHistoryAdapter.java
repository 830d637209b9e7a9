/*
 * Shows a read-only list of EMI records, one row per Emi, with customer, device, title, IMEI,
 * amount and how long ago the record was created. Clicks go to an optional ItemClickListener
 * registered through setClickListener, along with the row's adapter position.
 */
package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.model.Emi;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.List;

public class EmiHistoryAdapter extends RecyclerView.Adapter<EmiHistoryAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<Emi> emiList;
    private final Context context;
    /**
     * Null until setClickListener is called; while it is null, row clicks do nothing.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public EmiHistoryAdapter(Context context, List<Emi> emiList) {
        this.mInflater = LayoutInflater.from(context);
        this.emiList = emiList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.emi_history, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Emi emi = emiList.get(position);
        holder.name.setText(emi.getCxName());
        holder.deviceName.setText(emi.getDeviceName());
        holder.des.setText(emi.getTitle());
        holder.imei.setText("IMEI - "+emi.getImei1());
        // intValue() drops any fraction before formatting, so an amount of 1499.75 is shown as
        // 1499.
        holder.amount.setText(DateUtils.formatAmount(context,Double.valueOf(emi.getAmount().intValue())));
        // Shows the creation time as a relative time through DateUtils.ago.
        holder.date.setText(DateUtils.ago(emi.getCreatedAt()));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return emiList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView amount;
        final TextView name;
        final TextView des;
        final TextView date;
        final ImageView icon,key;
        final TextView imei,deviceName;

        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.amount);
            name = itemView.findViewById(R.id.name);
            des = itemView.findViewById(R.id.des);
            date = itemView.findViewById(R.id.date);
            icon = itemView.findViewById(R.id.icon);
            key = itemView.findViewById(R.id.key);
            imei = itemView.findViewById(R.id.imei);
            deviceName = itemView.findViewById(R.id.deviceName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens, so it matches the row's current place
            // in the adapter.
            if (mClickListener != null) mClickListener.onItemClick(view, getAbsoluteAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Package-private, so only code in this package can register a listener; each call
        // replaces the previous listener.
        this.mClickListener = itemClickListener;
    }

    // callback for row clicks
    public interface ItemClickListener {
        /**
         * Receives the clicked row view and its adapter position.
         */
        void onItemClick(View view, int position);
    }
}
