package com.ralsarix.kvs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The distributor's user list, filtered by name, shop, email or mobile. The filter refills the
 * list it was given, so a caller indexing that list by the clicked position gets the shown user.
 */
@SuppressLint("NotifyDataSetChanged")
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> implements Filterable {
    private final LayoutInflater mInflater;
    private final Context context;
    private final List<User> userList;
    /**
     * This snapshot is what the filter searches. userList is cleared and refilled with each
     * result.
     */
    private final List<User> fUserList;
    private final RecyclerViewOnClick recyclerViewOnClick;

    public UserListAdapter(Context context, List<User> userList, RecyclerViewOnClick recyclerViewOnClick) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.userList = userList;
        this.fUserList = new ArrayList<>(userList);
        this.recyclerViewOnClick = recyclerViewOnClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User user = userList.get(position);
        holder.name.setText(user.getName());
        holder.shopName.setText(user.getShopName());
        holder.email.setText(user.getEmail());
        // Status 3 is blocked, as in UserInfoSheet; any other value is active.
        boolean blocked = user.getIsActive() == 3;
        holder.status.setText(blocked ? "Block" : "Active");
        holder.status.setTextColor(ContextCompat.getColor(context, blocked ? R.color.red : R.color.green));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on every call.
        return filter;
    }

    final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<User> filtered = new ArrayList<>();
            // The pattern is lowercased and trimmed. A null or blank pattern matches every user,
            // since contains("") is true.
            String pattern = charSequence == null ? "" : charSequence.toString().toLowerCase().trim();
            for (User item : fUserList) {
                // The fields are joined with spaces, so a pattern can span them: "ann shop"
                // matches name "Ann" with shop "Shop". A null field joins as "null".
                if ((item.getName() + " " + item.getShopName() + " " + item.getEmail() + " " + item.getMobile())
                        .toLowerCase().contains(pattern)) {
                    filtered.add(item);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            userList.clear();
            // The list is refilled in place, so a caller indexing its own list by the clicked
            // position gets the user shown in that row.
            userList.addAll((Collection<? extends User>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, shopName, email, status;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            shopName = itemView.findViewById(R.id.shopName);
            email = itemView.findViewById(R.id.email);
            status = itemView.findViewById(R.id.status);
            // The position is passed on without a check. It can be NO_POSITION (-1) while the row
            // is being removed.
            itemView.setOnClickListener(view -> recyclerViewOnClick.onItemClick(getAbsoluteAdapterPosition()));
        }
    }
}
