/*
 * Hosts the fragment returned by AssignedLocationEventsFragment.newInstanceForAllLocationEvents
 * inside a view pager. onCreate inflates the shared location-events layout, makes the toolbar the
 * action bar with an up arrow, then gives the pager an adapter over a list holding just that
 * fragment. CompletedLocationEventsActivity is built the same way and differs only in the factory
 * it calls.
 */
package com.norvira.security.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.adapter.base.FragmentStatePagerAdapter;
import com.norvira.security.fragment.AssignedLocationEventsFragment;
import com.norvira.security.ui.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class AllLocationEventsActivity extends SecurityActivity {

    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private FragmentStatePagerAdapter mFragmentStatePagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_events);

        // find views
        mToolbar = findViewById(R.id.toolbar);
        mViewPager = findViewById(R.id.viewpager);

        // setup toolbar with up navigation
        setSupportActionBar(mToolbar);
        // getSupportActionBar may return null, so the up arrow is only enabled when an action bar
        // was actually set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // setup fragments
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AssignedLocationEventsFragment.newInstanceForAllLocationEvents());

        // setup view pager
        mFragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        // The adapter's list has one element, so the pager shows a single page and there is no
        // other page to swipe to.
        mViewPager.setAdapter(mFragmentStatePagerAdapter);
        mViewPager.setPagingEnabled(false); // set to false to prevent swipe between fragments

    }

}
