/*
 * Runs a three-step pick flow as a chain of startActivityForResult calls (location, then zone,
 * then event type) and sends the choices to the Service to create the event. onActivityResult
 * drives the chain: each result stores its pick and starts the next screen, and the type result
 * triggers the network call. mLocation and mLocationZone are the state shared between steps, and
 * onSaveInstanceState keeps them so a recreated activity can still complete the chain.
 */
package com.norvira.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.ErrorUtils;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.Location;
import com.norvira.security.api.model.LocationEventType;
import com.norvira.security.api.model.LocationZone;
import com.norvira.security.api.response.CreateLocationEventResponse;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a location event: the user picks a location, an optional zone and a type, then the new
 * event opens in LocationEventActivity. Cancelling the location or type step finishes; cancelling
 * the zone step goes on without a zone.
 */
public class CreateLocationEventActivity extends SecurityActivity {

    /**
     * Request codes that tell onActivityResult which pick screen is returning; they must stay
     * distinct.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final int REQUEST_LOCATION_ZONE = 2;
    private static final int REQUEST_LOCATION_EVENT_TYPE = 3;

    /**
     * Set by AndroidInjection.inject in onCreate through
     * CreateLocationEventActivity_MembersInjector.
     */
    @Inject
    public Service mService;

    private Toolbar mToolbar;

    // picked so far, kept across recreation while a select screen is open
    private Location mLocation;
    private LocationZone mLocationZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_location_event);
        // Injection runs in onCreate, and mService is first used only after all three pick screens
        // have returned.
        AndroidInjection.inject(this);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // On recreation the pick screen that was already open will deliver its result here, so
        // launching the location screen again would start a second chain.
        if(savedInstanceState != null){
            mLocation = (Location) savedInstanceState.getSerializable(SelectLocationActivity.KEY_LOCATION);
            mLocationZone = (LocationZone) savedInstanceState.getSerializable(SelectLocationZoneActivity.KEY_LOCATION_ZONE);
            return;
        }

        // First launch starts the chain with the location picker.
        startActivityForResult(new Intent(mContext, SelectLocationActivity.class), REQUEST_LOCATION);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Either value may be null, for example before the location step returns or when no zone
        // was chosen.
        outState.putSerializable(SelectLocationActivity.KEY_LOCATION, mLocation);
        outState.putSerializable(SelectLocationZoneActivity.KEY_LOCATION_ZONE, mLocationZone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the zone screen has no skip action, so leaving it means no zone
        if(requestCode == REQUEST_LOCATION_ZONE){
            // Any non-OK result, such as a back press, leaves mLocationZone as it was and still
            // moves on to the type step.
            if(resultCode == Activity.RESULT_OK){
                mLocationZone = (LocationZone) data.getSerializableExtra(SelectLocationZoneActivity.KEY_LOCATION_ZONE);
            }
            startActivityForResult(new Intent(mContext, SelectLocationEventTypeActivity.class), REQUEST_LOCATION_EVENT_TYPE);
            return;
        }

        // Checked only after the zone branch, because that step treats a non-OK result as a valid
        // answer.
        if(resultCode != Activity.RESULT_OK){
            finish();
            return;
        }

        if(requestCode == REQUEST_LOCATION){
            mLocation = (Location) data.getSerializableExtra(SelectLocationActivity.KEY_LOCATION);
            // The zone picker receives the chosen location's id through its intent.
            startActivityForResult(SelectLocationZoneActivity.intentForLocationId(mContext, mLocation.getId()), REQUEST_LOCATION_ZONE);
        } else if(requestCode == REQUEST_LOCATION_EVENT_TYPE){
            LocationEventType locationEventType = (LocationEventType) data.getSerializableExtra(SelectLocationEventTypeActivity.KEY_LOCATION_EVENT_TYPE);
            createLocationEvent(locationEventType);
        }

    }

    /**
     * Shows a progress dialog and posts the type id, location id and optional zone id; on success
     * it opens the new event and finishes, and on any error it closes the dialog and shows the
     * message while this activity stays open.
     */
    private void createLocationEvent(LocationEventType locationEventType){

        final MaterialDialog progressDialog = new MaterialDialog.Builder(mContext)
                .content(R.string.creating_job)
                .progress(true, 0)
                .build();
        showDialog(progressDialog);

        // Boxed Long so that a missing zone is sent as null; zone 7 sends 7, no zone sends null.
        Long locationZoneId = mLocationZone != null ? mLocationZone.getId() : null;
        mService.createLocationEvent(locationEventType.getId(), mLocation.getId(), locationZoneId).enqueue(new Callback<CreateLocationEventResponse>() {
            @Override
            public void onResponse(Call<CreateLocationEventResponse> call, Response<CreateLocationEventResponse> response) {

                // Dismissed first on both callback paths so the dialog never outlives the request.
                dismissDialog(progressDialog);

                // For a non-2xx reply, the message is parsed from the error body.
                if(!response.isSuccessful()){
                    showErrorMessage(ErrorUtils.parseApiResponse(response).getMessage());
                    return;
                }

                CreateLocationEventResponse createLocationEventResponse = response.body();
                // A 2xx body can still report failure through a status other than "ok".
                if(!createLocationEventResponse.isOk()){
                    showErrorMessage(createLocationEventResponse.getMessage());
                    return;
                }

                // open the new location event
                startActivity(LocationEventActivity.getIntentForLocationEvent(mContext, createLocationEventResponse.getLocationEvent()));
                // Finishing removes the create flow from the back stack, so going back from the
                // event does not return here.
                finish();

            }

            @Override
            public void onFailure(Call<CreateLocationEventResponse> call, Throwable throwable) {
                dismissDialog(progressDialog);
                // Reached on network or conversion failures, such as no connection.
                showErrorMessage(throwable.getMessage());
            }
        });

    }

}
