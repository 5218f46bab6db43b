/*
 * Searches for a user or group by ID and prepares a request to add it. searchContact sends the
 * lowercased query through ApiManager.searchGroups on an IO thread, turns a "200" response into a
 * SearchEMBean, and hands it to showSearchResult on the main thread. showSearchResult fills the
 * result card and stores the target id, type, avatar, nickname and reject flag. addContact later
 * reads those fields and passes them to AddContaxtNextActivity, so it depends on a search having
 * succeeded first. A "401" response triggers reLogin, which logs out of the chat client through
 * AppManager and then opens LoginActivity.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Bean.SearchEMBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AddContactActivity extends EaseBaseActivity {
    private EditText     searchEditText;
    /**
     * Created in searchContact before the request and used inside its map step to convert the
     * response data.
     */
    private Gson         gson;
    private LinearLayout      searchLayout;
    private RelativeLayout    searchUserLayout;
    private String   targetUserId;  //要加的好友或者群
    private int    isReject;//是否拒绝加好友
    private int    type;  //1是用户，否则是群
    private String   avatar;
    private String   nickname;
    private LinearLayout recommendLayout;
    private GridView gridView;
    private ImageView avatarImage, searchImage;
    private TextView  searchIdTv, actionButton;
    private TextView nickNameTv, idTv;
    private String   loginId;
    private String   token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_contact);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The "0" default keeps Integer.parseInt in searchContact from failing when no login id is
        // stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        TextView titleTV = (TextView) findViewById(R.id.add_list_friends);
        searchEditText = (EditText) findViewById(R.id.edit_note);
        String   t = "添加萌友/萌群";
        titleTV.setText(t);
        String str = "搜索ID号、群号";
        searchEditText.setHint(str);
        searchUserLayout = (RelativeLayout) findViewById(R.id.search_user);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        recommendLayout = (LinearLayout) findViewById(R.id.tuijian_ll);
        searchIdTv = (TextView) findViewById(R.id.search_id_tv);
        actionButton = (TextView) findViewById(R.id.indicator);
        nickNameTv = (TextView) findViewById(R.id.nick_name_tv);
        idTv = (TextView) findViewById(R.id.search_tv_id);
        searchImage = (ImageView) findViewById(R.id.search);
        avatarImage = (ImageView) findViewById(R.id.avatar_iv);
        gridView = (GridView) findViewById(R.id.grid_view);

    }

    @Override
    public void doSomething(String data) {
        super.doSomething(data);
    }

    public void searchContact(View v) {
        // The query is lowercased before sending; an empty query shows a one-button dialog and
        // returns without any request.
        final String name = searchEditText.getText().toString().toLowerCase();
        if (TextUtils.isEmpty(name)) {
            final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
            dialog.hideTitle();
            dialog.setMessageCentered(true).setMessageText("请输入ID").setAnimDuration(700).setBackKeyCancelable(true).
                    setTouchOutsideCancelable(true).setPositiveText("好的")
                    .setSingleButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return;
        }
        // Echoes the query into the search row before the response arrives.
        searchIdTv.setText(name);

        gson = new Gson();
        // subscribeOn runs the request and the map step on an IO thread, and observeOn moves the
        // result to the main thread for the view updates.
        ApiManager.getService().searchGroups(Integer.parseInt(loginId), token, name).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object response) throws Exception {
                // Assumes every response is a BaseBean; any other type throws and reaches the
                // error consumer.
                BaseBean result = (BaseBean) response;
                Log.d("TAG", String.valueOf(result.getMessage()));
                // getData is serialized back to JSON and parsed again, so Gson turns whatever it
                // holds into a SearchEMBean.
                if (result.getCode().equals("200")) {
                    String json = gson.toJson(result.getData());
                    SearchEMBean coinBean = gson.fromJson(json, SearchEMBean.class);
                    return coinBean;
                } else if (result.getCode().equals("401")) {
                    reLogin();
                }
                // Non-success codes yield the message string, which the subscriber tells apart by
                // type. A null message is rejected by RxJava's map and sends the flow to the error
                // consumer.
                return result.getMessage();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object result) throws Exception {
                // Only a SearchEMBean fills the card; any other value clears it and shows the
                // value as a toast.
                if (result instanceof SearchEMBean) {
                    showSearchResult(((SearchEMBean) result));
                } else {
                    showSearchResult(null);
                    ToastUtils.showShort(result.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the card is hidden and the search row is shown again before the error
                // is handled.
                showSearchResult(null);
                ExceptionHelper.handleException(throwable);
            }
        });
    }

    /**
     * add contact
     */
    public void addContact(View view) {
        // The self and already-a-contact checks only apply to users (type 1); groups go straight
        // to the next screen.
        if (type == 1) {
            if (EMClient.getInstance().getCurrentUser().equals(targetUserId)) {
                new EaseAlertDialog(this, R.string.not_add_myself).show();
                return;
            }
            if (AppManager.getInstance().getContactList().containsKey(targetUserId)) {
                //let the user know the contact already in your contact list
                if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(nickNameTv.getText().toString())) {
                    new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                    return;
                }
                new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
                return;
            }
        }
        // The reject flag travels under the key "isPreject"; the receiving screen must read that
        // exact key.
        Intent intent = new Intent(this, AddContaxtNextActivity.class);
        intent.putExtra("toAddUsername", targetUserId);
        intent.putExtra("Type", type);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("isPreject", isReject);
        startActivity(intent);
    }

    @Override
    public void back(View v) {
        finish();
    }

    /**
     * A null bean hides the card and shows the search row. Both paths hide the recommendation list
     * and give the card a white background.
     */
    public void showSearchResult(final SearchEMBean userBean) {
        if (userBean != null) {
            // type changes before the self check, so returning early for your own ID still updates
            // type while the card and targetUserId keep their earlier values.
            type = userBean.getType();
            if (userBean.getUser_id() != null && userBean.getUser_id().equals(loginId)) {
                ToastUtils.showShort("不能加自己为好友");
                return;
            }
            if (userBean.getType() == 1) {
                // is_friends 1 disables the button with the grey background; any other value
                // enables the add action.
                if (userBean.getIs_friends() == 1) {
                    actionButton.setText("已是好友");
                    actionButton.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
                    actionButton.setEnabled(false);
                } else {
                    actionButton.setText("加好友");
                    actionButton.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    actionButton.setEnabled(true);
                }
                searchUserLayout.setVisibility(View.VISIBLE);
                // For users the target is user_id, while for groups it is im_group_id, so
                // addContact receives a different kind of id depending on type.
                targetUserId = userBean.getUser_id();
                nickNameTv.setText(userBean.getNick_name());
                idTv.setText("ID:" + userBean.getUnique_id());
                avatar = userBean.getAvatar();
                nickname = userBean.getNick_name();
                isReject = userBean.getIs_reject_friends();
                Glide.with(AddContactActivity.this)
                        .load(userBean.getAvatar()).into(avatarImage);
                avatarImage.setVisibility(View.VISIBLE);
                // Opens the user's profile with targetUserId parsed as an int; a parse or start
                // failure is swallowed, so the tap simply does nothing.
                avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(AddContactActivity.this, OtherDongTaiActivity.class)
                                    .putExtra("userId", Integer.parseInt(targetUserId)));
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                // Replaces the user-profile listener from an earlier user result, so tapping a
                // group avatar does nothing.
                avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // is_join 1 shows the joined state and disables the button; otherwise the join
                // request is enabled.
                if (userBean.getIs_join() == 1) {
                    actionButton.setText("已经加入群");
                    actionButton.setEnabled(false);
                    actionButton.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
                } else {
                    actionButton.setText("申请加群");
                    actionButton.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    actionButton.setEnabled(true);
                }
                searchUserLayout.setVisibility(View.VISIBLE);
                targetUserId = userBean.getIm_group_id();
                nickNameTv.setText(userBean.getGroup_name());
                idTv.setText("ID:" + userBean.getGroup_id());
                avatar = userBean.getGroup_avatar();
                nickname = userBean.getGroup_name();
                // Groups get a white background behind the avatar, which the user branch does not
                // set.
                avatarImage.setBackgroundResource(R.drawable.shape_white_bg_100);
                Glide.with(AddContactActivity.this)
                        .load(userBean.getGroup_avatar()).into(avatarImage);
                avatarImage.setVisibility(View.VISIBLE);
            }
            searchLayout.setVisibility(View.GONE);
        } else {
            searchUserLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
        recommendLayout.setVisibility(View.GONE);
        searchUserLayout.setBackgroundResource(R.color.white);

    }

    /**
     * Called from the map step on the IO thread when the server answers "401".
     */
    public void reLogin() {

        try {
            // If the chat client has a login, it is logged out through AppManager first, and
            // LoginActivity opens only on success; onError is empty, so a failed logout opens
            // nothing.
            if (EMClient.getInstance().isLoggedInBefore()) {
                AppManager.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // runOnUiThread puts the activity start on the main thread, whichever
                        // thread the callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(AddContactActivity.this, LoginActivity.class));
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            } else {
                // Without a previous chat login, the login screen opens directly; any exception in
                // either path is swallowed.
                startActivity(new Intent(AddContactActivity.this, LoginActivity.class));
            }
        } catch (Exception e) {
        }
    }
}
