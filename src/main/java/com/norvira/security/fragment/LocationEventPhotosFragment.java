package com.norvira.security.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvira.security.R;
import com.norvira.security.activity.LocationEventActivity;
import com.norvira.security.adapter.PhotoAdapter;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.Media;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.dialog.DeleteJobPhotoDialog;
import com.norvira.security.fragment.base.SecurityFragment;
import com.norvira.security.viewmodel.LocationEventActivityViewModel;
import com.stfalcon.frescoimageviewer.ImageViewer;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * LocationEvent Photos Fragment - displays photos for the given location event
 */
public class LocationEventPhotosFragment extends SecurityFragment implements SwipeRefreshLayout.OnRefreshListener {

    // key for location event id
    private static final String KEY_LOCATION_EVENT_ID = "location_event_id";

    // dagger injected view model factory
    @Inject
    public ViewModelProvider.Factory mViewModelFactory;

    // ui
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PhotoAdapter mPhotoAdapter;
    private View mNoPhotosView;
    private Button mTakePhotoButton;

    // user provided location event id
    private long mLocationEventId;

    // latest location event from the view model
    private LocationEvent mLocationEvent;

    // reference to the activity view model
    private LocationEventActivityViewModel mViewModel;

    /**
     * Creates a new instance of LocationEventPhotosFragment for the given location event id
     */
    public static LocationEventPhotosFragment newInstanceForLocationEventId(long locationEventId){
        // The id travels in the arguments bundle because the framework recreates fragments through
        // the no-argument constructor and restores only their arguments.
        LocationEventPhotosFragment locationEventPhotosFragment = new LocationEventPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LOCATION_EVENT_ID, locationEventId);
        locationEventPhotosFragment.setArguments(bundle);
        return locationEventPhotosFragment;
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
        View view = inflater.inflate(R.layout.fragment_location_event_photos, container, false);
        // These views and the adapter must exist before configureViewModel registers the observer,
        // because its callbacks read them.
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        mNoPhotosView = view.findViewById(R.id.noPhotosView);
        mTakePhotoButton = view.findViewById(R.id.takePhotoButton);

        // setup adapter
        mPhotoAdapter = new PhotoAdapter(mActivity);
        // Three columns, so photos five and six sit on the second row beside photo four.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setClickListener(new PhotoAdapter.ClickListener() {
            // The viewer pages through the photo list of the latest event rather than the adapter.
            // The start index comes from indexOf, so tapping the third photo opens at position 2.
            @Override
            public void onPhotoClick(Media photo) {

                if(mLocationEvent == null) {
                    return; // no location event!
                }

                // get job photos
                List<Media> photos = mLocationEvent.getPhotos();

                // get index of photo that was clicked
                int position = photos.indexOf(photo);

                // show image viewer for user!
                new ImageViewer.Builder<>(mActivity, photos)
                        .setFormatter(new ImageViewer.Formatter<Media>() {
                            // The viewer loads each Media by its URL.
                            @Override
                            public String format(Media photo) {
                                return photo.getUrl();
                            }
                        })
                        .setStartPosition(position)
                        .show();

            }

            // Passes the latest event from the view model, which a loading resource without data
            // sets to null.
            @Override
            public void onDeletePhotoClick(Media photo) {
                new DeleteJobPhotoDialog().show(mActivity, mLocationEvent, photo);
            }

        });

        // handle swipe to refresh
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // add photos by launching camera
        mTakePhotoButton.setOnClickListener(new View.OnClickListener() {
            // The camera is reachable only through LocationEventActivity. Under any other host
            // activity, the tap does nothing.
            @Override
            public void onClick(View v) {
                if(mActivity instanceof LocationEventActivity) {
                    ((LocationEventActivity) mActivity).addPhotosFromCamera();
                }
            }
        });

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
     * mLocationEvent is overwritten even when the data is null, which also affects the click
     * handlers above. Any other status leaves the spinner running. The grid is rebound only when
     * data is present.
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

        // clear existing photos
        mPhotoAdapter.clear();

        // get photos for location event
        List<Media> photos = locationEvent.getPhotos();

        // add photos
        if(photos != null) {
            // A null photo list adds nothing, leaving the adapter as cleared so the no-photos view
            // shows.
            for(Media photo : photos) {
                mPhotoAdapter.add(photo);
            }
        }

        // show no photos view if required
        mNoPhotosView.setVisibility(mPhotoAdapter.isEmpty() ? View.VISIBLE : View.GONE);

    }

}
