// Stands in for yayandroid LocationManager 2.x's GooglePlayServicesConfiguration: Play Services are not here, so its settings are taken and Android's own providers are used.
package com.yayandroid.locationmanager.configuration;

public class GooglePlayServicesConfiguration {

    public static class Builder {
        public Builder fallbackToDefault(boolean fallbackToDefault) {
            return this;
        }

        public Builder askForGooglePlayServices(boolean askForGooglePlayServices) {
            return this;
        }

        public Builder askForSettingsApi(boolean askForSettingsApi) {
            return this;
        }

        public Builder failOnConnectionSuspended(boolean failOnConnectionSuspended) {
            return this;
        }

        public Builder ignoreLastKnowLocation(boolean ignoreLastKnowLocation) {
            return this;
        }

        public Builder setWaitPeriod(long milliseconds) {
            return this;
        }

        public GooglePlayServicesConfiguration build() {
            return new GooglePlayServicesConfiguration();
        }
    }
}
