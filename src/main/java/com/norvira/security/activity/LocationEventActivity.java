package com.norvira.security.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.adapter.base.FragmentStatePagerAdapter;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.dialog.UploadJobPhotosDialog;
import com.norvira.security.fragment.LocationEventDetailsFragment;
import com.norvira.security.fragment.LocationEventFilesFragment;
import com.norvira.security.fragment.LocationEventPhotosFragment;
import com.norvira.security.ui.ViewPager;
import com.norvira.security.viewmodel.LocationEventActivityViewModel;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows one location event in three tabs: details, photos and files. Photos taken with the camera
 * are uploaded to the event.
 */
public class LocationEventActivity extends SecurityActivity {

    // intent params
    private static final String KEY_LOCATION_EVENT_ID = "location_event_id";

    // The details fragment builds its own LocationManager from the same configuration.
    @Inject
    public LocationConfiguration mLocationConfiguration;

    @Inject
    public ViewModelProvider.Factory mViewModelFactory;

    private long mLocationEventId;

    // latest location event from the view model, handed to the upload dialog
    private LocationEvent mLocationEvent;

    // views
    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentStatePagerAdapter mFragmentStatePagerAdapter;

    public static Intent getIntentForLocationEvent(Context context, long locationEventId){
        Intent intent = new Intent(context, LocationEventActivity.class);
        intent.putExtra(KEY_LOCATION_EVENT_ID, locationEventId);
        return intent;
    }

    public static Intent getIntentForLocationEvent(Context context, LocationEvent locationEvent){
        return getIntentForLocationEvent(context, locationEvent.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_event);

        // Without extras there is no event to show.
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            finish();
            return;
        }
        mLocationEventId = bundle.getLong(KEY_LOCATION_EVENT_ID);

        // inject dagger fields
        AndroidInjection.inject(this);

        // find views
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewpager);

        // setup toolbar with up navigation; the title becomes the location name once loaded
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        setTitle(getString(R.string.event_id, mLocationEventId));

        // setup fragments
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LocationEventDetailsFragment.newInstanceForLocationEventId(mLocationEventId));
        fragments.add(LocationEventPhotosFragment.newInstanceForLocationEventId(mLocationEventId));
        fragments.add(LocationEventFilesFragment.newInstanceForLocationEventId(mLocationEventId));

        // setup view pager and tabs
        mFragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        mFragmentStatePagerAdapter.setFragmentTitles(Arrays.asList(getString(R.string.details), getString(R.string.photos), getString(R.string.files)));
        mViewPager.setAdapter(mFragmentStatePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // observe the stored location event; the details fragment refreshes it from the server
        LocationEventActivityViewModel viewModel = ViewModelProviders.of(this, mViewModelFactory).get(LocationEventActivityViewModel.class);
        viewModel.init(mLocationEventId, false);
        viewModel.getLocationEvent().observe(this, new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> resource) {
                if(resource == null || resource.getData() == null){
                    return;
                }
                mLocationEvent = resource.getData();
                if(mLocationEvent.getLocation() != null){
                    setTitle(mLocationEvent.getLocation().getName());
                }
            }
        });

    }

    /**
     * Called by the photos tab. The photos are uploaded once the camera returns them.
     */
    public void addPhotosFromCamera(){
        ImagePicker.cameraOnly().start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super passes results on to the fragments, e.g. the details fragment's LocationManager
        super.onActivityResult(requestCode, resultCode, data);
        if(ImagePicker.shouldHandle(requestCode, resultCode, data)){
            List<Image> images = ImagePicker.getImages(data);
            if(mLocationEvent != null && !images.isEmpty()){
                new UploadJobPhotosDialog().show(this, mLocationEvent, images);
            }
        }
    }

}
