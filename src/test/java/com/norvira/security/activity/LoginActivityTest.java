/*
 * Exercises the login screen under Robolectric through its real views. type() starts a new
 * LoginActivity, fills the email and password fields and clicks the login button. The tests then
 * check stored preferences, shown dialogs and the next started activity. EMAIL and PASSWORD are
 * the inherited valid credentials; a wrong password gives the server's message, and an empty field
 * must trigger nothing. A stored session must make the screen finish at once, and the
 * forgot-password link and the options menu are driven the same way.
 */
package com.norvira.security.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.activity.AppsActivity;
import com.norvira.security.AppTest;
import com.norvira.security.R;
import com.norvira.security.config.Preferences;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Starts a fresh activity on every call, so text typed in one test never carries over to
     * another.
     */
    private LoginActivity type(String email, String password) {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void logsInAndOpensTheMainScreen() {
        LoginActivity activity = type(EMAIL, PASSWORD);
        // Login completes asynchronously; the activity finishing marks the end, after which the
        // token and the guard must be stored.
        idleUntil("the main screen", activity::isFinishing);
        started(MainActivity.class);
        assertTrue(Preferences.AUTH_TOKEN.exists());
        // The stored guard is read back as a typed Guard, so its stored JSON must still parse into
        // that class.
        assertEquals(EMAIL, Preferences.AUTH_GUARD.typedValue(com.norvira.security.api.model.Guard.class).getEmail());
    }

    @Test
    public void badCredentialsShowTheServersMessage() {
        LoginActivity activity = type(EMAIL, "wrong");
        // The dialog is looked up by the server's message text; its title must be the generic oops
        // string, and no token is stored.
        assertEquals(activity.getString(R.string.oops), dialog("These credentials do not match our records.").getTitleView().getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(Preferences.AUTH_TOKEN.exists());
    }

    @Test
    public void anEmptyFieldDoesNothing() {
        LoginActivity activity = type(EMAIL, "");
        // With the password empty, none of the shown dialogs may be the authenticating progress
        // dialog, and no activity may be started.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNotEquals(activity.getString(R.string.authenticating), ((MaterialDialog) dialog).getContentView().getText().toString());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStoredSessionSkipsTheForm() throws Exception {
        logIn();
        LoginActivity activity = start(LoginActivity.class, new Intent());
        assertTrue(activity.isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        // Each pair is an email and the dialog title expected in reply: information for the known
        // address, oops for an unknown one.
        String[][] cases = {{EMAIL, activity.getString(R.string.information)}, {"nobody@guards.example", activity.getString(R.string.oops)}};
        for (String[] emailAndTitle : cases) {
            // The link is clicked again on each round, so each pair gets its own input dialog.
            activity.findViewById(R.id.forgotPasswordTextView).performClick();
            MaterialDialog input = dialog(activity.getString(R.string.forgot_password));
            input.getInputEditText().setText(emailAndTitle[0]);
            input.getActionButton(DialogAction.POSITIVE).performClick();
            dialog(emailAndTitle[1]);
        }
        // After both rounds, the success dialog's text must name the email, and the failure dialog
        // must carry some text.
        assertTrue(dialog(activity.getString(R.string.information)).getContentView().getText().toString().contains(EMAIL));
        assertFalse(dialog(activity.getString(R.string.oops)).getContentView().getText().toString().isEmpty());
    }

    @Test
    public void theMenuShowsAboutAndChecksForUpdate() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        // Menu items are passed straight to onOptionsItemSelected as fake items, so the inflated
        // menu itself is not involved.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        dialog(activity.getString(R.string.apps_sdk_title_about));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_check_for_update));
        started(AppsActivity.class);
    }
}
