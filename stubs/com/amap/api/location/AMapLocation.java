// Stand-in for AMap's location: a device location with AMap's error code and text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Error codes: 0 success, 12 no location permission, 13 no location from the device. */
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location location, int errorCode, String errorInfo) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** 1 for a satellite fix, 5 for a network one. */
    public int getLocationType() {
        // Only 1 or 5 here, chosen by the provider name alone; AMap's SDK has further location
        // types.
        return android.location.LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
