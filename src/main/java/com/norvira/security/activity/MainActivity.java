/*
 * Main screen shown after login. onCreate optionally shows one message dialog carried by the
 * launching intent. It then wires the toolbar, a side drawer of job and account actions, a
 * two-page pager switched by the bottom bar, and a button that opens CreateLocationEventActivity.
 * The drawer header shows the guard stored at login, read back from preferences. After the UI is
 * built it asks the application to send the Firebase token and sync the profile, and starts an
 * update check through AppsSDK.
 */
package com.norvira.security.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.AppsSDK;
import com.norvira.security.R;
import com.norvira.security.SecurityApplication;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.adapter.base.FragmentStatePagerAdapter;
import com.norvira.security.api.model.Guard;
import com.norvira.security.config.Preferences;
import com.norvira.security.dialog.FindJobDialog;
import com.norvira.security.fragment.AssignedLocationEventsFragment;
import com.norvira.security.fragment.ConversationsFragment;
import com.norvira.security.ui.ViewPager;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SecurityActivity {

    /**
     * Extra keys written by getIntentForDialogMessage and read in onCreate; title and content are
     * read only when the boolean flag under the first key is true.
     */
    private static final String KEY_DIALOG_MESSAGE = "dialog_message";
    private static final String KEY_DIALOG_MESSAGE_TITLE = "dialog_message_title";
    private static final String KEY_DIALOG_MESSAGE_CONTENT = "dialog_message_content";

    private Toolbar mToolbar;
    /**
     * Assigned at the end of setupDrawer; the item listeners close the drawer through it, and they
     * only run on clicks after the build.
     */
    private Drawer mDrawer;

    // container for fragments
    private ViewPager mViewPager;
    /**
     * Holds the two pages in setupFragments order: index 0 for jobs and 1 for messages, matching
     * the tab listener.
     */
    private FragmentStatePagerAdapter mFragmentStatePagerAdapter;

    // bottom navigation
    private BottomBar mBottomBar;

    // button for creating a new location event
    private FloatingActionButton mFloatingActionButton;

    /**
     * Builds an intent that makes onCreate show a single dialog. Both strings must be non-empty
     * for it to appear: a title with null content still opens MainActivity but shows nothing.
     */
    public static Intent getIntentForDialogMessage(Context context, String title, String content){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_DIALOG_MESSAGE, true);
        intent.putExtra(KEY_DIALOG_MESSAGE_TITLE, title);
        intent.putExtra(KEY_DIALOG_MESSAGE_CONTENT, content);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the dialog and the view lookups, so findViewById below can find
        // the views.
        setContentView(R.layout.activity_main);

        // show dialog message if requested by the intent
        Bundle intentExtras = getIntent().getExtras();
        // Extras are absent on a plain launch, for example from LoginActivity. A recreated screen
        // has shown the dialog already.
        if(intentExtras != null && savedInstanceState == null){
            // The flag defaults to false, so intents carrying other extras skip the dialog.
            if(intentExtras.getBoolean(KEY_DIALOG_MESSAGE, false)){
                String messageTitle = intentExtras.getString(KEY_DIALOG_MESSAGE_TITLE);
                String messageContent = intentExtras.getString(KEY_DIALOG_MESSAGE_CONTENT);
                if(!TextUtils.isEmpty(messageTitle) && !TextUtils.isEmpty(messageContent)){
                    MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                            .title(messageTitle)
                            .content(messageContent)
                            .positiveText(R.string.dismiss)
                            .autoDismiss(true)
                            .build();
                    showDialog(dialog);
                }
            }
        }

        // grab activity views
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mBottomBar = (BottomBar) findViewById(R.id.bottombar);
        mFloatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);

        // setup ui
        setSupportActionBar(mToolbar);
        setupDrawer();
        setupFragments();

        // start activity to create a new location event onclick
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same target as the create-job drawer item.
                startActivity(new Intent(mContext, CreateLocationEventActivity.class));
            }
        });

        // send firebase token to server
        SecurityApplication.get().sendFirebaseTokenToServer();

        // sync profile
        SecurityApplication.get().syncProfile();

        // check for update
        AppsSDK.checkForUpdateWithoutProgress(mContext);

    }

    /**
     * Builds the drawer items, their click listeners, the account header and then the drawer
     * itself. Every item is non-selectable, so clicks run actions without leaving a highlight.
     * Each action listener closes the drawer itself and returns true to mark the click handled.
     */
    private void setupDrawer(){

        // create drawer divider item
        DividerDrawerItem dividerDrawerItem = new DividerDrawerItem();

        // create drawer items
        PrimaryDrawerItem checkForUpdateDrawerItem = new PrimaryDrawerItem()
                .withName(R.string.check_for_update)
                .withIcon(R.drawable.cellphone_arrow_down)
                .withSelectable(false);
        SectionDrawerItem jobsSectionDrawerItem = new SectionDrawerItem()
                .withName(R.string.jobs)
                .withSelectable(false);
        PrimaryDrawerItem createJobDrawerItem = new PrimaryDrawerItem()
                .withName(R.string.create_job)
                .withIcon(R.drawable.plus)
                .withSelectable(false);
        PrimaryDrawerItem allJobsDrawerItem = new PrimaryDrawerItem()
                .withName(R.string.all_jobs)
                .withIcon(R.drawable.format_list_bulleted_type)
                .withSelectable(false);
        PrimaryDrawerItem completedJobsDrawerItem = new PrimaryDrawerItem()
                .withName(R.string.completed_jobs)
                .withIcon(R.drawable.check)
                .withSelectable(false);
        PrimaryDrawerItem findJobDrawerItem = new PrimaryDrawerItem()
                .withName(R.string.find_job)
                .withIcon(R.drawable.magnify)
                .withSelectable(false);
        PrimaryDrawerItem logoutDrawerItem = new PrimaryDrawerItem()
                .withName(R.string.logout)
                .withSelectable(false);

        // add listeners to drawer items
        checkForUpdateDrawerItem.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                mDrawer.closeDrawer();
                AppsSDK.checkForUpdate(mContext);
                return true;
            }
        });
        createJobDrawerItem.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                mDrawer.closeDrawer();
                startActivity(new Intent(mContext, CreateLocationEventActivity.class));
                return true;
            }
        });
        allJobsDrawerItem.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                mDrawer.closeDrawer();
                startActivity(new Intent(mContext, AllLocationEventsActivity.class));
                return true;
            }
        });
        completedJobsDrawerItem.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                mDrawer.closeDrawer();
                startActivity(new Intent(mContext, CompletedLocationEventsActivity.class));
                return true;
            }
        });
        findJobDrawerItem.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                mDrawer.closeDrawer();
                new FindJobDialog().show(MainActivity.this);
                return true;
            }
        });
        logoutDrawerItem.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                // Unlike the other actions, logout does not close the drawer first.
                SecurityApplication.logout();
                return true;
            }
        });

        // create account header
        AccountHeader header = new AccountHeaderBuilder()
                .withActivity(this)
                .withCloseDrawerOnProfileListClick(true)
                .withHeaderBackground(new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorPrimary)))
                .withOnlyMainProfileImageVisible(true)
                .build();

        // drawer items
        List<IDrawerItem> drawerItems = new ArrayList<>();
        // Insertion order is the display order: update check, the jobs section title, the four job
        // actions, a divider, then logout.
        drawerItems.add(checkForUpdateDrawerItem);
        drawerItems.add(jobsSectionDrawerItem);
        drawerItems.add(createJobDrawerItem);
        drawerItems.add(allJobsDrawerItem);
        drawerItems.add(completedJobsDrawerItem);
        drawerItems.add(findJobDrawerItem);
        drawerItems.add(dividerDrawerItem);
        drawerItems.add(logoutDrawerItem);

        // create drawer
        mDrawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(mToolbar)
                .withAccountHeader(header)
                .withCloseOnClick(true)
                .addDrawerItems(drawerItems.toArray(new IDrawerItem[drawerItems.size()]))
                .withSelectedItem(-1)
                .build();

        // add guard profile to drawer
        Guard guard = Preferences.AUTH_GUARD.typedValue(Guard.class);
        header.addProfiles(new ProfileDrawerItem()
                .withIdentifier(guard.getId())
                .withNameShown(true)
                .withName(guard.getName())
                .withEmail(guard.getEmail())
                .withIcon(guard.getGravatarUrl())
        );

    }

    /**
     * Page order here must match the tab cases below: tab_jobs shows page 0 and the button, and
     * tab_messages shows page 1 and hides the button.
     */
    private void setupFragments(){

        // add fragments to list
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AssignedLocationEventsFragment.newInstanceForPendingLocationEvents());
        fragments.add(new ConversationsFragment());

        mFragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mFragmentStatePagerAdapter);
        // Paging is turned off on the pager itself; page changes in this screen come from the
        // bottom bar listener.
        mViewPager.setPagingEnabled(false);
        // Tab 0 is the jobs tab, which lines up with the first fragment and the visible button.
        mBottomBar.setDefaultTabPosition(0);
        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Tab ids other than these two are ignored.
                switch(tabId){
                    case R.id.tab_jobs:
                        mFloatingActionButton.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_messages:
                        mFloatingActionButton.setVisibility(View.GONE);
                        mViewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Logout and about are handled here; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            SecurityApplication.logout();
            return true;
        }
        if (id == R.id.action_about) {
            AppsSDK.showCurrentAppAboutDialog(mContext);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
