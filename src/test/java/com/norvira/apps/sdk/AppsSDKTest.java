/*
 * Robolectric tests of the AppsSDK update check and about dialog, each started from a bare
 * AppCompatActivity host against the test server held in sServer. A test calls one SDK entry
 * point, then checks the dialogs, toasts and activity starts that follow, along with the callbacks
 * the listener recorded in heard.
 */
package com.norvira.apps.sdk;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.activity.AppsActivity;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.listener.UpdateListener;
import com.norvira.security.AppTest;
import com.norvira.security.StandInEnvironment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppsSDKTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host and an empty heard
     * list.
     */
    private final Activity host = start(AppCompatActivity.class, new Intent());

    /** What the update listener heard. */
    private final List<String> heard = new ArrayList<>();

    private final UpdateListener listener = new UpdateListener() {
        @Override
        public void onUpdateAvailable(AndroidApp app) {
            // Records the offered version code after the word update.
            heard.add("update " + app.getLatestVersion().getCode());
        }

        @Override
        public void onNoUpdateAvailable() {
            heard.add("none");
        }

        @Override
        public void onUpdateCheckFailed(Exception exception) {
            heard.add("failed");
        }
    };

    @Test
    public void aCheckFindsTheNewerVersionAndOpensThisAppsPage() {
        // The plain check shows a progress dialog, finds a newer version, opens AppsActivity on
        // this app's own page and closes the progress dialog.
        AppsSDK.checkForUpdate(host);
        MaterialDialog progress = dialog("Checking for update…");
        assertTrue(started(AppsActivity.class).getBooleanExtra("show_current_app", false));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aBackgroundCheckAsksBeforeOpeningThisAppsPage() {
        // The background check shows no dialog while it runs; only the positive button of its
        // prompt opens this app's page.
        AppsSDK.checkForUpdateWithoutProgress(host);
        assertNull(ShadowDialog.getLatestDialog());
        dialog("A new version of Security is available.").getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(started(AppsActivity.class).getBooleanExtra("show_current_app", false));
    }

    @Test
    public void theInstalledLatestVersionIsNoUpdate() {
        // Raising the installed version code to 3 leaves no newer version to offer.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 3;
        AppsSDK.checkForUpdateWithCallback(host, listener);
        AppsSDK.checkForUpdateWithoutProgress(host);
        AppsSDK.checkForUpdate(host);
        idleUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("No update available", ShadowToast.getTextOfLatestToast());
        idleUntil("the callback", () -> !heard.isEmpty());
        assertEquals("[none]", heard.toString());
        // Of the three checks, only one showed a dialog, and none started an activity.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aFailedCheckSaysSoAndTellsTheListener() {
        // With the server stopped the check cannot connect, which the user sees as a toast and the
        // listener as a single failed call.
        StandInEnvironment.sServer.stop();
        AppsSDK.checkForUpdateWithCallback(host, listener);
        AppsSDK.checkForUpdate(host);
        idleUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not connect to the server", ShadowToast.getTextOfLatestToast());
        idleUntil("the callback", () -> !heard.isEmpty());
        assertEquals("[failed]", heard.toString());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensTheChangelog() {
        AppsSDK.showCurrentAppAboutDialog(host);
        // The positive button opens the changelog page through an ACTION_VIEW intent.
        dialog("Security\nVersion 1.0 (1)").getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.developer.example/apps/android/com.norvira.security/changelog", intent.getDataString());
    }
}
