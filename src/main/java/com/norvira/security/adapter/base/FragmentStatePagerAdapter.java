/*
 * Feeds a ViewPager from a list of fragments held by the adapter, with an optional parallel list
 * of page titles. The add, addAll, replace and clear methods change the list and then call
 * notifyDataSetChanged. getItemPosition then keeps pages whose fragment is still in the list and
 * drops the rest, so the pager can rebuild them from getItem.
 */
package com.norvira.security.adapter.base;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FragmentStatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	/**
	 * Optional and may be shorter than the fragment list; a page with no title gets the superclass
	 * result, which is null.
	 */
	private List<String> mFragmentTitles;
	private List<Fragment> mFragments;

	public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
		this(fragmentManager, new ArrayList<>());
	}

	public FragmentStatePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		super(fragmentManager);
		// Keeps the given list itself, so the caller's later changes to it show up here only after
		// a notify call.
		mFragments = fragments;
	}

	public void setFragmentTitles(List<String> fragmentTitles) {
		mFragmentTitles = fragmentTitles;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		if(mFragmentTitles != null && position < mFragmentTitles.size()) {
			return mFragmentTitles.get(position);
		}
		return super.getPageTitle(position);
	}

	@Override
	public int getItemPosition(Object object) {

		// keep fragments which still exist in the list, drop all others
		if(object instanceof Fragment && mFragments.contains(object)) {
			return POSITION_UNCHANGED;
		}

		// POSITION_NONE makes the pager destroy the page and ask getItem again, which is how
		// replaced or removed fragments disappear.
		return POSITION_NONE;
	}

	public void add(Fragment fragment) {
		mFragments.add(fragment);
		notifyDataSetChanged();
	}

	public void addAll(Collection<? extends Fragment> fragments) {
		mFragments.addAll(fragments);
		notifyDataSetChanged();
	}

	public void add(int index, Fragment fragment) {
		// Replaces rather than inserts, so the index must already exist. For example, add(1, f) on
		// [a, b, c] gives [a, f, c].
		mFragments.remove(index);
		mFragments.add(index, fragment);
		notifyDataSetChanged();
	}

	public void clear() {
		mFragments.clear();
		// Empties the same list that was passed to setFragmentTitles.
		if(mFragmentTitles != null) {
			mFragmentTitles.clear();
		}
		notifyDataSetChanged();
	}

	public boolean contains(Object object) {
		return mFragments.contains(object);
	}

}
