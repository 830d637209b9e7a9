/*
 * Shows a list of devices as cards in a RecyclerView and lets the user narrow that list with a
 * search string. onBindViewHolder fills each card from the Device at that position in deviceList,
 * picking texts, icons and colours from the device's name, type, customer, status and brand. The
 * filter always searches allDevices, a copy taken in the constructor. Its publishResults replaces
 * the contents of deviceList, the same list the caller passed in, so the caller's list shrinks and
 * grows with the search. Row clicks go to the RecyclerViewOnClick callback with the row's adapter
 * position, which after filtering is an index into the filtered deviceList.
 */
package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> implements Filterable {

    private final LayoutInflater mInflater;
    private final RecyclerViewOnClick recyclerViewOnClick;
    private final Context context;
    /**
     * The caller's list is shown as it is and overwritten in place by publishResults; getItemCount
     * and onBindViewHolder both read it.
     */
    private final List<Device> deviceList;
    boolean visible = false;
    /**
     * Snapshot of the caller's list taken at construction and the only list the filter searches,
     * so devices added to deviceList afterwards do not appear in search results unless they are
     * also added here.
     */
    public final List<Device> allDevices ;

    public DeviceListAdapter(Context context, List<Device> deviceList, RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        this.deviceList = deviceList;
        this.allDevices = new ArrayList<>(deviceList);
        this.recyclerViewOnClick = recyclerViewOnClick;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Each row is inflated from item_device without being attached to the parent, because
     * RecyclerView attaches it itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_device , parent , false);
        return new ViewHolder(view);
    }

    /**
     * Shared fields are written first and some are overwritten by the branches below, so a
     * recycled holder never keeps a previous device's text. For example, for a named device with
     * no customer, customerName first reads "Customer name - null" and is then replaced by the
     * addCustomer string.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Device device = deviceList.get(position);
        holder.deviceName.setText(device.getDeviceName());
        // The label comes from the imei string resource with the raw IMEI appended directly; no
        // separator is added here.
        holder.imeiNo.setText(context.getString(R.string.imei) + device.getImei1());
        holder.customerName.setText("Customer name - " + device.getCxName());
        holder.date.setText(DateUtils.daysAgo(device.getCreatedAt()));
        // Appending an empty string turns the EMI total into text, because a bare number passed to
        // setText would be read as a resource id.
        holder.dueDate.setText(device.getTotelEmi()+"");
        holder.lastConnected.setText(DateUtils.agoAbbreviated(device.getUpdatedAt()));
        // A null device name marks a device that has not been unboxed yet. This branch hides the
        // layout and logo and shows progress, and the other branch sets them back.
        if (device.getDeviceName() == null){
            // Replaces the null name written above, which would otherwise leave the title blank.
            holder.deviceName.setText("This device has not been unboxed yet.");
            holder.zte.setVisibility(View.GONE);
            holder.layout.setVisibility(View.GONE);
            holder.logo.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.logo.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            // Only type 1 shows the zte image; every other type hides it, including on a recycled
            // row that showed it before.
            if (device.getType()==1){
                holder.zte.setVisibility(View.VISIBLE);
            }else {
                holder.zte.setVisibility(View.GONE);
            }
            // With no customer, the customer and due-date texts are both replaced by prompts to
            // add them and the user icon turns red; with a customer the earlier texts stay and the
            // icon is a green check.
            if (device.getCxName()==null){
                holder.customerName.setText(R.string.addCustomer);
                holder.dueDate.setText(R.string.addBill);
                holder.userIcon.setImageResource(R.drawable.ic_baseline_person_remove_24);
                holder.userIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            }else {
                holder.userIcon.setImageResource(R.drawable.ic_round_verified_24);
                holder.userIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
            }
            // Status codes map as 1 locked, 2 pending, 3 remove, 4 Deactivated, and any other
            // value, 0 included, shows unlock in green. Red marks 1, 3 and 4; yellow marks 2.
            if (device.getDeviceStatus()==1){
                holder.status.setText(R.string.locked);
                holder.statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
                holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            }else if (device.getDeviceStatus()==2){
                holder.status.setText(R.string.pending);
                holder.statusIcon.setImageResource(R.drawable.ic_baseline_pending_actions_24);
                holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
            }else if (device.getDeviceStatus()==3){
                holder.status.setText(R.string.remove);
                holder.statusIcon.setImageResource(R.drawable.ic_baseline_delete_forever_24);
                holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            }else if (device.getDeviceStatus()==4){
                // Unlike the other states, this label is a literal string and not a resource.
                holder.status.setText("Deactivated");
                holder.statusIcon.setImageResource(R.drawable.ic_baseline_delete_forever_24);
                holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            }else {
                holder.status.setText(R.string.unlock);
                holder.statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
                holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
            }
            // Brand matching ignores case, so "Samsung" and "SAMSUNG" both pick the same logo. An
            // unknown brand shows no logo, not the one the recycled view already had.
            holder.logo.setImageDrawable(null);
            // A null brand skips every check and keeps the cleared logo. The checks are not
            // chained with else, but at most one can match because the names differ.
            if (device.getBrand()!=null) {
                if (device.getBrand().toLowerCase().equals("xiaomi"))
                    holder.logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
                if (device.getBrand().toLowerCase().equals("samsung"))
                    holder.logo.setImageResource(R.drawable.ic_samsung_logo);
                if (device.getBrand().toLowerCase().equals("oneplus"))
                    holder.logo.setImageResource(R.drawable.ic_oneplus_2);
                if (device.getBrand().toLowerCase().equals("realme"))
                    holder.logo.setImageResource(R.drawable.ic_realme_1);
                if (device.getBrand().toLowerCase().equals("tecno"))
                    holder.logo.setImageResource(R.drawable.ic_techno);
                if (device.getBrand().toLowerCase().equals("vivo"))
                    holder.logo.setImageResource(R.drawable.ic_vivo_2);
                if (device.getBrand().toLowerCase().equals("oppo"))
                    holder.logo.setImageResource(R.drawable.ic_oppo_logo_2019);
                if (device.getBrand().toLowerCase().equals("infinix"))
                    holder.logo.setImageResource(R.drawable.ic_infinix);
                if (device.getBrand().toLowerCase().equals("nokia"))
                    holder.logo.setImageResource(R.drawable.ic_cib_nokia);
                if (device.getBrand().toLowerCase().equals("honor"))
                    holder.logo.setImageResource(R.drawable.ic_huawei_honor_seeklogo_com);
            }
        }
    }

    /**
     * Counts the possibly filtered deviceList, not allDevices.
     */
    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        final TextView deviceName,lastConnected,status,dueDate;
        final TextView imeiNo;
        final TextView customerName;
        final TextView  code;
        final TextView date;
        final ImageView logo,statusIcon,userIcon,zte;
        final LinearLayout layout;
        final ProgressBar progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.deviceName);
            // IDs and field names differ here: the view with id cxMobile shows the IMEI and the
            // view with id cxAddress shows the customer name.
            imeiNo = itemView.findViewById(R.id.cxMobile);
            customerName = itemView.findViewById(R.id.cxAddress);
            dueDate = itemView.findViewById(R.id.dueDate);
            date = itemView.findViewById(R.id.date);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            code = itemView.findViewById(R.id.emiPeriod);
            status = itemView.findViewById(R.id.status);
            userIcon = itemView.findViewById(R.id.userIcon);
            logo = itemView.findViewById(R.id.logo);
            lastConnected = itemView.findViewById(R.id.last_connectd);
            layout = itemView.findViewById(R.id.allStatus);
            zte = itemView.findViewById(R.id.imageView17);
            progressBar = itemView.findViewById(R.id.progressBar38);
            // The position is read when the click happens, not when the row is bound, so it
            // indexes deviceList as it is currently filtered.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
        }
    }

    /**
     * Returns the same Filter object on every call, so all searches share one instance.
     */
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on it. performFiltering
     * only reads allDevices and builds a new list; only publishResults touches deviceList.
     */
    final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Device> filterList = new ArrayList<>();
            // An empty or null query restores the full snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filterList.addAll(allDevices);
            }else {

                // Lower-casing and trimming the query means " LOCK " hits the lock keyword and
                // name searches ignore case. The IMEI check uses this same lower-cased pattern.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Device item : allDevices) {
                    // The IMEI is compared without lower-casing and with no null check. A device
                    // is added at its first match only, so it appears in the results once.
                    if (item.getImei1().contains(filterPattern)) {
                        filterList.add(item);
                        continue;
                    }
                    if (item.getDeviceName() != null) {
                        if (item.getDeviceName().toLowerCase().contains(filterPattern)) {
                            filterList.add(item);
                            continue;
                        }
                    }
                    // Customer names are matched like device names, as a lower-case substring.
                    if (item.getCxName() != null) {
                        if (item.getCxName().toLowerCase().contains(filterPattern)) {
                            filterList.add(item);
                            continue;
                        }
                    }
                    // Keywords only work as exact matches, for example "lock" picks status 1 and
                    // "unlock" picks status 0. A device already added by a name match is not added
                    // again here.
                    switch (filterPattern) {
                        case "lock":
                            if (item.getDeviceStatus() == 1) {
                                filterList.add(item);
                            }
                            break;
                        case "unlock":
                            if (item.getDeviceStatus() == 0) {
                                filterList.add(item);
                            }
                            break;
                        case "remove":
                            if (item.getDeviceStatus() == 3) {
                                filterList.add(item);
                            }
                            break;
                        // "cus" picks every device that has a customer detail id, whatever its
                        // status.
                        case "cus":
                            if (item.getCxDetailId() != null) {
                                filterList.add(item);
                            }
                            break;
                    }
                }
            }
            // The new list is returned as FilterResults.values, and publishResults casts it back
            // to a list.
            FilterResults results = new FilterResults();
            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraints, FilterResults results) {
            // Clearing and refilling deviceList, rather than replacing the reference, keeps the
            // field final and also changes the caller's list. notifyDataSetChanged then rebinds
            // every row.
            deviceList.clear();
            //noinspection unchecked
            deviceList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
