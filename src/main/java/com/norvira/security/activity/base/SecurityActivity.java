/*
 * Base activity that keeps itself as a context, turns the toolbar home button into a back press,
 * and shows simple titled message dialogs. showErrorMessage and showMessage build their dialogs
 * with mContext and pass them to showDialog, so they rely on onCreate having set mContext first.
 */
package com.norvira.security.activity.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.security.R;

@SuppressLint("Registered")
public class SecurityActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate and null until then.
     */
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home, so it behaves exactly like the back
        // button; returning true marks the item as handled.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showDialog(Dialog dialog){
        // Any exception from show is swallowed, so a dialog shown at a bad moment is dropped
        // instead of crashing the activity.
        try {
            dialog.show();
        } catch(Exception ignored){}
    }

    public void dismissDialog(Dialog dialog){
        try {
            dialog.dismiss();
        } catch(Exception ignored){}
    }

    public void showErrorMessage(String error){
        // Null or empty text shows no dialog at all.
        if(!TextUtils.isEmpty(error)){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.title(R.string.oops);
            builder.content(error);
            builder.positiveText(R.string.dismiss);
            showDialog(builder.build());
        }
    }

    public void showMessage(String message){
        if(!TextUtils.isEmpty(message)){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.title(R.string.information);
            builder.content(message);
            builder.positiveText(R.string.dismiss);
            showDialog(builder.build());
        }
    }
}
