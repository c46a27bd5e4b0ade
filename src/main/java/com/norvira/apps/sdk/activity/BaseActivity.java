/*
 * Base activity that keeps itself in a Context field, turns the toolbar home button into a back
 * press, and wraps dialog show and dismiss so that any exception they throw is swallowed.
 * displayErrorMessage builds a titled error dialog on mContext and shows it through showDialog, so
 * onCreate must have run before it is called.
 */
package com.norvira.apps.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.R;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs; subclasses use it as their Context.
     */
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the up arrow as a back press; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Never null: an intent without extras gives an empty bundle.
     */
    public Bundle getIntentExtras() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    public void showDialog(Dialog dialog) {
        // Any exception thrown by show is dropped, so a failed show leaves no dialog and no crash.
        try {
            dialog.show();
        } catch (Exception ignored) {}
    }

    public void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {}
    }

    public void displayErrorMessage(String error) {
        // A null or empty message shows nothing at all.
        if (!TextUtils.isEmpty(error)) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.title(R.string.apps_sdk_title_oops);
            builder.content(error);
            builder.positiveText(R.string.apps_sdk_action_dismiss);
            showDialog(builder.build());
        }
    }

}
