/*
 * Tests the job screen against the server. screen builds and runs the activity for a job id and
 * waits for its details, and the helpers find details rows, toolbar actions and dialogs by the
 * text they show, then read the job back through the app's Service to check what was sent. The
 * tests cover acknowledging and arriving with a simulated fix, completing, editing notes and
 * result, changing the state, dialogs closing on recreation, and viewing, taking and deleting
 * photos, with uploads whose background tasks are held until the screen is recreated or stopped.
 */
package com.norvira.security.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.dialog.UpdateJobStateDialog;
import com.norvira.security.fragment.LocationEventDetailsFragment;
import com.norvira.security.fragment.LocationEventPhotosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actions on a job's screen. A tall screen lays out every row of the details. */
@Config(qualifiers = "h2000dp")
public class LocationEventActionsTest extends AppTest {

    private static LocationEventActivity open(long id) {
        return screen(id).get();
    }

    /** The job's screen with the controller that runs its lifecycle, once its details show. */
    private static ActivityController<LocationEventActivity> screen(long id) {
        // setup runs the activity through create, start and resume; the controller is returned so
        // a test can later recreate or stop the same screen.
        ActivityController<LocationEventActivity> screen = Robolectric.buildActivity(LocationEventActivity.class,
                LocationEventActivity.getIntentForLocationEvent(app(), id)).setup();
        // The wait is on the event-state label, taken here as the sign that the job's details have
        // been bound.
        idleUntil("the job's details", () -> details(screen.get()).contains(screen.get().getString(R.string.event_state)));
        return screen;
    }

    /** The texts of the details tab, each followed by "|". */
    private static String details(LocationEventActivity activity) {
        // Only the details list is read, so the bottom toolbar and the Photos tab add nothing.
        return texts(fragment(activity, LocationEventDetailsFragment.class).getView().findViewById(R.id.recyclerview));
    }

