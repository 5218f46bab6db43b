/*
 * Shows the logged-in user's followers in a paged vertical list where each row can be followed
 * back, unfollowed or removed. The user id and token are read from the "UserInfo" preferences when
 * the view is created and again on each LoginInfoEvent. firstLoad asks the presenter for page 1,
 * each load-more asks for the next page, and setFansdata appends what comes back. Row taps either
 * call the presenter directly or open a confirmation dialog first, and the presenter reports
 * follow changes through setGuanzhu and setUnGuanzhu. fansList is the same list instance the
 * adapter reads, so every change to it must be followed by a notify call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.FansBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansFragment extends BaseFragment implements MoeetContracts.DesignPriceView{
    private View rootView;
    private RecyclerView recyclerView;
    private FansAdapter adapter;
    private RefreshLayout refreshLayout;
    private List<FansBean> fansList;
    private String token;
    private String loginId;
    private UserInfoBean userInfo;
    /**
     * One-based number of the last page requested; load-more raises it before the request and
     * setFansdata lowers it again when that page comes back empty.
     */
    private int page=1;

    /**
     * Made visible by setFansdata whenever fansList is empty and hidden otherwise.
     */
    private RelativeLayout loadingLayout;
    @Override
    public BasePresenter initPresenter() {
        // The presenter is a FollowPresenterImpl bound to this view, and every later call casts it
        // to DesignSharePresenter.
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.my_fans_fragment,container,false);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        token=SPUtils.getInstance("UserInfo").getString("token");
        // "0" is the value stored for a logged-out user, and every presenter call passes loginId
        // through Integer.parseInt.
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");
        userInfo=new UserInfoBean();
        recyclerView=(RecyclerView)rootView.findViewById(R.id.platform_recommend_listview) ;
        loadingLayout=  (RelativeLayout)rootView.findViewById(R.id.platform_attention_loading_view_layout);
        refreshLayout=(RefreshLayout)rootView.findViewById(R.id.platform_recommend_refreshlayout) ;
        fansList=new ArrayList<>();
        // The adapter keeps a reference to fansList rather than a copy, so rows change only after
        // notify calls.
        adapter=new FansAdapter(getContext(),fansList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-down is turned off, so the refresh listener below runs only if a refresh is started
        // from code.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging restarts and old rows are cleared first so the new results from
                // setFansdata are not appended to stale data; load-more is switched back on
                // because an empty page turns it off.
                page=1;
                fansList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignSharePresenter) presenter).loadFans(Integer.parseInt(loginId),token,page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request, and an empty reply rolls it back: if page
                // 3 comes back empty, page returns to 2 and load-more is disabled.
                page=page+1;
                ((MoeetContracts.DesignSharePresenter) presenter).loadFans(Integer.parseInt(loginId),token,page);
            }
        });
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Only the cached credentials are refreshed here; the list is not reloaded until the next
        // request.
        token=SPUtils.getInstance("UserInfo").getString("token");
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * bytes is the list position of the changed row. Type "0" makes bindItemView draw the "+ 回粉"
     * button again.
     */
    @Override
    public void setUnGuanzhu(int bytes,int index) {
        fansList.get(bytes).setType("0");
        adapter.notifyItemChanged(bytes);
    }
    @Override
    public void setGuanzhu(int bytes,int index) {
        // Type "1" makes bindItemView draw the mutual-follow style and routes the next tap to the
        // unfollow dialog.
        fansList.get(bytes).setType("1");
        adapter.notifyItemChanged(bytes);
    }

    /**
     * 移除粉丝
     * */
    public  void showRemoveFanDialog(String content, final int position){
        final MultiButtonDialog multiButtonDialog =MultiButtonDialog.getInstance(context);

        multiButtonDialog.setMessageCentered(true)
                .hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定移除")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ((MoeetContracts.DesignSharePresenter) presenter).removeFan(Integer.parseInt(loginId),token,Integer.parseInt(fansList.get(position).getUser_id()),position);
                        // The remove request is sent with the position before the row is dropped
                        // locally, so the list does not wait for the server. notifyDataSetChanged
                        // rebinds every row, which matters because each row's click listeners
                        // captured their position when they were bound.
                        fansList.remove(position);
                        adapter.notifyDataSetChanged();
                        multiButtonDialog.dismiss();

                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiButtonDialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * 取消关注
     * */
    public  void  showUnfollowDialog(String content,final int position){
        final MultiButtonDialog multiButtonDialog =MultiButtonDialog.getInstance(context);

        multiButtonDialog.setMessageCentered(true)
                .hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ((MoeetContracts.DesignSharePresenter) presenter).unfollow(Integer.parseInt(loginId),token,Integer.parseInt(fansList.get(position).getUser_id()),position);
                        ((MoeetContracts.DesignSharePresenter) presenter).unfollow(Integer.parseInt(loginId),token,Integer.parseInt(fansList.get(position).getUser_id()),position);
                        // The row is marked as not followed back immediately, without waiting for
                        // the presenter's reply.
                        fansList.get(position).setType("0");
                        adapter.notifyDataSetChanged();
                        multiButtonDialog.dismiss();

                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiButtonDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void dismissLoadingDialog() {

    }


    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void setGuanZhudata(List data) {

    }

    /**
     * Binds FansBean rows from the shared list; every click listener uses the position captured at
     * bind time.
     */
    private class FansAdapter extends RecyclerView.Adapter {
        private final List<FansBean> fans;
        private final Context context;

        public FansAdapter(Context context, List<FansBean> data) {
            this.context = context;
            this.fans=data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public FansViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false);
            return new FansViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((FansViewHolder) holder, position);
        }

        public void bindItemView(FansViewHolder holder, final int position) {
            Glide.with(context).load(fans.get(position).getAvatar()).into(holder.avatar);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OtherDongTaiActivity.class);
                    // user_id is a string that is parsed to an int here and in each presenter
                    // call.
                    intent.putExtra("userId", Integer.parseInt(fans.get(position).getUser_id()));
                    startActivity(intent);

                }
            });

            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" means already followed back, so the tap asks for confirmation
                    // before unfollowing. Any other value, including null, sends follow at once,
                    // and the row updates when setGuanzhu is called.
                    if(fans.get(position).getType()!=null&&fans.get(position).getType().equals("1")){
                        showUnfollowDialog("确定不再关注?",position);

                    }else{
                        ((MoeetContracts.DesignSharePresenter) presenter).follow(Integer.parseInt(loginId),token,Integer.parseInt(fans.get(position).getUser_id()),position);
                    }

                }
            });
            holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveFanDialog("确定要从粉丝列表移除吗?",position);

                }
            });

            // A non-empty alias is shown in place of nick_name; StringUtils.isEmpty treats null as
            // empty, so a null alias falls back to nick_name.
            if(StringUtils.isEmpty(fans.get(position).getAlias())){
                holder.nickName.setText(fans.get(position).getNick_name());
            }else{
                holder.nickName.setText(fans.get(position).getAlias());
            }
            // The same type test as the click handler decides both the label and the colours, so
            // the button's look matches what a tap will do.
            if(fans.get(position).getType()!=null&&fans.get(position).getType().equals("1")){
                holder.followButton.setText("互相关注");
                holder.followButton.setTextColor(getResources().getColor(R.color.gray_text));
                holder.followButton.setBackgroundResource(R.drawable.shape_hui_bian);

            }else{
                holder.followButton.setText("+ 回粉");
                holder.followButton.setTextColor(getResources().getColor(R.color.zise));
                holder.followButton.setBackgroundResource(R.drawable.shape_zise_bian);
            }
        }

        @Override
        public int getItemCount() {
            return fans.size();
        }

        class FansViewHolder extends RecyclerView.ViewHolder{
            private ImageView avatar;
            private ImageView cancelIcon;
            private TextView nickName;
            private TextView content;
            private TextView followButton;
            public FansViewHolder(View itemView) {
                super(itemView);
                avatar=itemView.findViewById(R.id.avatar_iv);
                nickName=itemView.findViewById(R.id.nick_name_tv);
                content=itemView.findViewById(R.id.content_tv);
                followButton=itemView.findViewById(R.id.guanzhu_tv);
                cancelIcon=itemView.findViewById(R.id.cancel_iv);
            }
        }
    }
    /**
     * The concrete presenter; initPresenter delegates here.
     */
    public MoeetContracts.DesignSharePresenter createPresenter(){
        return new FollowPresenterImpl(this);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        ((MoeetContracts.DesignSharePresenter) presenter).loadFans(Integer.parseInt(loginId),token,page);
    }
    /**
     * Created with the fragment on the thread that builds it; posting through it defers the finish
     * calls to a later pass of that looper.
     */
    private Handler handler = new Handler();//初始化hanlder
    @Override
    public void setFansdata(List list) {
        // Items are appended one by one through a raw List cast because the callback hands over an
        // untyped List.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                ((List) fansList).add(list.get(i));
            }

        }else{
            // An empty reply after the first page rolls page back and stops further load-more
            // requests. An empty first page leaves the list empty, and loadingLayout is shown
            // below.
            if(page>1){
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }

        adapter.notifyDataSetChanged();
        // Both animations are finished because this method answers both refresh and load-more
        // requests.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();//结束上拉加载更多动画
                refreshLayout.finishRefresh();//结束下拉刷新
            }
        });
        if(fansList.size()>0){

            loadingLayout.setVisibility(View.INVISIBLE);
        }else{
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

}
