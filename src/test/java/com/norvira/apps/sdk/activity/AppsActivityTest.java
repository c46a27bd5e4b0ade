/*
 * Robolectric tests of AppsActivity against the test server in sServer. They cover the index of
 * apps with paging and retry, one app's page, its store or launch button, the full-screen
 * screenshot viewer, and downloading and installing an update. Helpers open the index from a bare
 * host and open an app's page by tapping its row and waiting for the server's data. They also
 * flatten each list into its row texts, so a whole screen can be compared as one string.
 */
package com.norvira.apps.sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.AppsSDK;
import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.adapter.base.BaseRecyclerViewAdapter;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.mananger.FileManager;
import com.norvira.security.AppTest;
import com.norvira.security.StandInEnvironment;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URI;
import java.util.zip.ZipFile;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppsActivityTest extends AppTest {

    /** Installs a package at the given version code, as the package manager would hold it. */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // An installed package changes what the screens show: the index badges its row as
        // Installed and its page offers Launch.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The text of each row of a list, bound as the list binds it. */
    private static String rows(RecyclerView list) {
        // Every position is bound into a fresh holder instead of reading laid-out children, so
        // rows that are off screen count too; each row's texts end with a newline, as in "A|B|\n"
        // for a row showing A and B.
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(texts(holder.itemView)).append('\n');
        }
        return out.toString();
    }

    private static AppsActivity index() {
        Activity host = start(AppCompatActivity.class, new Intent());
        AppsSDK.showIndex(host);
        AppsActivity activity = (AppsActivity) next(host);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three items in the adapter and at least one laid-out row mean the first page has arrived
        // and been drawn.
        idleUntil("the first page", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        return activity;
    }

    /** Taps the index row of the given position and waits for the app's page to come back from the server. */
    private static RecyclerView open(AppsActivity activity, int position) {
        RecyclerView index = activity.findViewById(R.id.recyclerview);
        row(index, position).performClick();
        // Runs the fragment transaction that the click queued, so the page's view exists before it
        // is searched.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFrameLayout);
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // the page shows the listed app at once, then the server's answer in new rows
        Object listed = ((BaseRecyclerViewAdapter) list.getAdapter()).getItem(0);
        // Waiting for item 0 to become a different object tells the server's copy apart from the
        // listed one; more than two laid-out rows show that the new rows have been drawn.
        idleUntil("the app's page", () -> ((BaseRecyclerViewAdapter) list.getAdapter()).getItem(0) != listed && list.getChildCount() > 2);
        return list;
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void browsesTheMakersAppsWithBadgesPageByPage() {
        // Installs the third listed app so the index can badge it.
        install("com.norvira.keyholder", 1);
        AppsActivity activity = index();
        assertEquals("Apps", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Each row is the name, an optional badge, then the description; only the first and third
        // rows carry a badge.
        assertEquals("Security|Update available|Jobs, photos and messages for security guards.|\n"
                + "Patrol Log|Log checkpoints on a patrol route.|\n"
                + "Keyholder|Installed|Keyholder contacts and callouts.|\n", rows(list));
        // the next page fails and is dismissed: the next scroll to the end asks for it again
        int port = URI.create(StandInEnvironment.sServer.baseUrl()).getPort();
        // The saved port lets the restarted server listen where the client already points.
        StandInEnvironment.sServer.stop();
        // Reaching the end asks for the next page, which fails while the server is down.
        list.scrollBy(0, 10000);
        dialog("Could not connect to the server").getActionButton(DialogAction.NEGATIVE).performClick();
        StandInEnvironment.sServer = StandInServer.start(port);
        // Leaving the end first makes the following scroll a fresh arrival there.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        idleUntil("the second page", () -> rows(list).endsWith("Timesheets|Clock in and out of shifts.|\n"));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void showsOneAppsPage() {
        RecyclerView list = open(index(), 0);
        // The page rows are: name and badge, the action button, a row with no text that holds the
        // screenshots, latest changes, older versions, description, and then website and share.
        assertEquals("Security|Update available|\n"
                + "Install update|\n"
                + "\n"
                + "Latest changes (1.2)|Messages with the control room.\nFind a job by number.|\n"
                + "Previous changes|v1.1\nPhotos on jobs.\nFaster job lists.|\n"
                + "Description|Jobs, photos and messages for security guards.|\n"
                + "Website|Share|\n", rows(list));
    }

    @Test
    public void theButtonLaunchesOrOpensGooglePlayByWhatIsInstalled() {
        // The third listed app is installed and the second is not, which decides each page's
        // button.
        install("com.norvira.keyholder", 1);
        AppsActivity activity = index();
        RecyclerView patrol = open(activity, 1);
        assertEquals("View on Google Play|", texts(row(patrol, 1)));
        row(patrol, 1).findViewById(R.id.button).performClick();
        // Opening the store uses the market scheme with the app's package id.
        assertEquals("market://details?id=com.norvira.patrol", shadowOf(activity).getNextStartedActivity().getDataString());
        // Back returns to the index, so the same activity can open the third app.
        activity.onBackPressed();
        assertEquals("Launch|", texts(row(open(activity, 2), 1)));
    }

    @Test
    public void showsThisAppsOwnPage() {
        Activity host = start(AppCompatActivity.class, new Intent());
        // showCurrentApp opens AppsActivity on this app alone, titled with its name, with its page
        // inside a ViewPager.
        AppsSDK.showCurrentApp(host);
        AppsActivity activity = (AppsActivity) next(host);
        assertEquals("Security", activity.getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        idleUntil("this app's page", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerview);
        // The older versions fill in after the page first appears, so they get their own wait.
        idleUntil("the missed versions", () -> rows(list).contains("Previous changes|v1.1"));
        assertTrue(rows(list).startsWith("Security|Update available|\nInstall update|\n"));
    }

    @Test
    public void aScreenshotOpensTheFullScreenViewerAtIt() {
        AppsActivity activity = index();
        RecyclerView list = open(activity, 0);
        RecyclerView screenshots = row(list, 2).findViewById(R.id.recyclerview);
        // Three screenshots must be laid out before one can be tapped.
        idleUntil("the screenshots", () -> screenshots.getChildCount() == 3);
        // Tapping the second screenshot opens a new AppsActivity that pages through all three,
        // starting at index 1.
        row(screenshots, 1).performClick();
        AppsActivity viewer = (AppsActivity) next(activity);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void installsTheUpdateFromItsDownloadedApk() throws Exception {
        // The APK is saved to external storage, which needs this permission.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppsActivity activity = index();
        RecyclerView list = open(activity, 0);
        // This item is read after open has waited, so it is the server's copy, whose file the
        // download writes.
        AndroidApp security = (AndroidApp) ((BaseRecyclerViewAdapter) list.getAdapter()).getItem(0);
        row(list, 1).findViewById(R.id.button).performClick();
        MaterialDialog progress = dialog("Downloading Security…");
        // The installer starts only once the download is done.
        Intent installer = waitFor("the installer", shadowOf(activity)::getNextStartedActivity);
        File apk = FileManager.get().getAndroidAppFile(security);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // This MIME type marks the intent as a package install.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
        assertEquals(100, progress.getCurrentProgress());
        assertFalse(progress.isShowing());
        try (ZipFile zip = new ZipFile(apk)) {
            String manifest = IOUtils.toString(zip.getInputStream(zip.getEntry("AndroidManifest.xml")), "UTF-8");
            assertTrue(manifest, manifest.contains("package=\"com.norvira.security\" versionCode=\"3\""));
        }
    }
}