    /** The details row (or state button) that shows the text. */
    private static View row(LocationEventActivity activity, String text) {
        RecyclerView list = fragment(activity, LocationEventDetailsFragment.class).getView().findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the text plus the separator means the text must end a TextView's text, so
            // "Closed" matches "Closed|" but not "Closed today|".
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                View button = list.getChildAt(i).findViewById(R.id.button);
                // A state row carries a button, and the click goes to it rather than to the row.
                return button != null ? button : list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void bottomAction(LocationEventActivity activity, int id) {
        Toolbar toolbar = fragment(activity, LocationEventDetailsFragment.class).getView().findViewById(R.id.bottomToolbar);
        // performIdentifierAction returns false when no item with the id handles the call, so the
        // assertion fails on a missing or unhandled action.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /** The job as the server now holds it, read through the app's Service. */
    static LocationEvent onServer(long id) {
        // value observes the LiveData until it holds a response, so this reads the job as the
        // server holds it at that moment.
        return value(app().mService.assignedLocationEvent(id)).getBody().getAssignedLocationEvent();
    }

    @Test
    public void acknowledgesAndArrivesWithTheCurrentLocation() throws Exception {
        logIn();
        // The permission is granted before the screen opens, and the fix is simulated before the
        // arrive dialog is asked for, so the dialog has a location to send.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationEventActivity activity = open(1001);
        assertTrue(details(activity).contains(activity.getString(R.string.event_not_acknowledged)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.06);
        fix.setLongitude(-1.31);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);

        bottomAction(activity, R.id.action_mark_acknowledged);
        // Confirming sends the acknowledgement; the details then show the acknowledged text and
        // the server's guard meta agrees.
        dialog(activity.getString(R.string.mark_acknowledged_confirm)).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil("the acknowledged job", () -> details(activity).contains(activity.getString(R.string.event_marked_acknowledged)));
        assertTrue(onServer(1001).getGuardMeta().isAcknowledged());
        // On an acknowledged job the same action asks a different confirmation, answered here with
        // NEGATIVE.
        bottomAction(activity, R.id.action_mark_acknowledged);
        dialog(activity.getString(R.string.mark_acknowledged_confirm_again)).getActionButton(DialogAction.NEGATIVE).performClick();

        bottomAction(activity, R.id.action_mark_arrived);
        MaterialDialog arrive = dialog(activity.getString(R.string.mark_arrived_confirm));
        // the fix goes with the request; the server does not say it back
        Fragment arriveFragment = activity.getSupportFragmentManager().findFragmentByTag("DIALOG_MARK_JOB_ARRIVED");
        // The fragment's private field is read by reflection under this exact name, so renaming it
        // breaks this test; 51.06 is the latitude of the fix set above.
        Field latitude = arriveFragment.getClass().getDeclaredField("mLatitude");
        latitude.setAccessible(true);
        assertEquals(51.06, latitude.get(arriveFragment));
        arrive.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil("the arrived job", () -> details(activity).contains(activity.getString(R.string.event_marked_arrived)));
        assertTrue(onServer(1001).getGuardMeta().isArrived());
        // An arrived job asks a different confirmation; the test only checks that it shows.
        bottomAction(activity, R.id.action_mark_arrived);
        dialog(activity.getString(R.string.mark_arrived_confirm_again));
    }

    @Test
    public void marksCompletedWithAQuickResult() throws Exception {
        logIn();
        LocationEventActivity activity = open(1003);
        bottomAction(activity, R.id.action_mark_completed);
        MarkJobCompletedActivity complete = (MarkJobCompletedActivity) next(activity);
        RecyclerView quickResults = complete.findViewById(R.id.recyclerview);
        // The completion screen lists four quick results once they load.
        idleUntil("the quick results", () -> quickResults.getChildCount() == 4);
        EditText result = complete.findViewById(R.id.resultEditText);
        result.setText("Gate locked.");
        quickResults.getChildAt(1).performClick();
        // Tapping the second quick result appends its text after a space: "Gate locked." plus
        // "Premises secure".
        assertEquals("Gate locked. Premises secure", result.getText().toString());
        complete.findViewById(R.id.floatingActionButton).performClick();
        idleUntil("the screen to close", complete::isFinishing);
        // Closing the completion screen refreshes the details on the job screen, which then show
        // the completed label and the result text.
        idleUntil("the completed job", () -> details(activity).contains(activity.getString(R.string.event_completed)));
        assertTrue(details(activity).contains("Gate locked. Premises secure|"));
        LocationEvent job = onServer(1003);
        assertTrue(job.isCompleted());
        assertEquals("Gate locked. Premises secure", job.getResult());
    }

    /** Taps the details row that shows the text and types into the field of the editor it opens. */
    private static Activity edit(LocationEventActivity activity, String row, int field, String text) {
        row(activity, row).performClick();
        // next starts the editor that the row's click started.
        Activity editor = next(activity);
        ((EditText) editor.findViewById(field)).setText(text);
        return editor;
    }

    @Test
    public void updatesNotesAndResultAndWarnsOfUnsavedChanges() throws Exception {
        logIn();
        LocationEventActivity activity = open(1002);
        String addNotes = activity.getString(R.string.tap_to_add_notes), setResult = activity.getString(R.string.tap_to_set_result);
        row(activity, addNotes).performClick();
        Activity editor = next(activity);
        // With nothing typed, Back closes the editor without asking.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        editor = edit(activity, addNotes, R.id.notesEditText, "Alarm panel beeping.");
        editor.onBackPressed();
        // After typing, Back asks first, and NEGATIVE keeps the editor open with its text.
        dialog(activity.getString(R.string.confirm_exit_lose_changes)).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(editor.isFinishing());
        // Saving goes through the options item directly; the editor finishes asynchronously, hence
        // the waits that follow.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        idleUntil("the notes saved", editor::isFinishing);
        idleUntil("the new notes", () -> details(activity).contains("Alarm panel beeping.|"));
        assertEquals("Alarm panel beeping.", onServer(1002).getNotes());

        editor = edit(activity, setResult, R.id.resultEditText, "Panel reset.");
        editor.onBackPressed();
        // POSITIVE discards: the editor closes and the server still holds no result.
        dialog(activity.getString(R.string.confirm_exit_lose_changes)).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(editor.isFinishing());
        assertNull(onServer(1002).getResult());
        editor = edit(activity, setResult, R.id.resultEditText, "Panel reset.");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        idleUntil("the result saved", editor::isFinishing);
        idleUntil("the new result", () -> details(activity).contains("Panel reset.|"));
        assertEquals("Panel reset.", onServer(1002).getResult());
    }

    @Test
    public void changesTheJobState() throws Exception {
        logIn();
        LocationEventActivity activity = open(1001);
        row(activity, "In progress").performClick();
        MaterialDialog states = dialog(activity.getString(R.string.event_state));
        idleUntil("the states", () -> states.getRecyclerView().getChildCount() == 4);
        // Index 1 is the job's current state in the dialog's list of four.
        assertEquals(1, states.getSelectedIndex());
        // The fourth state is picked and saved; the details then show Closed and the server
        // reports state id 4.
        states.getRecyclerView().getChildAt(3).performClick();
        states.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil("the new state", () -> details(activity).contains("Closed|"));
        assertEquals(4, onServer(1001).getLocationEventState().getId());

        // a state the list does not hold: nothing is picked, and Save sends nothing
        LocationEvent job = onServer(1001);
        LocationEventState escalated = new LocationEventState();
        escalated.setId(9);
        escalated.setName("Escalated");
        // The state is set only on this local copy of the job, which the dialog is shown for; the
        // server is not told.
        job.setLocationEventState(escalated);
        new UpdateJobStateDialog().show(activity, job);
        MaterialDialog unknown = dialog(activity.getString(R.string.event_state));
        // -1 means no list entry is selected.
        assertEquals(-1, unknown.getSelectedIndex());
        unknown.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(unknown.isShowing());
        assertEquals(4, onServer(1001).getLocationEventState().getId());
    }

    /** Takes a photo with the camera from the Photos tab. */
    private static void takePhoto(LocationEventActivity activity) throws Exception {
        fragment(activity, LocationEventPhotosFragment.class).getView().findViewById(R.id.takePhotoButton).performClick();
        // The click asks the camera for a result; the request is consumed here so receiveResult
        // below answers that same intent.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes where the uri points: "pictures" is the picker's external Pictures folder
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("pictures", uri.getPathSegments().get(0));
        // The test plays the camera: it writes a small 64 by 48 JPEG to the file the uri names in
        // the activity's external Pictures folder, then reports success with an empty intent,
        // since the photo is already in place.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** Recreates the screen, as a rotation does, while the dialog of the tag shows: it closes. */
    private static void recreate(ActivityController<LocationEventActivity> screen, String tag) {
        // Pending transactions are run first so a dialog fragment just shown can already be found
        // by its tag.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment);
        // recreate destroys the activity and builds a new one, which screen.get() returns from
        // here on.
        screen.recreate();
        idleUntil("the job's details", () -> details(screen.get()).contains(screen.get().getString(R.string.event_state)));
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void dialogsOnTheDetailsCloseWhenTheScreenIsRecreated() throws Exception {
        logIn();
        ActivityController<LocationEventActivity> screen = screen(1039);
        RecyclerView details = fragment(screen.get(), LocationEventDetailsFragment.class).getView().findViewById(R.id.recyclerview);
        // AppTest.row lays the details out at 480 by 800 so that position 8 binds; its button
        // opens the state dialog, as the tag below shows.
        row(details, 8).findViewById(R.id.button).performClick();
        recreate(screen, "DIALOG_UPDATE_JOB_STATE");
        // Each action uses screen.get(), the activity after the last recreation, not the first
        // one.
        bottomAction(screen.get(), R.id.action_mark_acknowledged);
        recreate(screen, "DIALOG_MARK_JOB_ACKNOWLEDGED");
        bottomAction(screen.get(), R.id.action_mark_arrived);
        recreate(screen, "DIALOG_MARK_JOB_ARRIVED");
    }

    /** Runs the background tasks held back, and holds no more. */
    private static void release(List<Runnable> held) {
        // The executor override is cleared first so tasks the released ones start are not held
        // again; clearing the list keeps a later release from running them twice.
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        held.clear();
    }

    @Test
    public void viewsAddsAndDeletesPhotos() throws Exception {
        logIn();
        ActivityController<LocationEventActivity> screen = screen(1039);
        LocationEventActivity activity = screen.get();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        View photosView = fragment(activity, LocationEventPhotosFragment.class).getView();
        RecyclerView photos = photosView.findViewById(R.id.recyclerview);
        // Job 1039 starts with one photo on the server.
        idleUntil("the photo", () -> photos.getChildCount() == 1);

        photos.getChildAt(0).performClick();
        // The photo viewer is a plain dialog, told apart from the confirmation dialogs by not
        // being a MaterialDialog.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing() && !(viewer instanceof MaterialDialog));
        viewer.dismiss();

        takePhoto(activity);
        idleUntil("the new photo", () -> photos.getChildCount() == 2);
        // The upload has reached the server, which now holds both photos.
        assertEquals(2, onServer(1039).getPhotos().size());

        long deleted = onServer(1039).getPhotos().get(0).getId();
        photos.getChildAt(0).findViewById(R.id.deleteImageView).performClick();
        dialog(activity.getString(R.string.delete_photo_confirm)).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil("the photo gone", () -> photos.getChildCount() == 1);
        assertEquals(1, onServer(1039).getPhotos().size());
        // The remaining photo is not the deleted one, so the first row's delete removed the right
        // photo.
        assertTrue(onServer(1039).getPhotos().get(0).getId() != deleted);

        // deleted elsewhere meanwhile: the server's refusal shows, the photo stays
        assertTrue(value(app().mService.assignedLocationEventDeletePhoto(1039, onServer(1039).getPhotos().get(0).getId())).isSuccessful());
        // The list still shows the photo deleted through the Service just above, so this delete is
        // refused.
        photos.getChildAt(0).findViewById(R.id.deleteImageView).performClick();
        dialog(activity.getString(R.string.delete_photo_confirm)).getActionButton(DialogAction.POSITIVE).performClick();
        dialog("This job has no such photo.");
        assertEquals(1, photos.getChildCount());

        // a screen recreated while a dialog shows closes it
        photos.getChildAt(0).findViewById(R.id.deleteImageView).performClick();
        recreate(screen, "DIALOG_DELETE_JOB_PHOTO");

        // the background tasks, the compression among them, are held until the screen is recreated, then stopped: the photos still go
        List<Runnable> held = new ArrayList<>();
        // From here AsyncTask work goes into held instead of running, so the compression stays in
        // progress while its dialog shows.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        takePhoto(screen.get());
        dialog(activity.getString(R.string.compressing_photos));
        recreate(screen, "DIALOG_UPLOAD_JOB_PHOTOS");
        // The server held no photos after the deletion through the Service, so one upload brings
        // it to 1.
        release(held);
        idleUntil("the photo uploaded", () -> onServer(1039).getPhotos().size() == 1);

        ShadowPausedAsyncTask.overrideExecutor(held::add);
        takePhoto(screen.get());
        dialog(activity.getString(R.string.compressing_photos));
        // This time the screen is paused, saves its state and stops instead of being recreated;
        // the upload still reaches the server and brings it to 2.
        screen.pause().saveInstanceState(new Bundle()).stop();
        release(held);
        idleUntil("the photo uploaded", () -> onServer(1039).getPhotos().size() == 2);
    }
}
