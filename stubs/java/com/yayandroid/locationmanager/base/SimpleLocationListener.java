// Stands in for yayandroid LocationManager 2.x's base.SimpleLocationListener: receives the fixes and failures a LocationManager reports.
package com.yayandroid.locationmanager.base;

import android.location.Location;

public abstract class SimpleLocationListener {

    public abstract void onLocationChanged(Location location);

    public abstract void onLocationFailed(int type);
}
