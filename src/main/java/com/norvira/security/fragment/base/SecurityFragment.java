/*
 * Base fragment that keeps its host activity cast to SecurityActivity, plus an optional
 * placeholder view that subclasses show or hide. Both toggles do nothing until setEmptyView is
 * called.
 */
package com.norvira.security.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvira.security.activity.base.SecurityActivity;

public class SecurityFragment extends Fragment {

    public SecurityActivity mActivity;

    public View mEmptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is any other activity type.
        mActivity = (SecurityActivity) getActivity();
    }

    public void setEmptyView(View emptyView){
        mEmptyView = emptyView;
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
