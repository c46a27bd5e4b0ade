/*
 * Stores the items of the app's RecyclerView adapters as untyped objects and tells the
 * RecyclerView about each change. Subclasses map items to view types and holders, while this class
 * supplies storage, lookup by position, and add, update, remove and clear.
 */
package com.norvira.security.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Public so subclasses can read strings and resources through it.
	 */
	public Context mContext;
	public LayoutInflater mInflater;

	private ArrayList<Object> mData;

	public BaseRecyclerViewAdapter(Context context) {
		mContext = context;

		mData = new ArrayList<>();
		mInflater = LayoutInflater.from(mContext);
	}

	public Context getContext() {
		return mContext;
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Matches by equals through indexOf. For example, with [A, B], adding a B2 that equals B
	 * replaces index 1 in place, while adding a new C appends it at index 2.
	 */
	public void add(Object item) {
		int position = mData.indexOf(item);
		if(position >= 0){
			// item exists
			updateItem(position, item);
		}else{
			// item does not exist
			addItem(item);
		}
	}

	public void addItem(Object item) {
		mData.add(item);
		// The new item is last, so with two items before the add, the count is 3 and the position
		// is 2.
		int position = getItemCount() - 1;
		notifyItemInserted(position);
	}

	public void updateItem(int position, Object item) {
		mData.set(position, item);
		notifyItemChanged(position, item);
	}

	public void remove(int position) {
		mData.remove(position);
		notifyDataSetChanged();
	}

	public void remove(Object item) {
		mData.remove(item);
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, so changes made through it reach no observer until a notify
	 * call.
	 */
	public List<Object> getData() {
		return mData;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	public boolean isEmpty() {
		return getItemCount() == 0;
	}

	@Override
	public int getItemViewType(int position) {
		// -1 marks an item that no subclass recognises; onCreateViewHolder above returns null for
		// it.
		return -1;
	}

}
