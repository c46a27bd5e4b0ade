/*
 * Shows QuickResult items as single-line text rows and passes a tapped result to a listener.
 * getItemViewType tags QuickResult items with TYPE_QUICK_RESULT, onCreateViewHolder inflates
 * item_quick_result for that tag, and onBindViewHolder sets the text and the tap handler. Other
 * items fall back to the base adapter's type and holder.
 */
package com.norvira.security.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvira.security.R;
import com.norvira.security.adapter.base.BaseRecyclerViewAdapter;
import com.norvira.security.api.model.QuickResult;

public class QuickResultsAdapter extends BaseRecyclerViewAdapter {

	public QuickResultsAdapter(Context context) {
		super(context);
	}

	/**
	 * View-type tag for result rows; items that are not QuickResult get the base type of -1.
	 */
	private static final int TYPE_QUICK_RESULT = 100;

	/**
	 * Stays null until setClickListener is called; taps are ignored while it is null.
	 */
	private ClickListener mClickListener;

	public interface ClickListener {
		void onQuickResultClick(QuickResult quickResult);
	}

	public class QuickResultViewHolder extends RecyclerView.ViewHolder {

		public TextView resultTextView;

		public QuickResultViewHolder(View view) {
			super(view);

			// assign views
			resultTextView = view.findViewById(R.id.resultTextView);

		}
	}

	public void setClickListener(ClickListener clickListener) {
		this.mClickListener = clickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// Only TYPE_QUICK_RESULT builds a holder here; other types get whatever the base class
		// returns, which is null.
		switch(viewType) {
			default:
				return super.onCreateViewHolder(parent, viewType);
			case TYPE_QUICK_RESULT:
				return new QuickResultViewHolder(inflater.inflate(R.layout.item_quick_result, parent, false));
		}

	}

	@Override
	public int getItemViewType(int position) {

		Object item = getItem(position);

		if(item instanceof QuickResult) {
			return TYPE_QUICK_RESULT;
		}

		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		Object item = getItem(position);
		// The type is worked out again from the item, so the casts below match the holder built
		// for this position.
		int viewType = getItemViewType(position);

		if(viewType == TYPE_QUICK_RESULT) {

			final QuickResult quickResult = (QuickResult) item;
			QuickResultViewHolder quickResultViewHolder = (QuickResultViewHolder) holder;

			// populate views
			quickResultViewHolder.resultTextView.setText(quickResult.getResult());

			// set on click listener for item
			quickResultViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The result captured in this bind is the one reported, and a later bind of
					// the same holder replaces it.
					if(mClickListener != null) {
						mClickListener.onQuickResultClick(quickResult);
					}
				}
			});

		}

	}

}
