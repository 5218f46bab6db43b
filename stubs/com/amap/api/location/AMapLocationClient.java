// Stand-in for AMap's location client, reading the device's own LocationManager (nothing leaves
// the machine). Once started it reports on the main thread: the last known fix at once, then each
// new fix; without permission it reports error 12, without any fix error 13.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * startLocation picks the newest last known fix among the providers the mode allows, registers
 * each for updates on the main looper and posts one first report; a second start does nothing
 * until stopLocation, which drops pending reports and unregisters, and report ignores anything
 * arriving once stopped.
 */
public class AMapLocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(new AMapLocation(location, 0, "success"));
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
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        try {
            Location last = null;
            for (String provider : providers()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
                manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
            }
            post(last != null ? new AMapLocation(last, 0, "success")
                    : new AMapLocation(new Location(""), 13, "no location from the device yet"));
        } catch (SecurityException e) {
            post(new AMapLocation(new Location(""), 12, "no location permission"));
        }
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacksAndMessages(null);
        try {
            manager.removeUpdates(updates);
        } catch (SecurityException ignored) {
            // nothing was registered
        }
    }

    /** Satellite fixes only in device-sensor mode; network fixes only in battery-saving mode. */
    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        for (String provider : manager.getProviders(true)) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            if (option.mode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    || (option.mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors) == gps) {
                providers.add(provider);
            }
        }
        return providers;
    }

    private void post(final AMapLocation location) {
        main.post(() -> report(location));
    }

    private void report(AMapLocation location) {
        if (started && listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
