// Stand-in for AMap's place search, answered from the device's own Geocoder (nothing leaves the
// machine): the places the Geocoder knows around the search circle's centre, within its radius,
// whose name or address holds the keyword, one page of them. Answers come on the main thread with
// AMap's codes: 1000 success, 1804 the lookup failed.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 1;

        /** type and city narrow AMap's own catalogue; the device's Geocoder has neither. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** from 1 */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Without a search circle there is no centre, so nothing is found. */
    public void searchPOIAsyn() {
        final SearchBound circle = bound;
        final OnPoiSearchListener l = listener;
        new Thread(() -> {
            ArrayList<PoiItem> page = new ArrayList<>();
            int code = 1000;
            try {
                List<PoiItem> found = circle == null ? new ArrayList<PoiItem>() : around(circle);
                int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
                page.addAll(found.subList(Math.min(from, found.size()), Math.min(from + query.pageSize, found.size())));
            } catch (IOException e) {
                code = 1804;
            }
            final PoiResult result = new PoiResult(page);
            final int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, rCode));
        }, "PoiSearch").start();
    }

    private List<PoiItem> around(SearchBound circle) throws IOException {
        List<PoiItem> items = new ArrayList<>();
        double lat = circle.center.getLatitude();
        double lon = circle.center.getLongitude();
        float[] distance = new float[1];
        // The Geocoder is asked for at most 50 addresses, so every page is cut from those few;
        // AMap pages through its own catalogue.
        for (Address address : new Geocoder(context).getFromLocation(lat, lon, 50)) {
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            Location.distanceBetween(lat, lon, address.getLatitude(), address.getLongitude(), distance);
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            String title = address.getFeatureName() != null ? address.getFeatureName() : line;
            if (distance[0] > circle.radius || !(title + " " + line).contains(query.keyword)) {
                continue;
            }
            PoiItem item = new PoiItem(String.format(Locale.US, "%.6f,%.6f", address.getLatitude(), address.getLongitude()),
                    new LatLonPoint(address.getLatitude(), address.getLongitude()), title, line);
            item.setCityName(address.getLocality() == null ? "" : address.getLocality());
            item.setAdName(address.getSubLocality() == null ? "" : address.getSubLocality());
            items.add(item);
        }
        return items;
    }
}
