/*
 * Shows a paged list of requests from users to join the signed-in user's activities, and lets that
 * user approve or refuse each request. onCreate reads the token and login id, builds the list and
 * adapter, and asks the presenter for page 1. Pull-to-refresh starts again from page 1, and
 * load-more asks for the next page. The presenter answers through setApplyPostLists, which appends
 * the rows and stops the refresh indicators. Each row sends its decision through the presenter's
 * shenHeApply, with 1 for approve and 0 for refuse. The adapter and the activity share one list
 * object, so every change to it is followed by a notify call.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.lannelix.moeet.Bean.ApplyHuoDongBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.PostDetailPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShenHeActivity extends CustomTitleBarActivity implements MoeetContracts.DesignSearchView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private String token;
    private String loginId;
    /**
     * Page number of the most recent request. Load-more raises it before asking, and
     * setApplyPostLists lowers it again when that page comes back empty.
     */
    private int page = 1;
    private ApplyAdapter adapter;
    private RelativeLayout loadingLayout;
    /**
     * This is the adapter's backing list. It is only changed in place and then the adapter is
     * notified; it is never replaced, so the adapter keeps seeing the same object.
     */
    private List<ApplyHuoDongBean> applyList;

    /**
     * Created while the activity is built on the main thread, so posted runnables run later on
     * that thread.
     */
    private Handler handler = new Handler();
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Every presenter call in this class casts presenter to DesignCartPresenter, and those casts
     * rely on this method returning a PostDetailPresenter.
     */
    public MoeetContracts.DesignCartPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_fragment);
        // Both values come from the "UserInfo" preferences. loginid falls back to "0" when no
        // value is stored. The calls below parse it with Integer.parseInt, so it must be numeric
        // text.
        token= SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("审核列表");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When the stored id is an empty string, onCreate stops here: no views are wired, no
        // adapter is set and no request is sent, so only the title bar works.
        if(StringUtils.isEmpty(loginId)){
            return;
        }
        initView();
        // The list has to exist before the adapter, because the adapter keeps a reference to this
        // exact object.
        applyList = new ArrayList<>();
        adapter = new ApplyAdapter(this,applyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((MoeetContracts.DesignCartPresenter) presenter).getApplyPostLists(Integer.parseInt(loginId),token,page);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing the list and notifying right away keeps old rows off screen while page
                // 1 reloads. Load-more is switched back on because setApplyPostLists turns it off
                // once a later page comes back empty.
                page = 1;
                applyList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignCartPresenter) presenter).getApplyPostLists(Integer.parseInt(loginId),token,page);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request. For example, going from 2 to 3 asks for
                // page 3; if page 3 is empty, setApplyPostLists puts it back to 2.
                page ++;
                ((MoeetContracts.DesignCartPresenter) presenter).getApplyPostLists(Integer.parseInt(loginId),token,page);
            }
        });
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.platform_attention_loading_view_layout);
    }

    @Override
    public void setApplyPostLists(List list) {
        // Rows from a non-empty page are added after the existing ones, so pages build up in the
        // order they were loaded.
        if(list != null && list.size() > 0){
            applyList.addAll(list);
        }else{
            // An empty page above 1 means there is no more data, so load-more stays off until the
            // next refresh. An empty page 1 leaves page at 1 and keeps load-more on.
            if(page > 1){
                page --;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Both indicators are finished, so this works whether a refresh or a load-more started the
        // request. Posting it runs the finish in a later main-thread message, after the notify
        // above.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // loadingLayout serves as the empty-list view: it is visible only while no rows are
        // loaded.
        if(applyList.size() == 0){
            loadingLayout.setVisibility(View.VISIBLE);
        }else{
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setShenHeSucess(boolean is) {
    }

    @Override
    public void setRemoveSucess(int position) {
        // A position at or past the end of the list is ignored. A position inside it removes that
        // row and redraws the whole list.
        if(applyList != null){
            if(applyList.size() > position){
                applyList.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setblackInfo(List list) {

    }

    private class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ApplyViewHolder> {
        private final Context context;
        private final List<ApplyHuoDongBean> items;
        // Applications approved or refused on this screen; their rows keep the buttons hidden.
        private final Set<String> handledIds = new HashSet<>();

        public ApplyAdapter(Context context, List<ApplyHuoDongBean> fetList) {
            this.context = context;
            this.items = fetList;
        }

        @NonNull
        @Override
        public ApplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.em_row_invite_msg, viewGroup, false);
            ApplyViewHolder holder = new ApplyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ApplyViewHolder holder, int position) {
            Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarView);
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens that applicant's profile screen. apply_uid must be numeric text,
                    // because it is parsed to an int for the userId extra.
                    startActivity(new Intent(context, OtherDongTaiActivity.class).putExtra("userId",Integer.parseInt(items.get(position).getApply_uid())));

                }
            });
            // The title, followed by the suffix, is set only when the title is non-empty.
            if(!StringUtils.isEmpty(items.get(position).getPosts_title())){
                holder.messageView.setText(items.get(position).getPosts_title()+"活动");
            }
            holder.messageView.setTextColor(getResources().getColor(R.color.black));
            // Visibility is worked out again on every bind because holders are recycled.
            // handledIds is never cleared, so a row already decided here keeps its buttons hidden
            // after a refresh.
            int buttons = handledIds.contains(items.get(position).getId()) ? View.GONE : View.VISIBLE;
            holder.disagreeView.setVisibility(buttons);
            holder.agreeView.setVisibility(buttons);

            // Approving sends status 1 with the request id, which must also be numeric. Both
            // buttons are hidden at once, without waiting for the presenter's reply.
            holder.agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MoeetContracts.DesignCartPresenter) presenter).shenHeApply(Integer.parseInt(loginId),token,1,Integer.parseInt(items.get(position).getId()));
                    handledIds.add(items.get(position).getId());
                    holder.disagreeView.setVisibility(View.GONE);
                    holder.agreeView.setVisibility(View.GONE);
                }
            });

            holder.disagreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refusing first asks for confirmation. "再想想" only closes the dialog, and only
                    // "拒绝" sends status 0.
                    MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                    dialog.hideTitle();
                    dialog.setMessageCentered(true).
                            setMessageText("确定拒绝该用户参加活动?").
                            setAnimDuration(700).
                            setBackKeyCancelable(true).
                            setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor)).
                            setTouchOutsideCancelable(true).
                            setNegativeText("再想想").
                            setNeutralText("拒绝").
                            setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }).setNeutralListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the request is sent. The id is then
                            // recorded so that rebinding this row keeps its buttons hidden.
                            dialog.dismiss();
                            ((MoeetContracts.DesignCartPresenter) presenter).shenHeApply(Integer.parseInt(loginId),token,0,Integer.parseInt(items.get(position).getId()));
                            handledIds.add(items.get(position).getId());
                            holder.disagreeView.setVisibility(View.GONE);
                            holder.agreeView.setVisibility(View.GONE);
                        }
                    }).show();

                }
            });
            holder.nameView.setText(items.get(position).getNick_name()+"  申请加入");

            holder.nameView.setTextSize(15);
        }

        @Override
        public int getItemCount() {
            // The count comes from the shared list, so it changes as soon as the activity adds,
            // clears or removes rows.
            return items.size();
        }


        class ApplyViewHolder extends RecyclerView.ViewHolder {
            private ImageView avatarView;
            private TextView nameView;
            private TextView messageView;
            private TextView agreeView;
            private TextView disagreeView;
            private TextView stateView;

            public ApplyViewHolder(View view) {
                super(view);
                avatarView = (ImageView) view.findViewById(R.id.avatar);
                nameView = (TextView) view.findViewById(R.id.name);
                messageView = (TextView) view.findViewById(R.id.message);
                agreeView = (TextView) view.findViewById(R.id.agree_tv);
                disagreeView = (TextView) view.findViewById(R.id.disagree_tv);
                stateView = (TextView) view.findViewById(R.id.state_tv);
            }
        }
    }


}
