// Stands in for android.arch.paging.PagedListAdapter (paging 1.0): shows the submitted PagedList, diffed with the item callback, and asks it for more rows as they are bound.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private final PagedList.Callback mCallback = this::notifyItemRangeInserted;
    private PagedList<T> mList;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == mList) {
            return;
        }
        final List<T> oldItems = mList == null ? Collections.<T>emptyList() : new ArrayList<>(mList);
        final List<T> newItems = pagedList == null ? Collections.<T>emptyList() : pagedList;
        if (mList != null) {
            mList.removeCallback(mCallback);
        }
        mList = pagedList;
        if (pagedList != null) {
            pagedList.addCallback(mCallback);
        }
        // The diff runs synchronously on the calling thread here; the library's differ computes it
        // on a background executor and applies it later on the main thread.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return mDiffCallback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return mDiffCallback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
        onCurrentListChanged(pagedList);
    }

    protected T getItem(int position) {
        mList.loadAround(position);
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void onCurrentListChanged(PagedList<T> currentList) {
    }
}
