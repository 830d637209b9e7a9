/*
 * Lists the EMI installments of one device; each row shows the amount, the due date and a status
 * button. Unpaid rows (status 0) get a Pay EMI button that opens a confirmation dialog. Confirming
 * calls payEmi, which sends the request through the Retrofit API with a bearer token read from the
 * userDetail preferences. When the reply has status 1, payEmi marks that row paid and redraws it.
 * The device id, device name and remaining EMI count come from static fields on
 * ZteDeviceDetailActivity and AppConstant, which these calls read and update. Row clicks and long
 * clicks go to the RecyclerViewOnClick callback.
 */
package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceEmiDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.utils.DateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmiDetailAdapter extends RecyclerView.Adapter<EmiDetailAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * payEmi and unpayEmi change this list in place, flipping the status of one entry before
     * redrawing its row.
     */
    private final List<DeviceEmiDetail> emiDetails;
    private final Context context;
    private final RecyclerViewOnClick recyclerViewOnClick;

    // data is passed into the constructor
    public EmiDetailAdapter(Context context, List<DeviceEmiDetail> emiDetails,RecyclerViewOnClick recyclerViewOnClick) {
        this.mInflater = LayoutInflater.from(context);
        this.emiDetails = emiDetails;
        this.context = context;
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
        DeviceEmiDetail emiDetail = emiDetails.get(position);
        // The amount is converted to a double before formatting, so a fraction is kept; for
        // example, 1499.5 is passed on as 1499.5.
        holder.amount.setText(DateUtils.formatAmount(context,Double.valueOf(emiDetail.getAmount().doubleValue())));
        holder.date.setText(DateUtils.simpleDate(emiDetail.getEmiDate()));
        // Status 0 means unpaid. Only unpaid rows get a click listener; paid rows clear it, so a
        // recycled holder cannot show the pay dialog.
        if (emiDetail.getStatus()==0){
            // The spinner is hidden in both branches so that a recycled holder never shows one
            // left over from an earlier request.
            holder.progressBar.setVisibility(View.GONE);
            // The lambda captures this bind's position, EMI id and amount; the dialog and payEmi
            // later use them to find and update the entry.
            holder.status.setOnClickListener(v -> reminderDialog(position,emiDetail.getId(),holder.progressBar,emiDetail.getAmount().doubleValue()));
            holder.status.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_forward_24));
            holder.status.setText("Pay EMI");
            holder.status.setIconTint(ContextCompat.getColorStateList(context,R.color.yellow));
            holder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.yellow));
        }else {
            holder.progressBar.setVisibility(View.GONE);
            holder.status.setOnClickListener(null);
            holder.status.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_round_check_24));
            holder.status.setText("Complete");
            holder.status.setIconTint(ContextCompat.getColorStateList(context,R.color.green));
            holder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.green));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return emiDetails.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        final TextView date;
        final TextView  amount;
        final ImageView icon;
        /**
         * A MaterialButton, so its icon, icon tint and text colour can be set for each status in
         * onBindViewHolder.
         */
        final MaterialButton status;
        final ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
            icon = itemView.findViewById(R.id.icon);
            status = itemView.findViewById(R.id.status);
            progressBar = itemView.findViewById(R.id.progressBar25);
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
            // Returning true consumes the long click, so no ordinary click follows it.
            itemView.setOnLongClickListener(v -> {
                recyclerViewOnClick.onItemLongClick(getAbsoluteAdapterPosition());
                return true;
            });
        }

    }
    /**
     * Shows a confirmation dialog: cancel only dismisses it, and Pay EMI starts payEmi with the
     * same position, id and spinner. The message uses the static DEVICE_NAME, so it names
     * whichever device that field holds at that moment.
     */
    void reminderDialog(int position,int id,ProgressBar progressBar,Double amount){
        new MaterialAlertDialogBuilder(context)
                .setIcon(R.drawable.ic_round_payment_24)
                .setTitle("Pay Emi")
                .setMessage("Are you sure to pay "+DateUtils.formatAmount(context,amount)+" for "+ ZteDeviceDetailActivity.DEVICE_NAME + " ?")
                .setNeutralButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Pay EMI", (dialogInterface, i) -> payEmi(position,id,progressBar))
                .show();
    }
    //pay emi
    private void payEmi(int position,int id,ProgressBar progressBar) {
        // The device id is ZteDeviceDetailActivity.ID when it is non-zero; an ID of 0 falls back
        // to AppConstant.DEVICE_ID.
        int deviceId;
        if (ZteDeviceDetailActivity.ID == 0){
            deviceId = AppConstant.DEVICE_ID;
        }else {
            deviceId = ZteDeviceDetailActivity.ID;
        }
        // The row's spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        String auth = "Bearer " + token;
        Call<Status> call = RetrofitClint.getInstance().getApi().payEmi(auth,deviceId,id);
        call.enqueue(new Callback<Status>() {
            // A missing body leaves status at 0, so only a body reporting status 1 changes
            // anything; any other reply just hides the spinner. Retrofit delivers this callback on
            // the main thread, so views and toasts can be touched directly.
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                if (status == 1){
                    // The remaining count is kept as a string and is only adjusted when ID is 0;
                    // for example, "5" becomes "4" after one payment.
                    if (ZteDeviceDetailActivity.ID==0 && AppConstant.EMI_NUMBERS !=null){
                        int i = Integer.parseInt(AppConstant.EMI_NUMBERS);
                        i--;
                        AppConstant.EMI_NUMBERS = String.valueOf(i);
                    }
                    // The local entry is marked paid and its row redrawn, which switches it to
                    // Complete and removes its click listener.
                    emiDetails.get(position).setStatus(1);
                    notifyItemChanged(position);
                    Toast.makeText(context,"EMI Pay Successfully", Toast.LENGTH_SHORT).show();
                }

            }

            // On a failed request nothing is changed; the progress bar is hidden and the error shown.
            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    //unpay emi
    private void unpayEmi(int position,int id,ProgressBar progressBar) {
        // Mirrors payEmi with the unpay call, using the same choice of device id, the same token
        // and the same spinner handling.
        int deviceId;
        if (ZteDeviceDetailActivity.ID == 0){
            deviceId = AppConstant.DEVICE_ID;
        }else {
            deviceId = ZteDeviceDetailActivity.ID;
        }
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        String auth = "Bearer " + token;
        Call<Status> call = RetrofitClint.getInstance().getApi().unpayEmi(auth,deviceId,id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                // On success the count goes up by one ("4" back to "5"), and the entry returns to
                // status 0 so the row shows Pay EMI again.
                if (status == 1){
                    if (ZteDeviceDetailActivity.ID==0&& AppConstant.EMI_NUMBERS !=null){
                        int i = Integer.parseInt(AppConstant.EMI_NUMBERS);
                        i++;
                        AppConstant.EMI_NUMBERS = String.valueOf(i);
                    }
                    emiDetails.get(position).setStatus(0);
                    notifyItemChanged(position);
                    Toast.makeText(context,"EMI UnPay Successfully", Toast.LENGTH_SHORT).show();
                }

            }

            // As in payEmi, a failed request leaves the entry and the count unchanged.
            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
