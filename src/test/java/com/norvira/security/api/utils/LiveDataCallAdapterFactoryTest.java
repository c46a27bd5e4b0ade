package com.norvira.security.api.utils;

import android.arch.lifecycle.LiveData;

import com.norvira.security.AppTest;
import com.norvira.security.StandInEnvironment;
import com.norvira.security.api.response.AssignedLocationEventResponse;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LiveDataCallAdapterFactoryTest extends AppTest {

    /** Calls the app's Service for a job, as NetworkBoundResource does, and waits for the answer. */
    private static ServerResponse<AssignedLocationEventResponse> job(long id) {
        LiveData<ServerResponse<AssignedLocationEventResponse>> data = app().mService.assignedLocationEvent(id);
        data.observeForever(value -> { });
        idleUntil("the server's answer", () -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void deliversTheBodyOrTheServersError() throws Exception {
        logIn();
        ServerResponse<AssignedLocationEventResponse> ok = job(1039);
        assertTrue(ok.isSuccessful());
        assertEquals(200, ok.getCode());
        assertNull(ok.getError());
        assertEquals(1039, ok.getBody().getAssignedLocationEvent().getId());
        assertEquals(4, ok.getBody().getLocationEventStates().size());
        assertEquals(4, ok.getBody().getQuickResults().size());

        ServerResponse<AssignedLocationEventResponse> notAssigned = job(2001);
        assertFalse(notAssigned.isSuccessful());
        assertEquals(404, notAssigned.getCode());
        assertNull(notAssigned.getBody());
        assertEquals("This job is not assigned to you.", notAssigned.getError().getMessage());
    }

    @Test
    public void deliversANetworkFailure() throws Exception {
        logIn();
        StandInEnvironment.sServer.stop();
        ServerResponse<AssignedLocationEventResponse> failed = job(1039);
        assertFalse(failed.isSuccessful());
        assertEquals(0, failed.getCode());
        assertNull(failed.getBody());
        assertTrue(failed.getError() instanceof IOException);
    }
}
