/*
 * Base RecyclerView adapter that holds an untyped item list; subclasses supply the view holders
 * and view types, while add, remove and clear change the list and fire the matching notify call.
 * Item identity for add and remove(Object) comes from equals on the held objects.
 */
package com.norvira.apps.sdk.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public LayoutInflater mInflater;

    /**
     * Backing list; getItemCount and getItem read it directly, so adapter positions are list
     * indexes.
     */
    private ArrayList<Object> mData;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;

        mData = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * An item equal to one already held replaces it in place instead of adding a second row.
     */
    public void add(Object item) {
        // indexOf uses equals, so an item equal to the one at index 2 is stored at 2 and only row
        // 2 is rebound, with the item as payload.
        int position = mData.indexOf(item);
        if (position >= 0) {
            mData.set(position, item);
            notifyItemChanged(position, item);
        } else {
            mData.add(item);
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void remove(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1; notifyDataSetChanged
        // rebinds every row instead of animating one removal.
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first equal item; when none matches the list is unchanged, yet all rows are
     * still refreshed.
     */
    public void remove(Object item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * -1 keeps unknown items apart from the loading row type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return -1;
    }

}
