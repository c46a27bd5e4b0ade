package com.norvira.security.database;

import android.arch.lifecycle.LiveData;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.arch.paging.DataSource;
import android.arch.persistence.room.Room;

import com.norvira.security.AppTest;
import com.norvira.security.api.model.LocationEvent;
import com.norvira.security.api.model.LocationEventState;
import com.norvira.security.api.model.QuickResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppTest {

    /** The first guard's jobs as the server sends them, stored through the application's own DAO. */
    private static List<LocationEvent> storeJobs() throws Exception {
        logIn();
        List<LocationEvent> jobs = app().mService.assignedLocationEvents(1, 100).execute().body().getAssignedLocationEvents().getData();
        for (LocationEvent job : jobs) {
            app().mLocationEventDao.insert(job);
        }
        return jobs;
    }

    private static <T> LiveData<T> observe(LiveData<T> data) {
        data.observeForever(value -> { });
        return data;
    }

    private static List<Long> ids(List<LocationEvent> events) {
        return events.stream().map(LocationEvent::getId).collect(Collectors.toList());
    }

    @Test
    public void storesAJobWithItsNestedPartsAndDeletesIt() throws Exception {
        LocationEvent sent = storeJobs().stream().filter(job -> job.getId() == 1039).findFirst().get();
        LiveData<LocationEvent> stored = observe(app().mLocationEventDao.get(1039));
        idleUntil("the stored job", () -> stored.getValue() != null);
        LocationEvent job = stored.getValue();
        assertEquals(sent.getNotes(), job.getNotes());
        assertEquals("Open", job.getLocationEventState().getName());
        assertEquals("#F44336", job.getLocationEventState().getColour());
        assertEquals("Keyholding callout", job.getLocationEventType().getName());
        assertEquals("Ground floor", job.getLocationZone().getName());
        assertEquals(2, job.getLocationZone().getLocationAreas().size());
        assertEquals("Harbour Warehouse", job.getLocation().getName());
        assertEquals(2, job.getLocation().getClients().size());
        assertEquals("site-plan.png", job.getLocation().getFiles().get(0).getFileName());
        assertEquals("incident-report.txt", job.getFiles().get(0).getFileName());
        assertEquals(sent.getFiles().get(0).getUrl(), job.getFiles().get(0).getUrl());
        assertEquals("door-damage.png", job.getPhotos().get(0).getFileName());
        assertEquals("image/png", job.getPhotos().get(0).getMimeType());
        assertTrue(job.isPending());
        assertTrue(job.getGuardMeta().isAcknowledged() && !job.getGuardMeta().isArrived());
        assertEquals(sent.getCreatedAt(), job.getCreatedAt());

        app().mLocationEventDao.deleteById(1039);
        idleUntil("the row to go", () -> stored.getValue() == null);
    }

    @Test
    public void pendingAndCompletedQueriesPickTheirRows() throws Exception {
        List<LocationEvent> jobs = storeJobs();
        List<Long> pending = ids(jobs.stream().filter(LocationEvent::isPending).collect(Collectors.toList()));
        assertEquals(Arrays.asList(1040L, 1032L, 1024L, 1016L, 1008L), read(app().mLocationEventDao.getCompleted()));
        assertEquals(pending, read(app().mLocationEventDao.getPending()));
        assertTrue(!pending.contains(1036L) && pending.size() < jobs.size());
        assertEquals(ids(jobs), read(app().mLocationEventDao.getAll()));
    }

    private static List<Long> read(DataSource.Factory<Integer, LocationEvent> factory) {
        LiveData<PagedList<LocationEvent>> list = observe(new LivePagedListBuilder<>(factory, new PagedList.Config.Builder().setPageSize(50).build()).build());
        idleUntil("the paged list", () -> list.getValue() != null);
        return ids(list.getValue());
    }

    @Test
    public void statesAndQuickResultsAreReplaced() {
        Database database = Room.inMemoryDatabaseBuilder(app(), Database.class).allowMainThreadQueries().build();
        LiveData<List<LocationEventState>> states = observe(database.locationEventStateDao().getAll());
        database.locationEventStateDao().insertAll(Arrays.asList(state(1, "Open"), state(2, "Closed")));
        idleUntil("two states", () -> states.getValue() != null && states.getValue().size() == 2);
        database.locationEventStateDao().insertAll(Arrays.asList(state(2, "Done"), state(3, "On hold")));
        idleUntil("the replaced state", () -> states.getValue().size() == 3 && "Done".equals(states.getValue().get(1).getName()));
        database.locationEventStateDao().deleteAll();
        database.locationEventStateDao().insertAll(Arrays.asList(state(4, "New")));
        assertEquals(1, database.locationEventStateDao().fetchAll().size());
        assertEquals("New", database.locationEventStateDao().fetchAll().get(0).getName());

        database.quickResultDao().insertAll(Arrays.asList(result(1, "False alarm"), result(2, "Secure")));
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
