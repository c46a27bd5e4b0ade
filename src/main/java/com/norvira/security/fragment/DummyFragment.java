/*
 * Shows the fixed fragment_dummy layout and nothing else, inflating it without attaching it to the
 * container and adding no listeners, data loading or state.
 */
package com.norvira.security.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvira.security.R;
import com.norvira.security.fragment.base.SecurityFragment;

public class DummyFragment extends SecurityFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dummy, container, false);
    }

}
