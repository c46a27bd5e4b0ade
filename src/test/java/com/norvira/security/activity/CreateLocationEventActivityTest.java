/*
 * Walks the job-creation flow as a user would. create opens the creation screen from the main
 * screen's button, and select answers each select screen that screen asks a result of, in turn
 * location, zone and event type, handing the result back so the next one starts. opened then
 * follows the creation screen to the new job's screen and reads the job from the server. The tests
 * check the zone and type the server stored, including a job with no zone and a search left
 * without a choice.
 */
package com.norvira.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.api.model.LocationEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a job through the three select screens. */
public class CreateLocationEventActivityTest extends AppTest {

    /**
     * The cast holds only if the button starts the creation screen, since next starts whatever the
     * main screen started last.
     */
    private static CreateLocationEventActivity create() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.floatingActionButton).performClick();
        return (CreateLocationEventActivity) next(main);
    }

    /** Opens the select screen that the activity asked a result of, lets the user act on it, and hands its result back. */
    private static <T extends Activity> void select(Activity from, Class<T> screenClass, Consumer<T> user) {
        // Reading the request consumes it, so each call takes the next screen the activity asked
        // for.
        IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screenClass.getName(), request.intent.getComponent().getClassName());
        T screen = start(screenClass, request.intent);
        user.accept(screen);
        // The result is read only once the user's action has finished the screen.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void tap(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View[] row = new View[1];
        // Only rows already laid out are searched and the last match wins; the wait covers rows
        // still arriving from the server.
        idleUntil("a row " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    private static void search(SelectLocationActivity screen, String query) {
        FloatingSearchView searchView = screen.findViewById(R.id.floatingSearchView);
        // The text is typed only once the search bar has focus; tap then waits for the matching
        // rows.
        searchView.setSearchFocused(true);
        ((EditText) searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text)).setText(query);
    }

    private static LocationEvent opened(CreateLocationEventActivity create, String title) {
        idleUntil("the new job", create::isFinishing);
        LocationEventActivity job = (LocationEventActivity) next(create);
        idleUntil("the new job's screen", () -> title.equals(String.valueOf(job.getTitle())));
        // A missing id extra reads as 0.
        return LocationEventActionsTest.onServer(job.getIntent().getLongExtra("location_event_id", 0));
    }

    @Test
    public void createsAJobAtAZoneAndOpensIt() throws Exception {
        CreateLocationEventActivity create = create();
        select(create, SelectLocationActivity.class, screen -> {
            search(screen, "quay");
            tap(screen, "Harbour Warehouse");
        });
        select(create, SelectLocationZoneActivity.class, screen -> tap(screen, "Yard"));
        select(create, SelectLocationEventTypeActivity.class, screen -> tap(screen, "Patrol"));
        LocationEvent job = opened(create, "Harbour Warehouse");
        assertEquals("Yard", job.getLocationZone().getName());
        assertEquals("Patrol", job.getLocationEventType().getName());
    }

    @Test
    public void leavingTheZoneScreenCreatesAJobWithoutAZoneAndLeavingTheSearchCreatesNone() throws Exception {
        CreateLocationEventActivity create = create();
        select(create, SelectLocationActivity.class, screen -> {
            search(screen, "northgate");
            tap(screen, "Northgate Offices");
        });
        select(create, SelectLocationZoneActivity.class, screen -> {
            // The empty view showing means the location has no zones; leaving the screen still
            // lets the flow go on to the event type, as the next select shows.
            idleUntil("no zones", () -> screen.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
            screen.onBackPressed();
        });
        select(create, SelectLocationEventTypeActivity.class, screen -> tap(screen, "Lock up"));
        LocationEvent job = opened(create, "Northgate Offices");
        assertNull(job.getLocationZone());
        assertEquals("Lock up", job.getLocationEventType().getName());

        // A second creation screen, whose location search is left without a choice, finishes
        // itself.
        CreateLocationEventActivity another = start(CreateLocationEventActivity.class, new Intent());
        select(another, SelectLocationActivity.class, Activity::onBackPressed);
        assertTrue(another.isFinishing());
    }
}
