/*
 * Shows up to four fixed groups of counts, one group per page, in a RecyclerView used as a pager.
 * The constructor takes a list of layout resource ids and sixteen ints, four per card.
 * getItemViewType returns the position itself, so onCreateViewHolder uses it as an index into the
 * layout list and each page inflates its own layout. onBindViewHolder then picks the group of four
 * counts by position and writes them as text into the holder's four TextViews.
 */
package com.ralsarix.kvs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;

import java.util.List;

public class CardPagerAdapter extends RecyclerView.Adapter<CardPagerAdapter.CardViewHolder> {
    /**
     * Layout resource ids, one per page; the list size is the item count and each index doubles as
     * a view type.
     */
    private List<Integer> cardLayouts;
    /**
     * Counts for position 0; the ace, apex and rapid groups below feed positions 1, 2 and 3.
     */
    private int proKey, proEnroll, proLock, proRemove;
    private int aceKey, aceEnroll, aceLock, aceRemove;
    private int apexKey, apexEnroll, apexLock, apexRemove;
    private int rapidKey, rapidEnroll, rapidLock, rapidRemove;

    public CardPagerAdapter(List<Integer> cardLayouts, int proKey, int proEnroll, int proLock, int proRemove,
                            int aceKey, int aceEnroll, int aceLock, int aceRemove,
                            int apexKey, int apexEnroll, int apexLock, int apexRemove,
                            int rapidKey, int rapidEnroll, int rapidLock, int rapidRemove) {

        this.cardLayouts = cardLayouts;

        this.proKey = proKey;
        this.proEnroll = proEnroll;
        this.proLock = proLock;
        this.proRemove = proRemove;

        this.aceKey = aceKey;
        this.aceEnroll = aceEnroll;
        this.aceLock = aceLock;
        this.aceRemove = aceRemove;

        this.apexKey = apexKey;
        this.apexEnroll = apexEnroll;
        this.apexLock = apexLock;
        this.apexRemove = apexRemove;

        this.rapidKey = rapidKey;
        this.rapidEnroll = rapidEnroll;
        this.rapidLock = rapidLock;
        this.rapidRemove = rapidRemove;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position, so page 2 is always inflated from cardLayouts.get(2).
        View view = LayoutInflater.from(parent.getContext()).inflate(cardLayouts.get(viewType), parent, false);

        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Positions 4 and up match no branch, so those pages keep whatever text their layout
        // defines.
        if (position == 0) {
            // Appending an empty string turns the int into its decimal text, e.g. 12 becomes "12";
            // passing the bare int would make setText look it up as a string resource id.
            holder.key.setText(proKey + "");
            holder.enroll.setText(proEnroll + "");
            holder.lock.setText(proLock + "");
            holder.remove.setText(proRemove + "");
        } else if (position == 1) {
            holder.key.setText(aceKey + "");
            holder.enroll.setText(aceEnroll + "");
            holder.lock.setText(aceLock + "");
            holder.remove.setText(aceRemove + "");
        } else if (position == 2) {
            holder.key.setText(apexKey + "");
            holder.enroll.setText(apexEnroll + "");
            holder.lock.setText(apexLock + "");
            holder.remove.setText(apexRemove + "");
        } else if (position == 3) {
            holder.key.setText(rapidKey + "");
            holder.enroll.setText(rapidEnroll + "");
            holder.lock.setText(rapidLock + "");
            holder.remove.setText(rapidRemove + "");
        }
    }

    @Override
    public int getItemCount() {
        return cardLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps a holder built from one page's layout from being
        // rebound at another position.
        return position;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView key, enroll, lock, remove;

        /**
         * Any layout used at positions 0 to 3 needs views with ids key, enrollDevice, lockedDevice
         * and removeDevice, or binding calls setText on null.
         */
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            key = itemView.findViewById(R.id.key);
            enroll = itemView.findViewById(R.id.enrollDevice);
            lock = itemView.findViewById(R.id.lockedDevice);
            remove = itemView.findViewById(R.id.removeDevice);
        }
    }

    private void animateBorder() {

    }
}
