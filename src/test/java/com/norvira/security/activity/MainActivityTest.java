/*
 * Tests the main screen after login: sending the push token to the server, showing and then
 * syncing the stored guard in the drawer, logging out by two routes, and the update and about
 * dialogs. storedJobs() counts cached jobs through Room's paging data source. spy() wraps an
 * interface in a java.lang.reflect.Proxy, so a test can intercept calls on app().mService and
 * still forward them to the real service. The token test installs the wrapper before MainActivity
 * starts, so every service call the activity makes passes through it.
 */
package com.norvira.security.activity;

import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.norvira.apps.sdk.activity.AppsActivity;
import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.api.Service;
import com.norvira.security.api.model.Guard;
import com.norvira.security.api.response.ApiResponse;
import com.norvira.security.config.Preferences;
import com.norvira.security.firebase.MyFirebaseInstanceIDService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.mikepenz.materialdrawer.R.id.material_drawer_account_header_email;
import static com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name;

public class MainActivityTest extends AppTest {

    private static int storedJobs() {
        // Creates a fresh data source from the DAO's factory and counts its rows directly, without
        // paging; the cast holds only while getAll's factory produces a LimitOffsetDataSource.
        return ((LimitOffsetDataSource<?>) app().mLocationEventDao.getAll().create()).countItems();
    }

    private static <T> T spy(Class<T> type, InvocationHandler handler) {
        // Every call on the returned proxy, including toString and equals, goes to handler, which
        // decides whether and how to forward it.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler));
    }

    @Test
    public void sendsThePushTokenOnStartAndOnRefresh() throws Exception {
        logIn();
        List<String> tokens = new ArrayList<>();
        List<Response<ApiResponse>> replies = new ArrayList<>();
        // The real service is kept so the proxy can forward every call to it.
        Service service = app().mService;
        app().mService = spy(Service.class, (proxy, method, args) -> {
            // The real Call is built for every method; only updateFCMIID calls have their token
            // recorded and their Call wrapped.
            Object call = method.invoke(service, args);
            if (!method.getName().equals("updateFCMIID")) {
                return call;
            }
            tokens.add((String) args[0]);
            // The Call is proxied as well: on enqueue, the app's callback is swapped for one that
            // records the response and then passes it on; other Call methods reach the real call
            // unchanged.
            return spy(Call.class, (c, callMethod, callArgs) -> {
                if (callMethod.getName().equals("enqueue")) {
                    Callback<ApiResponse> callback = (Callback<ApiResponse>) callArgs[0];
                    callArgs = new Object[]{new Callback<ApiResponse>() {
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            replies.add(response);
                            callback.onResponse(call, response);
                        }

                        // Failures are forwarded without being recorded, so a failed send leaves
                        // replies short and the wait below never succeeds.
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            callback.onFailure(call, t);
                        }
                    }};
                }
                return callMethod.invoke(call, callArgs);
            });
        });
        start(MainActivity.class, new Intent());
        // Starting the activity must produce one reply; then running MyFirebaseInstanceIDService's
        // start command must send the token again for the second reply.
        idleUntil("the server's answer to the token", () -> replies.size() == 1);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        idleUntil("the server's answer to the refreshed token", () -> replies.size() == 2);
        for (int i = 0; i < 2; i++) {
            // Both sends must carry the current Firebase token and get a successful response whose
            // body is ok.
            assertEquals(FirebaseInstanceId.getInstance().getToken(), tokens.get(i));
            assertTrue(replies.get(i).isSuccessful() && replies.get(i).body().isOk());
        }
    }

    @Test
    public void theDrawerShowsTheStoredGuardAndTheProfileIsSynced() throws Exception {
        logIn();
        // The guard saved at login is kept as the expected outcome of the profile sync.
        Guard guard = Preferences.AUTH_GUARD.typedValue(Guard.class);
        // Overwrites the stored guard with old values, so the drawer first shows what is stored,
        // and the later profile sync must replace it.
        Preferences.AUTH_GUARD.set(new Gson().fromJson("{\"id\":1,\"name\":\"Old Name\",\"email\":\"old@guards.example\",\"gravatar_url\":\"\"}", Guard.class));
        MainActivity activity = start(MainActivity.class, new Intent());
        assertEquals("Old Name", ((TextView) activity.findViewById(material_drawer_account_header_name)).getText().toString());
        assertEquals("old@guards.example", ((TextView) activity.findViewById(material_drawer_account_header_email)).getText().toString());
        // The sync counts as done once the stored name matches the logged-in guard's name again;
        // the email must then match too.
        idleUntil("the synced profile", () -> guard.getName().equals(Preferences.AUTH_GUARD.typedValue(Guard.class).getName()));
        assertEquals(guard.getEmail(), Preferences.AUTH_GUARD.typedValue(Guard.class).getEmail());
    }

    /**
     * Runs with the h640dp qualifier, a screen 640dp high.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void logsOutFromTheDrawerAndTheMenu() throws Exception {
        // Round 0 logs out through the drawer and round 1 through the options menu; each round
        // logs in again and waits for cached jobs, so the cache being wiped can be seen.
        for (int way = 0; way < 2; way++) {
            logIn();
            MainActivity activity = start(MainActivity.class, new Intent());
            idleUntil("the stored jobs", () -> storedJobs() > 0);
            if (way == 0) {
                clickDrawerItem(activity, activity.getString(R.string.logout));
            } else {
                activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
            }
            assertFalse(SecurityApplication.isLoggedIn());
            // Logout must clear the cached jobs as well as the session, then start the login
            // screen.
            assertEquals(0, storedJobs());
            started(LoginActivity.class);
        }
    }

    @Test
    public void showsTheUpdateDialogTheAboutDialogAndChecksForUpdate() throws Exception {
        logIn();
        MainActivity activity = start(MainActivity.class, new Intent());
        // The update-available dialog is expected right after start, before any menu action.
        dialog(activity.getString(R.string.apps_sdk_title_update_available));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        dialog(activity.getString(R.string.apps_sdk_title_about));
        clickDrawerItem(activity, activity.getString(R.string.check_for_update));
        started(AppsActivity.class);
    }
}
