package com.lannelix.moeet.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.ChengJiuBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.ChengJiuEvent;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of ChengJiuActivity (decoration or social achievements). ChengJiuActivity hands it the
 * tab's groups through setData2; every achievement of every group is a row with its progress.
 * One that is reached (is_show 1) and not yet received can be claimed; after a claim the
 * achievements are loaded again (ChengJiuEvent), which also updates the red dots.
 */
public class ChengJiuFragment extends BaseFragment implements MoeetContracts.ShopView {
    /**
     * The rows are the achievements of all groups, flattened in order. A row's position indexes
     * this list, and setSucess relies on that.
     */
    private final List<ChengJiuBean.DataBean> items = new ArrayList<>();
    private ListView listView;
    private TextView emptyTv;
    private AchievementAdapter adapter;

    @Override
    public BasePresenter initPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chengjiu, container, false);
        listView = (ListView) rootView.findViewById(R.id.chengjiu_listview);
        emptyTv = (TextView) rootView.findViewById(R.id.chengjiu_empty_tv);
        adapter = new AchievementAdapter();
        listView.setAdapter(adapter);
        // Shows data that setData2 delivered before the view existed.
        showItems();
        return rootView;
    }

    /**
     * May come before the view exists; the rows are shown once it does.
     */
    public void setData2(List<ChengJiuBean.DataBeanX> groups) {
        // Null groups and groups with null data are skipped; a null list leaves no rows.
        items.clear();
        if (groups != null) {
            for (ChengJiuBean.DataBeanX group : groups) {
                if (group != null && group.getData() != null) {
                    items.addAll(group.getData());
                }
            }
        }
        showItems();
    }

    private void showItems() {
        // listView is null before onCreateView and after onDestroyView; touching the views then
        // would act on a missing or dead layout.
        if (listView == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSucess(int position) {
        // The list may have been replaced since the claim was sent, so the position is checked.
        // The reload event is still posted when it is out of range.
        if (position >= 0 && position < items.size()) {
            items.get(position).setIs_received(1);
            showItems();
        }
        EventBus.getDefault().post(new ChengJiuEvent());
    }

    @Override
    public void onDestroyView() {
        // Makes showItems skip updates while there is no view.
        listView = null;
        super.onDestroyView();
    }

    private class AchievementAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids do not stay stable across setData2.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Rows are recycled, so every branch below sets the text, colour, background and
            // listener again.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chengjiu, parent, false);
            }
            // Progress shows as count/total; for example, count 3 and total 5 gives "3/5".
            final ChengJiuBean.DataBean item = items.get(position);
            ImageView imageIv = (ImageView) view.findViewById(R.id.chengjiu_image_iv);
            if (!StringUtils.isEmpty(item.getImage())) {
                Glide.with(ChengJiuFragment.this).load(item.getImage()).into(imageIv);
            } else {
                // Clears the picture a recycled row showed before.
                imageIv.setImageDrawable(null);
            }
            ((TextView) view.findViewById(R.id.chengjiu_name_tv)).setText(item.getName());
            ((TextView) view.findViewById(R.id.chengjiu_progress_tv)).setText(item.getCount() + "/" + item.getTotal());
            TextView receiveTv = (TextView) view.findViewById(R.id.chengjiu_receive_tv);
            // is_received is checked first, so a claimed achievement never shows the claim button
            // again, whatever is_show says.
            if (item.getIs_received() == 1) {
                receiveTv.setText("已领取");
                receiveTv.setTextColor(getResources().getColor(R.color.grey));
                receiveTv.setBackgroundResource(R.drawable.shape_hui_bian);
                receiveTv.setOnClickListener(null);
            } else if (item.getIs_show() == 1) {
                receiveTv.setText("领取");
                receiveTv.setTextColor(getResources().getColor(R.color.white));
                receiveTv.setBackgroundResource(R.drawable.shape_zise_bg_100);
                receiveTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no stored login id, 0 is sent. The position goes with the request
                        // so that setSucess marks this row.
                        SPUtils info = SPUtils.getInstance("UserInfo");
                        ((MoeetContracts.ShopPresenter) presenter).confirmItem(Integer.parseInt(info.getString("loginid", "0")),
                                info.getString("token"), item.getId(), position);
                    }
                });
            } else {
                receiveTv.setText("未达成");
                receiveTv.setTextColor(getResources().getColor(R.color.grey));
                receiveTv.setBackgroundResource(0);
                receiveTv.setOnClickListener(null);
            }
            return view;
        }
    }
}
