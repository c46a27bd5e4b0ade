/*
 * Extends the relative time text view so that each duration string it displays is filled into the
 * prefixed format string resource as that resource's argument. There is no Context-only
 * constructor, so it is created with attributes, as when inflated from a layout.
 */
package com.norvira.security.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.norvira.security.R;

public class PrefixedRelativeTimeTextView extends RelativeTimeTextView {

    public PrefixedRelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixedRelativeTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected CharSequence getRelativeTimeDisplayString(long duration, long now) {

        // let library build the relative time string
        final CharSequence javaFormattedTimeString = super.getRelativeTimeDisplayString(duration, now);

        // we will prefix the duration with some text
        return getContext().getResources().getString(R.string.format_relative_time_with_prefix, javaFormattedTimeString);
    }

}
