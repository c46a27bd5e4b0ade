/*
 * Hosts three screens in one activity and picks one in onCreate from boolean intent extras: the
 * calling app's details fetched from the server, a full-screen screenshot pager, or, with neither
 * flag set, the apps list. The static builders are the only places that set those extras. The
 * current-app flag is tested first, so it wins if both are present. Each screen fills a ViewPager
 * through FragmentStatePagerAdapter. Only the current-app screen makes a network call, and its
 * callback installs the adapter once the response passes three checks.
 */
package com.norvira.apps.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.norvira.apps.sdk.R;
import com.norvira.apps.sdk.adapter.FragmentStatePagerAdapter;
import com.norvira.apps.sdk.api.APIFactory;
import com.norvira.apps.sdk.api.response.AndroidAppResponse;
import com.norvira.apps.sdk.api.response.model.AndroidApp;
import com.norvira.apps.sdk.fragment.AndroidAppFragment;
import com.norvira.apps.sdk.fragment.AndroidAppScreenshotFragment;
import com.norvira.apps.sdk.fragment.AndroidAppsFragment;
import com.norvira.apps.sdk.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class AppsActivity extends BaseActivity {

    /**
     * These keys are private, so callers must go through showCurrentApp or
     * intentForScreenshotViewer to set them.
     */
    private static final String KEY_SHOW_CURRENT_APP = "show_current_app";
    private static final String KEY_SHOW_SCREENSHOTS = "show_screenshots";
    private static final String KEY_SCREENSHOT_IMAGE_URLS = "screenshot_image_urls";
    private static final String KEY_SCREENSHOT_POSITION = "screenshot_position";

    /**
     * Toolbar, pager field and progress bar are assigned only in the current-app and list
     * branches, which inflate the apps layout.
     */
    private ProgressBar mProgressBar;
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private FragmentStatePagerAdapter mFragmentStatePagerAdapter;

    private boolean mShowUpdatesForCallingApp;
    private boolean mShowScreenshots;
    /**
     * getStringArrayList yields null when the extra is absent, so this is set only for intents
     * built by intentForScreenshotViewer.
     */
    private ArrayList<String> mScreenshotImageUrls;
    private int mScreenshotPosition;

    /**
     * Sets only the current-app flag. The other extras fall back to their defaults in onCreate.
     */
    public static void showCurrentApp(Context context) {
        Intent intent = new Intent(context, AppsActivity.class);
        intent.putExtra(KEY_SHOW_CURRENT_APP, true);
        context.startActivity(intent);
    }

    /**
     * Returns the intent rather than starting it, so the caller must start it. The position picks
     * the first page shown: with five URLs and position 2, the viewer opens on the third
     * screenshot.
     */
    public static Intent intentForScreenshotViewer(Context context, ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(context, AppsActivity.class);
        intent.putExtra(KEY_SHOW_SCREENSHOTS, true);
        intent.putStringArrayListExtra(KEY_SCREENSHOT_IMAGE_URLS, imageUrls);
        intent.putExtra(KEY_SCREENSHOT_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntentExtras();
        // Every lookup has a default, so an intent without these extras ends up in the list
        // branch.
        mShowUpdatesForCallingApp = extras.getBoolean(KEY_SHOW_CURRENT_APP, false);
        mShowScreenshots = extras.getBoolean(KEY_SHOW_SCREENSHOTS, false);
        mScreenshotImageUrls = extras.getStringArrayList(KEY_SCREENSHOT_IMAGE_URLS);
        mScreenshotPosition = extras.getInt(KEY_SCREENSHOT_POSITION, 0);

        // This order of checks decides the precedence: the current-app view first, then
        // screenshots, then the list.
        if (mShowUpdatesForCallingApp) {

            setContentView(R.layout.apps_sdk_activity_apps);

            // Find Views
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            mProgressBar = (ProgressBar) findViewById(R.id.progressbar);

            // Setup Toolbar
            this.setupToolbar();

            // Show Loading
            showLoading(true);

            // Get Current App
            final String packageName = mContext.getPackageName();
            final String name = AppUtils.getAppName(mContext, packageName);
            final Integer version = AppUtils.getAppVersion(mContext, packageName);

            // Update Toolbar Title
            setTitle(name);

            // Fetch AndroidApp with current app's packageName and versionCode
            Call<AndroidAppResponse> call = APIFactory
                    .get(mContext)
                    .androidAppByPackage(packageName, version);
            // Retrofit on Android delivers these callbacks on the main thread, so they can touch
            // views directly.
            call.enqueue(new Callback<AndroidAppResponse>() {
                @Override
                public void onResponse(Call<AndroidAppResponse> call, Response<AndroidAppResponse> response) {

                    // Ensure Http Response was successful
                    if (!response.isSuccessful()) {
                        // Each failed check calls onFailure itself and returns, so all three error
                        // paths share the same hide-and-report handling. The message carries the
                        // raw HTTP response, the server's message, or a fixed text.
                        onFailure(call, new Exception(response.raw().toString()));
                        return;
                    }

                    // Ensure APIResponse was successful
                    AndroidAppResponse mApiResponse = response.body();
                    if (!mApiResponse.isOk()) {
                        onFailure(call, new Exception(mApiResponse.getMessage()));
                        return;
                    }

                    // Ensure AndroidApp is not null
                    AndroidApp mAndroidApp = mApiResponse.getAndroidApp();
                    if (mAndroidApp == null) {
                        onFailure(call, new Exception("AndroidApp in Response is Null"));
                        return;
                    }

                    // Hide Loading
                    showLoading(false);

                    // Create Fragment List
                    List<Fragment> mFragments = new ArrayList<>();

                    // Create AndroidAppFragment
                    mFragments.add(AndroidAppFragment.newInstance(mAndroidApp));

                    // Set Adapter on ViewPager
                    mFragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
                    // The pager gets a single page: the details fragment for the fetched app.
                    mViewPager.setAdapter(mFragmentStatePagerAdapter);

                }

                @Override
                public void onFailure(Call<AndroidAppResponse> call, Throwable t) {
                    // The progress bar is hidden before the error is displayed, so the spinner
                    // does not keep running next to the message.
                    showLoading(false);
                    displayErrorMessage(t.getMessage());
                }
            });

        } else if (mShowScreenshots) {

            // requestWindowFeature must be called before setContentView, or the framework throws.
            // Together with the fullscreen flag, it gives the viewer no title bar and no status
            // bar.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.apps_sdk_activity_screenshot_viewer);

            // Get Views
            ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
            ScrollingPagerIndicator mScrollingPagerIndicator = (ScrollingPagerIndicator) findViewById(R.id.scrollingpagerindicator);

            // Setup Adapter
            List<Fragment> mFragments = new ArrayList<>();
            // One fragment is made per URL in list order, so page index equals list index, which
            // is what the setCurrentItem call below relies on.
            for (String mScreenshotImageUrl : mScreenshotImageUrls) {
                mFragments.add(AndroidAppScreenshotFragment.newInstance(mScreenshotImageUrl));
            }
            mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), mFragments));
            mScrollingPagerIndicator.attachToPager(mViewPager);

            // Show Selected Page
            mViewPager.setCurrentItem(mScreenshotPosition);

        } else {

            // Same layout as the current-app branch, but filled synchronously, with no loading
            // state and a fixed title.
            setContentView(R.layout.apps_sdk_activity_apps);

            // Find Views
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            mProgressBar = (ProgressBar) findViewById(R.id.progressbar);

            // Setup Toolbar
            this.setupToolbar();

            // Update Toolbar Title
            setTitle(R.string.apps_sdk_app_name);

            // Create Fragment List
            List<Fragment> mFragments = new ArrayList<>();

            // Create AndroidAppsFragment
            mFragments.add(new AndroidAppsFragment());

            // Set Adapter on ViewPager
            mFragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), mFragments);
            mViewPager.setAdapter(mFragmentStatePagerAdapter);

        }

    }

    /**
     * Must run after mToolbar is found. It installs the toolbar as the action bar and enables the
     * up arrow, and it checks getSupportActionBar for null before use.
     */
    private void setupToolbar() {

        // Set Toolbar
        setSupportActionBar(mToolbar);

        // Show Up Button
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Replaces whatever is in fragmentFrameLayout and records the change on the back stack, so
     * Back pops this fragment off again.
     */
    public void addFragment(Fragment mFragment) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.fragmentFrameLayout, mFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar also gives up its space. This relies on
     * mProgressBar, which is assigned only in the two apps-layout branches.
     */
    public void showLoading(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
