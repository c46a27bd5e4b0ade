/*
 * Signs a guard in and hands off to MainActivity. onCreate first checks the stored auth token and
 * guard, and if both exist it opens MainActivity at once and skips the form. Otherwise the login
 * button reads the email and password, shows a shared progress dialog and sends a login request.
 * The result comes back to this activity's own Callback methods, which store the token and guard
 * on success. The forgot-password link opens an input dialog whose address goes to a separate
 * reset request with its own dialog and callback.
 */
package com.norvira.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvira.apps.sdk.AppsSDK;
import com.norvira.security.R;
import com.norvira.security.activity.base.SecurityActivity;
import com.norvira.security.api.ErrorUtils;
import com.norvira.security.api.Service;
import com.norvira.security.api.response.ForgotPasswordAuthResponse;
import com.norvira.security.api.response.LoginResponse;
import com.norvira.security.config.Preferences;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class is the Callback for login requests only, so onResponse and onFailure below always
 * handle login results; the reset request uses an anonymous callback instead.
 */
public class LoginActivity extends SecurityActivity implements Callback<LoginResponse> {

    /**
     * Set by injection in onCreate; both the login and the password-reset requests go through it.
     */
    @Inject
    public Service mService;

    private Toolbar mToolbar;

    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private Button mLoginButton;
    private TextView mForgotPasswordTextView;

    /**
     * Built once in onCreate and shared: login() shows it and the login callbacks dismiss it.
     */
    private MaterialDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes before any listener is set, so mService is in place by the time login()
        // can first run.
        AndroidInjection.inject(this);

        // if already logged in just proceed to MainActivity
        if(Preferences.AUTH_TOKEN.exists() && Preferences.AUTH_GUARD.exists()){
            // Both values are needed because onResponse writes them as a pair and MainActivity
            // reads the stored guard to fill its drawer profile.
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
            // Returning here leaves the layout unset and no views bound for an activity that is
            // already finishing.
            return;
        }

        setContentView(R.layout.activity_login);

        // init view references
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mEmailEditText = (EditText) findViewById(R.id.emailEditText);
        mPasswordEditText = (EditText) findViewById(R.id.passwordEditText);
        mLoginButton = (Button) findViewById(R.id.loginButton);
        mForgotPasswordTextView = (TextView) findViewById(R.id.forgotPasswordTextView);

        // configure toolbar
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // configure progress dialog
        mProgressDialog = new MaterialDialog.Builder(mContext)
                .content(R.string.authenticating)
                .progress(true, 0)
                .build();

        // set listeners
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        mForgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });

        // check for update
        AppsSDK.checkForUpdateWithoutProgress(mContext);

    }

    /**
     * Returns silently, with no message, if either field is empty, so no request is sent.
     * Otherwise the progress dialog stays up until onResponse or onFailure dismisses it.
     */
    private void login(){

        String email = mEmailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        if(TextUtils.isEmpty(email)){
            return;
        }

        if(TextUtils.isEmpty(password)){
            return;
        }

        showDialog(mProgressDialog);
        // The call runs in the background and reports back through this activity's callback
        // methods.
        mService.login(email, password).enqueue(this);

    }

    /**
     * Builds an email-type input dialog with no hint or prefill; the entered text goes to
     * sendPasswordReset, and Cancel closes it without sending.
     */
    private void showForgotPasswordDialog(){

        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.forgot_password)
                .content(R.string.forgot_password_info)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        sendPasswordReset(input.toString());
                    }
                })
                .negativeText(R.string.cancel)
                .build();

        showDialog(dialog);

    }

    /**
     * Ignores an empty address. The progress dialog is local and captured by the callback, so it
     * is separate from the login dialog.
     */
    private void sendPasswordReset(String emailAddress){

        if(TextUtils.isEmpty(emailAddress)){
            return;
        }

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(R.string.sending_password_reset)
                .progress(true, 0)
                .build();

        showDialog(dialog);
        mService.forgotPassword(emailAddress).enqueue(new Callback<ForgotPasswordAuthResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordAuthResponse> call, Response<ForgotPasswordAuthResponse> response) {

                dismissDialog(dialog);

                // A non-2xx reply takes its message from the error body via ErrorUtils; a 2xx
                // reply with isOk false shows the server's own message; only the remaining case
                // shows the success message.
                if(!response.isSuccessful()){
                    showErrorMessage(ErrorUtils.parseApiResponse(response).getMessage());
                    return;
                }

                ForgotPasswordAuthResponse forgotPasswordResponse = response.body();
                if(!forgotPasswordResponse.isOk()){
                    showErrorMessage(forgotPasswordResponse.getMessage());
                    return;
                }

                showMessage(forgotPasswordResponse.getMessage());

            }

            @Override
            public void onFailure(Call<ForgotPasswordAuthResponse> call, Throwable throwable) {
                dismissDialog(dialog);
                showErrorMessage(throwable.getMessage());
            }
        });

    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

        dismissDialog(mProgressDialog);

        // Same two failure layers as the reset callback: an HTTP error first, then a body that
        // reports not ok.
        if(!response.isSuccessful()){
            showErrorMessage(ErrorUtils.parseApiResponse(response).getMessage());
            return;
        }

        LoginResponse loginResponse = response.body();
        if(!loginResponse.isOk()){
            showErrorMessage(loginResponse.getMessage());
            return;
        }

        // Token and guard are saved together, matching the pair that onCreate checks before
        // skipping the form.
        Preferences.AUTH_TOKEN.set(loginResponse.getToken());
        Preferences.AUTH_GUARD.set(loginResponse.getGuard());

        // start main activity
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();

    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable throwable) {
        dismissDialog(mProgressDialog);
        showErrorMessage(throwable.getMessage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_login, menu);
        return true;
    }

    /**
     * Handles the update check and about items; any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_check_for_update) {
            AppsSDK.checkForUpdate(mContext);
            return true;
        }

        if (id == R.id.action_about) {
            AppsSDK.showCurrentAppAboutDialog(mContext);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
