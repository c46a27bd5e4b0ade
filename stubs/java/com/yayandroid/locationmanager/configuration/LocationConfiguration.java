// Stands in for yayandroid LocationManager 2.x's LocationConfiguration: whether to keep tracking, ask for the permission, and how to use Android's own providers.
package com.yayandroid.locationmanager.configuration;

public class LocationConfiguration {

    private boolean mKeepTracking;
    private PermissionConfiguration mPermissionConfiguration;
    private DefaultProviderConfiguration mDefaultProviderConfiguration = new DefaultProviderConfiguration.Builder().build();

    public static class Builder {
        private final LocationConfiguration mConfiguration = new LocationConfiguration();

        public Builder keepTracking(boolean keepTracking) {
            mConfiguration.mKeepTracking = keepTracking;
            return this;
        }

        public Builder askForPermission(PermissionConfiguration permissionConfiguration) {
            mConfiguration.mPermissionConfiguration = permissionConfiguration;
            return this;
        }

        public Builder useGooglePlayServices(GooglePlayServicesConfiguration googlePlayServicesConfiguration) {
            // This stub ignores the argument; the library keeps it and tries Play Services before
            // Android's own providers.
            return this;
        }

        public Builder useDefaultProviders(DefaultProviderConfiguration defaultProviderConfiguration) {
            mConfiguration.mDefaultProviderConfiguration = defaultProviderConfiguration;
            return this;
        }

        public LocationConfiguration build() {
            return mConfiguration;
        }
    }

    public boolean keepTracking() {
        return mKeepTracking;
    }

    public PermissionConfiguration permissionConfiguration() {
        return mPermissionConfiguration;
    }

    public DefaultProviderConfiguration defaultProviderConfiguration() {
        return mDefaultProviderConfiguration;
    }
}
