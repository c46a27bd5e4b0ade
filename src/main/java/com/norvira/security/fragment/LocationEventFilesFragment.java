package com.norvira.security.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvira.security.R;
import com.norvira.security.adapter.FilesAdapter;
import com.norvira.security.api.model.Location;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.Media;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.fragment.base.SecurityFragment;
import com.norvira.security.viewmodel.LocationEventActivityViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * LocationEvent Files Fragment - displays files for the given location event
 */
public class LocationEventFilesFragment extends SecurityFragment implements SwipeRefreshLayout.OnRefreshListener {

    // key for location event id
    private static final String KEY_LOCATION_EVENT_ID = "location_event_id";

    // dagger injected view model factory
    @Inject
    public ViewModelProvider.Factory mViewModelFactory;

    // ui
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FilesAdapter mFilesAdapter;
    private View mNoFilesView;

    // user provided location event id
    private long mLocationEventId;

    // latest location event from the view model
    private LocationEvent mLocationEvent;

    // reference to the activity view model
    private LocationEventActivityViewModel mViewModel;

    /**
     * Creates a new instance of LocationEventFilesFragment for the given location event id
     */
    public static LocationEventFilesFragment newInstanceForLocationEventId(long locationEventId){
        // The id travels in the arguments bundle because the framework recreates fragments through
        // the no-argument constructor and restores only their arguments.
        LocationEventFilesFragment locationEventFilesFragment = new LocationEventFilesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LOCATION_EVENT_ID, locationEventId);
        locationEventFilesFragment.setArguments(bundle);
        return locationEventFilesFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must happen here, before onCreateView, because configureViewModel reads
        // mViewModelFactory. The arguments are expected to have been set by
        // newInstanceForLocationEventId.
        super.onCreate(savedInstanceState);

        // inject dagger
        AndroidSupportInjection.inject(this);

        // get location event id from arguments
        mLocationEventId = getArguments().getLong(KEY_LOCATION_EVENT_ID);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate view
        View view = inflater.inflate(R.layout.fragment_location_event_files, container, false);
        // These views and the adapter must exist before configureViewModel registers the observer,
        // because its callbacks read them.
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        mNoFilesView = view.findViewById(R.id.noFilesView);

        // setup adapter
        mFilesAdapter = new FilesAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mFilesAdapter);
        mFilesAdapter.setClickListener(new FilesAdapter.ClickListener() {
            @Override
            public void onFileClick(Media file) {
                Intent intent;
                // Every MIME type takes the default branch, so every file is opened through an
                // ACTION_VIEW intent on its URL.
                switch (file.getMimeType()) {
                    default: {
                        // open the file url in a matching app, or the web browser
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file.getUrl()));
                        startActivity(intent);
                        return;
                    }

                }
            }
        });

        // handle swipe to refresh
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // configure view model
        configureViewModel();

        // return the view
        return view;

    }

    /**
     * This will configure the fragment to talk with the view model for this activity
     */
    private void configureViewModel() {

        // get activity view model
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(LocationEventActivityViewModel.class);

        // request the view model to load the location event
        mViewModel.init(mLocationEventId, false);

        // observe location event
        mViewModel.getLocationEvent().observe(getViewLifecycleOwner(), new Observer<Resource<LocationEvent>>() {
            // LiveData delivers only while this fragment's view is at least started, and drops
            // the observer when the view is destroyed.
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> locationEventResource) {

                // update the ui for this location event
                onLocationEventResource(locationEventResource);

            }
        });

    }

    /**
     * The spinner shown by the swipe stays on until onLocationEventResource receives a SUCCESS or
     * ERROR resource.
     */
    @Override
    public void onRefresh() {

        // refresh view model data
        mViewModel.refresh();

    }

    /**
     * mLocationEvent is overwritten even when the data is null. Any other status leaves the
     * spinner running. The list is rebound only when data is present, so the previous list stays
     * on screen until data arrives.
     */
    private void onLocationEventResource(Resource<LocationEvent> resource) {

        // check for null
        if(resource == null) {
            return;
        }

        // get status of resource
        Resource.Status status = resource.getStatus();

        // get resource data
        LocationEvent locationEvent = resource.getData();

        // fetched latest update
        mLocationEvent = locationEvent;

        // if request is complete, or failed
        if(status == Resource.Status.SUCCESS || status == Resource.Status.ERROR) {

            // stop showing pull-to-refresh refreshing icon
            mSwipeRefreshLayout.setRefreshing(false);

        }

        // bind location event info
        if(locationEvent != null) {
            bind(locationEvent);
        }

    }

    /**
     * Binds the given location event to the views, so the location event is displayed
     * @param locationEvent - the location event to bind
     */
    private void bind(LocationEvent locationEvent) {

        // The caller already filters out null. This guard keeps bind safe for any other caller.
        if(locationEvent == null) {
            return;
        }

        // clear existing files
        mFilesAdapter.clear();

        // get files
        List<Media> locationEventFiles = locationEvent.getFiles();
        // This stays null when the event has no location, and the later check then skips the
        // location section.
        List<Media> locationFiles = null;

        // location might not exist, so check for null
        Location location = locationEvent.getLocation();
        if(location != null) {
            locationFiles = location.getFiles();
        }

        // add location event files
        if(locationEventFiles != null && !locationEventFiles.isEmpty()) {
            // Section header strings and Media items share one adapter. Job files come first, then
            // location files. A header is added only together with at least one file, so empty
            // sections never show.
            mFilesAdapter.add("Job Files");
            for(Media file : locationEventFiles) {
                mFilesAdapter.add(file);
            }
        }

        // add location files
        if(locationFiles != null && !locationFiles.isEmpty()) {
            // Because headers always come with files, the adapter stays as cleared when both lists
            // are null or empty. That is the only case that shows the no-files view.
            mFilesAdapter.add("Location Files");
            for(Media file : locationFiles) {
                mFilesAdapter.add(file);
            }
        }

        // show no files view if required
        mNoFilesView.setVisibility(mFilesAdapter.isEmpty() ? View.VISIBLE : View.GONE);

    }

}
