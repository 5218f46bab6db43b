/*
 * Lets the user pick a place. It gets one location fix, runs a nearby POI search within 1000
 * metres of that fix and lists the results. As the user types, it re-runs the search with the
 * typed keyword around a fresh fix. Control goes from onCreate to startLocation, then to
 * onLocationChanged, which bounds the current poiSearch to the fix, sends the async search and
 * stops locating, then to onPoiSearched, which refills poiItems and refreshes the list. poiItems
 * is shared by the list adapter and the click handler; after any search its index 0 is an empty
 * leading entry that maps to the "no position" choice, and picking any row returns a result and
 * finishes.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description:选择位置页面
 * PackageName: com.lannelix.moeet.Activity
 */
public class SelectPositionActivity extends CustomTitleBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Current query; searchPoi replaces it with a keyword query.
     */
    private PoiSearch.Query poiQuery;
    /**
     * Search object that onLocationChanged bounds and sends; searchPoi swaps in a new one, so the
     * next fix searches with the latest keyword.
     */
    private PoiSearch poiSearch;
    private EditText searchEdit;
    private ListView resultList;
    private BaseAdapter adapter;
    /**
     * Rows for the list; after a search, index 0 is the leading empty entry and real POIs start at
     * index 1.
     */
    private ArrayList<PoiItem> poiItems;
    private boolean open;

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    private String releasePrivate;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    //跳转
    public static void start(Context context, String releasePrivate) {
        // The caller gets the pick back under request code 20003, and the screen opens with the
        // top slide-in transition.
        Intent intent = new Intent(context, SelectPositionActivity.class);
        intent.putExtra("releasePrivate", releasePrivate);
        ((Activity) context).startActivityForResult(intent, 20003);
        ((Activity) context).overridePendingTransition(R.anim.in_from_top, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_position_activity);
        releasePrivate = getIntent().getStringExtra("releasePrivate");
        // "isOpen" falls back to true when absent, which is the case for callers using start().
        open = getIntent().getBooleanExtra("isOpen", true);
        setTitleText("添加地点");
        showLeftImage();
        poiItems = new ArrayList<>();


//初始化定位
        locationClient = new AMapLocationClient(this);
//设置定位回调监听
        locationClient.setLocationListener(this);
//初始化定位参数
        locationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);


        // Empty keyword, type and city, so the first search is shaped only by the 1000 m bound set
        // when the first fix arrives.
        poiQuery = new PoiSearch.Query("", "", "");//第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        // Asks for the first page of up to 10 POIs; with the leading entry the list shows at most
        // 11 rows.
        poiQuery.setPageSize(10);//设置每页最多返回多少条poiItem
        poiQuery.setPageNum(1);//设置查询页码
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // Locating starts only after poiSearch and its listener exist, because the first fix uses
        // them straight away.
        locationClient.startLocation();



        searchEdit = (EditText) findViewById(R.id.fishmen_search_tv);
        resultList = (ListView) findViewById(R.id.searche_listview);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return poiItems.size();
            }

            @Override
            public Object getItem(int position) {
                return poiItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Row 0 always gets the fixed no-position layout whatever its PoiItem holds; other
                // rows show the POI title and snippet. A new view is inflated on every call and
                // convertView is not reused.
                if (position == 0) {
                    return LayoutInflater.from(SelectPositionActivity.this.context).inflate(R.layout.select_position_item0, parent, false);
                } else {
                    View view = LayoutInflater.from(SelectPositionActivity.this.context).inflate(R.layout.select_position_item, parent, false);
                    TextView title = view.findViewById(R.id.title_tv);
                    TextView detail = view.findViewById(R.id.detail_tv);
                    title.setText(poiItems.get(position).getTitle());
                    detail.setText(poiItems.get(position).getSnippet());
                    return view;

                }
            }
        };
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers searchPoi, which ignores text that is empty once spaces are
                // removed.
                searchPoi();
            }
        });


        //返回操作
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void searchPoi() {
        // Trims and removes every space, e.g. " cafe bar " becomes "cafebar".
        String sub = searchEdit.getText().toString().trim().replace(" ", "");
        if (!TextUtils.isEmpty(sub)) {
            // Stopping and restarting the client forces a fresh fix. The new query is sent from
            // onLocationChanged when that fix arrives, not from here.
            locationClient.stopLocation();
            poiQuery = new PoiSearch.Query(sub, "",
                    "");
            poiSearch = new PoiSearch(this,
                    poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            locationClient.startLocation();

        }
    }


    @Override
    public void onBackPressed() {
        // The exit transition is set right after finish so the screen slides back out to the top.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.out_from_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    // 给搜索提供定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null fixes are ignored. A non-zero error code only logs, so no search is sent and the
        // list keeps its rows, while the client stays started and retries at the 2000 ms interval.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间

                // Bounds the search to a 1000 m circle around the fix, so results are nearby
                // places matching the current keyword, if any.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 1000));//设置周边搜索的中心点以及半径
                poiSearch.searchPOIAsyn();//发送请求
                // Stopping after the first good fix gives one search per start; searchPoi starts
                // the client again for the next keyword.
                this.locationClient.stopLocation();
            } else {
//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // Stops the client so no fix callback reaches this destroyed screen.
            locationClient.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result leaves the previous rows on screen; the result code in i is not checked.
        if (poiResult == null) {
            return;
        }
        poiItems.clear();
        poiItems.addAll(poiResult.getPois());
        // The leading entry is inserted after the real POIs, e.g. 10 POIs give 11 rows with the
        // POIs at 1..10, so adapter positions equal poiItems indexes.
        poiItems.add(0, new PoiItem("", new LatLonPoint(1, 1), "", ""));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row 0 returns "position" as null with no coordinates. Other rows return longitude under
        // "longitu", latitude, and a "city district title" string joined by spaces.
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("position", null);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        } else {
            Bundle bundle = new Bundle();
            bundle.putDouble("longitu", poiItems.get(position).getLatLonPoint().getLongitude());
            bundle.putDouble("latitude", poiItems.get(position).getLatLonPoint().getLatitude());
            bundle.putString("position", poiItems.get(position).getCityName() + " " + poiItems.get(position).getAdName() + " " + poiItems.get(position).getTitle());
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        // Ends without the custom transition that onBackPressed applies.
        finish();

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
