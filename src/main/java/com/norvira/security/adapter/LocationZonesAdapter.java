/*
 * Adapter that lists location zones, each row showing the zone's name and, when the zone has one,
 * its patriot id formatted as a zone number. getItemViewType gives LocationZone items their own
 * row kind, and onCreateViewHolder inflates item_location_zone for that kind. onBindViewHolder
 * fills the row and attaches a handler that reports the tapped zone to the ClickListener.
 */
package com.norvira.security.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvira.security.R;
import com.norvira.security.adapter.base.BaseRecyclerViewAdapter;
import com.norvira.security.api.model.LocationZone;

public class LocationZonesAdapter extends BaseRecyclerViewAdapter {

    private static final int TYPE_LOCATION_ZONE = 100;

    @Nullable
    private ClickListener mClickListener;

    public LocationZonesAdapter(Context context){
        super(context);
    }

    public void setClickListener(@Nullable ClickListener clickListener){
        mClickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch(viewType){
            case TYPE_LOCATION_ZONE:
                return new LocationZoneViewHolder(inflater.inflate(R.layout.item_location_zone, parent, false));
        }

        // Reached only for a view type other than the single one defined here.
        return super.onCreateViewHolder(parent, viewType);

    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if(item instanceof LocationZone){
            return TYPE_LOCATION_ZONE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        switch(getItemViewType(position)){
            case TYPE_LOCATION_ZONE:
                bindLocationZone(holder, (LocationZone) item);
                break;
        }
    }

    private void bindLocationZone(RecyclerView.ViewHolder holder, final LocationZone locationZone){

        LocationZoneViewHolder locationZoneViewHolder = (LocationZoneViewHolder) holder;
        // A boxed Long, so a zone without a patriot id shows up as null, and the label is then
        // hidden.
        Long patriotId = locationZone.getPatriotId();
        locationZoneViewHolder.nameTextView.setText(locationZone.getName());
        // Both branches set visibility because a recycled row may last have shown a zone in the
        // opposite case.
        if(patriotId != null) {
            // mContext comes from the base adapter. The id fills the zone_number format string, so
            // an id of 12 is shown as that zone's number.
            locationZoneViewHolder.patriotIdTextView.setText(mContext.getString(R.string.zone_number, patriotId));
            locationZoneViewHolder.patriotIdTextView.setVisibility(View.VISIBLE);
        } else {
            locationZoneViewHolder.patriotIdTextView.setVisibility(View.GONE);
        }
        // The handler captures this zone. The listener is read at click time, so a null listener
        // makes the tap a no-op.
        locationZoneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(mClickListener != null){
                    mClickListener.onLocationZoneClick(locationZone);
                }
            }

        });

    }

    public interface ClickListener {
        void onLocationZoneClick(LocationZone locationZone);
    }

    /**
     * Caches the name and zone-number views of an item_location_zone row.
     */
    public class LocationZoneViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTextView;
        public TextView patriotIdTextView;

        public LocationZoneViewHolder(View itemView) {
            super(itemView);

            nameTextView = itemView.findViewById(R.id.nameTextView);
            patriotIdTextView = itemView.findViewById(R.id.patriotIdTextView);

        }
    }
}
