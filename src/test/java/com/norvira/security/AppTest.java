package com.norvira.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvira.security.api.response.LoginResponse;
import com.norvira.security.config.Preferences;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the manifest's SecurityApplication against a fresh stand-in server (StandInEnvironment). Calls
 * come back on the main looper, which Robolectric keeps paused, so a test idles it until what it waits for shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String EMAIL = "sam.carter@guards.example";
    protected static final String PASSWORD = "patrol-123";

    protected static SecurityApplication app() {
        return SecurityApplication.get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the first guard in through the app's own Service and stores the session as LoginActivity does. */
    protected static void logIn() throws IOException {
        LoginResponse response = app().mService.login(EMAIL, PASSWORD).execute().body();
        Preferences.AUTH_TOKEN.set(response.getToken());
        Preferences.AUTH_GUARD.set(response.getGuard());
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        return controller.setup().get();
    }

    /** The activity that the given one started last, started in its turn. */
    protected static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
