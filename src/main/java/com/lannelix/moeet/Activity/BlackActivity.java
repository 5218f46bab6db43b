/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and lets each
 * entry be removed. onCreate reads the token and login id from the "UserInfo" preferences,
 * attaches an adapter that shares blackList, and asks BlackListPresenter for page 1 in pages of
 * 10. Refresh resets to page 1, load-more moves pageNo forward, and each page arrives in
 * setblackInfo, which appends to the shared list. Entries with type 0 are removed through the
 * presenter, which answers with setRemoveSucess(position). Other entries are taken off the
 * EMClient contact blacklist directly and dropped from the list inside the adapter.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.BlackListPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;


public class BlackActivity extends CustomTitleBarActivity implements MoeetContracts.DesignUploadView{
    private String token;
    private String loginId;

    /*控件* */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BlackManAdapter adapter;

    /**
     * The adapter holds this same list object, so appending, clearing or removing here changes the
     * rows once notifyDataSetChanged runs.
     */
    private List<BlackManBean> blackList;
    private int pendingIndex = -1;
    /**
     * The 1-based page last requested; load-more raises it before asking, and setblackInfo lowers
     * it again when a later page comes back empty.
     */
    private int pageNo=1;
    private Handler handler;
    /**
     * The Handler is bound to the looper of the thread that constructs the activity, and
     * setblackInfo posts the refresh-layout finish calls through it.
     */
    public BlackActivity(){
        handler = new Handler();
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    public MoeetContracts.DesignCommentPresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("黑名单");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With an empty login id only the title bar is set up; the list, adapter, request and
        // refresh listeners are all skipped.
        if (StringUtils.isEmpty(loginId))
            return;
        initView();
        blackList = new ArrayList<>();
        adapter = new BlackManAdapter(BlackActivity.this, blackList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Once the adapter is attached, page 1 is requested with a page size of 10.
        recyclerView.setAdapter(adapter);
        ((MoeetContracts.DesignCommentPresenter) presenter).getBlackList(Integer.parseInt(loginId), token, pageNo, 10);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears the list and redraws before asking for page 1, and turns
                // load-more back on in case an empty page had turned it off.
                pageNo = 1;
                blackList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignCommentPresenter) presenter).getBlackList(Integer.parseInt(loginId), token, pageNo, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo advances before the request; if that page is empty, setblackInfo rolls it
                // back.
                pageNo +=1;
                ((MoeetContracts.DesignCommentPresenter) presenter).getBlackList(Integer.parseInt(loginId), token, pageNo, 10);
            }
        });
    }
    /**
     * 初始化布局
     */
    private void initView() {
        recyclerView = (RecyclerView)findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.platform_recommend_refreshlayout);
    }

    /**
     * A non-empty page is appended. An empty page after the first, for example page 3, sets pageNo
     * back to 2 and disables load-more until the next refresh. An empty page 1 changes nothing but
     * the redraw.
     */
    @Override
    public void setblackInfo(List blackManBeanList) {
        if (blackManBeanList != null && blackManBeanList.size() > 0) {
            blackList.addAll(blackManBeanList);
        } else {
            if (pageNo > 1) {
                pageNo = pageNo -1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Both finish calls are made because either a refresh or a load-more may be in progress;
        // posting them runs them after the current message.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * position is the index given to removeBlack; the size check ignores an index past the end of
     * the list.
     */
    @Override
    public void setRemoveSucess(int position) {
        if (blackList != null && blackList.size() > position) {
            blackList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps a reference to the activity's blackList, not a copy, and reaches the activity's
     * presenter, token and loginId for removals.
     */
    private class BlackManAdapter extends RecyclerView.Adapter<BlackManAdapter.BlackManViewHolder> {
        private final Context context;
        private final List<BlackManBean> blackMen;
        public BlackManAdapter(Context context, List<BlackManBean> blackMen) {
            this.context = context;
            this.blackMen = blackMen;
        }
        @Override
        public BlackManViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_blackman, parent, false);
            return new BlackManViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final BlackManViewHolder holder, final int position) {
            Glide.with(context).load(blackMen.get(position).getAvatar()).into(holder.avatarView);
            // The listener captures the position the holder was bound with.
            holder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 goes through the presenter with the user id parsed to int, and the
                    // row is removed later in setRemoveSucess. Any other type is removed from the
                    // EMClient blacklist by its id string and dropped from the list right away; a
                    // HyphenateException leaves the list unchanged.
                    if (blackMen.get(position).getType() == 0){
                        ((MoeetContracts.DesignCommentPresenter) presenter).removeBlack(Integer.parseInt(loginId), token, Integer.parseInt(blackMen.get(position).getUser_id()), position);
                    } else {
                        try {
                            EMClient.getInstance().contactManager().removeUserFromBlackList(blackMen.get(position).getUser_id());
                            if (blackMen != null && blackMen.size() > position) {
                                blackMen.remove(position);
                                notifyDataSetChanged();
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            holder.nickNameView.setText(blackMen.get(position).getNick_name());
        }
        @Override
        public int getItemCount() {
            return blackMen.size();
        }

        class BlackManViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nickNameView;
            private TextView contentView;
            private TextView followView;
            public BlackManViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView)itemView.findViewById(R.id.avatar_iv);
                nickNameView = (TextView) itemView.findViewById(R.id.nick_name_tv);
                contentView = (TextView) itemView.findViewById(R.id.content_tv);
                followView = (TextView) itemView.findViewById(R.id.guanzhu_tv);
            }
        }
    }
}
