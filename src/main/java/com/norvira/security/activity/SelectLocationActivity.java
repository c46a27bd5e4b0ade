/*
 * Lets the user search locations by text and returns the tapped one to the caller as an activity
 * result. Each change of the search text is stored in mQuery and sent to the Service. The callback
 * drops any reply whose query no longer matches mQuery, so only the latest search fills the list.
 * A tapped Location is put in the result intent under KEY_LOCATION with RESULT_OK, and the
 * activity finishes. showLoading decides between progress bar, list and empty view, using the
 * adapter's item count.
 */
package com.norvira.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.adapter.LocationsAdapter;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.Location;
import com.norvira.security.api.response.SearchLocationsResponse;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLocationActivity extends SecurityActivity {

    /**
     * Extra key under which the chosen Location is returned; the caller reads the result intent
     * with this same key.
     */
    public static final String KEY_LOCATION = "location";

    private Toolbar mToolbar;
    private FloatingSearchView mFloatingSearchView;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private View mEmptyView;

    private LocationsAdapter mLocationsAdapter;

    @Inject
    public Service mService;

    /**
     * Null until the first text change; search() never reads it, only the response callback does,
     * to detect stale replies.
     */
    private String mQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // Injection must happen before any search reads mService; searches start only from
        // listeners attached further down, so none can run before this line.
        AndroidInjection.inject(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mFloatingSearchView = (FloatingSearchView) findViewById(R.id.floatingSearchView);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mEmptyView = findViewById(android.R.id.empty);

        setSupportActionBar(mToolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        mLocationsAdapter = new LocationsAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mLocationsAdapter);
        mLocationsAdapter.setClickListener(new LocationsAdapter.ClickListener() {
            @Override
            public void onLocationClick(Location location) {
                final Intent intent = new Intent();
                intent.putExtra(KEY_LOCATION, location);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // The adapter starts empty, so this hides the progress bar and shows the empty view until
        // results arrive.
        showLoading(false);

        mFloatingSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                onBackPressed();
            }
        });

        mFloatingSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                mQuery = newQuery;
                search(newQuery);
            }
        });

        mFloatingSearchView.setOnClearSearchActionListener(new FloatingSearchView.OnClearSearchActionListener() {
            @Override
            public void onClearSearchClicked() {
                // Empties the list and shows the empty view without making a network request.
                mLocationsAdapter.clear();
                showLoading(false);
            }
        });

    }

    private void search(final String query) {

        // Empty text, for example after deleting the last character, clears the results locally
        // instead of querying the server.
        if(query.isEmpty()){
            mLocationsAdapter.clear();
            showLoading(false);
            return;
        }

        // showLoading(true) also clears the adapter, so old results vanish and the progress bar
        // appears while the request runs.
        showLoading(true);

        mService.searchLocations(query).enqueue(new Callback<SearchLocationsResponse>() {
            @Override
            public void onResponse(Call<SearchLocationsResponse> call, Response<SearchLocationsResponse> response) {

                // Example: typing "ab" then "abc" sends two requests; if the "ab" reply arrives
                // after mQuery became "abc", it is ignored and the progress bar stays up for the
                // "abc" reply to hide.
                if(!query.equals(mQuery)){
                    // search terms out of date
                    return;
                }

                // Non-2xx HTTP replies go through onFailure with the raw response text as the
                // message, so they reach the user the same way network faults do.
                if(!response.isSuccessful()){
                    onFailure(call, new Exception(response.raw().toString()));
                    return;
                }

                final SearchLocationsResponse searchLocationsResponse = response.body();
                // A 2xx reply can still carry a failure flag; its message becomes the error shown.
                if(!searchLocationsResponse.isOk()){
                    onFailure(call, new Exception(searchLocationsResponse.getMessage()));
                    return;
                }

                mLocationsAdapter.clear();

                final List<Location> locations = searchLocationsResponse.getLocations();

                // A null list counts as no results, so showLoading(false) below shows the empty
                // view.
                if(locations != null){
                    for(final Location location : locations){
                        mLocationsAdapter.addItem(location);
                    }
                }

                showLoading(false);

            }

            // Unlike onResponse, this does not compare the query with mQuery, so a failure of an
            // older request still hides the progress bar and shows its error.
            @Override
            public void onFailure(Call<SearchLocationsResponse> call, Throwable t) {
                showLoading(false);
                showErrorMessage(t.getMessage());
            }
        });

    }

    /**
     * The progress bar shows only while loading with no items, and the empty view only when idle
     * with no items. Because loading first clears the adapter, a call with true always shows the
     * bar and hides the empty view.
     */
    private void showLoading(boolean loading){

        if(loading) {
            mLocationsAdapter.clear();
        }

        mProgressBar.setVisibility((loading && mLocationsAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);

        if(!loading && mLocationsAdapter.getItemCount() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

}
