/*
 * Shows one kind of message notification in a ListView wrapped in a SmartRefreshLayout, loaded a
 * page at a time. onCreateView reads the token and login id from the "UserInfo" preferences and
 * wires pull-to-refresh and load-more to the presenter, and firstLoad asks for page 1. The
 * presenter answers through setMessageNotifyData, which appends rows to messageList, stops both
 * spinners and toggles the empty view; the adapter draws rows straight from that list. Taps open a
 * detail activity or a user's page, and a LoginInfoEvent on the EventBus swaps in new credentials
 * for later requests.
 */
package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.MessageNotifyBean;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MessagePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.MessageReadEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdmireFragment extends BaseFragment implements AdapterView.OnItemClickListener, MoeetContracts.DesignCategoryView {


    private MessageAdapter adapter;
    private ListView admireListView;
    private String token;
    private String loginId;
    /**
     * Created with the fragment and used only to defer finishing the refresh and load-more
     * spinners.
     */
    private Handler handler = new Handler();
    /**
     * Backing list for the adapter: it grows as each page is appended and is cleared only on
     * pull-to-refresh. It must hold MessageNotifyBean items, because rows read each entry as one.
     */
    private List<MessageNotifyBean> messageList;
    private int itemCount;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last page requested. Load-more increments it before asking, and an empty answer for any page
     * after the first steps it back. Example: at page 2, load-more asks for page 3; if page 3 is
     * empty, page returns to 2 and load-more is switched off.
     */
    private int page = 1;
    private View loadingLayout;
    private View noDataView;


    @Override
    public BasePresenter initPresenter() {
        // The presenter built here is cast to MoeetContracts.DesignSearchPresenter at every
        // request, so newPresenter must keep returning that type.
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_admire_me_fragment, null);
        // Registered here and unregistered in onDestroyView; EventBus rejects a second register of
        // the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0". Each request runs Integer.parseInt on this value, so a non-numeric
        // stored id throws NumberFormatException.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        admireListView = view.findViewById(R.id.admire_listview);
        refreshLayout = view.findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        messageList = new ArrayList<>();
        itemCount = messageList.size();
        adapter = new MessageAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page and empties the list before asking for page 1, so fresh rows are
                // not appended after the old ones.
                page = 1;
                messageList.clear();
                adapter.notifyDataSetChanged();
                // Turns load-more back on, since an earlier empty page may have switched it off.
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignSearchPresenter) presenter).loadMessageNotifyList(Integer.parseInt(loginId), token, 1, page);
                EventBus.getDefault().post(new MessageReadEvent(""));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                ((MoeetContracts.DesignSearchPresenter) presenter).loadMessageNotifyList(Integer.parseInt(loginId), token, 1, page);
            }
        });
        admireListView.setAdapter(adapter);
        admireListView.setOnItemClickListener(this);
        loadingLayout = view.findViewById(R.id.message_admire_me_fragment_loading_layout);

        noDataView = view.findViewById(R.id.message_admire_me_fragment_no_data);

        return view;
    }

    /**
     * Requests page 1 with a literal rather than the page field; that field still holds its
     * initial 1 here unless a refresh or load-more has already run.
     */
    @Override
    protected void firstLoad() {
        ((MoeetContracts.DesignSearchPresenter) presenter).loadMessageNotifyList(Integer.parseInt(loginId), token, 1, 1);
        super.firstLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so that analytics start
        // and end calls pair up.
        MobclickAgent.onPageStart("AdmireFragment");
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position; getView and onItemClick read rows from messageList
            // by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row view on each call, so every row starts from the layout's
            // defaults.
            final View itemView = View.inflate(getContext(), R.layout.item_admire_message, null);
            ImageView avatarIv = itemView.findViewById(R.id.avar_iv);
            TextView nickNameTv = itemView.findViewById(R.id.nickName_tv);
            TextView timeTv = itemView.findViewById(R.id.time_tv);
            TextView guanzhuTv = itemView.findViewById(R.id.guanzhu);
            TextView zanDongTai = itemView.findViewById(R.id.zandongtai);
            LinearLayout replyLayout = itemView.findViewById(R.id.huifu_ll);
            TextView replyTv = itemView.findViewById(R.id.huifu_tv);
            TextView replyTv2 = itemView.findViewById(R.id.huifu_tv2);
            ImageView imageIv = itemView.findViewById(R.id.image_iv);
            TextView contentTv = itemView.findViewById(R.id.content_tv);
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send_user_id is parsed to an int for the "userId" extra, so a null or
                    // non-numeric id throws when the avatar is tapped.
                    context.startActivity(new Intent(context, OtherDongTaiActivity.class)
                            .putExtra("userId", Integer.parseInt(messageList.get(position).getSend_user_id()))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
            Glide.with(AdmireFragment.this).load(messageList.get(position).getAvatar()).into(avatarIv);
            Glide.with(AdmireFragment.this).load(messageList.get(position).getFirst_image()).into(imageIv);
            // StringUtils.isEmpty treats null and "" alike, so the nickname is shown whenever the
            // alias is missing or empty.
            if (StringUtils.isEmpty(messageList.get(position).getAlias())) {
                nickNameTv.setText(messageList.get(position).getNick_name());
            } else {
                nickNameTv.setText(messageList.get(position).getAlias());
            }
            timeTv.setText(messageList.get(position).getCreate_time());
            guanzhuTv.setVisibility(View.GONE);
            contentTv.setText(messageList.get(position).getContent());
            zanDongTai.setText(messageList.get(position).getMessage());
            // The reply block appears only when the entry has a non-empty comment; otherwise GONE
            // removes it from the layout.
            if (!StringUtils.isEmpty(messageList.get(position).getComment())) {
                replyLayout.setVisibility(View.VISIBLE);
                replyTv.setText(messageList.get(position).getComment());
            } else {
                replyLayout.setVisibility(View.GONE);
            }
            return itemView;
        }
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void setMessageNotifyData(List messageNotifyList) {
        // A null or empty result counts as no data for the requested page.
        if (messageNotifyList != null && messageNotifyList.size() > 0) {
            // messageList is cast to a raw List so that untyped items can be added. An item that
            // is not a MessageNotifyBean fails only later, when getView or onItemClick reads it.
            for (int i = 0; i < messageNotifyList.size(); i++) {
                ((List) messageList).add(messageNotifyList.get(i));
            }
            itemCount = messageList.size();
        } else {
            // nothing came back for this page, so step the page number back
            if (page > 1) {
                page--;
                // Only pages after the first are stepped back and turn off load-more; an empty
                // first page keeps page at 1 and leaves load-more enabled.
                refreshLayout.setEnableLoadMore(false);
            }
        }

        adapter.notifyDataSetChanged();
        // Finishes both spinners, whichever one started the request, through a post to the handler
        // rather than directly.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // The empty view depends on the whole list, not on this page, so an empty later page
        // leaves earlier rows visible.
        if (messageList.size() == 0) {

            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMessageReaddata(MessageReadBean messageReadBean) {

    }

    @Override
    public void setPrivateMessagelist(List list) {

    }


    @Override
    public void showLoadingDialog(String msg) {

    }


    public MoeetContracts.DesignSearchPresenter newPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdmireFragment");
    }

    //----------------------event start--------------------------------
    //定义处理接收的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Runs on the main thread and changes only the stored credentials; the list is not
        // reloaded, so the new values take effect from the next request.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

    }


    /**
     * A jump_type of "2" opens HuoDongXiangQingActivity. Any other value, including null, opens
     * DongTaiXiangQingActivity, and both receive did as the "id" extra.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //type 1动态 2H5活动
        if ((messageList.get(position).getJump_type() != null) && messageList.get(position).getJump_type().equals("2")) {
            Intent intent = new Intent(getActivity(), HuoDongXiangQingActivity.class);
            intent.putExtra("id", messageList.get(position).getDid());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
            intent.putExtra("id", messageList.get(position).getDid());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    //---------------------event end --------------------------


}
