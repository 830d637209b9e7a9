/*
 * Lists one Apple device's EMI instalments in a RecyclerView and lets the user switch each one
 * between paid and unpaid on the server. onBindViewHolder styles a row red when its status is 0
 * and green otherwise, and attaches a tap that opens either the pay or the unpay confirmation
 * dialog. Confirming either dialog builds a Retrofit call with the saved bearer token and
 * AppleAppConstant.DEVICE_ID, and send runs it, showing the row's progress bar until the reply
 * arrives. The list passed in is used directly, so status changes made by send show up in the
 * caller's list as well.
 */
package com.ralsarix.kvs.apple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceEmiDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppleAppConstant;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmiDetailAppleAdapter extends RecyclerView.Adapter<EmiDetailAppleAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * The caller's list, held without copying; send writes new statuses into its elements.
     */
    private final List<DeviceEmiDetail> emiDetails;
    private final RecyclerViewOnClick recyclerViewOnClick;
    private final Context context;

    public EmiDetailAppleAdapter(Context context, List<DeviceEmiDetail> emiDetails, RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.emiDetails = emiDetails;
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    @Override
    public EmiDetailAppleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.emi_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmiDetailAppleAdapter.ViewHolder holder, int position) {
        // emi and position are captured by the click lambdas below for this bind; a later rebind
        // of the row replaces the listener.
        final DeviceEmiDetail emi = emiDetails.get(position);
        holder.amount.setText(DateUtils.formatAmount(context, emi.getAmount()));
        holder.date.setText(DateUtils.simpleDate(emi.getEmiDate()));
        // Numbering follows list order starting at 1, not the instalment id.
        holder.id.setText("Installment #" + (position + 1));
        // Only status 0 counts as pending; any other value, not just 1, is drawn as complete and
        // offers unpay.
        if (emi.getStatus() == 0) {
            // Hidden on both branches because row views are reused, and a reused row could
            // otherwise keep a visible spinner.
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_round_close_24);
            holder.des.setText("Payment pending");
            holder.amount.setTextColor(ContextCompat.getColorStateList(context, R.color.red));
            holder.statusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.red));
            holder.layout.setOnClickListener(v -> reminderDialog(position, emi.getId(), holder.progressBar, emi.getAmount()));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_round_check_circle_outline_24);
            holder.des.setText("Payment Complete");
            holder.amount.setTextColor(ContextCompat.getColorStateList(context, R.color.green));
            holder.statusIcon.setImageTintList(ContextCompat.getColorStateList(context, R.color.green));
            holder.layout.setOnClickListener(v -> unpayDialog(position, emi.getId(), holder.progressBar, emi.getAmount()));
        }
    }


    @Override
    public int getItemCount() {
        return emiDetails.size();
    }

    /**
     * Holds one row's views; layout is the clickable container with id pay.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView amount;
        final ImageView statusIcon;
        final ProgressBar progressBar;
        final TextView des;
        final TextView id;
        final LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            progressBar = itemView.findViewById(R.id.progressBar25);
            des = itemView.findViewById(R.id.des);
            id = itemView.findViewById(R.id.id);
            layout = itemView.findViewById(R.id.pay);
        }
    }

    /**
     * Asks before paying the instalment with this id for the Apple device in AppleAppConstant.
     */
    void reminderDialog(int position, int id, ProgressBar progressBar, Double amount) {
        // Confirming posts payEmi and asks send to set the row's status to 1 on success; cancel
        // only closes the dialog.
        new MaterialAlertDialogBuilder(context)
                .setTitle("Pay Emi")
                .setMessage("Are you sure to pay " + DateUtils.formatAmount(context, amount) + " for " + AppleAppConstant.DEVICE_NAME + " ?")
                .setNeutralButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Pay EMI", (dialogInterface, i) ->
                        send(RetrofitClint.getInstance().getApi().payEmi(auth(), AppleAppConstant.DEVICE_ID, id), position, 1, progressBar))
                .show();
    }

    /**
     * Counterpart of reminderDialog: confirming posts unpayEmi and asks send to set the row's
     * status to 0 on success.
     */
    void unpayDialog(int position, int id, ProgressBar progressBar, Double amount) {
        new MaterialAlertDialogBuilder(context)
                .setTitle("UnPay Emi")
                .setMessage("Mark " + DateUtils.formatAmount(context, amount) + " for " + AppleAppConstant.DEVICE_NAME + " as unpaid?")
                .setNeutralButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("UnPay EMI", (dialogInterface, i) ->
                        send(RetrofitClint.getInstance().getApi().unpayEmi(auth(), AppleAppConstant.DEVICE_ID, id), position, 0, progressBar))
                .show();
    }

    /**
     * Builds the Authorization value from the token saved in the userDetail preferences, read on
     * every call so a newly saved token is picked up.
     */
    private String auth() {
        return "Bearer " + context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
    }

    /**
     * On status 1 the row takes the new status at once, without reloading the list.
     */
    private void send(Call<Status> call, int position, int status, ProgressBar progressBar) {
        // Shown before enqueueing; both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // On Android, Retrofit runs enqueued calls off the main thread and delivers callbacks on
        // the main thread, so the views can be changed directly here.
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A reply with no body or with a status other than 1 hides the spinner without
                // changing the row or showing a message.
                if (response.body() != null && response.body().getStatus() == 1) {
                    emiDetails.get(position).setStatus(status);
                    // Rebinding swaps colours, text and click handler. For example, a pending row
                    // turns green and its next tap opens the unpay dialog.
                    notifyItemChanged(position);
                    // The status argument picks the message: 1 comes from the pay dialog, 0 from
                    // the unpay dialog.
                    Toast.makeText(context, status == 1 ? "EMI Pay Successfully" : "EMI UnPay Successfully", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Transport failures show the throwable's message and leave the row unchanged.
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
