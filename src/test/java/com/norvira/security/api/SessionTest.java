/*
 * Checks how the API client deals with authentication on a synchronous profile request: an expired
 * token must be replaced silently, and a refused refresh must end the session once, open the login
 * screen and show a single toast.
 */
package com.norvira.security.api;

import android.os.Looper;

import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.activity.LoginActivity;
import com.norvira.security.api.response.ProfileResponse;
import com.norvira.security.config.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTest {

    @Test
    public void anExpiredTokenIsRefreshedSilently() throws Exception {
        // The property is set only around logIn, so only the token issued there is expired;
        // finally clears it even if login throws.
        System.setProperty("standin.tokenSeconds", "-1");
        try {
            logIn();
        } finally {
            System.clearProperty("standin.tokenSeconds");
        }
        String expired = Preferences.AUTH_TOKEN.stringValue();
        Response<ProfileResponse> response = app().mService.profile().execute();
        // Idling the main looper runs anything the client posted there, such as a logout or a
        // toast, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(response.isSuccessful() && response.body().isOk());
        assertNotEquals(expired, Preferences.AUTH_TOKEN.stringValue());
        assertTrue(SecurityApplication.isLoggedIn());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aRefusedRefreshLogsOutOnceWithTheToast() throws Exception {
        logIn();
        // With a token the server does not accept, the request must end in 401 and the session
        // must end.
        Preferences.AUTH_TOKEN.set("unknown");
        assertEquals(401, app().mService.profile().execute().code());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SecurityApplication.isLoggedIn());
        started(LoginActivity.class);
        // Exactly one toast is shown, so the expiry is reported a single time.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app().getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
    }
}
