package com.ralsarix.kvs.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DueEmi;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.List;

import retrofit2.Call;

/**
 * The overdue EMIs (pending_emi), one DueEmi a row: customer, device, its price, the EMI and its due
 * date.
 */
public class PendingEmiFragment extends EmiHistoryFragment {

    /**
     * Only the call and the rows differ from the parent; the layout, the progress handling and the
     * empty view are the same.
     */
    @Override
    protected Call<Status> load(String token) {
        return RetrofitClint.getInstance().getApi().pending_emi(token);
    }

    @Override
    protected void show(Status body) {
        List<DueEmi> rows = body.getDueEmi();
        if (showEmpty(rows)) {
            return;
        }
        // This reuses the emi_history row layout. Here des holds the device price, date holds the
        // due date and amount holds the EMI.
        list().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.emi_history, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // rows is captured from show and is non-empty, as checked by showEmpty.
                DueEmi due = rows.get(position);
                View row = holder.itemView;
                ((TextView) row.findViewById(R.id.name)).setText(due.getCxName());
                ((TextView) row.findViewById(R.id.deviceName)).setText(due.getDeviceName());
                ((TextView) row.findViewById(R.id.imei)).setText("IMEI - " + due.getImei1());
                ((TextView) row.findViewById(R.id.des)).setText("Price " + DateUtils.formatAmount(row.getContext(), due.getPrice()));
                ((TextView) row.findViewById(R.id.date)).setText("Due " + DateUtils.simpleDate(due.getEmiDate()));
                ((TextView) row.findViewById(R.id.amount)).setText(DateUtils.formatAmount(row.getContext(), due.getEmi()));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }
}
