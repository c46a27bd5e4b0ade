/*
 * Lets the user edit the result text of a LocationEvent passed in the launching Intent and save it
 * through LocationEventRepository. intentForLocationEvent packs the event, and onCreate unpacks
 * it, prefills the EditText and watches for edits. The save menu item sends the text to the
 * repository behind a progress dialog. The mResultChanged flag, set by the text watcher, is what
 * onBackPressed checks to choose between leaving directly and asking the user to confirm
 * discarding edits. A successful update closes the screen, while a failure shows an error and
 * keeps it open.
 */
package com.norvira.security.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class UpdateJobResultActivity extends SecurityActivity {

    // intent params
    private static final String KEY_LOCATION_EVENT = "location_event";

    // objects needed
    private LocationEvent mLocationEvent;
    /**
     * Assigned by AndroidInjection.inject in onCreate, which must happen before updateResult;
     * public so the members injector can write it.
     */
    @Inject public LocationEventRepository mLocationEventRepository;

    // views
    private EditText mResultEditText;
    private Toolbar mToolbar;
    /**
     * Flips to true on any edit after the prefilled text is set and stays true, even if the user
     * types the original text back.
     */
    private boolean mResultChanged = false;

    /**
     * Passes the event as a Serializable extra, read back by the getSerializable cast in onCreate.
     */
    public static Intent intentForLocationEvent(Context context, LocationEvent locationEvent){
        Intent intent = new Intent(context, UpdateJobResultActivity.class);
        intent.putExtra(KEY_LOCATION_EVENT, locationEvent);
        return intent;
    }

    /**
     * With no edits the default back behaviour runs; otherwise a dialog asks first, and only its
     * Exit button leaves the screen.
     */
    @Override
    public void onBackPressed() {

        // if result has not been changed, just go back as normal
        if(!mResultChanged){
            super.onBackPressed();
            return;
        }

        // show warning that user might lose their changes
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.title(R.string.exit);
        builder.content(R.string.confirm_exit_lose_changes);
        builder.positiveText(R.string.exit);
        builder.negativeText(R.string.cancel);
        builder.positiveColorRes(R.color.md_red_500);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Calling the superclass method here skips this class's check, which would
                // otherwise find mResultChanged true and reopen the dialog.
                UpdateJobResultActivity.super.onBackPressed();
            }
        });
        showDialog(builder.build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_job_result);

        // prepare intent params
        Bundle bundle = getIntent().getExtras();
        // No extras means no event, so the screen finishes early, skipping injection and view
        // setup.
        if(bundle == null){
            finish();
            return;
        }

        mLocationEvent = (LocationEvent) bundle.getSerializable(KEY_LOCATION_EVENT);

        // inject dagger fields
        AndroidInjection.inject(this);

        // find views
        mToolbar = findViewById(R.id.toolbar);
        mResultEditText = findViewById(R.id.resultEditText);

        // toolbar stuff
        setSupportActionBar(mToolbar);

        // display a close icon in the toolbar instead of the back arrow
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.close_white);
        }

        // prepare result edit text
        mResultEditText.setText(mLocationEvent.getResult());
        // Registered after setText so the prefilled result does not mark the screen as changed;
        // only afterTextChanged has a body, the other callbacks are required by the interface.
        mResultEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mResultChanged = true;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_update_job_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save takes the current text and starts the update; the item is then still handed to the
        // superclass handler.
        if(item.getItemId() == R.id.action_save){
            String result = mResultEditText.getText().toString();
            updateResult(result);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts up a progress dialog, asks the repository to update the result by event id, and follows
     * the returned LiveData until it reaches SUCCESS or ERROR.
     */
    private void updateResult(String result){

        // prepare dialog
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        builder.content(R.string.updating_result);
        // Indeterminate spinner: progress(true, 0) sets no maximum value.
        builder.progress(true, 0);
        final MaterialDialog progressDialog = builder.build();

        // show progress dialog
        showDialog(progressDialog);

        // update result
        final LiveData<Resource<LocationEvent>> resourceLiveData = mLocationEventRepository.updateResult(mLocationEvent.getId(), result);
        // Because observeForever ignores the activity lifecycle, the observer unregisters itself
        // on each final status; null values and any other status keep the dialog showing and the
        // observer attached.
        resourceLiveData.observeForever(new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> locationEventResource) {
                if(locationEventResource != null){
                    switch (locationEventResource.getStatus()){
                        case SUCCESS:
                            dismissDialog(progressDialog);
                            resourceLiveData.removeObserver(this);
                            // Ending with finish bypasses onBackPressed, so no unsaved-changes
                            // prompt appears after saving.
                            finish();
                            break;
                        case ERROR:
                            dismissDialog(progressDialog);
                            // The screen and the typed result remain, so the user can try saving
                            // again.
                            showErrorMessage(locationEventResource.getThrowable().getMessage());
                            resourceLiveData.removeObserver(this);
                            break;
                    }
                }
            }
        });

    }
}
