/*
 * Binds a list of AppleDeviceModel items to RecyclerView rows, showing model, serial, age, a
 * relative last-update time, the EMI count, the customer and the lock or removed state. The list
 * is kept by reference, so changes made by its owner show only after the adapter is notified. Each
 * row's click and long click are passed to the listener by adapter position.
 */
package com.ralsarix.kvs.apple;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppleDeviceAdapter
        extends RecyclerView.Adapter<AppleDeviceAdapter.ViewHolder> {

    private final Context context;
    /**
     * This is the caller's list itself, not a copy.
     */
    private final List<AppleDeviceModel> list;
    private final RecyclerViewOnClick listener;

    public AppleDeviceAdapter(Context context,
                              List<AppleDeviceModel> list,
                              RecyclerViewOnClick listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppleDeviceAdapter.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_apple_device, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull AppleDeviceAdapter.ViewHolder holder,
            int position) {

        AppleDeviceModel device = list.get(position);

        // Device Model (null-safe)
        String displayName = !TextUtils.isEmpty(device.getModel())
                ? device.getModel()
                : "Apple Device";
        holder.model.setText(displayName);

        // Serial Number ("N/A" if empty)
        String serialText = !TextUtils.isEmpty(device.getSerialNumber())
                ? device.getSerialNumber()
                : "N/A";
        holder.serial.setText("Serial: " + serialText);

        // Created At
        if (!TextUtils.isEmpty(device.getCreatedAt())) {
            holder.createdAt.setText(DateUtils.daysAgo(device.getCreatedAt()));
        } else {
            holder.createdAt.setText("—");
        }

        // LAST CONNECTED (Updated At)
        holder.lastConnected.setText(getTimeAgoFromUpdatedAt(device.getUpdatedAt()));

        // TOTAL EMI - ALWAYS SHOW (even if 0 or null)
        Integer totalEmi = device.getTotel_emi();
        // A null EMI total is shown as "0", so the field is never blank.
        holder.totalEmi.setText(totalEmi != null ? String.valueOf(totalEmi) : "0");

        // Customer / Family
        if (TextUtils.isEmpty(device.getCx_name())) {
            holder.family.setText(R.string.addCustomer);
            holder.userIcon.setImageResource(R.drawable.trash__1_);
            holder.userIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.red)
            );
        } else {
            holder.family.setText(device.getCx_name());
            holder.userIcon.setImageResource(R.drawable.ic_round_person_add_24);
            holder.userIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.green)
            );
        }

        // Status - Active / Locked / Removed
        String lostMode = device.getLostModeStatus();
        // equalsIgnoreCase returns false for null, so a missing lost-mode value counts as
        // unlocked. "LOCK", "Locked" and "on" all count as locked.
        boolean isLocked = "lock".equalsIgnoreCase(lostMode)
                || "locked".equalsIgnoreCase(lostMode)
                || "on".equalsIgnoreCase(lostMode);

        // Only the status "0" is treated as active. Any other value shows the row as removed,
        // whatever the lost-mode state.
        if (device.getStatus().equals("0")) {
            // Active device
            if (isLocked) {
                // LOCKED state
                holder.lost.setText(R.string.locked);
                holder.statusIcon.setImageResource(R.drawable.lock__1_);
                holder.statusIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.red));
            } else {
                // UNLOCKED / ACTIVE state
                holder.lost.setText(R.string.unlock);
                holder.statusIcon.setImageResource(R.drawable.unlock__1_);
                holder.statusIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.green));
            }
        } else {
            // Removed device
            holder.lost.setText("Removed");
            holder.statusIcon.setImageResource(R.drawable.trash__1_);
            holder.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.red));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    // HELPER: Get "Last Connected" from updated_at
    private String getTimeAgoFromUpdatedAt(String dateString) {
        // Turns an updated_at string into a relative label. Empty or null gives "Never Updated",
        // and text that cannot be parsed is returned as is.
        if (dateString == null || dateString.isEmpty()) {
            return "Never Updated";
        }

        try {
            // Format: yyyy-MM-dd HH:mm:ss
            SimpleDateFormat inputFormat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            // The timestamp is read in the device's default time zone, because no zone is set on
            // the format.
            Date pastDate = inputFormat.parse(dateString);
            long pastMillis = pastDate.getTime();
            long currentMillis = System.currentTimeMillis();

            long diff = currentMillis - pastMillis;

            // Duration calculations
            long secondsMillis = 1000L;
            long minutesMillis = secondsMillis * 60;
            long hoursMillis = minutesMillis * 60;
            long daysMillis = hoursMillis * 24;
            long weeksMillis = daysMillis * 7;
            // A month is taken as 30 days.
            long monthsMillis = daysMillis * 30;

            // A timestamp in the future gives a negative difference, which lands here as "Just
            // now".
            if (diff < minutesMillis) {
                return "Just now";
            } else if (diff < hoursMillis) {
                long minutes = diff / minutesMillis;
                return minutes + " minutes ago";
            } else if (diff < daysMillis) {
                long hours = diff / hoursMillis;
                return hours + " hours ago";
            } else if (diff < weeksMillis) {
                long days = diff / daysMillis;
                return days + " days ago";
            } else if (diff < monthsMillis) {
                // Integer division rounds down. For example, 10 days is at least a week but less
                // than 30 days, so 10 / 7 gives "1 weeks ago". 45 days gives "1 months ago".
                long weeks = diff / weeksMillis;
                return weeks + " weeks ago";
            } else {
                long months = diff / monthsMillis;
                return months + " months ago";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return dateString;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView model, serial, family, lost , lastConnected, totalEmi ,createdAt ;
        ImageView statusIcon, userIcon;

        public ViewHolder(@NonNull View v) {
            super(v);

            model = v.findViewById(R.id.deviceModel);
            serial = v.findViewById(R.id.serialNumber);
            family = v.findViewById(R.id.deviceFamily);
            statusIcon = v.findViewById(R.id.statusIcon);
            userIcon = v.findViewById(R.id.userIcon);
            lost = v.findViewById(R.id.status);
            lastConnected = v.findViewById(R.id.last_connectd);
            totalEmi = v.findViewById(R.id.dueDate);
            createdAt = v.findViewById(R.id.createdAt);

            itemView.setOnClickListener(view -> {
                // The position can be NO_POSITION while the row is being removed or laid out. Such
                // clicks are ignored.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null)
                    listener.onItemClick(pos);
            });

            itemView.setOnLongClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null)
                    listener.onItemLongClick(pos);
                // Returning true consumes the long press, so no normal click fires after it.
                return true;
            });
        }
    }
}
