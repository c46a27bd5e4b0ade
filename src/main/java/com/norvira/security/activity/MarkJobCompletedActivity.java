/*
 * Lets a guard mark one location event as completed with a free-text result. The event id arrives
 * in the intent extras built by intentForLocationEvent, and without extras the screen closes at
 * once. Tapping a stored quick result appends its text to the result field. The button sends the
 * id and text to the repository, then follows the returned LiveData until it reports success,
 * which closes the screen, or error, which shows the message and keeps the screen open.
 */
package com.norvira.security.activity;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.adapter.QuickResultsAdapter;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.QuickResult;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.QuickResultRepository;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class MarkJobCompletedActivity extends SecurityActivity {

    /**
     * Shared by intentForLocationEvent and onCreate; only the event id is passed, not the event
     * itself.
     */
    private static final String KEY_LOCATION_EVENT_ID = "location_event_id";

    @Inject
    public LocationEventRepository mLocationEventRepository;

    @Inject
    public QuickResultRepository mQuickResultRepository;

    /**
     * Read once in onCreate. If extras exist but lack the key, getLong yields 0 and that value is
     * used as the id.
     */
    private long mLocationEventId;

    private Toolbar mToolbar;
    private EditText mResultEditText;
    private RecyclerView mRecyclerView;
    private FloatingActionButton mFloatingActionButton;

    private QuickResultsAdapter mQuickResultsAdapter;

    public static Intent intentForLocationEvent(Context context, LocationEvent locationEvent){
        Intent intent = new Intent(context, MarkJobCompletedActivity.class);
        intent.putExtra(KEY_LOCATION_EVENT_ID, locationEvent.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mark_job_completed);

        // validate that we have the correct data
        Bundle bundle = getIntent().getExtras();
        // With no extras there is no event to complete, so the activity finishes before injection
        // or any view setup.
        if(bundle == null){
            finish();
            return;
        }
        mLocationEventId = bundle.getLong(KEY_LOCATION_EVENT_ID);

        // Injection happens after the extras check and before the repositories are used at the end
        // of onCreate.
        AndroidInjection.inject(this);

        // grab view references
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mResultEditText = (EditText) findViewById(R.id.resultEditText);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mFloatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);

        // configure toolbar
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.close_white);
        }

        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever text is in the field, including an empty string; no check is made
                // here.
                markCompleted(mResultEditText.getText().toString());
            }
        });

        mQuickResultsAdapter = new QuickResultsAdapter(mContext);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mQuickResultsAdapter);

        mQuickResultsAdapter.setClickListener(new QuickResultsAdapter.ClickListener() {
            @Override
            public void onQuickResultClick(QuickResult quickResult) {
                // add space if editText does not have an empty string already
                if(!TextUtils.isEmpty(mResultEditText.getText())){
                    mResultEditText.append(" ");
                }
                mResultEditText.append(quickResult.getResult());
            }
        });

        // insert the stored quick results
        for(QuickResult quickResult : mQuickResultRepository.fetchQuickResults()){
            // Each stored quick result is added once, in the order the repository returns them.
            mQuickResultsAdapter.add(quickResult);
        }

    }

    /**
     * Shows a progress dialog and observes the repository's LiveData with observeForever, which is
     * not tied to this activity's lifecycle, so the observer removes itself on SUCCESS or ERROR.
     * Any other status, and a null value, leaves both the dialog and the observer in place. Each
     * call builds its own dialog and observer.
     */
    private void markCompleted(String result){

        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .content(R.string.marking_as_completed)
                .progress(true, 0)
                .build();
        showDialog(dialog);

        // mark the job as completed
        LiveData<Resource<LocationEvent>> liveData = mLocationEventRepository.markCompleted(mLocationEventId, result);
        liveData.observeForever(new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> locationEventResource) {
                if(locationEventResource != null){
                    switch(locationEventResource.getStatus()){
                        case SUCCESS:
                            dismissDialog(dialog);
                            // Here this is the anonymous observer, so only this call's observer is
                            // detached.
                            liveData.removeObserver(this);
                            finish();
                            break;
                        case ERROR:
                            dismissDialog(dialog);
                            // The activity stays open after an error so the result can be sent
                            // again.
                            showErrorMessage(locationEventResource.getThrowable().getMessage());
                            liveData.removeObserver(this);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

}
