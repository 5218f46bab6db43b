/*
 * Shows a paged, pull-to-refresh list of dress gift records, either received or sent depending on
 * the type given to setType. onCreateView reads the token and login id from the "UserInfo"
 * preferences, wires the refresh and load-more listeners and requests page 1 through loadData. The
 * presenter built in createPresenter answers through setDressLishiData, which appends the rows to
 * the list shared with DressAdapter and stops the refresh animations. A LoginInfoEvent on EventBus
 * only re-reads the stored credentials; the list is not reloaded.
 */
package com.lannelix.moeet.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressLishiBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetDressListFragment extends BaseFragment implements MoeetContracts.ShopView{
    /**
     * Both loadData and the adapter's bind step read this field. It must be set before
     * onCreateView, because the first request is made there.
     */
    private int type;//0-收到的 1-送出的
    private View rootView;
    private RecyclerView listView;
    private DressAdapter adapter;
    private List<DressLishiBean> dresses;
    private RefreshLayout refreshLayout;
    /**
     * Refresh resets this to 1 and load-more increments it before requesting. A page that comes
     * back empty still leaves it advanced.
     */
    private int page=1;//请求页码
    private String token;//用户token
    /**
     * Defaults to "0" when nothing is stored. loadData parses it with Integer.parseInt, so a
     * non-numeric stored value throws NumberFormatException there.
     */
    private String loginId;//当前登录用户id
    /**
     * 下拉刷新处理
     */
    private Handler handler=new Handler();
    private RelativeLayout loadingView;

    @Override
    public BasePresenter initPresenter() {
        // Delegates to createPresenter, so the presenter is a ShopPresenterImpl that reports back
        // to this fragment.
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.activity_diylishi,container,false);
        /**
         * EventBus 获取登陆信息
         */
        EventBus.getDefault().register(this);
        token=SPUtils.getInstance("UserInfo").getString("token");
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");
        refreshLayout=(SmartRefreshLayout) rootView.findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableLoadMore(true);
        listView=(RecyclerView) rootView.findViewById(R.id.platform_recommend_listview);
        loadingView=(RelativeLayout)rootView.findViewById(R.id.platform_attention_loading_view_layout);
        // The same list instance is handed to the adapter, so adding to it and calling
        // notifyDataSetChanged is enough to update the rows.
        dresses=new ArrayList<>();
        adapter=new DressAdapter(getContext(),dresses);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and empties the list first, so results from the
                // new request replace the old rows instead of following them.
                page=1;
                dresses.clear();
                adapter.notifyDataSetChanged();
                GetDressListFragment.this.refreshLayout.setEnableLoadMore(true);
                loadData();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, after pages 1 and 2 have
                // loaded, a swipe asks for page 3.
                page++;
                loadData();
            }
        });
        // Initial load, made with page 1 and the type already set.
        loadData();
        return  rootView;
    }

    /**
     * 更新用户登陆信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // The new values are read back from preferences; the event object itself is not used.
        token=SPUtils.getInstance("UserInfo").getString("token");
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Type 1 (sent) calls loadDressLishiByType, and any other value calls
        // loadDressLishiByPage. Both receive the numeric user id, the token and the current page.
        if(type==1){
            ((MoeetContracts.ShopPresenter)presenter).loadDressLishiByType(Integer.parseInt(loginId),token,page);
        }else{
            ((MoeetContracts.ShopPresenter)presenter).loadDressLishiByPage(Integer.parseInt(loginId),token,page);
        }
    }
    /**
     * 设置装扮数据
     */
    @Override
    public void setDressLishiData(List list) {
        // A null or empty result appends nothing, but the code below still runs. The empty view
        // and the animations are therefore settled even when the last page returns no rows.
        if(null!=list&&list.size()>0){
            dresses.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // The view is shown only when the whole list is empty, not just the latest page.
        if(dresses.size()==0){
            loadingView.setVisibility(View.VISIBLE);
        }else{
            loadingView.setVisibility(View.INVISIBLE);
        }
        // The finish calls are posted to the handler's queue, so they run after the current
        // message instead of inside the presenter callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                GetDressListFragment.this.refreshLayout.finishLoadMore();
                GetDressListFragment.this.refreshLayout.finishRefresh();
            }
        });
    }

    public MoeetContracts.ShopPresenter createPresenter(){
        return new ShopPresenterImpl(this);
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Holds the fragment's list by reference, and getItemCount is simply its size.
     */
    private class DressAdapter extends RecyclerView.Adapter{

        private final Context context;
        private final List<DressLishiBean> dresses;

        public DressAdapter(Context context, List<DressLishiBean> dresses) {
            this.context = context;
            this.dresses=dresses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder( parent,  viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder( (DressViewHolder) holder,  position);
        }

        @Override
        public int getItemCount() {
            return dresses.size();
        }

        public DressViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(context).inflate(R.layout.item_getdress_lishi,parent,false);
            return new DressViewHolder(view);
        }

        public void bindItemHolder(DressViewHolder holder, int position) {
            Glide.with(context).load(dresses.get(position).getThumb()).into(holder.thumb);
            // Any exception thrown while parsing category_id or indexing the category names is
            // swallowed, leaving typeText as it was.
            try {
                // Type 1 rows are labelled with a category name, looked up from the parsed
                // category_id through CatgraryUtils.getIndex. Every other type gets the fixed set
                // label.
                if(dresses.get(position).getType()==1){
                    holder.typeText.setText(AppPaths.categoryNames[CatgraryUtils.getIndex(Integer.parseInt(dresses.get(position).getCategory_id()))]);
                }else{
                    holder.typeText.setText("套装");
                }
            } catch (Exception e) {
            }
            // This reads the outer fragment's type. Sent rows show the creation time and a "gift
            // to nickname" line. Received rows set only the "received from nickname" line and
            // leave timeText untouched.
            if(type==1){
                holder.timeText.setText(dresses.get(position).getCreate_time());
                if(dresses.get(position).getType()==1){
                    holder.nameText.setText("赠送给 "+dresses.get(position).getNickname()+" 的装扮");
                }else{
                    holder.nameText.setText("赠送给 "+dresses.get(position).getNickname()+" 的套装");
                }
            }else{
                if(dresses.get(position).getType()==1){
                    holder.nameText.setText("收到 "+dresses.get(position).getNickname()+" 赠送的装扮");
                }else{
                    holder.nameText.setText("收到 "+dresses.get(position).getNickname()+" 赠送的套装");
                }
            }
        }

        class DressViewHolder extends RecyclerView.ViewHolder{

            private ImageView thumb;
            private TextView typeText;
            private TextView timeText;
            private TextView nameText;


            public DressViewHolder(View itemView) {
                super(itemView);
                thumb=(ImageView) itemView.findViewById(R.id.select_dress_hrzitem);
                typeText=(TextView) itemView.findViewById(R.id.dresstype_tv);
                timeText=(TextView) itemView.findViewById(R.id.time_tv);
                nameText=(TextView) itemView.findViewById(R.id.tijiao_tv);
            }
        }
    }
}
