// Stand-in for AMap's answer to a place search (getPois under its shipped short name).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    /** getPois */
    public ArrayList<PoiItem> a() {
        return pois;
    }
}
