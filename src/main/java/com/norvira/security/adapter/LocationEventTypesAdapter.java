/*
 * Adapter that lists location event types by name and reports a tapped type to a ClickListener.
 * getItemViewType gives LocationEventType items their own row kind, and onCreateViewHolder
 * inflates item_location_event_type for that kind. onBindViewHolder sets the name and attaches a
 * click handler. Items of any other class get the base class's view type and are not bound here.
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
import com.norvira.security.api.model.LocationEventType;

public class LocationEventTypesAdapter extends BaseRecyclerViewAdapter {

    private static final int TYPE_LOCATION_EVENT_TYPE = 100;

    @Nullable
    private ClickListener mClickListener;

    public LocationEventTypesAdapter(Context context){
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
            case TYPE_LOCATION_EVENT_TYPE:
                return new LocationEventTypeViewHolder(inflater.inflate(R.layout.item_location_event_type, parent, false));
        }

        // Reached only for a view type other than the single one defined here.
        return super.onCreateViewHolder(parent, viewType);

    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if(item instanceof LocationEventType){
            return TYPE_LOCATION_EVENT_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        switch(getItemViewType(position)){
            case TYPE_LOCATION_EVENT_TYPE:
                bindLocationEventType(holder, (LocationEventType) item);
                break;
        }
    }

    private void bindLocationEventType(RecyclerView.ViewHolder holder, final LocationEventType locationEventType){

        LocationEventTypeViewHolder locationEventTypeViewHolder = (LocationEventTypeViewHolder) holder;
        locationEventTypeViewHolder.nameTextView.setText(locationEventType.getName());
        // The handler captures this row's item, so a click reports the type bound at that moment.
        // Rebinding a recycled row replaces the handler with one for its new item.
        locationEventTypeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so setClickListener may be called
                // before or after binding, and null turns clicks off.
                if(mClickListener != null){
                    mClickListener.onLocationEventTypeClick(locationEventType);
                }
            }
        });

    }

    public interface ClickListener {
        void onLocationEventTypeClick(LocationEventType locationEventType);
    }

    /**
     * Caches the name view of an item_location_event_type row.
     */
    public class LocationEventTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTextView;

        public LocationEventTypeViewHolder(View itemView) {
            super(itemView);

            nameTextView = itemView.findViewById(R.id.nameTextView);

        }
    }
}
