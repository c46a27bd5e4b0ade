/*
 * Shows one location event as a swipe-to-refresh list and lets the guard act on it from a bottom
 * toolbar. onCreate reads the event id from the arguments, runs injection and starts a location
 * manager whose latest fix is kept in mLocation; the lifecycle and result callbacks pass through
 * to that manager. onCreateView builds the list and subscribes to the view model's event resource,
 * whose status decides between the progress views, the error views and bind(). bind() stores the
 * event, rebuilds the toolbar menu and refills the adapter. Toolbar actions and row taps hand the
 * stored event, and for two dialogs the last fix, to dialogs and activities.
 */
package com.norvira.security.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.activity.MarkJobCompletedActivity;
import com.norvira.security.activity.UpdateJobNotesActivity;
import com.norvira.security.activity.UpdateJobResultActivity;
import com.norvira.security.adapter.LocationEventAdapter;
import com.norvira.security.api.model.Client;
import com.norvira.security.api.model.GuardMeta;
import com.norvira.security.api.model.LocationArea;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.api.model.LocationEventType;
import com.norvira.security.api.model.LocationZone;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.dialog.MarkJobAcknowledgedDialog;
import com.norvira.security.dialog.MarkJobArrivedDialog;
import com.norvira.security.dialog.UpdateJobStateDialog;
import com.norvira.security.fragment.base.SecurityFragment;
import com.norvira.security.ui.ErrorInfoView;
import com.norvira.security.ui.NetworkRefreshInfoView;
import com.norvira.security.util.StringUtil;
import com.norvira.security.util.TimeUtil;
import com.norvira.security.viewmodel.LocationEventActivityViewModel;
import com.yayandroid.locationmanager.LocationManager;
import com.yayandroid.locationmanager.base.SimpleLocationListener;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements OnRefreshListener so that a swipe on the refresh layout reaches onRefresh().
 */
