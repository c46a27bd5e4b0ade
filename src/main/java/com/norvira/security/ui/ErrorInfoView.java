/*
 * Wraps an error panel inside a parent view, holding a warning image and a message text, and
 * toggles its visibility. The constructor expects the parent to contain the three error view ids.
 * It loads the SVG into the image once and starts the panel hidden.
 */
package com.norvira.security.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvira.security.R;
import com.pixplicity.sharp.Sharp;

public class ErrorInfoView {

    private View mErrorView;
    private ImageView mErrorImageView;
    private TextView mErrorTextView;

    public ErrorInfoView(View parentView) {
        mErrorView = parentView.findViewById(R.id.errorView);
        mErrorImageView = parentView.findViewById(R.id.errorImageView);
        mErrorTextView = parentView.findViewById(R.id.errorTextView);

        // load error svg from raw resources
        Sharp.loadResource(parentView.getResources(), R.raw.undraw_warning_cyit).into(mErrorImageView);

        hide();
    }

    public void hide() {
        mErrorView.setVisibility(View.GONE);
    }

    public void show(String errorText) {
        mErrorTextView.setText(errorText);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void show(Throwable t) {
        show(t.getMessage());
    }

}
