// Stand-in for AMap's place (the getters under their shipped short names).
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private String cityName = "";
    private String adName = "";

    /** id: AMap's catalogue id, which the device's places have none of. */
    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        // The id is dropped here, while AMap's PoiItem keeps it for getPoiId.
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }


    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /** getAdName: the district */
    public String a() {
        return adName;
    }

    /** getCityName */
    public String b() {
        return cityName;
    }

    /** getTitle */
    public String c() {
        return title;
    }

    /** getSnippet: the address */
    public String d() {
        return snippet;
    }

    /** getLatLonPoint */
    public LatLonPoint e() {
        return point;
    }
}
