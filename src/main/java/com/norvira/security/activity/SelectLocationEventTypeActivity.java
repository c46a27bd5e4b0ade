/*
 * Loads the full list of location event types from the Service and returns the one the user taps
 * to the caller. onCreate wires the views and adapter, then calls onRefresh once; later refreshes
 * come from the swipe gesture, which calls the same method. Each refresh hides the empty view and
 * shows loading. On a good reply it replaces the adapter's contents. Success and each error path
 * then end in showLoading(false) and showEmptyViewIfRequired, which stop the swipe spinner and
 * show the empty view if the list is empty.
 */
package com.norvira.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.adapter.LocationEventTypesAdapter;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.LocationEventType;
import com.norvira.security.api.response.LocationEventTypesResponse;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLocationEventTypeActivity extends SecurityActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key under which the chosen LocationEventType is placed in the result intent.
     */
    public static final String KEY_LOCATION_EVENT_TYPE = "location_event_type";

    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private View mEmptyView;

    private LocationEventTypesAdapter mLocationEventTypesAdapter;

    @Inject
    public Service mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_event_type);
        // Injection comes after setContentView and before the onRefresh call at the end of
        // onCreate, which is the first use of mService.
        AndroidInjection.inject(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mEmptyView = findViewById(android.R.id.empty);

        setSupportActionBar(mToolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        // The activity is its own refresh listener, so pull-to-refresh reruns onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLocationEventTypesAdapter = new LocationEventTypesAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mLocationEventTypesAdapter);
        mLocationEventTypesAdapter.setClickListener(new LocationEventTypesAdapter.ClickListener() {
            @Override
            public void onLocationEventTypeClick(LocationEventType locationEventType) {
                final Intent intent = new Intent();
                intent.putExtra(KEY_LOCATION_EVENT_TYPE, locationEventType);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Initial load; the adapter is still empty here, so showLoading(true) displays the
        // progress bar rather than only the swipe spinner.
        onRefresh();

    }

    @Override
    public void onRefresh() {

        // Hidden at the start of each load and shown again only by showEmptyViewIfRequired when
        // the request ends, so it is not visible during the load.
        mEmptyView.setVisibility(View.GONE);
        showLoading(true);

        mService.locationEventTypes().enqueue(new Callback<LocationEventTypesResponse>() {
            @Override
            public void onResponse(Call<LocationEventTypesResponse> call, Response<LocationEventTypesResponse> response) {

                if(!response.isSuccessful()){
                    onFailure(call, new Exception(response.raw().toString()));
                    return;
                }

                LocationEventTypesResponse locationEventTypesResponse = response.body();
                if(!locationEventTypesResponse.isOk()){
                    onFailure(call, new Exception(locationEventTypesResponse.getMessage()));
                    return;
                }

                // Old items stay on screen during a refresh and are replaced only here, after a
                // good reply; on failure the previous list is kept.
                mLocationEventTypesAdapter.clear();

                final List<LocationEventType> locationEventTypes = locationEventTypesResponse.getLocationEventTypes();

                // A null list is treated as no event types, leaving the adapter empty so the empty
                // view appears.
                if(locationEventTypes != null){
                    for(final LocationEventType locationEventType : locationEventTypes){
                        mLocationEventTypesAdapter.addItem(locationEventType);
                    }
                }

                showLoading(false);
                showEmptyViewIfRequired();

            }

            @Override
            public void onFailure(Call<LocationEventTypesResponse> call, Throwable t) {
                showLoading(false);
                showEmptyViewIfRequired();
                showErrorMessage(t.getMessage());
            }
        });

    }

    /**
     * Example: on a pull-to-refresh with items shown, loading is true but the adapter is not
     * empty, so the bar stays hidden and only the swipe spinner shows; showLoading(false) hides
     * the bar and stops that spinner.
     */
    private void showLoading(boolean loading){
        mProgressBar.setVisibility((loading && mLocationEventTypesAdapter.isEmpty()) ? View.VISIBLE : View.GONE);
        if(!loading){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only ever makes the view visible; hiding it again is left to onRefresh.
     */
    private void showEmptyViewIfRequired() {
        if(mLocationEventTypesAdapter.isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

}
