/*
 * Lists the zones of one location, fetched from the Service by location id, and returns the zone
 * the user taps to the caller. Callers build the start intent with intentForLocationId, which
 * stores the id; onCreate reads the id back before injecting and loading. onRefresh hides the
 * empty view and requests the zones. On a good reply it replaces the list. Success and each error
 * path then reset the progress bar, the swipe spinner and the empty view the same way.
 */
package com.norvira.security.activity;

import android.app.Activity;
import android.content.Context;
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
import com.norvira.security.adapter.LocationZonesAdapter;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.LocationZone;
import com.norvira.security.api.response.LocationZonesResponse;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLocationZoneActivity extends SecurityActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key under which the chosen LocationZone is placed in the result intent.
     */
    public static final String KEY_LOCATION_ZONE = "location_zone";

    /**
     * Private, so intentForLocationId is how other classes supply the id.
     */
    private static final String KEY_LOCATION_ID = "location_id";

    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private View mEmptyView;

    private LocationZonesAdapter mLocationZonesAdapter;

    @Inject
    public Service mService;

    /**
     * Set once in onCreate from the start intent and sent with each refresh request.
     */
    private long mLocationId;

    /**
     * For example, intentForLocationId(ctx, 42) returns an intent for this activity carrying 42
     * under KEY_LOCATION_ID; to receive the chosen zone, the caller starts it for a result.
     */
    public static Intent intentForLocationId(final Context context, final long locationId){
        final Intent intent = new Intent(context, SelectLocationZoneActivity.class);
        intent.putExtra(KEY_LOCATION_ID, locationId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_zone);

        // An intent with no extras finishes the activity before injection or view setup. An intent
        // that has extras but no id passes this check, and getLong then returns 0.
        final Bundle args = getIntent().getExtras();
        if(args == null){
            finish();
            return;
        }

        mLocationId = args.getLong(KEY_LOCATION_ID);

        // Placed after the early-finish check, so a finishing activity skips injection, and before
        // onRefresh, the first use of mService.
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

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLocationZonesAdapter = new LocationZonesAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mLocationZonesAdapter);
        mLocationZonesAdapter.setClickListener(new LocationZonesAdapter.ClickListener() {
            @Override
            public void onLocationZoneClick(LocationZone locationZone) {
                final Intent intent = new Intent();
                intent.putExtra(KEY_LOCATION_ZONE, locationZone);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Initial load; the adapter is empty here, so the progress bar rather than only the swipe
        // spinner is shown.
        onRefresh();

    }

    @Override
    public void onRefresh() {

        mEmptyView.setVisibility(View.GONE);
        showLoading(true);

        // The id read in onCreate selects which location's zones are requested.
        mService.locationZones(mLocationId).enqueue(new Callback<LocationZonesResponse>() {
            @Override
            public void onResponse(Call<LocationZonesResponse> call, Response<LocationZonesResponse> response) {

                // Non-2xx HTTP replies go through onFailure with the raw response text as the
                // message, the same path as network faults.
                if(!response.isSuccessful()){
                    onFailure(call, new Exception(response.raw().toString()));
                    return;
                }

                LocationZonesResponse locationZonesResponse = response.body();
                if(!locationZonesResponse.isOk()){
                    onFailure(call, new Exception(locationZonesResponse.getMessage()));
                    return;
                }

                // The previous zones stay visible until a good reply arrives; on failure they are
                // kept.
                mLocationZonesAdapter.clear();

                final List<LocationZone> locationZones = locationZonesResponse.getLocationZones();

                if(locationZones != null){
                    for(final LocationZone locationZone : locationZones){
                        mLocationZonesAdapter.addItem(locationZone);
                    }
                }

                showLoading(false);
                showEmptyViewIfRequired();

            }

            @Override
            public void onFailure(Call<LocationZonesResponse> call, Throwable t) {
                showLoading(false);
                showEmptyViewIfRequired();
                showErrorMessage(t.getMessage());
            }
        });

    }

    /**
     * The progress bar shows only while loading into an empty list; on a swipe refresh with items
     * present only the swipe spinner shows, and showLoading(false) stops it.
     */
    private void showLoading(boolean loading){
        mProgressBar.setVisibility((loading && mLocationZonesAdapter.isEmpty()) ? View.VISIBLE : View.GONE);
        if(!loading){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Only ever makes the view visible; onRefresh is what hides it again.
     */
    private void showEmptyViewIfRequired() {
        if(mLocationZonesAdapter.isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

}
