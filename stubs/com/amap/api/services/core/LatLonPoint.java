// Stand-in for AMap's map point (the getters under their shipped short names).
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** getLongitude */
    public double a() {
        return longitude;
    }

    /** getLatitude */
    public double b() {
        return latitude;
    }
}
