/*
 * Adds a loading-spinner row to the shared item list. A LoadingItem placed in the data gets
 * TYPE_ITEM_LOADING and an item_loading holder with a progress bar, and removeLastLoadingItem
 * takes that row off the end once loading is done. Subclasses handle every other type themselves.
 */
package com.norvira.security.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norvira.security.R;

public abstract class LoadingBaseAdapter extends BaseRecyclerViewAdapter {

	public LoadingBaseAdapter(Context context) {
		super(context);
	}

	/**
	 * Kept as 0, apart from the subclasses' 100 tags and the base -1.
	 */
	private static final int TYPE_ITEM_LOADING = 0;

	public class LoadingViewHolder extends RecyclerView.ViewHolder {

		public ProgressBar progressbar;

		public LoadingViewHolder(View view) {
			super(view);

			// assign views
			progressbar = view.findViewById(R.id.progressbar);
		}

	}

	/**
	 * Marker with no data; each instance added to the list shows as one spinner row.
	 */
	public static class LoadingItem{}

	@Override
	public int getItemViewType(int position) {

		Object item = getItem(position);

		if(item instanceof LoadingItem) {
			return TYPE_ITEM_LOADING;
		}

		return super.getItemViewType(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		switch (viewType) {
			default:
				return super.onCreateViewHolder(parent, viewType);
			case TYPE_ITEM_LOADING:
				return new LoadingViewHolder(mInflater.inflate(R.layout.item_loading, parent, false));
		}

	}

	public void removeLastLoadingItem() {
		int position = getItemCount() - 1;
		// Removes only a trailing LoadingItem. An empty list gives position -1, so nothing is
		// removed.
		if(position >= 0 && getItem(position) instanceof LoadingItem) {
			remove(position);
		}
		notifyDataSetChanged();
	}

}
