/*
 * Runs a one-to-one private message screen with the user whose id and name arrive in the intent
 * extras "id" and "username". History comes from the presenter's loadMessages in pages and returns
 * through setMessageData; pulling down requests the next page, whose messages are placed above the
 * existing ones. Sending calls loadMessageData and at once appends the text locally as an own
 * message. setForbiddenData shows a countdown banner and toggles the input area. A LoginInfoEvent
 * re-reads the stored token and login id that later requests use.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.Extra_data;
import com.lannelix.moeet.Bean.PrivateLetterBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.TouchLinearLayout;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.adapter.PrivateLetterAdapter;
import com.lannelix.moeet.presenter.MessagePresenter2;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartActivity extends CustomTitleBarActivity implements MoeetContracts.DesignManageView {

    private ListView listView;
    private PrivateLetterAdapter adapter;
    private TextView forbiddenTextView;
    private String token;
    private String loginId;
    private String targetId, username, avatar;
    private TouchLinearLayout inputLayout;
    private EditText inputEdit;
    private Button sendButton;
    private SmartRefreshLayout refreshLayout;
    private List<PrivateLetterBean> messages = new ArrayList<>();
    /**
     * Message 1 scrolls the list to its end; it is sent after a local send so the new row comes
     * into view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                listView.setSelection(messages.size());
            }
        }
    };

    /**
     * Page 1 is the first batch, shown at the bottom. Each pull-down raises the page and inserts
     * that batch above the existing messages, and an empty reply rolls the page back.
     */
    private int page = 1;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_layout);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives LoginInfoEvent
        // only while the activity exists.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        avatar = SPUtils.getInstance("UserInfo").getString("avatar");
        // targetId must be numeric, because every presenter call parses it with Integer.parseInt.
        targetId = getIntent().getStringExtra("id");
        username = getIntent().getStringExtra("username");

        setTitleText(username);
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        listView = (ListView) findViewById(R.id.lv_chat_dialog);
        forbiddenTextView = (TextView) findViewById(R.id.tv_chat_jinyan);
        inputLayout = (TouchLinearLayout) findViewById(R.id.tll_chat_message);
        inputEdit = (EditText) findViewById(R.id.et_chat_message);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        // Only pull-down is enabled; it loads the next page of history rather than reloading from
        // the start.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page++;
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignUploadPresenter) presenter)
                        .loadMessages(Integer.parseInt(loginId), token, Integer.parseInt(targetId), page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        sendButton = (Button) findViewById(R.id.btn_chat_message_send);
        // The adapter holds the messages list itself, so local sends and loaded pages both appear
        // after notifyDataSetChanged.
        adapter = new PrivateLetterAdapter(this, messages, avatar);
        listView.setAdapter(adapter);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only recolours the send button, grey when empty and zise otherwise; the click
                // handler checks for empty input on its own.
                if (StringUtils.isEmpty(editable.toString())) {
                    sendButton.setTextColor(ChartActivity.this.getResources().getColor(R.color.grey));
                } else {
                    sendButton.setTextColor(ChartActivity.this.getResources().getColor(R.color.zise));
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    Toast.makeText(ChartActivity.this, "发送内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    ((MoeetContracts.DesignUploadPresenter) presenter)
                            .loadMessageData(Integer.parseInt(loginId), token, Integer.parseInt(targetId), 1, inputEdit.getText().toString());
                    // The text is read for both the request and the local bean before the field is
                    // cleared; clearing first would send and show an empty message.
                    PrivateLetterBean privateLetterBean = new PrivateLetterBean();
                    // The local copy is marked is_self = 1 and added at the end without waiting
                    // for the server reply.
                    privateLetterBean.setIs_self(1);
                    privateLetterBean.setContent(inputEdit.getText().toString());
                    messages.add(privateLetterBean);
                    inputEdit.setText("");
                    adapter.notifyDataSetChanged();
                    LogUtils.dTag("chatAdapter", "chatAdapter - " + adapter.getCount());
                    // Scrolls to messages.size() through the handler after the adapter has been
                    // notified.
                    handler.sendEmptyMessage(1);
                }
            }
        });

        ((MoeetContracts.DesignUploadPresenter) presenter)
                .loadMessages(Integer.parseInt(loginId), token, Integer.parseInt(targetId), page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent logininfoevent) {

        // Refreshes the cached credentials on the main thread; targetId and page are left
        // unchanged.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }


    public MoeetContracts.DesignUploadPresenter createPresenter() {
        return new MessagePresenter2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics agent can time the session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setForbiddenData(Extra_data forbiddenData) {
        super.setForbiddenData(forbiddenData);
        if (forbiddenData == null) {
            return;
        }

        if (forbiddenData.getIsForbidden() == 1) {

            forbiddenTextView.setVisibility(View.VISIBLE);
            // ttl is counted in seconds. Above 3600 the banner shows hours and leftover minutes,
            // so 5400 gives 1小时30分钟. At 3600 or less it shows minutes only, so 3600 gives 60分钟 and
            // 90 gives 1分钟.
            long ttl = forbiddenData.getTtl();

            if (ttl > 3600) {
                forbiddenTextView.setText("您因违反社区规定已被禁止私信，" + ttl / 3600 + "小时" + (ttl % 3600) / 60 + "分钟后解除");
            } else {
                forbiddenTextView.setText("您因违反社区规定已被禁止私信，" + ttl / 60 + "分钟后解除");
            }
            // setUseabled gets false while forbidden and true otherwise, so lifting the ban
            // restores the input area on the next call.
            inputLayout.setUseabled(false);
        } else {
            forbiddenTextView.setVisibility(View.GONE);
            inputLayout.setUseabled(true);
        }

    }

    @Override
    public void setMessageData(List privateLetterBeen) {
        if (null != privateLetterBeen && privateLetterBeen.size() > 0) {
            // Both paths reverse the batch as received. Page 1 is reversed and then appended,
            // while a later page is inserted at index 0 item by item, so a reply [a, b, c] ends up
            // as c, b, a above the existing messages.
            if (page == 1) {
                Collections.reverse(privateLetterBeen);
            }
            for (PrivateLetterBean privateLetterBean : (List<PrivateLetterBean>) privateLetterBeen) {
                if (page == 1) {
                    messages.add(privateLetterBean);
                } else {
                    messages.add(0, privateLetterBean);
                }
            }
        } else {
            // An empty older page rolls the page back, for example from 4 to 3, so the next
            // pull-down asks for the same page again; it also disables load-more.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        adapter.notifyDataSetChanged();

        // Only the first page jumps toward the bottom; older pages are prepended and skip this
        // jump.
        if (page == 1) {
            listView.setSelection(listView.getBottom());
        }
    }
}
