// Stands in for yayandroid LocationManager 2.x's PermissionConfiguration: given, the location permission is asked for when missing.
package com.yayandroid.locationmanager.configuration;

public class PermissionConfiguration {

    public static class Builder {
        public PermissionConfiguration build() {
            return new PermissionConfiguration();
        }
    }
}
