/*
 * Shows the user's shop topic tags as wrapped chips and its type labels in a grid, both filled
 * from shop data the presenter loads. onResume asks the presenter for the shop on every resume, so
 * returning from the two edit screens this page opens shows what they saved. setMyShopData then
 * rebuilds the chips from the tag list and refills labelIds, which the grid adapter reads by
 * reference. tags keeps the current tags so the topic editor can be opened with them.
 */
package com.lannelix.moeet.Activity;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Constants;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的店铺类型标签
 * PackageName: com.lannelix.moeet.Activity
 */
public class SelectShopBQ2Activity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter is built around this view, so the loadMyShop cast in onResume depends on this
     * type and its results arrive in setMyShopData.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    private String token;
    private String loginId;
    private TextView editButton;
    private WrapLayout tagLayout;
    private TextView editButtonSecond;
    private ArrayList<HTBean> tags;
    private ArrayList<String> labelIds;
    private TagTextAdapter labelAdapter;
    private GridView tagGrid;
    private MyShopDataBean shopData;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bq2);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid falls back to "0" so parseInt in onResume has a number when none is stored; a
        // stored non-numeric value would throw NumberFormatException there.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        showLeftImage();
        setTitleText("我的标签");
        setRightTextColor(getResources().getColor(R.color.textgreyctcolor));
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tags  = new ArrayList<>();
        initViews40();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first one after onCreate, so edits saved in the
        // label or topic editors show up on return.
        super.onResume();
        ((MoeetContracts.ShopPresenter) presenter).loadMyShop(Integer.parseInt(loginId), token);
    }

    @Override
    public void setMyShopData(MyShopDataBean obj) {
        if (obj != null) {
            shopData = obj;
            // Chips and tags are cleared before refilling so repeated reloads do not duplicate
            // them.
            tagLayout.removeAllViews();
            tags.clear();
            tags.addAll(obj.getTag_arr());
            if (obj.getTag_arr().size()>0) {
                for(int i=0;i<obj.getTag_arr().size();i++){
                    HuatiTextView huatiTextView = new HuatiTextView(this);
                    huatiTextView.setStyle(4);
                    huatiTextView.setContent(obj.getTag_arr().get(i).getName());
                    tagLayout.addView(huatiTextView);
                }
            }
            // Labels are replaced only when the new list is non-empty; an empty list leaves the
            // previous labels in the grid.
            if (obj.getLabel_ids().size() > 0) {
                labelIds.clear();
                labelIds.addAll(obj.getLabel_ids());
                labelAdapter.notifyDataSetChanged();
            }
        }
    }

    //页面顶部
    private void initViews40() {
        editButton = (TextView) findViewById(R.id.bianji_tv);
        tagLayout = (WrapLayout) findViewById(R.id.wly_lyt_warp);
        editButtonSecond = (TextView) findViewById(R.id.bianji_tv2);
        tagGrid = (GridView) findViewById(R.id.gridview);

        labelIds = new ArrayList<>();
        labelAdapter = new TagTextAdapter(labelIds, this);
        tagGrid.setAdapter(labelAdapter);
        //话题编辑
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current tag list so the topic editor opens with it.
                startActivity(new Intent(SelectShopBQ2Activity.this, SelectShopBQActivity.class).putExtra("huatis",tags));
            }
        });
        editButtonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label editor loads the saved labels itself, so nothing is passed.
                startActivity(new Intent(SelectShopBQ2Activity.this, SelectShopBQ3Activity.class));
            }
        });
    }

    /**
     * Grid adapter over label ids; it holds the same list object as labelIds, so refilling that
     * list and notifying is enough to update the grid.
     */
    public class TagTextAdapter extends BaseAdapter {
        private final List<String> labels;
        private final Context context;

        public TagTextAdapter(List<String> SelectBQs, Context context) {
            this.labels = SelectBQs;
            this.context = context;
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Ids are strings holding 1-based indexes into SHOP_LABELS, e.g. "3" shows SHOP_LABELS[2].
         * A non-numeric id throws NumberFormatException, and 0 or a value above the array length
         * throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            TagViewHolder viewHolder = new TagViewHolder();
            // Inflates only when there is no recycled view; a recycled row reuses the holder
            // stored in its tag and skips findViewById.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_bq_shop, parent, false);
                viewHolder.textView = (TextView) view.findViewById(R.id.text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (TagViewHolder) view.getTag();
            }
            // 标签编号从1开始
            viewHolder.textView.setText(Constants.SHOP_LABELS[Integer.parseInt(labels.get(position))-1]);
            return view;
        }

        class TagViewHolder {
            private TextView textView;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
