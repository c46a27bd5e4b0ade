/*
 * Paged adapter that shows location events. Each row gives the location name, a formatted line
 * with the id, event type and state, a relative creation time, and a dot in the state's colour.
 * Pages come from a PagedList submitted to the PagedListAdapter base, which uses
 * LOCATION_EVENT_COMPARATOR to work out what changed between lists. Clicks are forwarded to the
 * listener set through setClickListener.
 */
package com.norvira.security.adapter;

import android.arch.paging.PagedListAdapter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvira.security.R;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.util.TimeUtil;

public class LocationEventsAdapter extends PagedListAdapter<LocationEvent, LocationEventsAdapter.LocationEventViewHolder> {

    @Nullable
    private ClickListener mClickListener;

    /**
     * Two items are the same event when their ids match, so a refreshed copy of an event updates
     * its existing row in place. Their contents are the same when equals holds, and that decides
     * whether the row is rebound.
     */
    private static DiffUtil.ItemCallback<LocationEvent> LOCATION_EVENT_COMPARATOR = new DiffUtil.ItemCallback<LocationEvent>() {

        @Override
        public boolean areItemsTheSame(LocationEvent oldItem, LocationEvent newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(LocationEvent oldItem, LocationEvent newItem) {
            return oldItem.equals(newItem);
        }

    };

    public LocationEventsAdapter() {
        super(LOCATION_EVENT_COMPARATOR);
    }

    public void setClickListener(@Nullable ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    @NonNull
    public LocationEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationEventViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_event, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull final LocationEventViewHolder holder, int position) {

        // bind dereferences the event, so every bound position is expected to hold a loaded item
        // rather than a paging placeholder, for which getItem returns null.
        final LocationEvent locationEvent = getItem(position);
        holder.bind(locationEvent);

    }

    /**
     * Holds one row's views and binds an event into them. Being an inner class, it reads the
     * adapter's listener field directly.
     */
    public class LocationEventViewHolder extends RecyclerView.ViewHolder {

        private ImageView dotImageView;
        private TextView locationNameTextView;
        private TextView infoTextView;
        private TextView dateTextView;

        public LocationEventViewHolder(View itemView) {
            super(itemView);

            dotImageView = itemView.findViewById(R.id.dotImageView);
            locationNameTextView = itemView.findViewById(R.id.locationNameTextView);
            infoTextView = itemView.findViewById(R.id.infoTextView);
            dateTextView = itemView.findViewById(R.id.dateTextView);

        }

        public void bind(final LocationEvent locationEvent){

            locationNameTextView.setText(locationEvent.getLocation().getName());
            // Fills the event_info string resource with three arguments in order: the id as text,
            // the event type's name and the state's name.
            infoTextView.setText(infoTextView.getContext().getString(R.string.event_info, String.valueOf(locationEvent.getId()), locationEvent.getLocationEventType().getName(), locationEvent.getLocationEventState().getName()));
            // The creation time is turned into a relative phrase by TimeUtil.
            dateTextView.setText(TimeUtil.generateRelativeTimeString(locationEvent.getCreatedAt().getTime()));

            String locationEventStateColour = locationEvent.getLocationEventState().getColour();

            // The dot appears only when the state has a colour that Color.parseColor accepts. An
            // unparseable value throws and hides the dot, as does a background that is not a
            // GradientDrawable. Visibility is set on every path because holders are reused. The
            // background is mutated first, as rows inflated from one layout share its state.
            if(!TextUtils.isEmpty(locationEventStateColour)){
                try {
                    int colour = Color.parseColor(locationEventStateColour);
                    GradientDrawable shape = (GradientDrawable) dotImageView.getBackground().mutate();
                    shape.setColor(colour);
                    dotImageView.setVisibility(View.VISIBLE);
                } catch (Exception e){
                    dotImageView.setVisibility(View.GONE);
                }
            } else {
                dotImageView.setVisibility(View.GONE);
            }

            // A new handler is set on each bind and captures this event, so a recycled row reports
            // the event it currently shows. The listener field is read at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mClickListener != null){
                        mClickListener.onLocationEventClick(locationEvent);
                    }
                }
            });

        }
    }

    public interface ClickListener {
        void onLocationEventClick(LocationEvent locationEvent);
    }
}
