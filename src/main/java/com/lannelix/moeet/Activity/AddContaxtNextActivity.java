/*
 * Lets the user send either a friend request or a request to join a group, aimed at the user or
 * group named in the launching Intent. onCreate reads the sender's own nickname and avatar from
 * the "UserInfo" preferences and the target and request type from the extras, then pre-fills the
 * reason text. The title bar's right button calls sendRequest, which runs the chat SDK call on a
 * background thread and posts the outcome back to the UI thread as a toast. The canSubmit flag is
 * shared by the click path and that thread, so a second tap does not start another request while
 * one is running.
 */
package com.lannelix.moeet.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.AwardEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddContaxtNextActivity extends CustomTitleBarActivity implements View.OnClickListener {
    private ImageView avatarImageView;
    /**
     * toAddUsername holds a user name when requestType is 1 and a group id when it is 2, because
     * sendRequest passes it to getGroupFromServer in that case.
     */
    private String toAddUsername, avatarUrl, nickname;
    private TextView nickNameTextView;
    private TextView descriptionTextView;
    /**
     * Comes from the "Type" extra: 1 sends a friend request and 2 a group request. The default 0
     * selects neither branch in onCreate or in sendRequest.
     */
    private int requestType;
    private String myNickname;
    private String myAvatar;
    private EditText reasonEditText;
    private EMGroup group;
    private ProgressDialog progressDialog;
    /**
     * Comes from the "isPreject" extra with default 0. The value 1 makes the send button show a
     * dialog instead of sending.
     */
    private int friendRequestRestricted;
    /**
     * Set to false when a request thread starts and back to true when that thread ends, whatever
     * its outcome.
     */
    private boolean canSubmit = true;

    @Override
    public BasePresenter initPresenter() {
        // createPresenter below returns null, so this screen runs with no presenter.
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcon_next);
        myNickname = SPUtils.getInstance("UserInfo").getString("nickname");
        myAvatar = SPUtils.getInstance("UserInfo").getString("avatar");
        // Registration here is balanced by unregister in onDestroy. EventBus rejects registering a
        // class with no @Subscribe method, which is why the empty onMessageEvent exists.
        EventBus.getDefault().register(this);
        // The views must be bound before the setText and Glide calls below use them.
        initViews2();
        Intent intent = getIntent();
        toAddUsername = intent.getStringExtra("toAddUsername");
        avatarUrl = intent.getStringExtra("avatar");
        nickname = intent.getStringExtra("nickname");
        friendRequestRestricted = intent.getIntExtra("isPreject",0);
        requestType = intent.getIntExtra("Type",0);
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setLeftText("    取消");
        setRightText("发送");
        nickNameTextView.setText(nickname);
        Glide.with(this).load(avatarUrl).into(avatarImageView);
        // The reason box is pre-filled with an introduction built from the user's own stored
        // nickname. For type 0 the title and reason stay as the layout defines them.
        if(requestType==1)
        {
            setTitleText("添加萌友");
            reasonEditText.setText("我是"+myNickname+",很高兴认识您。");
        }
        else if(requestType==2)
        {
            descriptionTextView.setText("填写个人介绍");
            setTitleText("申请加群");
            reasonEditText.setText("我是"+myNickname+",很高兴认识大家。");
        }
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The restriction is checked on every tap, before any dialog or thread is created.
                if(friendRequestRestricted==1)
                {
                    onShowSaveDialog(null,"对方未开放好友申请");
                    return;
                }
                sendRequest();
            }
        });
    }
    public void sendRequest() {
        progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // If an earlier request is still running, the method returns here and no second thread is
        // started.
        if(canSubmit)
        {
            canSubmit = false;
        }
        else
            return;
        // The SDK calls below are synchronous and throw on failure, so they run off the UI thread.
        // Every view update is sent back through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                if(requestType==1)
                {
                    try {
                        String s = reasonEditText.getText().toString();
                        // The sender's nickname and avatar are appended to the reason with fixed
                        // markers. For example, reason "Hi", nickname "Ann" and avatar "a.png"
                        // send "HimyNicknameAnnmyavatara.png".
                        EMClient.getInstance().contactManager().addContact(toAddUsername, s+"myNickname"+myNickname+"myavatar"+myAvatar);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                String s1 = getResources().getString(R.string.send_successful);
                                Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    } catch (final Exception e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                                Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
                else if(requestType==2)
                {
                    String s = reasonEditText.getText().toString();
                    getResources().getString(R.string.Is_sending_a_request);
                    final String st7 = getResources().getString(R.string.send_the_request_is);
                    final String st8 = getResources().getString(R.string.Join_the_group_chat);
                    final String st9 = getResources().getString(R.string.Failed_to_join_the_group_chat);
                    try {
                        group = EMClient.getInstance().groupManager().getGroupFromServer(toAddUsername);
                        // Member-only groups are sent an application that carries the typed
                        // reason. Open groups are joined directly with no reason.
                        if (group.isMemberOnly()) {
                            EMClient.getInstance().groupManager().applyJoinToGroup(toAddUsername, s);
                        } else {
                            EMClient.getInstance().groupManager().joinGroup(toAddUsername);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                // The same group flag chooses the toast: request sent for
                                // member-only groups, joined for open ones.
                                if (group.isMemberOnly()) {
                                    Toast.makeText(AddContaxtNextActivity.this, st7, Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    Toast.makeText(AddContaxtNextActivity.this, st8, Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        });
                        finish();
                    }
                    catch (final HyphenateException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                Toast.makeText(AddContaxtNextActivity.this, st9 + e.getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }
                }
                // This runs after either branch, including after a caught failure, and also for
                // type 0.
                canSubmit = true;
            }
        }).start();
    }
    @Override
    public void onClick(View view) {
    }
    private void initViews2() {
        avatarImageView = (ImageView) findViewById(R.id.avatar_iv);
        nickNameTextView = (TextView) findViewById(R.id.nick_name_tv);
        descriptionTextView = (TextView) findViewById(R.id.text);
        reasonEditText = (EditText) findViewById(R.id.resen_et);
    }



    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent event) {
    }


    public MoeetContracts.DesignRatingPresenter createPresenter() {
        return null;
    }
}
