/*
 * Shows Location items as list rows with a name, an address and an optional patriot id line, and
 * passes row taps to a registered listener. Items come from the base adapter's list.
 * getItemViewType tags each Location with TYPE_LOCATION, onCreateViewHolder inflates item_location
 * for that tag, and onBindViewHolder fills the row. Any other item falls back to the base
 * adapter's type and holder.
 */
package com.norvira.security.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvira.security.R;
import com.norvira.security.adapter.base.BaseRecyclerViewAdapter;
import com.norvira.security.api.model.Location;

public class LocationsAdapter extends BaseRecyclerViewAdapter {

	public LocationsAdapter(Context context) {
		super(context);
	}

	/**
	 * View-type tag for Location rows; any other item gets the base adapter's type of -1 instead.
	 */
	private static final int TYPE_LOCATION = 100;

	/**
	 * Stays null until setClickListener is called; taps are ignored while it is null.
	 */
	private ClickListener mClickListener;

	public interface ClickListener {
		void onLocationClick(Location location);
	}

	public class LocationViewHolder extends RecyclerView.ViewHolder {

		public TextView nameTextView;
		public TextView addressTextView;
		public TextView patriotIdTextView;

		public LocationViewHolder(View view) {
			super(view);

			// assign views
			nameTextView = view.findViewById(R.id.nameTextView);
			addressTextView = view.findViewById(R.id.addressTextView);
			patriotIdTextView = view.findViewById(R.id.patriotIdTextView);

		}
	}

	public void setClickListener(ClickListener clickListener) {
		this.mClickListener = clickListener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// Unknown types go to the base class, which returns null, so only positions that
		// getItemViewType marks as TYPE_LOCATION get a row from here.
		switch(viewType) {
			default:
				return super.onCreateViewHolder(parent, viewType);
			case TYPE_LOCATION:
				return new LocationViewHolder(inflater.inflate(R.layout.item_location, parent, false));
		}

	}

	@Override
	public int getItemViewType(int position) {

		Object item = getItem(position);

		if(item instanceof Location) {
			return TYPE_LOCATION;
		}

		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		Object item = getItem(position);
		// The type is worked out again from the item, so the two casts below match the holder that
		// onCreateViewHolder built for this position.
		int viewType = getItemViewType(position);

		if(viewType == TYPE_LOCATION) {

			final Location location = (Location) item;
			LocationViewHolder locationViewHolder = (LocationViewHolder) holder;

			// A null or empty id hides the id line with GONE so it takes no space; the explicit
			// VISIBLE brings it back on a recycled holder that an earlier item had hidden.
			String patriotId = location.getPatriotId();

			// populate location views
			locationViewHolder.nameTextView.setText(location.getName());
			locationViewHolder.addressTextView.setText(location.getAddress());

			// set patriot id
			if(!TextUtils.isEmpty(patriotId)) {
				locationViewHolder.patriotIdTextView.setText(mContext.getString(R.string.patriot_id, patriotId));
				locationViewHolder.patriotIdTextView.setVisibility(View.VISIBLE);
			}else{
				locationViewHolder.patriotIdTextView.setVisibility(View.GONE);
			}

			// set on click listener for item
			locationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is read at tap time, so one set after binding still gets taps;
					// location is the item captured in this bind, and it is replaced when the
					// holder is bound again.
					if(mClickListener != null) {
						mClickListener.onLocationClick(location);
					}
				}
			});

		}

	}

}
