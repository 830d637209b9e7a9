package com.ralsarix.kvs;

/**
 * A list row's tap and long press, by adapter position.
 */
public interface RecyclerViewOnClick {

    /**
     * The position indexes the adapter's current list, which may be filtered.
     */
    void onItemClick(int position);

    void onItemLongClick(int position);

}
