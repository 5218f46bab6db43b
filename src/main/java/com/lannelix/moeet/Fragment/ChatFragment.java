/*
 * Runs a chat screen on top of the EaseUI chat fragment and registers itself as the helper for
 * bubble clicks, avatar clicks, message attributes and custom row types. Credentials come from the
 * "UserInfo" preferences, a LoginInfoEvent refreshes them, and the block request uses them.
 * Activities started for a result report back through onActivityResult by request code: 14 for the
 * context menu, 12 for the file picker and 13 for group details, with 11 and 15 handled there too.
 * A dialog lets the user block the peer through the server API or delete the contact from the chat
 * SDK, the local database and the in-memory list, and EventBus announces each outcome. Sender
 * profiles are cached from incoming messages and fetched to fill in the title and rows.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseDingMsgSendActivity;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.lannelix.moeet.Activity.ContextMenuActivity;
import com.lannelix.moeet.Activity.ForwardMessageActivity;
import com.lannelix.moeet.Activity.GroupDetailsActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.EMUserUtils;
import com.lannelix.moeet.Utils.UserCallback;
import com.lannelix.moeet.Weight.ActionMenuDialog;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.cache.UserCacheManager;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;
import com.lannelix.moeet.camera.photo.ui.PhotoSelectorActivity;
import com.lannelix.moeet.db.InviteMessgeDao;
import com.lannelix.moeet.db.UserDao;
import com.lannelix.moeet.domain.RobotUser;
import com.lannelix.moeet.event.BlackEvent;
import com.lannelix.moeet.event.DeleOrMoveUserEvent;
import com.lannelix.moeet.event.LoginInfoEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * chat fragment, use parent class to implement the main function
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Serves both as the extend-menu item id that opens the file picker and as the request code
     * the picked file returns under.
     */
    protected static final int REQUEST_CODE_SELECT_FILE = 12;
    /**
     * setUpView sets this for single chats whose peer is in the robot user map;
     * onSetMessageAttributes then flags each outgoing message.
     */
    private boolean isRobotChat;
    private String loginId;
    private String token;
    /**
     * Filled from the whole conversation on each image bubble click; imageMessages keeps only the
     * image messages from it, in conversation order.
     */
    private List<EMMessage> messages;
    private ArrayList<EMMessage> imageMessages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Message roaming is turned on in the base fragment only when the app model enables it and
        // chatType is not 3, the value the long-click handler reports as a chat room.
        return super.onCreateView(inflater, container, savedInstanceState
                , AppManager.getInstance().getModel().isMessageRoamingEnabled() && chatType != 3);
    }


    /**
     * Refreshes the credentials that later block requests use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected boolean turnOnTyping() {
        return AppManager.getInstance().getModel().isTypingEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void selectPicFromLocal() {
        PhotoSelectorActivity.startWithMax(getContext(), null, true, "release_picture_chat", 1);
    }

    @Override
    protected void deleOrmove() {
        // Each of the dialog's two buttons first dismisses it, then blocks or deletes the current
        // peer; super.deleOrmove still runs right after show.
        ActionMenuDialog dialog = new ActionMenuDialog(getContext(), R.style.AppDiaologTheme);
        dialog.setBlackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                blockContact(toChatUsername);
            }
        });
        dialog.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Failures from starting the delete or from clearing invite messages are only
                // printed.
                try {
                    deleteContact2(toChatUsername);
                    InviteMessgeDao dao = new InviteMessgeDao(getActivity());
                    dao.deleteMessage(toChatUsername);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
        super.deleOrmove();
    }

    //黑名单
    protected void blockContact(final String username) {
        // Both ids must be numeric strings, because Integer.parseInt throws on anything else
        // before the request is built.
        ApiManager.getService().pullBlack(Integer.parseInt(loginId), token
                , Integer.parseInt(username))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseBean) o);
                    }

                    private void handleResult(BaseBean r) throws Exception {
                        // Code "200" counts as success: it shows a toast, calls the
                        // onBlackStateChanged hook, then posts a BlackEvent carrying the blocked
                        // id for other screens.
                        if (r != null && r.getCode().equals("200")) {
                            ToastUtils.showShort("成功");
                            //通知页面黑名单事件
                            onBlackStateChanged(true);
                            EventBus.getDefault().post(new BlackEvent(true
                                    , Integer.parseInt(username)));
                        } else {
                            ToastUtils.showShort(r.getMessage());
                        }
                        // The "401" check runs after the toast and calls the onUnauthorized hook,
                        // which a subclass can override.
                        if (r.getCode().equals("401")) {
                            onUnauthorized();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) throws Exception {
                        // Network and parsing failures go to ExceptionHelper instead of the result
                        // handler.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * 删除联系人
     *
     * @param toDeleteUser
     */
    public void deleteContact2(final String toDeleteUser) {
        String st = getResources().getString(R.string.deleting);
        String st2 = getResources().getString(R.string.Delete_failed);
        final Activity activity = getActivity();
        // An outside touch cannot dismiss the dialog; only the worker's success or failure path
        // closes it.
        final ProgressDialog pd2 = new ProgressDialog(activity);
        pd2.setMessage(st);
        pd2.setCanceledOnTouchOutside(false);
        pd2.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The server-side delete runs first, so if it throws, the local database and
                    // the in-memory contact list stay unchanged.
                    EMClient.getInstance().contactManager().deleteContact(toDeleteUser);
                    // remove user from memory and database
                    UserDao dao = new UserDao(activity);
                    dao.deleteContact(toDeleteUser);
                    AppManager.getInstance().getContactList().remove(toDeleteUser);

                    // The dialog is dismissed and the event posted on the UI thread; the posted
                    // event carries an empty string.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            pd2.dismiss();
                            EventBus.getDefault().post(new DeleOrMoveUserEvent("" + ""));
                        }
                    });
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            pd2.dismiss();
                            // The failure toast joins the localized failure text with the
                            // exception message.
                            android.widget.Toast.makeText(activity, st2 + e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void setUpView() {
        // Makes this fragment the helper that the base fragment calls back for bubble clicks,
        // avatar clicks, message attributes and custom rows.
        setChatFragmentHelper(this);
        // chatType 1 is a single chat, the only case in which the peer is checked against the
        // robot users.
        if (chatType == 1) {
            Map<String, RobotUser> robotUsers = AppManager.getInstance().getRobotUsers();
            if (robotUsers != null && robotUsers.containsKey(toChatUsername)) {
                isRobotChat = true;
            }
        }
        super.setUpView();
        // set click listener
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyUtils.isSingleActivity(getActivity());
                onBackPressed();
            }
        });
        // Users the cache has no profile of are fetched; the title and rows then show their names.
        Set<String> users = new LinkedHashSet<>();
        // The set drops duplicates and keeps insertion order: the current user, then the peer in a
        // single chat, then each distinct sender among the loaded messages.
        users.add(EMClient.getInstance().getCurrentUser());
        if (chatType == 1) {
            users.add(toChatUsername);
        }
        for (EMMessage message : conversation.getAllMessages()) {
            users.add(message.getFrom());
        }
        for (String user : users) {
            new EMUserUtils().getUserAvatar(user, new UserCallback() {
                @Override
                public void setUser(BlackManBean bean) {
                    // Every answer refreshes the message list; only the peer's profile in a single
                    // chat also sets the title to that nickname.
                    if (chatType == 1 && bean.getUser_id().equals(toChatUsername)) {
                        titleBar.setTitle(bean.getNick_name());
                    }
                    messageList.refresh();
                }
            });
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The senders' names and avatars come with their messages.
        for (EMMessage message : messages) {
            // The cache is written before super.onMessageReceived handles the batch.
            UserCacheManager.saveMsgExt(message);
        }
        super.onMessageReceived(messages);
    }

    @Override
    protected void registerExtendMenuItem() {
        //use the menu in base class
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14: context menu result (1 copy, 2 delete, 3 forward)
        if (requestCode == 14) {
            switch (resultCode) {
                case 1:
                    // Copy casts the body to EMTextMessageBody, so it expects the menu to have
                    // been opened on a text message; the clipboard comes from the base fragment.
                    ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody)
                            contextMenuMessage.getBody()).getMessage());
                    clipboard.setPrimaryClip(clip);
                    break;
                case 2:
                    // Removes the message from the conversation, redraws the list, then drops any
                    // ding-read state kept for that message.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(contextMenuMessage);
                    break;
                case 3:
                    Intent forward = new Intent(getActivity()
                            , ForwardMessageActivity.class);
                    forward.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                    startActivity(forward);
                    break;
                default:
                    break;
            }
        }
        // The remaining request codes are handled only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        // A missing "dur" extra sends a duration of 0.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // A timestamped file under the SDK image path receives a JPEG thumbnail at
                        // quality 100. If any step throws, the exception is printed and no video
                        // message is sent.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo"
                                + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case REQUEST_CODE_SELECT_FILE:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case 15:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        // Inserts the picked user as a mention, passing false as the second
                        // argument.
                        inputAtUsername(username, false);
                    }
                    break;
                default:
                    break;
            }
        }

        // Result 8 from group details (request 13, started in onEnterToChatDetails) opens the
        // ding-message sender for this conversation with request code 4.
        if (requestCode == 13 && resultCode == 8) {
            EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
            startActivityForResult(new Intent(getActivity(), EaseDingMsgSendActivity.class).putExtra("userId", toChatUsername)
                    , 4);
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The robot attribute is set only when the flag is true and is left out otherwise.
        if (isRobotChat) {
            //設置屬性，表明是和機器人聊天
            message.setAttribute("em_robot_message", isRobotChat);
        }
        // Any exception from attaching the cached profile extension is swallowed, so this callback
        // does not throw.
        try {
            UserCacheManager.setMsgExt(message);
        } catch (Exception e) {
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CallRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // Only group chats (type 2) open a details screen; a group the SDK does not know shows a
        // toast, and nothing opens.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(
                    new Intent(getActivity(), GroupDetailsActivity.class).putExtra(
                            "groupId", toChatUsername), 13);

        }
    }

    @Override
    public void onAvatarClick(String username) {
        //头像
        try {
            // A username that is not an integer throws here, and the click is silently ignored.
            int parseInt = Integer.parseInt(username);
            Intent intent = new Intent(getActivity(), OtherDongTaiActivity.class);
            intent.putExtra("userId", parseInt);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
        // A long press on an avatar mentions that user in the input box.
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        // Non-image messages return false, so the base fragment handles those clicks.
        if (message.getType() != EMMessage.Type.IMAGE) {
            return false;
        }

        messages = conversation.getAllMessages();
        imageMessages = new ArrayList<>();//查询到的所有的图片消息

        List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getType() == EMMessage.Type.IMAGE) {
                imageMessages.add(messages.get(i));
            }
        }
        // Holds the index of the clicked message within the image list and stays 0 if no id
        // matches. For [text, image A, text, image B], a click on B gives images [A, B] and
        // position 1.
        int currentPosition = 0;
        for (int i = 0; i < imageMessages.size(); i++) {
            PhotoItem item = new PhotoItem();
            EMImageMessageBody imageBody = (EMImageMessageBody) imageMessages.get(i).getBody();
            // Sent images preview from the local file path; received images preview from the
            // thumbnail URL.
            if (imageMessages.get(i).direct() == EMMessage.Direct.SEND) {
                //发送的
                item.setOriginalPath(imageBody.getLocalUrl());
            } else {
                //接收的消息
                item.setOriginalPath(imageBody.getThumbnailUrl());
            }
            photos.add(item);
            if (!StringUtils.isEmpty(imageMessages.get(i).getMsgId())) {
                if (imageMessages.get(i).getMsgId().equals(message.getMsgId())) {
                    currentPosition = i;
                }
            }
        }

        Bundle bundle = new Bundle();

        bundle.putSerializable("photos", (Serializable) photos);

        // The preview activity reads the photo list, the start index and the save-button flag from
        // these extras.
        bundle.putSerializable("position", currentPosition);

        bundle.putBoolean("isShowSave", true);

        Intent intent1 = new Intent(getContext(), PhotoPreviewActivity.class);

        intent1.putExtras(bundle);
        getContext().startActivity(intent1);
        return true;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // The menu's choice returns as the result code under request 14; the intent also says
        // whether this is a chat room (type 3).
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message)
                        .putExtra("ischatroom", chatType == 3)
                , 14);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Item 12 opens the file picker; items 13 and 14 both hide the extension menu when
        // connected or show a toast otherwise. Every case returns false.
        switch (itemId) {
            case 12:
                openFilePicker();
                break;
            case 13:
                hideExtendMenuWhenConnected();
                break;
            case 14:
                hideExtendMenuIfConnected();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * select file
     */
    protected void openFilePicker() {
        Intent intent = new Intent();
        // Accepts any MIME type, limited to openable content; the chosen Uri returns under
        // REQUEST_CODE_SELECT_FILE and goes to sendFileByUri.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    protected void hideExtendMenuWhenConnected() {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            inputMenu.hideExtendMenuContainer();
        }
    }

    protected void hideExtendMenuIfConnected() {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * Empty hook called after a successful block; a subclass can override it.
     */
    public void onBlackStateChanged(boolean isBlack) {

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleOrMoveUserEvent event) {
    }

    /**
     * Empty hook called when a block request returns code "401".
     */
    public void onUnauthorized() {

    }

    /**
     * Assigns custom row type ids to call, recall and conference messages; getCustomChatRow
     * returns null for every message.
     */
    private final class CallRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Tells the base adapter there are 14 custom row types.
            return 14;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only text messages are classified. The attributes are tested in order and the first
            // match wins, so a received message flagged as both a voice and a video call gets 2.
            // Any unmatched message gets 0.
            if (message.getType() == EMMessage.Type.TXT) {
                //voice call
                if (message.getBooleanAttribute("is_voice_call", false))
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                    //video call
                else if (message.getBooleanAttribute("is_video_call", false))
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                    // recall msg
                else if (message.getBooleanAttribute("message_recall", false)) {
                    return 9;
                        //Conference
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return 5;
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return 6;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            return null;
        }
    }
}
