// Stand-in for roughike BottomBar's OnTabSelectListener (not served here): told the id of the selected tab.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {

    void onTabSelected(@IdRes int tabId);

}
