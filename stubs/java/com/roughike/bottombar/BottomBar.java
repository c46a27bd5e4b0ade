// Stand-in for roughike BottomBar (not served here): a LinearLayout whose child views are the tabs; a click or
// setDefaultTabPosition selects one, and the listener gets the selected child's id.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private int mCurrentPosition;
    private OnTabSelectListener mOnTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> selectTab(position));
        }
        selectTab(mCurrentPosition);
    }

    public void setDefaultTabPosition(int position) {
        selectTab(position);
    }

    /**
     * Like the library, reports the current tab at once.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        mOnTabSelectListener = onTabSelectListener;
        if (onTabSelectListener != null && mCurrentPosition < getChildCount()) {
            onTabSelectListener.onTabSelected(getChildAt(mCurrentPosition).getId());
        }
    }

    private void selectTab(int position) {
        boolean changed = position != mCurrentPosition;
        mCurrentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        if (changed && mOnTabSelectListener != null && position < getChildCount()) {
            mOnTabSelectListener.onTabSelected(getChildAt(position).getId());
        }
    }

}
