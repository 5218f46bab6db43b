/*
 * Lets the user edit the shop's type labels. One grid shows every label from SHOP_LABELS, another
 * shows the chosen ones, and the save button sends the chosen ids through the presenter. Both
 * adapters share labelIds, a list of 1-based label ids as strings. Tapping a label in the full
 * grid appends its id if absent, tapping a chosen one removes it, and each change notifies both
 * adapters so highlights and the chosen list stay in step. Saved labels are loaded only on the
 * first resume, and setCompleteLabel closes the screen after a save.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Constants;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:编辑店铺标签
 * PackageName: com.lannelix.moeet.Activity
 */
public class SelectShopBQ3Activity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    private String token;
    private String loginId;
    private ArrayList<HTBean> tags;
    private GridView selectedGrid;
    private GridView selectedGridView;
    private ArrayList<String> allTags;
    private AllTagAdapter allTagAdapter;
    private ArrayList<String> labelIds;
    private SelectedTagAdapter selectedTagAdapter;
    /**
     * Set on the first resume so later resumes do not reload and overwrite unsaved edits.
     */
    private boolean shopLoaded;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bq3);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        showLeftImage();
        setTitleText("编辑店铺类型标签");
        setRightText("保存");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one label is required; with none, only a toast is shown and no request
                // is sent.
                if (labelIds.size()>0){
                    // Joins ids with commas and then drops the trailing comma, e.g. ["2","5"]
                    // gives "2,5," and then "2,5". The order is load order followed by tap order.
                    String selectLabelids = "";
                    for (String labelId : labelIds) {
                        selectLabelids = selectLabelids+labelId+",";
                    }
                    ((MoeetContracts.ShopPresenter) presenter).submitComplete(Integer.parseInt(loginId), token, selectLabelids.substring(0,selectLabelids.length()-1));
                }else{
                    ToastUtils.showShort("至少添加一个标签");
                }

            }
        });
        tags = new ArrayList<>();
        initViews41();
    }

    @Override
    public void setCompleteLabel() {
        // Runs after a submit completes; finishing returns to the label overview, whose onResume
        // reloads the saved labels.
        super.setCompleteLabel();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shopLoaded) {
            shopLoaded = true;
            ((MoeetContracts.ShopPresenter) presenter).loadMyShop(Integer.parseInt(loginId), token);
        }
    }

    @Override
    public void setMyShopData(MyShopDataBean obj) {
        if (obj != null) {
            // An empty loaded list leaves labelIds as it is, which on the first load means nothing
            // is chosen.
            if (obj.getLabel_ids().size() > 0) {
                labelIds.clear();
                labelIds.addAll(obj.getLabel_ids());
                allTagAdapter.notifyDataSetChanged();
                selectedTagAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initViews41() {
        // Despite its name, this grid shows every label through allTagAdapter; selectedGridView
        // shows the chosen ones.
        selectedGrid = (GridView)

                findViewById(R.id.gridview);
        selectedGridView = (GridView)

                findViewById(R.id.gridview2);
        allTags = new ArrayList<>();

        labelIds = new ArrayList<>();
        // Copies SHOP_LABELS in order, so grid position p stands for label id p+1, e.g. position 0
        // is id "1".
        for (int j = 0; j < Constants.SHOP_LABELS.length; j++) {
            allTags.add(Constants.SHOP_LABELS[j]);
        }
        allTagAdapter = new AllTagAdapter(allTags, this);
        selectedTagAdapter = new SelectedTagAdapter(labelIds, this);
        selectedGrid.setAdapter(allTagAdapter);
        selectedGridView.setAdapter(selectedTagAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    public class AllTagAdapter extends BaseAdapter {
        private final List<String> labels;
        private final Context context;

        public AllTagAdapter(List<String> SelectBQs, Context context) {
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

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            TagViewHolder viewHolder = new TagViewHolder();
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_bq_shop, parent, false);
                viewHolder.textView = (TextView) view.findViewById(R.id.text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (TagViewHolder) view.getTag();
            }
            viewHolder.textView.setText(Constants.SHOP_LABELS[position]);
            // 标签编号为位置加1
            boolean selected = false;
            // A cell is highlighted when any id equals position+1, e.g. position 4 is highlighted
            // when labelIds contains "5".
            if (labelIds.size() > 0) {
                for (String labelid : labelIds) {
                    if (position+1 == Integer.parseInt(labelid)) {
                        selected = true;
                    }
                }
            }
            if (selected) {
                viewHolder.textView.setTextColor(getResources().getColor(R.color.white));
                viewHolder.textView.setBackgroundResource(R.drawable.shape_zise_bg_100);
            } else {
                viewHolder.textView.setTextColor(getResources().getColor(R.color.black));
                viewHolder.textView.setBackgroundResource(R.drawable.shape_f6f8fa_bg_100);
            }
            // The listener is set again on every bind so it uses this row's position. Tapping a
            // label that is already chosen only refreshes; removal happens only in the chosen
            // grid.
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = false;
                    for (String labelid : labelIds) {
                        if (position+1 == Integer.parseInt(labelid)) {
                            selected = true;
                        }
                    }
                    if (!selected) {
                        // Appends at the end, so the chosen grid lists labels in tap order.
                        labelIds.add(String.valueOf(position+1));
                    }
                    notifyDataSetChanged();
                    // Both adapters read labelIds, so both are refreshed to keep highlights and
                    // the chosen list in step.
                    selectedTagAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        class TagViewHolder {
            private TextView textView;
        }

    }

    /**
     * Adapter over the chosen ids; labels is the same list object as labelIds, so row positions
     * are labelIds indexes.
     */
    public class SelectedTagAdapter extends BaseAdapter {
        private final List<String> labels;
        private final Context context;

        public SelectedTagAdapter(List<String> SelectBQs, Context context) {
            this.labels = SelectBQs;
            this.context = context;
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            SelectedTagViewHolder viewHolder = new SelectedTagViewHolder();
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_bq_shop2, parent, false);
                viewHolder.textView = (TextView) view.findViewById(R.id.text);
                viewHolder.container = (RelativeLayout) view.findViewById(R.id.rl);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SelectedTagViewHolder) view.getTag();
            }
            // A non-numeric or out-of-range id is swallowed, leaving whatever text the view
            // already had.
            try {
                viewHolder.textView.setText(Constants.SHOP_LABELS[Integer.parseInt(labels.get(position))-1]);
            } catch (Exception e) {}
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by index, which works because this row's position is its index in
                    // labelIds. Notifying both adapters rebinds rows with their new positions and
                    // clears the highlight in the full grid.
                    labelIds.remove(position);
                    notifyDataSetChanged();
                    allTagAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        class SelectedTagViewHolder {
            private TextView textView;
            private RelativeLayout container;

        }

    }
}
