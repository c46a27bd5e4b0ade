/*
 * Lets the user choose a new state for a location event from the known states, with its current
 * state preselected, and sends the choice to the repository. show(activity, event) must run before
 * the framework builds the dialog, and onCreate closes an instance that lacks the event.
 * onCreateDialog turns the state list into names in the same order and finds the current state's
 * index. The choice callback maps the picked index back to a state and calls updateState.
 * updateState shows a progress dialog and observes the repository's LiveData until SUCCESS or
 * ERROR.
 */
package com.norvira.security.dialog;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.api.utils.Resource;
import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.LocationEventStateRepository;

import dagger.android.support.DaggerAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UpdateJobStateDialog extends DaggerAppCompatDialogFragment {

    private static final String TAG = "DIALOG_UPDATE_JOB_STATE";

    @Inject
    public LocationEventRepository mLocationEventRepository;

    @Inject
    public LocationEventStateRepository mLocationEventStateRepository;

    /**
     * Set only by show and used to show and dismiss dialogs.
     */
    private SecurityActivity mActivity;
    private LocationEvent mLocationEvent;
    /**
     * Built in onCreateDialog and shown by updateState.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Keeps the input order, so index i in the result names locationEventStates.get(i).
     */
    private List<String> getLocationEventStateNames(List<LocationEventState> locationEventStates) {
        List<String> locationEventStateNames = new ArrayList<>();
        for(LocationEventState locationEventState : locationEventStates){
            locationEventStateNames.add(locationEventState.getName());
        }
        return locationEventStateNames;
    }

    /**
     * Linear scan comparing ids, which returns the last matching index or -1 when none match. With
     * ids [4, 7, 9] and a selected id of 7 it returns 1, while an id of 5 gives -1 and no
     * preselection. On a non-empty list the selected state must not be null, since getId is called
     * on it.
     */
    private int getSelectedLocationEventStateIndex(List<LocationEventState> locationEventStates, LocationEventState selectedLocationEventState){
        int selectedLocationEventStateIndex = -1;
        for(int i = 0; i < locationEventStates.size(); i++){
            if(locationEventStates.get(i).getId() == selectedLocationEventState.getId()){
                selectedLocationEventStateIndex = i;
            }
        }
        return selectedLocationEventStateIndex;
    }

    /**
     * A dialog that the system recreates has lost what show() passed in, so it closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning showsDialog off before dismiss keeps onCreateDialog from running with a null
        // event.
        if(mLocationEvent == null){
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.updating_state)
                .progress(true, 0)
                .build();

        // Fetched synchronously while the dialog is built. The same list backs both the names and
        // the lookup in the callback.
        final List<LocationEventState> locationEventStates = mLocationEventStateRepository.fetchLocationEventStates();
        final List<String> locationEventStateNames = getLocationEventStateNames(locationEventStates);
        final int selectedLocationEventStateIndex = getSelectedLocationEventStateIndex(locationEventStates, mLocationEvent.getLocationEventState());

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.event_state);
        builder.items(locationEventStateNames);
        // With no always-call option set, this runs when Save is pressed and receives the checked
        // index. Choosing the state that is already current still sends an update, because nothing
        // compares it first.
        builder.itemsCallbackSingleChoice(selectedLocationEventStateIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // -1 means Save was pressed with nothing selected, so nothing is sent.
                if(which < 0){
                    return true;
                }
                // Valid because the names list and the states list share their order.
                LocationEventState newState = locationEventStates.get(which);
                updateState(newState);
                return true; // allow selection
            }
        });

        builder.positiveText(R.string.save);
        builder.negativeText(R.string.cancel);
        return builder.build();
    }

    /**
     * observeForever is not bound to a lifecycle, so the observer removes itself on SUCCESS or
     * ERROR. Other statuses keep the progress dialog showing.
     */
    private void updateState(LocationEventState newState) {

        mActivity.showDialog(mProgressDialog);

        // Update Event State
        final LiveData<Resource<LocationEvent>> resourceLiveData = mLocationEventRepository.updateState(mLocationEvent.getId(), newState.getId());
        resourceLiveData.observeForever(new Observer<Resource<LocationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<LocationEvent> resource) {
                // A null value is ignored and the observer stays attached.
                if(resource == null){
                    return;
                }
                switch (resource.getStatus()){
                    case SUCCESS:
                        mActivity.dismissDialog(mProgressDialog);
                        resourceLiveData.removeObserver(this);
                        break;
                    case ERROR:
                        mActivity.dismissDialog(mProgressDialog);
                        // Assumes an ERROR resource carries a non-null throwable.
                        mActivity.showErrorMessage(resource.getThrowable().getMessage());
                        resourceLiveData.removeObserver(this);
                        break;
                }
            }
        });
    }

    /**
     * Stores the activity and event before showing, since onCreate and onCreateDialog depend on
     * them.
     */
    public void show(SecurityActivity activity, LocationEvent locationEvent){
        mActivity = activity;
        mLocationEvent = locationEvent;
        this.show(mActivity.getSupportFragmentManager(), TAG);
    }

}
