/*
 * Shows the chat groups the logged-in user has joined in the Hyphenate SDK, together with group
 * details fetched through the presenter. When the view is created, and on each pull-to-refresh, a
 * background thread pulls the joined groups from the chat server and posts a success or failure
 * code to the handler. On success the handler calls syncGroupList, which asks the presenter for
 * group info; the reply comes back through setGroupList, which merges a cached avatar list from
 * the "UserInfo" preferences and rebuilds the adapter. EventBus events trigger refreshes or reload
 * login fields, and a stored loginid of "0" means no user is logged in.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Activity.ChatActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewGroupActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Bean.GroupBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.PrivateMessageListBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.ImageGroupPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.adapter.GroupListAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.GroupAvatarEvent;
import com.lannelix.moeet.event.GroupEvent;
import com.lannelix.moeet.event.GroupNameChangeEvent;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, so presenter results arrive through the overridden callbacks;
 * list taps are handled by the anonymous listener set in onCreateView rather than by this class's
 * own onItemClick.
 */
public class GroupsFragment extends BaseFragment implements AdapterView.OnItemClickListener, MoeetContracts.ImageGroupView {

    private List<PrivateMessageListBean> privateMessages;
    private ListView groupListView;
    private int privateMessageCount;
    private GroupListAdapter groupAdapter;
    private String token;
    private String loginId;
    private String equipment;
    /**
     * String form of the last group ID list sent to the presenter, e.g. "[g1, g2]" from
     * List.toString; syncGroupList compares against it to avoid asking again for an unchanged
     * list.
     */
    private String cachedGroupIds;
    private String openTime;
    private String isTourist;

    private ImageView emptyImage;

    private int page = 1;

    private View loadingLayout;

    private View noDataLayout;

    private SmartRefreshLayout refreshLayout;

    private TextView createGroupButton;

    /**
     * Message codes sent to handler by the fetch threads: the finish code once the server list is
     * stored locally, the fail code when the SDK throws.
     */
    private static final int getGroupListFinishCode = 0;
    private static final int getGroupListFailCode = 1;

    /**
     * Snapshot of the SDK's local group list taken by the last sync or refresh; the adapter is
     * built from it.
     */
    private List<EMGroup> groups;
    /**
     * Group details from the presenter plus any cached entries merged in by setGroupList; this is
     * the same list object the presenter passed in.
     */
    private List<GroupBean> groupBeans;

    @Override
    public BasePresenter initPresenter() {
        // The base class gets its presenter here, an ImageGroupPresenterImpl bound to this
        // fragment as its view.
        return createPresenter();
    }

