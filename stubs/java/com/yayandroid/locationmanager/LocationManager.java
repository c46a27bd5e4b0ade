// Stands in for yayandroid LocationManager 2.x: asks for the location permission and reports fixes from Android's own LocationManager (GPS, else network).
package com.yayandroid.locationmanager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.yayandroid.locationmanager.base.SimpleLocationListener;
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

/**
 * Fixes come only from the platform's GPS and network providers, whereas the library can use
 * Google Play Services when that is configured. The permission configuration is only tested for
 * null here, so any rationale message or permission list set in it is ignored and fine location
 * alone is requested, where the library honours both.
 */
public class LocationManager implements LocationListener {

    private static final int REQUEST_PERMISSION = 23;
    private static final int REQUEST_GPS_SETTINGS = 24;
    private static final int FAIL_TIMEOUT = 1;
    private static final int FAIL_PERMISSION_DENIED = 2;

    private final Context mContext;
    private final Fragment mFragment;
    private final LocationConfiguration mConfiguration;
    private SimpleLocationListener mListener;
    private final android.location.LocationManager mSystem;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = this::onTimeout;
    private String mProvider;
    private boolean mStarted;
    private boolean mPaused;
    private boolean mGpsAsked;

    public static class Builder {
        private final Context mContext;
        private Fragment mFragment;
        private LocationConfiguration mConfiguration;
        private SimpleLocationListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder fragment(Fragment fragment) {
            mFragment = fragment;
            return this;
        }

        public Builder configuration(LocationConfiguration configuration) {
            mConfiguration = configuration;
            return this;
        }

        public Builder notify(SimpleLocationListener listener) {
            mListener = listener;
            return this;
        }

        public LocationManager build() {
            return new LocationManager(this);
        }
    }

    private LocationManager(Builder builder) {
        mContext = builder.mContext;
        mFragment = builder.mFragment;
        mConfiguration = builder.mConfiguration;
        mListener = builder.mListener;
        mSystem = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void get() {
        mStarted = true;
        if (hasPermission()) {
            start();
        } else if (mConfiguration.permissionConfiguration() != null && mFragment != null) {
            mFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
        } else {
            fail(FAIL_PERMISSION_DENIED);
        }
    }

    // A recent enough last fix is reported at once; with GPS off the user is offered its settings first.
    private void start() {
        DefaultProviderConfiguration providers = mConfiguration.defaultProviderConfiguration();
        Location last = null;
        for (String provider : mSystem.getProviders(true)) {
            Location location = mSystem.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null && System.currentTimeMillis() - last.getTime() <= providers.acceptableTimePeriod()) {
            report(last);
            if (!mStarted) {
                return;
            }
        }
        if (!mSystem.isProviderEnabled(GPS_PROVIDER) && !mGpsAsked && providers.gpsMessage() != null
                && mFragment != null && mFragment.getActivity() != null) {
            mGpsAsked = true;
            new AlertDialog.Builder(mFragment.getActivity())
                    .setMessage(providers.gpsMessage())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> mFragment.startActivityForResult(
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS_SETTINGS))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> request(NETWORK_PROVIDER))
                    .show();
            return;
        }
        requestBest();
    }

    private void requestBest() {
        request(mSystem.isProviderEnabled(GPS_PROVIDER) ? GPS_PROVIDER : NETWORK_PROVIDER);
    }

    // Updates from one provider; without a fix in its wait period GPS gives way to network.
    private void request(String provider) {
        stopUpdates();
        if (!mStarted || mPaused) {
            return;
        }
        DefaultProviderConfiguration providers = mConfiguration.defaultProviderConfiguration();
        mProvider = provider;
        try {
            mSystem.requestLocationUpdates(provider, providers.requiredTimeInterval(), 0, this, Looper.getMainLooper());
            mHandler.postDelayed(mTimeout, providers.waitPeriod(GPS_PROVIDER.equals(provider)
                    ? DefaultProviderConfiguration.GPS : DefaultProviderConfiguration.NETWORK));
        } catch (IllegalArgumentException e) {
            onTimeout();
        }
    }

    private void onTimeout() {
        if (GPS_PROVIDER.equals(mProvider)) {
            request(NETWORK_PROVIDER);
            return;
        }
        if (!mConfiguration.keepTracking()) {
            stopUpdates();
        }
        fail(FAIL_TIMEOUT);
    }

    private void stopUpdates() {
        mHandler.removeCallbacks(mTimeout);
        if (mProvider != null) {
            mSystem.removeUpdates(this);
            mProvider = null;
        }
    }

    private void report(Location location) {
        if (!mConfiguration.keepTracking()) {
            stopUpdates();
            mStarted = false;
        }
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }

    private void fail(int type) {
        if (mListener != null) {
            mListener.onLocationFailed(type);
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void onPause() {
        mPaused = true;
        stopUpdates();
    }

    public void onResume() {
        mPaused = false;
        if (mStarted && mProvider == null && hasPermission()) {
            requestBest();
        }
    }

    public void onDestroy() {
        stopUpdates();
        mStarted = false;
        mListener = null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            fail(FAIL_PERMISSION_DENIED);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GPS_SETTINGS) {
            requestBest();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mHandler.removeCallbacks(mTimeout);
        report(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
