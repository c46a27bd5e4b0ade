package com.norvira.security;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;

/**
 * The start (not one of the tests): the app in its host as Android starts it, the manifest's SecurityApplication and then
 * the launcher activity, against the stand-in server. It logs in as the first guard of the server's data and prints what
 * the main screen holds. Run it with `mvn -B test -Dtest=AppStart`.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity login = start((Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
        System.out.println("launcher: " + login.getClass().getSimpleName() + ", logging in as " + EMAIL);
        ((EditText) login.findViewById(R.id.emailEditText)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        idleUntil("the main screen", login::isFinishing);

        Activity main = next(login);
        RecyclerView jobs = main.findViewById(R.id.recyclerview);
        idleUntil("the jobs", () -> jobs.getAdapter() != null && jobs.getAdapter().getItemCount() > 0);
        System.out.println(main.getClass().getSimpleName() + " holds " + jobs.getAdapter().getItemCount() + " jobs so far:");
        for (String text : texts(main.getWindow().getDecorView()).split("\\|")) {
            System.out.println("  " + text);
        }
    }
}
