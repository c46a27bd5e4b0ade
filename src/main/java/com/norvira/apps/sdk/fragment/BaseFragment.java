/*
 * Base fragment that keeps its host as an AppsActivity and toggles an optional empty-state view,
 * doing nothing when none has been set.
 */
package com.norvira.apps.sdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvira.apps.sdk.activity.AppsActivity;

public class BaseFragment extends Fragment {

	public AppsActivity mActivity;
	public View mEmptyView;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast fails with a ClassCastException if the host activity is not an AppsActivity, so
		// every subclass must live in one.
		this.mActivity = (AppsActivity) getActivity();
	}
	
	public void setEmptyView(View view){
		mEmptyView = view;
	}
	
	public void showEmptyView(){
		if(mEmptyView != null){
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideEmptyView(){
		if(mEmptyView != null){
			mEmptyView.setVisibility(View.GONE);
		}
	}
	
}
