/*
 * Shows a vertical list of either activity entries or notices, chosen by the category field:
 * "huodong" loads activities, and anything else, including null, loads notices. onCreateView reads
 * the session and requests page 1 through a BlackListPresenter; after that only load-more is
 * enabled. Each page arrives in setHuoDongLists or setNotifyLists and is appended to the items
 * list shared with the adapter. The adapter casts each entry by the same category test, so
 * category has to be set before onCreateView and kept unchanged afterwards. Tapping an entry's
 * image opens a detail screen for activities or an image screen for notices.
 */
package com.lannelix.moeet.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lannelix.moeet.Activity.ADinfoActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.Bean.HuoDongListBean;
import com.lannelix.moeet.Bean.NotifyListBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.BlackListPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HuoDongListFragment extends BaseFragment implements MoeetContracts.DesignUploadView {

    /**
     * Set this before onCreateView; it chooses both the request and how the adapter casts items.
     */
    private  String category;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Raw list holding HuoDongListBean or NotifyListBean entries, depending on category. The
     * adapter holds the same object.
     */
    private  List items;
    private HuoDongListAdapter adapter;
    /**
     * Page 1 is requested in onCreateView, so the first load-more asks for page 2.
     */
    private  int page=1;
    private View rootView;

    private  String loginId;
    private String token;
    private String equipment;
    private String openTime;
    private String isTourist;
    private int type = -1;
    private Handler handler = new Handler();
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignCommentPresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.black_fragment,container,false);
        token =  SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        initViews();
        items = new ArrayList();
        // The null-or-empty check comes first, so a null category takes the notice branch.
        if (!StringUtils.isEmpty(category)&&category.equals("huodong")) {
            ((MoeetContracts.DesignCommentPresenter) presenter).loadActivityList(Integer.parseInt(loginId),token, 1, equipment, openTime, isTourist);
            adapter = new HuoDongListAdapter(getContext(),items);
        }else {
            adapter = new HuoDongListAdapter(getContext(),items);
            ((MoeetContracts.DesignCommentPresenter) presenter).loadNoticeList(Integer.parseInt(loginId), token, 1, equipment, openTime, isTourist);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only load-more is offered; this fragment never reloads from page 1.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; the reply handlers step it back if the page
                // comes back empty.
                page++;
                if(!StringUtils.isEmpty(category)&&category.equals("huodong")) {
                    ((MoeetContracts.DesignCommentPresenter) presenter).loadActivityList(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);
                }else {
                    ((MoeetContracts.DesignCommentPresenter) presenter).loadNoticeList(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Refreshed after a login event so later load-more requests use the new session. Entries
        // already loaded stay.
        token =  SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }
    @Override
    public void setHuoDongLists(List huoDongLists) {
        super.setHuoDongLists(huoDongLists);
        // A null or empty later page steps page back and turns load-more off, and nothing here
        // turns it back on. Example: if page 3 is empty, page goes back to 2 and paging stops. An
        // empty first page leaves load-more on.
        if (huoDongLists!=null&&huoDongLists.size()>0){
            items.addAll(huoDongLists);
        }else {
            if (page>1){
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // The list is updated before the indicators finish; finishing is posted so it runs after
        // this callback.
        adapter.notifyDataSetChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    @Override
    public void setNotifyLists(List notifyLists) {
        super.setNotifyLists(notifyLists);
        // Same paging rules as setHuoDongLists, applied to the notice list.
        if (notifyLists!=null&&notifyLists.size()>0){
            items.addAll(notifyLists);
        }else {
            if (page>1){
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }


    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.platform_recommend_listview);
        // Removes the list's background resource.
        recyclerView.setBackgroundResource(0);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.platform_recommend_refreshlayout);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * RecyclerView adapter over the fragment's items. It reads the fragment's category to pick the
     * entry type, so one adapter serves both lists.
     */
    private class HuoDongListAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final List items;

        public HuoDongListAdapter(Context context, List<BlackManBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((HuoDongItemViewHolder) holder, position);
        }

        public HuoDongItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.item_huodong_list, parent, false);
            return new HuoDongItemViewHolder(view);
        }

        public void bindItem(HuoDongItemViewHolder holder, int position) {
            // Same category test as onCreateView, so each entry is cast to the type that branch
            // requested.
            if (!StringUtils.isEmpty(category)&&category.equals("huodong")) {
                Glide.with(context).load(((HuoDongListBean)items.get(position)).getImage()).into(holder.coverImage);
                holder.timeText.setText(((HuoDongListBean)items.get(position)).getCreate_time());
                // Only the image is clickable. The listener reads the entry at click time, using
                // the position captured at bind.
                holder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                        // The activity's id is sent as the "id" extra.
                        intent.putExtra("id",((HuoDongListBean)items.get(position)).getId());
                        startActivity(intent);
                    }
                });
            }else {
                Glide.with(context).load(((NotifyListBean)items.get(position)).getTitle_img()).into(holder.coverImage);
                holder.timeText.setText(((NotifyListBean)items.get(position)).getCreate_time());
                holder.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ADinfoActivity.class);
                        // Sends the notice's content image as the "image" extra rather than an id.
                        intent.putExtra("image",((NotifyListBean)items.get(position)).getContent_img());
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // items is created in onCreateView before the adapter, so it is not null here.
            return items.size();
        }

        class HuoDongItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView coverImage;
            private TextView timeText;

            /**
             * The two views are looked up once per holder, so binding only sets their content.
             */
            public HuoDongItemViewHolder(View itemView) {
                super(itemView);
                coverImage = (ImageView) itemView.findViewById(R.id.image_iv);
                timeText = (TextView) itemView.findViewById(R.id.time_tv);
            }
        }
    }
}
