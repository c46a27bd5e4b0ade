/*
 * Drives the job screen, LocationEventActivity, under Robolectric once logged in, always opening
 * it through the intent that getIntentForLocationEvent builds. One test reads the details list row
 * by row. One switches to the third tab and opens a job file. One stores a job fetched under other
 * credentials and expects the row to be removed once the screen shows the server's refusal. One
 * reaches the screen from the main screen's find dialog. Expected row strings follow the form
 * texts() returns: a row's texts joined by pipes, each followed by one, with newlines only inside
 * a single text.
 */
package com.norvira.security.activity;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.fragment.LocationEventDetailsFragment;
import com.norvira.security.fragment.LocationEventFilesFragment;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LocationEventActivityTest extends AppTest {

    /**
     * Builds the intent with the activity's own factory rather than by hand, so a change to the
     * extra that carries the id stays covered.
     */
    private static LocationEventActivity open(long id) {
        return start(LocationEventActivity.class, LocationEventActivity.getIntentForLocationEvent(app(), id));
    }

    @Test
    public void showsTheJobsDetails() throws Exception {
        logIn();
        LocationEventActivity activity = open(1039);
        // The recycler view of the details fragment is the list that every row check below reads.
        RecyclerView list = fragment(activity, LocationEventDetailsFragment.class).getView().findViewById(R.id.recyclerview);
        // The list fills after the job loads; ten rows are the nine fixed rows in the rows array
        // plus the footer checked at index 9.
        idleUntil("the details", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("Harbour Warehouse", activity.getTitle().toString());
        String[] rows = {
                "Marked as acknowledged",
                "Job type|Keyholding callout",
                "Location|Patriot ID\nP-1001\n\nName\nHarbour Warehouse\n\nAddress\n12 Quay Road, Portsmouth\n\nArea\nReception\nLoading bay"
                        + "\n\nZone 11\nGround floor\n\nKeys Held\nYes\n\nNotes\nSide gate code changes weekly.",
                "Occurred at|Time\n11:00:00 AM\n\nDate\nThu, 09 May 2024",
                "Notes|Keyholder on the way.|Tap to edit",
                "Result|Tap to set result|Tap to edit",
                "Clients|Harbour Logistics Ltd\nPhone: 023 9200 1100\nMobile: 07700 900101\n\nMark Ellison\nPhone: No phone number\nMobile: 07700 900202",
                "Job state",
                "Open"};
        // rows[i] must match adapter position i, so inserting a row in the adapter shifts every
        // later comparison.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i] + "|", texts(row(list, i)));
        }
        // The footer holds a changing last-updated time, so only its fixed prefix is compared.
        assertTrue(texts(row(list, 9)).startsWith("Job #1039\nLast updated "));
    }

    @Test
    public void filesTabListsJobAndLocationFilesAndOpensOne() throws Exception {
        logIn();
        LocationEventActivity activity = open(1039);
        // The details fragment is looked up first, as on opening; the files fragment is looked up
        // only after the tab at index 2 is selected.
        fragment(activity, LocationEventDetailsFragment.class);
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView list = fragment(activity, LocationEventFilesFragment.class).getView().findViewById(R.id.recyclerview);
        // Five rows: a Job Files header, one job file, a Location Files header and two location
        // files.
        idleUntil("the files", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("Job Files|", texts(row(list, 0)));
        assertEquals("Location Files|", texts(row(list, 2)));
        // icons and names are indexed by adapter position; the 0 and null entries sit at header
        // positions 0 and 2, which the loop skips.
        int[] icons = {0, R.drawable.file_question, 0, R.drawable.file_image, R.drawable.file_question};
        String[] names = {null, "incident-report.txt", null, "site-plan.png", "alarm-instructions.txt"};
        for (int i : new int[]{1, 3, 4}) {
            View file = row(list, i);
            assertEquals(names[i], text(file, R.id.nameTextView));
            // The icon is identified by the drawable resource it was created from: the .png file
            // gets file_image, and both .txt files get file_question.
            assertEquals(icons[i], shadowOf(((ImageView) file.findViewById(R.id.iconImageView)).getDrawable()).getCreatedFromResId());
        }

        // Tapping the only job file must start an ACTION_VIEW intent whose data string is a URL
        // for that file.
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URL is actually fetched, and only the start of its text is compared, so later
        // content may change freely.
        try (InputStream in = new URL(intent.getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("Rear fire door found open"));
        }
    }

    @Test
    public void aStoredJobTheServerDoesNotAssignIsDeleted() throws Exception {
        // Logs in with a second guard's credentials only to fetch a job assigned to that guard,
        // then logs back in as the default guard.
        logIn("priya.nair@guards.example", "nightshift-42");
        // Takes the first job on page 1, page size 30, of the second guard's pending jobs.
        LocationEvent job = app().mService.assignedLocationEventsPending(1, 30).execute().body().getAssignedLocationEvents().getData().get(0);
        logIn();
        // A refresh time plus an insert make the job look like one cached locally for the current
        // guard.
        job.setLastRefreshedAt(new Date());
        app().mLocationEventDao.insert(job);
        LiveData<LocationEvent> stored = app().mLocationEventDao.get(job.getId());
        // stored is read once before the screen opens; the last wait relies on stored reporting
        // null after the row is deleted.
        value(stored);

        View details = fragment(open(job.getId()), LocationEventDetailsFragment.class).getView();
        // The server refuses the job for this guard, so the details fragment must show its error
        // view with the server's text.
        idleUntil("the error", () -> details.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals("This job is not assigned to you.", text(details, R.id.errorTextView));
        // After the refusal, the locally stored row must be deleted as well.
        idleUntil("the row to go", () -> stored.getValue() == null);
    }

    @Test
    public void findJobOpensThatJob() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        clickDrawerItem(main, main.getString(R.string.find_job));
        // The input dialog is found by its title, which is the same string as the drawer item.
        MaterialDialog dialog = dialog(main.getString(R.string.find_job));
        // more digits than a long holds: Find stays off
        dialog.getInputEditText().setText("12345678901234567890");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        // 1039 fits in a long, so Find is enabled again, and clicking it must start the job
        // screen.
        dialog.getInputEditText().setText("1039");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Activity job = next(main);
        assertEquals(LocationEventActivity.class, job.getClass());
        // The title changes only after the job loads, so seeing the job's name shows that job 1039
        // was opened.
        idleUntil("the job's screen", () -> "Harbour Warehouse".equals(job.getTitle().toString()));
    }
}
