/*
 * Checks that the LiveData call adapter turns a transport failure into a ServerResponse: once the
 * server is stopped after login, the value must be unsuccessful, with code 0, a null body and an
 * IOException as its error.
 */
package com.norvira.security.api.utils;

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

    @Test
    public void deliversANetworkFailure() throws Exception {
        logIn();
        StandInEnvironment.sServer.stop();
        ServerResponse<AssignedLocationEventResponse> failed = value(app().mService.assignedLocationEvent(1039));
        assertFalse(failed.isSuccessful());
        assertEquals(0, failed.getCode());
        assertNull(failed.getBody());
        assertTrue(failed.getError() instanceof IOException);
    }
}