public class LocationEventDetailsFragment extends SecurityFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key shared by newInstanceForLocationEventId and onCreate; if the argument were
     * missing, Bundle.getLong would return 0 as the id.
     */
    private static final String KEY_LOCATION_EVENT_ID = "location_event_id";

    /**
     * Stores the id in the fragment arguments rather than a field, because Android restores
     * arguments when it recreates the fragment and drops plain fields.
     */
    public static LocationEventDetailsFragment newInstanceForLocationEventId(long locationEventId){

        LocationEventDetailsFragment fragment = new LocationEventDetailsFragment();

        // pass the location event id as an argument
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LOCATION_EVENT_ID, locationEventId);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Public so the members injector can assign it; it must be set before onCreate builds the
     * location manager, which is why injection runs first there.
     */
    @Inject
    public LocationConfiguration mLocationConfiguration;
    /**
     * Null until onCreate builds it, so every callback that forwards to it checks for null first.
     */
    private LocationManager mLocationManager;

    @Override
    public void onDestroy() {
        if(mLocationManager != null){
            // The manager is released before super.onDestroy(), mirroring onPause, while onResume
            // forwards only after super.onResume().
            mLocationManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(mLocationManager != null){
            mLocationManager.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mLocationManager != null){
            mLocationManager.onResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets the location manager act on the answer to a permission prompt it raised
        // through this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(mLocationManager != null){
            mLocationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: injection fills mLocationConfiguration, and only then can the
        // builder below use it.
        super.onCreate(savedInstanceState);

        // dagger injection
        AndroidSupportInjection.inject(this);

        // get the id of the location event that was passed in
        mLocationEventId = getArguments().getLong(KEY_LOCATION_EVENT_ID);

        // keep reference to current location
        mLocationManager = new LocationManager.Builder(SecurityApplication.get())
                .fragment(this)
                .configuration(mLocationConfiguration)
                .notify(new SimpleLocationListener(){

                    @Override
                    public void onLocationChanged(Location location) {
                        // Only the latest fix is kept, and each new one replaces the old.
                        mLocation = location;
                    }

                    @Override
                    public void onLocationFailed(int type) {

                    }

                }).build();

        // Starts the location request; until the first callback arrives, mLocation stays null and
        // the acknowledge and arrive dialogs receive null.
        mLocationManager.get();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here, on each view creation, and the observer attached in
        // configureViewModel uses them, so they are assigned before that call.
        View view = inflater.inflate(R.layout.fragment_location_event_details, container, false);

        mProgressBar = view.findViewById(R.id.progressbar);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        mBottomToolbar = view.findViewById(R.id.bottomToolbar);
        mErrorInfoView = new ErrorInfoView(view);
        mNetworkRefreshInfoView = new NetworkRefreshInfoView(view);

        mLocationEventAdapter = new LocationEventAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mLocationEventAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Runs last so the views and adapter that the observer's callback touches are already set.
        configureViewModel();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Lets the location manager see results of activities it started through this fragment.
        if(mLocationManager != null){
            mLocationManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Public for the same reason as mLocationConfiguration: the members injector sets it directly.
     */
    @Inject
    public ViewModelProvider.Factory mViewModelFactory;
    private LocationEventActivityViewModel mViewModel;
    private ProgressBar mProgressBar;
    private ErrorInfoView mErrorInfoView;
    private Toolbar mBottomToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NetworkRefreshInfoView mNetworkRefreshInfoView;
    private RecyclerView mRecyclerView;
    private LocationEventAdapter mLocationEventAdapter;
    /**
     * Last event passed to bind(); null until the first bind, and the helpers below treat null as
     * not acknowledged, not arrived, not completed and not cancelled.
     */
    private LocationEvent mLocationEvent;
    /**
     * Latest device fix from the location manager; it can be null and is passed as is to the
     * acknowledge and arrive dialogs.
     */
    private Location mLocation;
    private long mLocationEventId;

    private void configureViewModel(){

        // setup view model
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(LocationEventActivityViewModel.class);
        // ViewModelProviders.of(this) scopes the model to the fragment, so it outlives a recreated
        // view, while observing with getViewLifecycleOwner ends the subscription with the view and
        // so avoids stacking observers on each onCreateView.
        mViewModel.init(mLocationEventId);
        mViewModel.getLocationEvent().observe(getViewLifecycleOwner(), new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> locationEventResource) {
                onLocationEventResource(locationEventResource);
            }
        });

    }

    /**
     * Returns a fallback built from two false arguments when there is no event or it has no guard
     * meta, so the two callers below never need a null check.
     */
    private GuardMeta getGuardMeta(){
        if(mLocationEvent != null){

            GuardMeta guardMeta = mLocationEvent.getGuardMeta();

            if(guardMeta != null){
                return guardMeta;
            }

        }

        return new GuardMeta(false, false);
    }

    private boolean hasMarkedAcknowledged(){
        return getGuardMeta().isAcknowledged();
    }

    private boolean hasMarkedArrived(){
        return getGuardMeta().isArrived();
    }

    private boolean isCompleted(){
        if(mLocationEvent != null) {
            return mLocationEvent.isCompleted();
        }
        return false;
    }

    private boolean isCancelled(){
        if(mLocationEvent != null) {
            return mLocationEvent.isCancelled();
        }
        return false;
    }

    /**
     * Runs on each bind; the old menu is cleared before inflating, otherwise three binds would
     * leave three copies of every action in the toolbar.
     */
    private void setupBottomToolbar(){

        // make toolbar visible
        mBottomToolbar.setVisibility(View.VISIBLE);

        // clear existing menu
        Menu existingMenu = mBottomToolbar.getMenu();
        if(existingMenu != null){
            existingMenu.clear();
        }

        // create toolbar menu
        mBottomToolbar.inflateMenu(R.menu.activity_location_event_bottom);

        // get the current menu
        final Menu menu = mBottomToolbar.getMenu();

        // get status menu items
        MenuItem markAcknowledged = menu.findItem(R.id.action_mark_acknowledged);
        MenuItem markArrived = menu.findItem(R.id.action_mark_arrived);
        MenuItem markCompleted = menu.findItem(R.id.action_mark_completed);

        // make icons "disabled" if their status has been acknowledged already
        if(hasMarkedAcknowledged()) markAcknowledged.getIcon().mutate().setAlpha(153);
        // mutate() gives the icon its own drawable state, so dimming it does not change other
        // drawables loaded from the same resource; the item stays enabled and its click still
        // opens its action.
        if(hasMarkedArrived()) markArrived.getIcon().mutate().setAlpha(153);
        if(isCompleted()) markCompleted.getIcon().mutate().setAlpha(153);

        // handle menu item clicks
        mBottomToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The listener reads mLocationEvent when clicked, not when set up, so it always
                // acts on the latest bound event; without one the click is not consumed.
                if(mLocationEvent == null){
                    return false;
                }

                switch(item.getItemId()){
                    case R.id.action_mark_acknowledged: {
                        // mLocation may still be null here if no fix has arrived yet.
                        new MarkJobAcknowledgedDialog().show(mActivity, mLocationEvent, mLocation);
                        return true;
                    }
                    case R.id.action_mark_arrived: {
                        new MarkJobArrivedDialog().show(mActivity, mLocationEvent, mLocation);
                        return true;
                    }
                    case R.id.action_mark_completed: {
                        startActivity(MarkJobCompletedActivity.intentForLocationEvent(mActivity, mLocationEvent));
                        return true;
                    }
                }

                return false;

            }
        });

    }

    @Override
    public void onRefresh() {
        // The refreshed resource comes back through the observer set in configureViewModel, not
        // through a return value.
        mViewModel.refresh();
    }

    /**
     * The status and whether data is present pick one of five branches: LOADING without data shows
     * the full progress bar, LOADING with data shows the cached event with a refreshing banner,
     * SUCCESS binds, ERROR without data shows the error view over an empty list, and ERROR with
     * data keeps the list, shows a network banner and toasts the message.
     */
    private void onLocationEventResource(Resource<LocationEvent> resource){

        // if resource is null, then don't do anything
        if(resource == null){
            return;
        }

        // get resource status
        Resource.Status status = resource.getStatus();

        // get the location event
        final LocationEvent locationEvent = resource.getData();

        // make some parts of the ui visible / hidden depending on status of resource
        mErrorInfoView.hide();
        // The error view was hidden just above, so only the first-load error branch can leave it
        // showing.
        if(status == Resource.Status.LOADING && locationEvent == null){ // if first request that is loading
            showLoading(true);
        }else if(status == Resource.Status.LOADING && locationEvent != null){ // if subsequent request that is loading
            // showLoading(false) also stops the swipe spinner, so during a refresh with cached
            // data the banner is the only progress shown.
            showLoading(false);
            mNetworkRefreshInfoView.show(mActivity.getString(R.string.refreshing), locationEvent.getLastRefreshedAt());
            bind(locationEvent);
        }else if(status == Resource.Status.SUCCESS){ // if request was successful
            showLoading(false);
            mNetworkRefreshInfoView.hide();
            // bind() ignores null, so a SUCCESS without data leaves the list as it was.
            bind(locationEvent);
        }else if(status == Resource.Status.ERROR && locationEvent == null){ // if first request that errored
            showLoading(false);
            mErrorInfoView.show(resource.getThrowable());
            // Clearing removes rows left from an earlier view so that only the error view shows.
            mLocationEventAdapter.clear();
        }else if(status == Resource.Status.ERROR && locationEvent != null){ // if subsequent request that errored
            showLoading(false);
            mNetworkRefreshInfoView.show(mActivity.getString(R.string.network_unavailable), locationEvent.getLastRefreshedAt());
            Toast.makeText(mActivity, resource.getThrowable().getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Rebuilds every row from scratch. Status, notes, result and footer rows are always added;
     * type, location, time, clients and state rows only when their data exists.
     */
    private void bind(final LocationEvent locationEvent){

        if(locationEvent == null){
            return;
        }

        // save a copy of the current location event
        mLocationEvent = locationEvent;

        // update bottom toolbar menu
        setupBottomToolbar();

        // clear existing items
        mLocationEventAdapter.clear();

        // Written in full because android.location.Location is imported under the short name.
        com.norvira.security.api.model.Location location = locationEvent.getLocation();
        LocationZone locationZone = locationEvent.getLocationZone();
        LocationEventType locationEventType = locationEvent.getLocationEventType();
        LocationEventState locationEventState = locationEvent.getLocationEventState();
        // Clients come from the location, so there are none when the event has no location.
        List<Client> clients = location != null ? location.getClients() : null;
        Date createdAt = locationEvent.getCreatedAt();
        Date updatedAt = locationEvent.getUpdatedAt();
        String notes = locationEvent.getNotes();
        String result = locationEvent.getResult();

        // first item. show status icon
        if(isCancelled()){
            // The first matching state wins: cancelled, then completed, then arrived, then
            // acknowledged. An event that is both completed and marked arrived shows the completed
            // row.
            mLocationEventAdapter.add(new LocationEventAdapter.IconContent(R.drawable.close, mActivity.getString(R.string.event_cancelled)));
        }else if(isCompleted()){
            mLocationEventAdapter.add(new LocationEventAdapter.IconContent(R.drawable.check, mActivity.getString(R.string.event_completed)));
        }else if(hasMarkedArrived()){
            mLocationEventAdapter.add(new LocationEventAdapter.IconContent(R.drawable.map_marker_radius, mActivity.getString(R.string.event_marked_arrived)));
        }else if(hasMarkedAcknowledged()){
            mLocationEventAdapter.add(new LocationEventAdapter.IconContent(R.drawable.thumb_up, mActivity.getString(R.string.event_marked_acknowledged)));
        }else{
            mLocationEventAdapter.add(new LocationEventAdapter.IconContent(R.drawable.alert_circle_outline, mActivity.getString(R.string.event_not_acknowledged)));
        }

        // add location event type
        if(locationEventType != null){
            mLocationEventAdapter.add(new LocationEventAdapter.TitledContent(R.drawable.security, mActivity.getString(R.string.event_type), locationEventType.getName()));
        }

        // add info about location
        if(location != null){

            // create temporary stringbuilder to construct location description
            StringBuilder builder = new StringBuilder();

            // The location row text is one markup string of <b> and <br/> tags, built in a fixed
            // order: Patriot ID, name, address, then areas and zone, keys held and notes.
            final String patriotId = location.getPatriotId();
            final String name = location.getName();
            final String address= location.getAddress();
            final String locationNotes = location.getNotes();

            // patriot id
            if(!TextUtils.isEmpty(patriotId)){
                // Written only when present, and ends with a blank line so the Name heading starts
                // its own block.
                builder.append("<b>Patriot ID</b>");
                builder.append("<br/>");
                builder.append(patriotId);
                builder.append("<br/><br/>");
            }

            // name
            builder.append("<b>Name</b>");
            builder.append("<br/>");
            // Name and address are appended with no empty check, unlike Patriot ID and notes.
            builder.append(name);
            builder.append("<br/><br/>");

            // address
            builder.append("<b>Address</b>");
            builder.append("<br/>");
            builder.append(address);

            if(locationZone != null){

                List<LocationArea> locationAreas = locationZone.getLocationAreas();
                Long zonePatriotId = locationZone.getPatriotId();
                // A zone Patriot ID of 12 gives the heading "Zone 12"; without an id it is just
                // "Zone".
                String zoneTitle = zonePatriotId != null ? "Zone " + zonePatriotId : "Zone";

                // areas
                if(locationAreas != null && !locationAreas.isEmpty()){
                    // The Area heading is written once, followed by each area name on its own
                    // line.
                    builder.append("<br/><br/>");
                    builder.append("<b>Area</b>");
                    for(LocationArea locationArea : locationAreas){
                        builder.append("<br/>");
                        builder.append(locationArea.getName());
                    }
                }

                // zone
                builder.append("<br/><br/>");
                builder.append("<b>" + zoneTitle + "</b>");
                builder.append("<br/>");
                builder.append(locationZone.getName());

            }

            // keys held
            builder.append("<br/><br/>");
            builder.append("<b>Keys Held</b>");
            builder.append("<br/>");
            // Always present once there is a location, as Yes or No.
            if(location.isKeysHeld()){
                builder.append("Yes");
            }else{
                builder.append("No");
            }

            // notes
            if(!TextUtils.isEmpty(locationNotes)){
                // Each optional block starts with its own blank line, so nothing trails after the
                // last block.
                builder.append("<br/><br/>");
                builder.append("<b>Notes</b>");
                builder.append("<br/>");
                builder.append(locationNotes);
            }

            mLocationEventAdapter.add(new LocationEventAdapter.TitledContent(R.drawable.map_marker, mActivity.getString(R.string.location), builder.toString()));

        }

        // occurred at time
        if(createdAt != null){

            // format event time
            String time = new SimpleDateFormat("hh:mm:ss a", Locale.US).format(locationEvent.getCreatedAt());
            // Locale.US keeps day and month names in English whatever the device language; the
            // time pattern gives output such as "02:05:09 PM".
            String date = new SimpleDateFormat("EEE, dd MMMM yyyy", Locale.US).format(locationEvent.getCreatedAt());

            // add event time row
            mLocationEventAdapter.add(new LocationEventAdapter.TitledContent(R.drawable.clock_outline, mActivity.getString(R.string.occurred_at), "<b>Time</b><br/>" + time + "<br/><br/><b>Date</b><br/>" + date));

        }

        // add notes
        String notesToShow = TextUtils.isEmpty(notes) ? mActivity.getString(R.string.tap_to_add_notes) : notes;
        // Always added, with a placeholder when there are no notes; the tap opens the notes editor
        // with the event captured by this bind call, not with the latest mLocationEvent.
        mLocationEventAdapter.add(new LocationEventAdapter.TitledContent(R.drawable.note, mActivity.getString(R.string.notes), notesToShow, mActivity.getString(R.string.tap_to_edit))
                .withClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(UpdateJobNotesActivity.intentForLocationEvent(mActivity, locationEvent));
                    }
        }));

        // result
        String resultToShow = TextUtils.isEmpty(result) ? mActivity.getString(R.string.tap_to_set_result) : result;
        // Same pattern as the notes row, opening the result editor.
        mLocationEventAdapter.add(new LocationEventAdapter.TitledContent(R.drawable.check, mActivity.getString(R.string.result), resultToShow, mActivity.getString(R.string.tap_to_edit))
                .withClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(UpdateJobResultActivity.intentForLocationEvent(mActivity, locationEvent));
                    }
                }));

        // clients
        if(clients != null && !clients.isEmpty()){

            StringBuilder builder = new StringBuilder();
            for(Client client : clients){

                // Blank numbers are swapped for placeholder text so each client always gets both
                // lines.
                String phoneNumber = client.getPhoneNumber();
                String mobileNumber = client.getMobileNumber();

                if(TextUtils.isEmpty(phoneNumber)){
                    phoneNumber = mActivity.getString(R.string.no_phone_number);
                }

                if(TextUtils.isEmpty(mobileNumber)){
                    mobileNumber = mActivity.getString(R.string.no_mobile_number);
                }

                // append to builder
                builder.append(String.format("<b>%s</b>", client.getName()));
                builder.append("<br/>");
                // R.string.phone_number and R.string.mobile_number take the number as a format
                // argument.
                builder.append(mActivity.getString(R.string.phone_number, phoneNumber));
                builder.append("<br/>");
                builder.append(mActivity.getString(R.string.mobile_number, mobileNumber));
                builder.append("<br/><br/>");

            }

            // remove the last extra <br/> and text from the builder
            String clientsText = builder.toString();
            // With two clients the text reads "A…<br/><br/>B…<br/><br/>", and only the final pair
            // is dropped.
            clientsText = StringUtil.replaceLastOccurrence(clientsText, "<br/><br/>", "");

            // add to adapter
            mLocationEventAdapter.add(new LocationEventAdapter.TitledContent(R.drawable.account_group, mActivity.getString(R.string.clients), clientsText));

        }

        // for event_state, show dialog to update to something else
        if(locationEventState != null){
            // A plain heading row comes first, then a button labelled with the current state name
            // that opens the state dialog.
            mLocationEventAdapter.add(mActivity.getString(R.string.event_state));
            mLocationEventAdapter.add(new LocationEventAdapter.Button(locationEventState.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UpdateJobStateDialog().show(mActivity, locationEvent);
                }
            }));
        }

        // footer text
        StringBuilder builder = new StringBuilder();
        // The footer always has the event id; a second line with the relative last-update time is
        // added only when updatedAt is set.
        builder.append(mActivity.getString(R.string.event_id, locationEvent.getId()));
        if(updatedAt != null){

            // job last updated at
            String timeSince = TimeUtil.generateRelativeTimeString(updatedAt.getTime());

            // add to text
            builder.append("\n");
            builder.append(mActivity.getString(R.string.last_updated, timeSince));
        }

        // Added last, so the footer sits below every other row.
        mLocationEventAdapter.add(new LocationEventAdapter.FooterText(builder.toString()));

    }

    /**
     * When loading, the adapter's contents choose the indicator: an empty list gets the full
     * progress bar, a filled list gets the swipe spinner. Passing false hides both.
     */
    private void showLoading(boolean loading){

        if(loading){

            // if list is empty
            if(mLocationEventAdapter.isEmpty()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            // only show swipe refresh layout's progress bar when we have items to show in list
            if(!mLocationEventAdapter.isEmpty()){
                mSwipeRefreshLayout.setRefreshing(true);
            }

        }else{
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

}
