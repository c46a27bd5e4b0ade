/*
 * Adds a progress row type to BaseRecyclerViewAdapter. Any LoadingItem in the list is shown with
 * the loading layout, and every other item is left to the superclass. Subclasses add their own
 * types on top of this and delegate back here for unknown items.
 */
package com.norvira.apps.sdk.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norvira.apps.sdk.R;

public abstract class LoadingBaseAdapter extends BaseRecyclerViewAdapter {

    /**
     * Type 0 is reserved for loading rows; subclasses use other ids, such as 100.
     */
    private static final int TYPE_ITEM_LOADING = 0;

    public LoadingBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        Object item = getItem(position);
        if (item instanceof LoadingItem) {
            return TYPE_ITEM_LOADING;
        }

        // Non-loading items take their type from BaseRecyclerViewAdapter.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM_LOADING:
                // mInflater is inherited from BaseRecyclerViewAdapter.
                return new LoadingViewHolder(mInflater.inflate(R.layout.apps_sdk_item_loading, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressbar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressbar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }

    }

    public void removeLastLoadingItem() {
        // Only a LoadingItem in the final slot is removed, but notifyDataSetChanged runs either
        // way.
        int lastItemIndex = getItemCount() - 1;
        if (getItem(lastItemIndex) instanceof LoadingItem) {
            remove(lastItemIndex);
        }
        notifyDataSetChanged();
    }

    /**
     * Empty marker object; adding one to the list makes a loading row.
     */
    public static class LoadingItem {}

}
