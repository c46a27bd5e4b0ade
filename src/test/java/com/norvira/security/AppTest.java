package com.norvira.security;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.api.response.LoginResponse;
import com.norvira.security.config.Preferences;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view;
import static org.junit.Assert.assertEquals;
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

    /** What find gives, idling the main looper only while it gives null. */
    protected static <T> T waitFor(String what, Supplier<T> find) {
        Object[] found = {find.get()};
        if (found[0] == null) {
            idleUntil(what, () -> (found[0] = find.get()) != null);
        }
        return (T) found[0];
    }

    /** Logs the first guard in through the app's own Service and stores the session as LoginActivity does. */
    protected static void logIn() throws IOException {
        logIn(EMAIL, PASSWORD);
    }

    protected static void logIn(String email, String password) throws IOException {
        LoginResponse response = app().mService.login(email, password).execute().body();
        Preferences.AUTH_TOKEN.set(response.getToken());
        Preferences.AUTH_GUARD.set(response.getGuard());
    }

    /** The data's first value, observed as a screen observes it. */
    protected static <T> T value(LiveData<T> data) {
        data.observeForever(value -> { });
        return waitFor("a value", data::getValue);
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

    /** The next activity started (waiting for one), checked to be of the class. */
    protected static Intent started(Class<? extends Activity> activityClass) {
        Intent intent = waitFor("a started activity", shadowOf(app())::getNextStartedActivity);
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The latest showing MaterialDialog whose title or content is the text, once it shows. */
    protected static MaterialDialog dialog(String text) {
        return waitFor("a dialog saying " + text, () -> {
            MaterialDialog found = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog instanceof MaterialDialog && (text.equals(((MaterialDialog) dialog).getTitleView().getText().toString())
                        || text.equals(((MaterialDialog) dialog).getContentView().getText().toString()))) {
                    found = (MaterialDialog) dialog;
                }
            }
            return found;
        });
    }

    /** The activity's fragment of the type, once it has its view. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return waitFor(type.getSimpleName(), () -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> type.isInstance(fragment) && fragment.getView() != null).map(type::cast).findFirst().orElse(null));
    }

    /** The non-empty texts of the visible TextViews in a view tree, each followed by "|". */
    protected static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The list's item view at the position, scrolled to and laid out so that it binds (null if it does not). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the row's TextView with the id, "" where it is not visible. */
    protected static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** Clicks the drawer row that shows the text. */
    protected static void clickDrawerItem(Activity activity, String name) {
        RecyclerView list = activity.findViewById(material_drawer_recycler_view);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
