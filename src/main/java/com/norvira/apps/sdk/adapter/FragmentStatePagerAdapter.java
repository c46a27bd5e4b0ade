/*
 * Backs a ViewPager with a list of Fragments that callers can append to, replace in or clear.
 * After each change it calls notifyDataSetChanged. getItemPosition then checks each fragment
 * against the list, so pages whose fragment is gone are dropped.
 */
package com.norvira.apps.sdk.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentStatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public FragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);

        // The caller's list is stored as is, so add and clear change that same list.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Parcelable saveState() {
        // Returning null leaves the base class no saved page state to restore.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {

        if (object instanceof Fragment) {
            // Fragments still in the list keep their page; removed ones return POSITION_NONE, so
            // the pager destroys them after notifyDataSetChanged.
            if (mFragments.contains(object)) {
                return POSITION_UNCHANGED;
            } else {
                return POSITION_NONE;
            }
        }

        return POSITION_NONE;
    }

    public void add(Fragment fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void add(int position, Fragment fragment) {
        // Despite its name, this replaces the fragment: position must already exist, or
        // List.remove throws IndexOutOfBoundsException.
        mFragments.remove(position);
        mFragments.add(position, fragment);
        notifyDataSetChanged();
    }

    public void clear() {
        mFragments.clear();
        notifyDataSetChanged();
    }

    public boolean contains(Object item) {
        return mFragments.contains(item);
    }

}
