/*
 * Checks on an in-memory Room database that inserting a list replaces rows that share an id, for
 * both job states and quick results, and that deleteAll empties the table. state() and result()
 * build minimal entities with only the fields the checks need.
 */
package com.norvira.security.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Room;

import com.norvira.security.AppTest;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.api.model.QuickResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppTest {

    @Test
    public void statesAndQuickResultsAreReplaced() {
        // Main-thread queries are allowed, so the synchronous fetchAll calls below can run on the
        // test thread.
        Database database = Room.inMemoryDatabaseBuilder(app(), Database.class).allowMainThreadQueries().build();
        LiveData<List<LocationEventState>> states = database.locationEventStateDao().getAll();
        // An empty observer keeps the LiveData active, so its value is loaded and refreshed after
        // each write.
        states.observeForever(value -> { });
        database.locationEventStateDao().insertAll(Arrays.asList(state(1, "Open"), state(2, "Closed")));
        idleUntil("two states", () -> states.getValue() != null && states.getValue().size() == 2);
        // id 2 already exists, so its name becomes Done, id 3 is added and the list grows to
        // three; the check expects id 2 at index 1.
        database.locationEventStateDao().insertAll(Arrays.asList(state(2, "Done"), state(3, "On hold")));
        idleUntil("the replaced state", () -> states.getValue().size() == 3 && "Done".equals(states.getValue().get(1).getName()));
        database.locationEventStateDao().deleteAll();
        // After deleteAll, only the row inserted here remains.
        database.locationEventStateDao().insertAll(Arrays.asList(state(4, "New")));
        assertEquals(1, database.locationEventStateDao().fetchAll().size());
        assertEquals("New", database.locationEventStateDao().fetchAll().get(0).getName());

        database.quickResultDao().insertAll(Arrays.asList(result(1, "False alarm"), result(2, "Secure")));
        // Reusing id 2 replaces that row: the count stays at two, and the second row now holds the
        // new text.
        database.quickResultDao().insertAll(Arrays.asList(result(2, "Premises secure")));
        List<QuickResult> results = database.quickResultDao().fetchAll();
        assertEquals(2, results.size());
        assertEquals("Premises secure", results.get(1).getResult());
        database.quickResultDao().deleteAll();
        assertTrue(database.quickResultDao().fetchAll().isEmpty());
        database.close();
    }

    private static LocationEventState state(long id, String name) {
        LocationEventState state = new LocationEventState();
        state.setId(id);
        state.setName(name);
        // Every state gets the same grey colour, since only id and name are checked.
        state.setColour("#9E9E9E");
        return state;
    }

    private static QuickResult result(long id, String text) {
        QuickResult result = new QuickResult();
        result.setId(id);
        result.setResult(text);
        return result;
    }
}
