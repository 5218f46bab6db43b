// Stand-in for AMap's location options.
package com.amap.api.location;

/**
 * The client reads mode and interval directly.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    /** in milliseconds */
    public void setInterval(long interval) {
        this.interval = interval;
    }
}
