/*
 * Binds Customer records to item_customer rows and filters them by name or mobile number from a
 * search query. The list passed in is kept by reference and shown directly, while a copy made at
 * construction serves as the unfiltered source. Each filter pass rebuilds the shown list in place
 * from that copy. Taps and long presses are forwarded, with the row's adapter position, to the
 * RecyclerViewOnClick given to the constructor.
 */
package com.ralsarix.kvs.apple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.model.Customer;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class AppleCustomerListAdapter extends RecyclerView.Adapter<AppleCustomerListAdapter.ViewHolder> implements Filterable {
    private final RecyclerViewOnClick recyclerViewOnClick;
    /**
     * This is the caller's own list; it is displayed and then overwritten by publishResults, so
     * the caller also sees the filtered contents.
     */
    private final List<Customer> customerList;
    /**
     * A snapshot taken in the constructor and never changed afterwards, so filtering always
     * searches every customer that was first loaded.
     */
    private final List<Customer> fCustomerList;
    private final LayoutInflater mInflater;
    private final Context context;

    public AppleCustomerListAdapter(Context context, List<Customer> data, RecyclerViewOnClick itemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.customerList = data;
        this.fCustomerList = new ArrayList<>(data);
        this.recyclerViewOnClick = itemClickListener;
    }

    // Event Click Listener
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cxName, cxMobile, cxDevice, cxImei, date, status, id;
        final GifImageView userIcon;
        final ImageView statusIcon;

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
            id = itemView.findViewById(R.id.id);

            // The reported position is the row's current adapter position, which indexes the shown
            // list, which may be filtered.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(ViewHolder.this.getAbsoluteAdapterPosition()));

            itemView.setOnLongClickListener(v -> {
                recyclerViewOnClick.onItemLongClick(ViewHolder.this.getAbsoluteAdapterPosition());
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer, parent, false);
        return new AppleCustomerListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppleCustomerListAdapter.ViewHolder holder, int position) {

        Customer customer = customerList.get(position);

        // A stored photo name is loaded from the uploads path; without one, an avatar generated
        // from the customer's name is requested from a public service. Both show the info drawable
        // while loading and on error.
        if (customer.getCxPhoto() != null) {
            Glide.with(context)
                    .load("https://uploads.example/uploads/customer/" + customer.getCxPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.info)
                    .error(R.drawable.info)
                    .into(holder.userIcon);
        } else {
            Glide.with(context)
                    .load("https://ui-avatars.com/api/?name="+customer.getCxName()+"&color=random&background=random&rounded=true&bold=true&size=128")
                    .centerCrop()
                    .placeholder(R.drawable.info)
                    .error(R.drawable.info)
                    .into(holder.userIcon);
        }

        holder.cxName.setText(customer.getCxName());
        // Appending an empty string turns the id into a String, so it is shown as text rather than
        // passed to setText as a number.
        holder.id.setText(customer.getId()+"");
        // Each label string is placed directly in front of its value, and no separator is added
        // here.
        holder.cxMobile.setText(context.getString(R.string.mobile) + customer.getCxMobile());
        holder.cxDevice.setText(context.getString(R.string.device) + customer.getModel());
        holder.cxImei.setText(context.getString(R.string.i) + customer.getSerial_number());
        // A null creation time reaches agoAbbreviated as the string "null".
        holder.date.setText(DateUtils.agoAbbreviated(customer.getCreatedAt()+""));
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
        protected FilterResults performFiltering(CharSequence constraint) {

            List<Customer> filterList = new ArrayList<>();

            // A null or empty query restores every customer from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filterList.addAll(fCustomerList);
            } else {
                // For example, the query " Ann " becomes "ann", which matches a customer named
                // "Joanna"; the query " 98 " becomes "98", which matches any mobile number
                // containing 98.
                String filtered = constraint.toString().toLowerCase().trim();
                for (Customer item : fCustomerList) {
                    // Name matching is case-insensitive. Mobile matching uses the lowered, trimmed
                    // query. A customer matching both is added once, and a null name or mobile
                    // throws.
                    if (item.getCxName().toLowerCase().contains(filtered) || item.getCxMobile().contains(filtered)){
                        filterList.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            return filterResults;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shared list is cleared and refilled in place instead of being replaced, so the
            // fragment and this adapter keep holding the same object; results.values is always the
            // ArrayList built in performFiltering.
            customerList.clear();
            customerList.addAll((List<Customer>) results.values);
            // Every row is redrawn because the filter gives no information about which individual
            // rows changed.
            notifyDataSetChanged();
        }
    };
}
