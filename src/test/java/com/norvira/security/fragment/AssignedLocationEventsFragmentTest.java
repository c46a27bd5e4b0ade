/*
 * Drives the assigned-jobs fragment through the main screen and checks what it shows. The screen's
 * tests cover the first page and paging to 34 rows, a refresh after a state change, opening a job
 * by tap, the All and Completed drawer views, and the empty view for an account with no pending
 * jobs. One test works on the view model alone, with no screen. It holds back a page answer on the
 * main looper and checks that a refresh overtaking it leads the next loadMore to ask for that page
 * again. The helpers read colours from pixels and job numbers from row text.
 */
package com.norvira.security.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.activity.LocationEventActivity;
import com.norvira.security.activity.MainActivity;
import com.norvira.security.viewmodel.AssignedLocationEventsFragmentViewModel;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which dotColour depends on to
 * read the dot's colour.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssignedLocationEventsFragmentTest extends AppTest {

    /** The colour the row's dot draws in. */
    private static int dotColour(View row) {
        // Draws the dot's background into a 12x12 bitmap and samples the centre pixel, so the test
        // compares a plain ARGB int rather than a Drawable.
        Bitmap bitmap = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        Drawable dot = row.findViewById(R.id.dotImageView).getBackground();
        dot.setBounds(0, 0, 12, 12);
        dot.draw(new Canvas(bitmap));
        return bitmap.getPixel(6, 6);
    }

    /**
     * Parses each loaded row's job number from its info text: "#1039 · Keyholding callout · Open"
     * gives 1039, the characters after '#' up to the first space. Only rows counted by the adapter
     * so far are read.
     */
    private static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String info = text(row(list, i), R.id.infoTextView);
            ids.add(Long.valueOf(info.substring(1, info.indexOf(' '))));
        }
        return ids;
    }

    private static RecyclerView jobsList(FragmentActivity activity) {
        return fragment(activity, AssignedLocationEventsFragment.class).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void pendingJobsLoadPageByPageAndOpenOnTap() throws Exception {
        logIn();
        MainActivity activity = start(MainActivity.class, new Intent());
        AssignedLocationEventsFragment fragment = fragment(activity, AssignedLocationEventsFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        idleUntil("the first page", () -> list.getAdapter().getItemCount() >= 30);

        View first = row(list, 0);
        assertEquals("Harbour Warehouse", text(first, R.id.locationNameTextView));
        assertEquals("#1039 · Keyholding callout · Open", text(first, R.id.infoTextView));
        assertFalse(text(first, R.id.dateTextView).isEmpty());
        assertEquals(View.VISIBLE, first.findViewById(R.id.dotImageView).getVisibility());
        // Colours are opaque ARGB ints read from the bitmap, so the alpha byte FF is part of the
        // expected value.
        assertEquals(0xFFF44336, dotColour(first));
        assertEquals(View.GONE, fragment.getView().findViewById(android.R.id.empty).getVisibility());

        // Row 29 is the last of a 30-row first page; reaching it is expected to start the next
        // page, and 34 rows means that page brought 4.
        row(list, 29);
        idleUntil("the second page", () -> list.getAdapter().getItemCount() == 34);
        assertEquals("#1001 · Patrol · In progress", text(row(list, 33), R.id.infoTextView));
        assertEquals(0xFFFF9800, dotColour(row(list, 33)));

        // The state change goes through the service before the refresh, so only a reload of the
        // first page can make row 0 end with "On hold".
        value(app().mService.assignedLocationEventUpdateState(1039, 3));
        fragment.onRefresh();
        idleUntil("the refreshed row", () -> text(row(list, 0), R.id.infoTextView).endsWith("On hold"));

        row(list, 0).performClick();
        // 0 is the default if the extra is missing, so a tap that passed no id cannot match 1039.
        assertEquals(1039, started(LocationEventActivity.class).getLongExtra("location_event_id", 0));
    }

    @Test
    public void aRefreshDropsTheAnswerToTheLoadItOvertook() throws Exception {
        logIn();
        AssignedLocationEventsFragment fragment = new AssignedLocationEventsFragment();
        app().supportFragmentInjector().inject(fragment);
        // Injection is used only to reach the fragment's view model factory; the model is then
        // driven directly, with no activity or view.
        AssignedLocationEventsFragmentViewModel model = fragment.mViewModelFactory.create(AssignedLocationEventsFragmentViewModel.class);
        model.init(AssignedLocationEventsFragmentViewModel.LocationEventState.PENDING);
        List<Boolean> loading = new ArrayList<>();
        // Keeps every loading value in order, so later checks can look only at values that come
        // after a given point.
        model.getLoading().observeForever(loading::add);
        model.loadMore();
        idleUntil("the first page", () -> Boolean.FALSE.equals(model.getLoading().getValue()));

        // the last page's answer waits on the main looper while a refresh asks for the first page again
        model.loadMore();
        // Runs what is already queued, then sleeps until the main looper holds a task again: the
        // answer to the second loadMore, which is left unrun.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10);
        }
        // This refresh overtakes the queued answer, which should then be dropped instead of being
        // added to the new list.
        model.refresh();
        idleUntil("the refreshed first page", () -> Boolean.FALSE.equals(model.getLoading().getValue()));
        int before = loading.size();
        model.loadMore();
        // Passes only if loading turns true after this loadMore, meaning the page whose answer was
        // dropped is asked for anew.
        idleUntil("the last page asked for again", () -> loading.subList(before, loading.size()).contains(true));
    }

    @Test
    public void allAndCompletedJobsShowTheirRowsOnly() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView pending = jobsList(main);
        // At least the first page: the list may already have asked for the next one (a short first emission shows its end).
        idleUntil("the pending jobs", () -> pending.getAdapter().getItemCount() >= 30);

        clickDrawerItem(main, "All jobs");
        RecyclerView all = jobsList((FragmentActivity) next(main));
        // containsAll instead of a count, since ids() sees only the rows loaded so far.
        idleUntil("all jobs", () -> ids(all).containsAll(Arrays.asList(1040L, 1039L, 1036L, 1032L)));
        assertEquals("#1040 · Alarm activation · Closed", text(row(all, 0), R.id.infoTextView));
        List<Long> pendingIds = ids(pending);
        // Jobs that appear under All must not also be in the pending list.
        assertFalse(pendingIds.contains(1040L) || pendingIds.contains(1036L) || pendingIds.contains(1032L));

        clickDrawerItem(main, "Completed jobs");
        RecyclerView completed = jobsList((FragmentActivity) next(main));
        // Five rows is the whole completed list, so the full order can be asserted, highest id
        // first.
        idleUntil("completed jobs", () -> completed.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList(1040L, 1032L, 1024L, 1016L, 1008L), ids(completed));
    }

    @Test
    public void noPendingJobsShowTheEmptyView() throws Exception {
        logIn("priya.nair@guards.example", "nightshift-42");
        for (long id : new long[]{2001, 2002}) {
            // Both jobs are marked completed for this account before the screen opens, so the
            // pending list is expected to come back empty.
            value(app().mService.assignedLocationEventMarkCompleted(id, "Done"));
        }
        View view = fragment(start(MainActivity.class, new Intent()), AssignedLocationEventsFragment.class).getView();
        // Waits for the finished state, empty view shown and progress bar gone, before the row
        // count is checked.
        idleUntil("the empty view", () -> view.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.infoView).getVisibility());
    }
}
