/*
 * Shows a device's EMI schedule using the same emi_detail row layout as EmiDetailAdapter, but for
 * display only: rows have no pay action and no click listeners. Each row shows the amount and the
 * due date. Status 0 is drawn as a red pending payment, and any other status as a green completed
 * one.
 */
package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.model.DeviceEmiDetail;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.List;

public class FinDetailAdapter  extends RecyclerView.Adapter<FinDetailAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater mInflater;
    private final List<DeviceEmiDetail> emiDetails;
    private final RecyclerViewOnClick recyclerViewOnClick;

    public FinDetailAdapter(Context context, List<DeviceEmiDetail> emiDetails,RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.emiDetails = emiDetails;
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.emi_detail, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceEmiDetail detail = emiDetails.get(position);
        // The amount is passed as a double, so a fraction such as 1499.5 is kept, unlike the
        // integer amount in EmiHistoryAdapter.
        holder.amount.setText(DateUtils.formatAmount(context, Double.valueOf(detail.getAmount().doubleValue())));
        holder.date.setText(DateUtils.simpleDate(detail.getEmiDate()));

        // Both branches set the icon, the text, the amount colour and the tint, so a recycled row
        // never keeps the other state's look. The progress bar is hidden in every case.
        if (detail.getStatus() == 0) {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_round_close_24);
            holder.des.setText("Payment pending");
            holder.amount.setTextColor(ContextCompat.getColorStateList(context, R.color.red));
            holder.statusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.red));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_round_check_circle_outline_24);
            holder.des.setText("Payment Complete");
            holder.amount.setTextColor(ContextCompat.getColorStateList(context, R.color.green));
            holder.statusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.green));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return emiDetails.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView  amount;
        final ImageView statusIcon;
        final ProgressBar progressBar;
        final TextView des;
        final LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
            // The icon is the view with id key, and des is the view with id status, which
            // EmiDetailAdapter uses as a MaterialButton; here only its text is set.
            statusIcon = itemView.findViewById(R.id.key);
            progressBar = itemView.findViewById(R.id.progressBar25);
            des = itemView.findViewById(R.id.status);
            layout = itemView.findViewById(R.id.pay);
        }
    }
}