    //刷新群聊列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupEvent event) {
        // autoRefresh fires the OnRefreshListener set in onCreateView, so a GroupEvent takes the
        // same path as a manual pull-down.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    //登录后更新登录信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        //登录信息
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" when no login is stored, which the create button and the handler treat
        // as logged out.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    //群聊名称头像编辑后刷新群聊列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupNameChangeEvent event) {
        //登录信息
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Only token and loginId are reloaded here; refreshGroupList then requests group info even
        // when the ID list is unchanged, so edited names and avatars are fetched again.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        refreshGroupList();
    }


    /**
     * Registers with EventBus before anything else and reads login state before wiring listeners,
     * because the listeners read loginId and token when they fire.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //声明注册event总线
        EventBus.getDefault().register(this);
        //加载布局
        View rootView = inflater.inflate(R.layout.message_admire_me_fragment, null);
        //登录信息
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        groupListView = rootView.findViewById(R.id.admire_listview);
        emptyImage = rootView.findViewById(R.id.kongbai_iv);
        createGroupButton = rootView.findViewById(R.id.chuangjian);
        refreshLayout = rootView.findViewById(R.id.platform_recommend_refreshlayout);
        // With load-more turned off, the list only refreshes by pull-down or by autoRefresh.
        refreshLayout.setEnableLoadMore(false);
        privateMessages = new ArrayList<>();
        privateMessageCount = privateMessages.size();
        loadingLayout = rootView.findViewById(R.id.message_admire_me_fragment_loading_layout);
        noDataLayout = rootView.findViewById(R.id.message_admire_me_fragment_no_data);
        //下拉刷新时重新获取群列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //在子线程中从环信服务器获取群列表
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // 使用此方法会从环信服务器获取群列表，然后加入本地群组列表中
                            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                            handler.sendEmptyMessage(getGroupListFinishCode);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(getGroupListFailCode);
                        }
                    }
                }.start();
                //向服务器请求群聊数据
                ((MoeetContracts.ImageGroupPresenter) presenter).loadQiniuToken(Integer.parseInt(loginId), token);
            }

        });

        /*
         * 上拉加载更多时页码加一
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
            }
        });

        //在子线程中从环信服务器获取群列表
        new Thread() {
            @Override
            public void run() {
                try {
                    // 使用此方法会从环信服务器获取群列表，然后加入本地群组列表中
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    handler.sendEmptyMessage(getGroupListFinishCode);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(getGroupListFailCode);
                }
            }
        }.start();


        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击进入聊天界面
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("IsReceiver", 0);
                // The adapter items must be EMGroup objects for this cast; request code 0 lets
                // onActivityResult refresh the list when the chat returns RESULT_OK.
                intent.putExtra("userId", ((EMGroup)groupAdapter.getItem(position)).getGroupId());
                startActivityForResult(intent, 0);

            }
        });

        //去创建群聊
        createGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断登录
                if ("0".equals(loginId)) {
                    Intent logIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(logIntent);
                    return;
                }

                /*
                 * 是否绑定手机
                 */
                int isBindMobile = SPUtils.getInstance("UserInfo").getInt("is_bindPhone");
                // Only a stored value of exactly 0 sends the user to the verification screen; any
                // other value passes this check.
                if (isBindMobile == 0) {
                    //跳转到实名认证界面
                    Intent toBindPhone = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(toBindPhone);
                    return;
                }

                /*
                 * 判断当前账号等级，只有账号等级大于1时，才能创建群聊
                 */
                int accountLevel = SPUtils.getInstance("UserInfo").getInt("level", 0);
                // Strictly greater than 1: level 1 shows the toast, level 2 opens the create
                // screen.
                if (accountLevel > 1) {
                    //去创建界面
                    startActivity(new Intent(getContext(), NewGroupActivity.class));
                } else {

                    ToastUtils.showShort("等级达到2级才可创建群聊");
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as cancelled, leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            //从聊天界面返回后刷新列表
            refreshLayout.autoRefresh();
        }
    }

    //同步群列表
    public void syncGroupList () {
        /*
         * 获取群列表并进行列表更新
         */
        groups = EMClient.getInstance().groupManager().getAllGroups();
        if (groups != null && groups.size() > 0) {
            //收集群Id
            List<Object> chatGroupIds = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                chatGroupIds.add(groups.get(i).getGroupId());
            }
            //群Id列表变化时向服务器请求群信息
            if (null != presenter && (StringUtils.isEmpty(cachedGroupIds) || !cachedGroupIds.equals(chatGroupIds.toString()))) {
                ((MoeetContracts.ImageGroupPresenter) presenter).loadGroupList(Integer.parseInt(loginId), token, chatGroupIds.toString());
                cachedGroupIds = chatGroupIds.toString();
            }
            if (null != groupAdapter) {
                groupAdapter.notifyDataSetChanged();
            }
            emptyImage.setVisibility(View.GONE);
            createGroupButton.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            createGroupButton.setVisibility(View.VISIBLE);
            // The null check skips the adapter rebuild when the fragment has no context.
            if (getContext() != null) {
                groupAdapter = new GroupListAdapter(getContext(), 1, groups, null);
                groupListView.setAdapter(groupAdapter);
                groupAdapter.notifyDataSetChanged();
            }
        }

    }

    //刷新群列表
    public void refreshGroupList () {
        /*
         * 获取群列表并进行列表更新
         */
        groups = EMClient.getInstance().groupManager().getAllGroups();
        if (groups != null && groups.size() > 0) {
            //收集群Id
            List<Object> chatGroupIds = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                chatGroupIds.add(groups.get(i).getGroupId());
            }
            //向服务器请求群信息
            if (null != presenter) {
                ((MoeetContracts.ImageGroupPresenter) presenter).loadGroupList(Integer.parseInt(loginId), token, chatGroupIds.toString());
                cachedGroupIds = chatGroupIds.toString();
            }
            if (null != groupAdapter) {
                groupAdapter.notifyDataSetChanged();
            }
            emptyImage.setVisibility(View.GONE);
            createGroupButton.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            createGroupButton.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                groupAdapter = new GroupListAdapter(getContext(), 1, groups, null);
                groupListView.setAdapter(groupAdapter);
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Destroy the view.
     */
    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView; registering again while still registered
        // makes EventBus throw, and without this the fragment would still receive events after its
        // view is gone.
        super.onDestroyView();
        // 取消监听Event总线
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void setreportSucess(boolean sucess) {

    }

    @Override
    public void setCreatSucess(boolean sucess) {

    }

    @Override
    public void setdeleSucess(boolean sucess) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean qiNiuBean) {

    }

    @Override
    public void setGroupList(List groups) {
        // The raw List is assumed to hold GroupBean items. Because groupBeans aliases the
        // parameter, merged entries also appear in the list later handed to the adapter.
        groupBeans = groups;
        /*
         * 向群信息缓存中同步群头像及相关信息
         */
        try {
            // The "GroupAvatar" preference holds the JSON list of easeui GroupBean written at the
            // end of the previous call.
            String groupAvatarString = SPUtils.getInstance("UserInfo").getString("GroupAvatar");
            if (!StringUtils.isEmpty(groupAvatarString)) {
                List<com.hyphenate.easeui.domain.GroupBean> imGroupBeans = new Gson().fromJson(groupAvatarString, new TypeToken<List<com.hyphenate.easeui.domain.GroupBean>>(){}.getType());
                // Merge example: the cache holds A and B and the server returns B and C, so A is
                // appended and the list becomes B, C, A. If the server list is empty, nothing is
                // merged and the cache is overwritten with that empty list.
                if (imGroupBeans != null && imGroupBeans.size() > 0 && this.groupBeans.size() > 0) {
                    boolean contained = false;
                    //把缓存中有而当前列表中没有的群加入列表
                    for (int i = 0; i < imGroupBeans.size(); i++)
                    {
                        // Reset for each cached entry; the inner loop runs to the end without
                        // breaking, but any single match marks the entry as contained.
                        contained = false;
                        for (int j = 0; j < this.groupBeans.size(); j++)
                        {
                            if (imGroupBeans.get(i).getIm_group_id().equals(this.groupBeans.get(j).getIm_group_id())) {
                                contained = true;
                            }
                        }
                        if (!contained) {
                            GroupBean groupBean = new GroupBean();
                            groupBean.setAvatar(imGroupBeans.get(i).getAvatar());
                            groupBean.setGroup_id(imGroupBeans.get(i).getGroup_id());
                            groupBean.setIm_group_id(imGroupBeans.get(i).getIm_group_id());
                            groupBean.setName(imGroupBeans.get(i).getName());
                            this.groupBeans.add(groupBean);
                        }
                    }
                }
            }
            // The merged list is written back as the new cache, so cached entries carry over
            // across calls; the event tells other subscribers to reload avatars from it.
            String groupBeanCacheString = new Gson().toJson(this.groupBeans);
            SPUtils.getInstance("UserInfo").put("GroupAvatar", groupBeanCacheString);
            EventBus.getDefault().post(new GroupAvatarEvent(""));
        } catch (Exception e) {

        }

        // Pairs the SDK snapshot from the last sync with the presenter's list, including the
        // merged cache entries.
        groupAdapter = new GroupListAdapter(getContext(), 1, this.groups, groups);
        groupListView.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    //处理获取群列表的结果
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both indicators are ended for either result, so the spinner stops even when the
            // fetch fails.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (msg.what) {
                case getGroupListFinishCode: {
                    /*
                     * 刷新群列表
                     */
                    if (!"0".equals(loginId)) {
                        syncGroupList();
                    }
                    break;
                }
                case getGroupListFailCode: {
                    /*
                     * 获取群列表失败
                     */
                    if (!"0".equals(loginId)) {
                        try {
                            // The catch stops a failure from crashing the app when the fragment
                            // has no context while the toast is shown.
                            Toast.makeText(getContext(), R.string.Failed_to_get_group_chat_information, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Passes this fragment as the view, so presenter replies arrive in setGroupList and the other
     * overridden callbacks.
     */
    public MoeetContracts.ImageGroupPresenter createPresenter() {
        return new ImageGroupPresenterImpl(this);
    }
}
