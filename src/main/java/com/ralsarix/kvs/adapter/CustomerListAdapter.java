/*
 * Lists customers in a RecyclerView, one item_customer row each, showing photo, contact and device
 * details, a relative update time and a lock status icon, and lets the list be narrowed by search
 * text. The displayed list is the caller's own list, which the filter empties and refills.
 * fCustomerList is a copy taken at construction and is the source that every search runs against.
 * Taps and long taps on a row pass its adapter position to the RecyclerViewOnClick given to the
 * constructor.
 */
package com.ralsarix.kvs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.model.Customer;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> implements Filterable {
    private final LayoutInflater mInflater;
    private final Context context;
    private final List<Customer> customerList;
    /**
     * Copy of the customers at construction time; customers added to the caller's list afterwards
     * are not seen by any search.
     */
    private final List<Customer> fCustomerList;
    private final RecyclerViewOnClick recyclerViewOnClick;

    // data is passed into the constructor
    public CustomerListAdapter(Context context, List<Customer> customerList, RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.customerList = customerList;
        this.fCustomerList = new ArrayList<>(customerList);
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the current, possibly filtered, list.
        Customer customer = customerList.get(position);
        // The photo is loaded by file name appended to a fixed upload path; the account-circle
        // drawable shows while loading and when the load fails.
        Glide.with(context)
                .load("https://app.example/uploads/customer/" + customer.getCxPhoto())
                .centerCrop()
                .placeholder(R.drawable.ic_baseline_account_circle_24)
                .error(R.drawable.ic_baseline_account_circle_24)
                .into(holder.userIcon);
        holder.cxName.setText(customer.getCxName());
        holder.cxMobile.setText("Mobile- " + customer.getCxMobile());
        holder.cxDevice.setText("Device- " + customer.getDeviceName());
        holder.cxImei.setText("IMEI- " + customer.getImei1());
        holder.date.setText(DateUtils.agoAbbreviated("" + customer.getUpdatedAt()));
        // Status code 1 shows Locked in red, 2 shows Pending in yellow, and any other value,
        // including 0, shows Unlock in green.
        if (customer.getDeviceStatus() == 1) {
            holder.status.setText("Locked");
            holder.statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
        } else if (customer.getDeviceStatus() == 2) {
            holder.status.setText("Pending");
            holder.statusIcon.setImageResource(R.drawable.ic_baseline_pending_actions_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        } else {
            holder.status.setText("Unlock");
            holder.statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
        }
    }

    @Override
    public int getItemCount() {
        return customerList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Customer> filteredCustomer = new ArrayList<>();
            // A null or empty query restores every customer from the snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filteredCustomer.addAll(fCustomerList);
            } else {
                // The pattern is lowercased and trimmed, so "  Sam " becomes "sam" and matches the
                // name "Samuel".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Customer item : fCustomerList) {
                    if (item.getCxName().toLowerCase().contains(filterPattern)) {
                        filteredCustomer.add(item);
                    } else if (item.getCxMobile().contains(filterPattern)) {
                        filteredCustomer.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            // Only values is set; count stays 0, and publishResults never reads it.
            filterResults.values = filteredCustomer;
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the contents of the caller's list in place rather than swapping lists, so
            // the adapter and the caller keep sharing one list.
            customerList.clear();
            customerList.addAll((Collection<? extends Customer>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cxName, cxMobile, cxDevice, cxImei, date;
        final TextView status;
        final ImageView userIcon, statusIcon;

        ViewHolder(View itemView) {
            super(itemView);
            cxName = itemView.findViewById(R.id.name);
            cxMobile = itemView.findViewById(R.id.cxMobile);
            cxDevice = itemView.findViewById(R.id.cxDevice);
            cxImei = itemView.findViewById(R.id.cxImei);
            date = itemView.findViewById(R.id.date);
            status = itemView.findViewById(R.id.status);
            userIcon = itemView.findViewById(R.id.userIcon);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            // getAbsoluteAdapterPosition gives a position in the filtered list, or
            // RecyclerView.NO_POSITION (-1) if the row has no current position.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
            // Returning true consumes the long press, so the click listener does not fire as well.
            itemView.setOnLongClickListener(v -> {
                recyclerViewOnClick.onItemLongClick(getAbsoluteAdapterPosition());
                return true;
            });
        }
    }
}
