/*
 * Controls a status bar inside a parent view that shows either a single centred message, or a left
 * label followed by a self-updating relative time. The constructor finds the child views, colours
 * the bar orange and hides it. Each show call sets the visibility of all three text views, so
 * switching between the two modes never leaves text from the other one showing.
 */
package com.norvira.security.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.norvira.security.R;

import java.util.Date;

public class NetworkRefreshInfoView {

    private View mInfoView;
    private TextView mLeftTextView;
    private TextView mMiddleTextView;
    private RelativeTimeTextView mTimeTextView;

    public NetworkRefreshInfoView(View parentView) {
        mInfoView = parentView.findViewById(R.id.infoView);
        mLeftTextView = parentView.findViewById(R.id.leftInfoTextView);
        mMiddleTextView = parentView.findViewById(R.id.middleInfoTextView);
        mTimeTextView = parentView.findViewById(R.id.timeTextView);

        // set orange background
        mInfoView.setBackgroundColor(ContextCompat.getColor(mInfoView.getContext(), R.color.md_orange_700));

        hide();
    }

    public void hide() {
        mInfoView.setVisibility(View.GONE);
    }

    public void show(String middleText) {
        mMiddleTextView.setText(middleText);
        mLeftTextView.setVisibility(View.GONE);
        mTimeTextView.setVisibility(View.GONE);
        mMiddleTextView.setVisibility(View.VISIBLE);
        mInfoView.setVisibility(View.VISIBLE);
    }

    public void show(String leftText, Date time) {
        mLeftTextView.setText(leftText);
        // The time view takes milliseconds since the epoch, which Date.getTime() returns.
        mTimeTextView.setReferenceTime(time.getTime());
        mMiddleTextView.setVisibility(View.GONE);
        mLeftTextView.setVisibility(View.VISIBLE);
        mTimeTextView.setVisibility(View.VISIBLE);
        mInfoView.setVisibility(View.VISIBLE);
    }

}
