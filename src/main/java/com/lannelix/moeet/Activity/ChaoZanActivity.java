/*
 * Shows the signed-in user's 超赞 list as a paged vertical list. onCreate reads the token and login
 * id from the "UserInfo" preferences, builds the views and adapter, and asks UserPresenter for
 * page 1 in batches of 10. The presenter answers through setChaoZanInfo, which appends rows and
 * ends the refresh animations. Load-more raises the page and requests again, and an empty reply
 * rolls the page back. The activity and its adapter hold one list, so setChaoZanInfo and
 * setRemoveSucess change that list and then notify the adapter.
 */
package com.lannelix.moeet.Activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.ChaoZanBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.GuideDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.UserPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChaoZanActivity extends CustomTitleBarActivity implements MoeetContracts.AppView {

    private RecyclerView recyclerView;//recypeView对象
    private SmartRefreshLayout refreshLayout;//刷新
    private ChaoZanAdapter adapter;//适配器
    private List<ChaoZanBean> chaoZanList;//数据
    /**
     * Used only to post the finishRefresh and finishLoadMore calls to the main looper.
     */
    private Handler handler = new Handler();
    /**
     * 1-based page number. It is raised before a load-more request and lowered again when that
     * page comes back empty, so after an empty reply it names the last page that returned rows.
     */
    private int page = 1;//翻页标识
    private ImageView emptyImageView;//背景
    private RelativeLayout loadingLayout;//背景

    private String token;
    private String loginId;
    private int position = -1;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds the presenter that initPresenter hands to the base class; the later casts of
     * presenter to UserPresenter rely on this type.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_fragment);
        //获取token..
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id falls back to "0", which passes the emptiness check below and is sent
        // as user id 0.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        //视图..
        setTitleText("我的超赞");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When StringUtils.isEmpty rejects loginId the view setup is skipped, so recyclerView,
        // adapter and chaoZanList stay null and no list is loaded.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        initView();
        //适配器..
        chaoZanList = new ArrayList<>();
        adapter = new ChaoZanAdapter(this, chaoZanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ((UserPresenter) presenter).loadChaoZanList(Integer.parseInt(loginId), token, page, 10);
        // Pull-to-refresh is switched off here; the refresh listener below still resets paging if
        // a refresh does run.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list before reloading, so the reply to
                // setChaoZanInfo is not appended to stale rows. Load-more is enabled again because
                // an earlier empty page may have turned it off.
                page = 1;
                chaoZanList.clear();
                adapter.notifyDataSetChanged();
                ChaoZanActivity.this.refreshLayout.setEnableLoadMore(true);
                ((UserPresenter) presenter).loadChaoZanList(Integer.parseInt(loginId), token, page, 10);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request; setChaoZanInfo undoes this if that page is
                // empty.
                page++;
                ((UserPresenter) presenter).loadChaoZanList(Integer.parseInt(loginId), token, page, 10);
            }

        });

    }


    //初始化视图
    private void initView() {
        // The "isnewuser6" flag defaults to true, so the guide dialog appears on the first visit;
        // the flag is then stored as false so the dialog is not shown again.
        boolean isNewUser = SPUtils.getInstance("ISNew").getBoolean("isnewuser6", true);
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        emptyImageView = (ImageView) findViewById(R.id.kongbai_iv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.platform_attention_loading_view_layout);
        emptyImageView.setImageResource(R.mipmap.kongbaiye_chaozan);

        if (isNewUser) {

            GuideDialog guideDialog = new GuideDialog(context, R.style.AppDiaologTheme);
            guideDialog.setGuideImage(R.mipmap.wodechaozan_yindao);
            guideDialog.show();
            SPUtils.getInstance("ISNew").put("isnewuser6", false);
        }

    }

    @Override
    public void setChaoZanInfo(List chaoZanInfoList) {
        // Non-empty replies are appended. An empty reply after load-more, for example on page 3,
        // sets page back to 2 and disables load-more; an empty page 1 leaves page at 1.
        if (null != chaoZanInfoList && chaoZanInfoList.size() > 0) {
            chaoZanList.addAll(chaoZanInfoList);
        } else {
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Both finish calls run on a later turn of the main looper, whether a refresh or a
        // load-more started the request.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // loadingLayout acts as the empty-state view. It is visible only while the list has no
        // rows, and INVISIBLE (still taking space) otherwise.
        if (chaoZanList.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRemoveSucess(int id) {
        // id is a list index: with 3 rows, id 2 removes the last row and id 3 is ignored.
        if (chaoZanList != null && chaoZanList.size() > id) {
            chaoZanList.remove(id);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds the same list object as the activity, so rows added or removed there show up after
     * notifyDataSetChanged without copying.
     */
    private class ChaoZanAdapter extends RecyclerView.Adapter<ChaoZanAdapter.ChaoZanViewHolder> {

        private final Context context;
        private final List<ChaoZanBean> chaoZanList;

        public ChaoZanAdapter(Context context, List<ChaoZanBean> chaoZanList) {
            this.context = context;
            this.chaoZanList = chaoZanList;
        }

        @Override
        public ChaoZanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chaozan, parent, false);
            return new ChaoZanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChaoZanViewHolder holder, final int position) {
            // Each row shows the avatar through Glide, the create time in the content text view
            // and the nickname.
            Glide.with(context).load(chaoZanList.get(position).getAvatar()).into(holder.avatarView);
            holder.contentView.setText(chaoZanList.get(position).getCreate_time());
            holder.nickNameView.setText(chaoZanList.get(position).getNick_name());
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent startsendGift = new Intent(context, OtherDongTaiActivity.class);
                    // user_id is kept as a string and parsed to int for the "userId" extra; a
                    // non-numeric id throws at click time.
                    startsendGift.putExtra("userId", Integer.parseInt(chaoZanList.get(position).getUser_id()));
                    startActivity(startsendGift);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.chaoZanList.size();
        }

        class ChaoZanViewHolder extends RecyclerView.ViewHolder {
            private TextView nickNameView;
            private ImageView avatarView, guanzhuView;
            private TextView contentView;

            public ChaoZanViewHolder(View itemView) {
                super(itemView);

                avatarView = (ImageView) itemView.findViewById(R.id.avatar_iv);
                nickNameView = (TextView) itemView.findViewById(R.id.nick_name_tv);
                contentView = (TextView) itemView.findViewById(R.id.content_tv);
                guanzhuView = (ImageView) itemView.findViewById(R.id.guanzhu_tv);
            }
        }
    }


}
