package com.ralsarix.kvs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.model.DashboardList;

import java.util.ArrayList;

/**
 * Fixed list of dashboard entries, each with title, subtitle and a drawable resource id.
 */
public class DashboardListAdapter extends RecyclerView.Adapter<DashboardListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ArrayList<DashboardList> taskList;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public DashboardListAdapter(Context context, ArrayList<DashboardList> taskList) {
        this.mInflater = LayoutInflater.from(context);
        this.taskList = taskList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_task, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DashboardList item = taskList.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        // getImage must return a drawable resource id, since it is passed to setImageResource.
        holder.imageView.setImageResource(item.getImage());
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView subtitle;
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvAnimalName);
            subtitle = itemView.findViewById(R.id.subtitle);
            imageView = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped until a listener is set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAbsoluteAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Package-private, so only classes in this package can register a listener.
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
