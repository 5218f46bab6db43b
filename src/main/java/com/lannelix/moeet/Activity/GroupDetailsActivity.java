/*
 * Builds the group details screen from two sources: the chat SDK's local group, read once in
 * onCreate for the owner, the member list and a fallback name, and the app server's group record,
 * loaded asynchronously into groupBean. Every server call that needs the record's group_id
 * (report, new avatar, description, dissolve) first passes hasGroupRecord. A new avatar goes
 * through a chain of callbacks: the upload token arrives in setQiNiuData, the picked photo arrives
 * in onNewIntent and is uploaded, onResult sends the key to the presenter, and
 * setIsChangeUserAvatar reports the outcome. Leaving goes through the chat SDK on a worker thread
 * and dissolving goes through the presenter; both end in closeGroup.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lannelix.moeet.Bean.GroupBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.EMGroupUtils;
import com.lannelix.moeet.Utils.GroupCallback;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoSelectorActivity;
import com.lannelix.moeet.event.GroupEvent;
import com.lannelix.moeet.event.GroupNameChangeEvent;
import com.lannelix.moeet.presenter.ImageGroupPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Details of a group chat, opened from the chat screen with "groupId" (the chat group id). It
 * shows the group's avatar, name and id from the group records, its members (all members open
 * GroupAllMembersActivity), and offers the group read-receipt message (result 8 to the chat), a
 * report and, for the owner, a new avatar (picked through the photo selector, which comes back
 * through start), the description (EditActivity) and dissolving the group; a member leaves it
 * instead.
 */
public class GroupDetailsActivity extends CustomTitleBarActivity implements View.OnClickListener,
        MoeetContracts.ImageGroupView, QiniuUploadUitls.QiniuUploadUitlsListener {
    /** The result that asks the chat for the read-receipt message screen. */
    private static final int RESULT_DING_MESSAGE = 8;
    /**
     * Request codes for the screens started for a result. Leaving and dissolving both open
     * ExitGroupDialog, so only the code tells onActivityResult which action was confirmed.
     */
    private static final int REQUEST_DESCRIPTION = 1;
    private static final int REQUEST_DISSOLVE = 2;
    private static final int REQUEST_LEAVE = 3;

    /**
     * The chat group id from the intent that first opened the screen. Every chat SDK lookup and
     * the members screen use it.
     */
    private String groupId;
    /**
     * The chat SDK's local copy of the group. The owner, admin and member lists and the first
     * shown name come from it.
     */
    private EMGroup group;
    /**
     * Stays null until loadGroupRecord's callback delivers a record. hasGroupRecord checks it
     * before any call that needs group_id.
     */
    private GroupBean groupBean;
    /**
     * Decides which clicks are wired in onCreate, whether onNewIntent accepts a photo, and whether
     * the bottom button dissolves or leaves.
     */
    private boolean isOwner;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView descTv;
    /**
     * The upload token and key prefix, filled only by setQiNiuData. While uploadToken is empty, a
     * picked photo is not uploaded.
     */
    private String token;
    private String loginId;
    private String uploadToken;
    private String uploadPath;
    /**
     * Starts as the chat group's description and is passed to EditActivity as the text to edit. It
     * takes the edited text before the server call, so after a failed update the next edit opens
     * with that unsaved text.
     */
    private String pendingDescription;
    /**
     * Kept in a field so that setreportSucess can close the same dialog once the report goes
     * through.
     */
    private ReportDialog reportDialog;

    /**
     * Hands the photos picked for the group's avatar back to the details screen that asked for
     * them (the photo selector and the camera call this with "release_picture_group").
     */
    public static void start(Activity activity, List<PhotoItem> selectPhotoData, String photoPickerAction,
                             String catcheAndEquipmentKey, Object unused) {
        Intent intent = new Intent(activity, GroupDetailsActivity.class);
        // With a null list the extra is left out, and onNewIntent then returns at its photos ==
        // null check.
        if (selectPhotoData != null) {
            intent.putExtra("selectPhotoData", (Serializable) selectPhotoData);
        }
        intent.putExtra("photoPickerAction", photoPickerAction);
        intent.putExtra("catche_and_equipment_key", catcheAndEquipmentKey);
        // The details screen that opened the selector is below it; it takes the photos in
        // onNewIntent instead of a second copy opening.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public BasePresenter initPresenter() {
        // The presenter must serve both interfaces this class casts to:
        // MoeetContracts.ImageGroupPresenter for the token, and ImageGroupPresenterImpl for
        // report, avatar, description and delete.
        return new ImageGroupPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        setTitleText("群聊详情");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // loginId defaults to "0" when nothing is stored. Every presenter call below parses it to
        // an int.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        groupId = getIntent().getStringExtra("groupId");
        // A null groupId skips the SDK lookup and leaves group null, which the next check then
        // handles.
        group = groupId == null ? null : EMClient.getInstance().groupManager().getGroup(groupId);
        // Returning right after finish() means no view is bound and no presenter call is made for
        // a group that cannot be found.
        if (group == null) {
            Toast.makeText(this, "该群聊不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Ownership is decided only by the chat SDK's owner field compared with the logged-in chat
        // user, not by the server record.
        isOwner = group.getOwner().equals(EMClient.getInstance().getCurrentUser());
        pendingDescription = group.getDescription();

        avatarIv = (ImageView) findViewById(R.id.group_details_avatar_iv);
        nameTv = (TextView) findViewById(R.id.group_details_name_tv);
        descTv = (TextView) findViewById(R.id.group_details_desc_tv);
        nameTv.setText(group.getGroupName());
        ((TextView) findViewById(R.id.group_details_id_tv)).setText("群ID:" + groupId);
        ((TextView) findViewById(R.id.group_details_members_tv)).setText("群成员(" + memberIds().size() + ")");
        // For the owner the text is a hint until an edit succeeds. Members see an empty line.
        descTv.setText(isOwner ? "点击编辑群简介" : "");
        findViewById(R.id.group_details_members_tv).setOnClickListener(this);
        findViewById(R.id.group_details_ding_tv).setOnClickListener(this);
        findViewById(R.id.group_details_report_tv).setOnClickListener(this);
        // The owner dissolves the group; a member leaves it.
        TextView dissolve = (TextView) findViewById(R.id.group_details_dissolve_tv);
        dissolve.setVisibility(View.VISIBLE);
        dissolve.setOnClickListener(this);
        if (!isOwner) {
            dissolve.setText(R.string.exit_group);
        }
        // The owner's upload token is requested now, so it is usually there by the time a photo
        // comes back through onNewIntent.
        if (isOwner) {
            avatarIv.setOnClickListener(this);
            findViewById(R.id.group_details_desc_ll).setOnClickListener(this);
            ((MoeetContracts.ImageGroupPresenter) presenter).loadQiniuToken(Integer.parseInt(loginId), token);
        }
        // This runs for members too, because a member's report also needs the server's group_id.
        loadGroupRecord();
    }

    /**
     * The group's record on the app's server: its server id (which the update, delete and report
     * calls take), name and avatar.
     */
    private void loadGroupRecord() {
        new EMGroupUtils().getGroupAvatar(groupId, new GroupCallback() {
            @Override
            public void setGroupBean(GroupBean bean) {
                // The callback can arrive after the screen has left or finished, so the views are
                // not touched then.
                if (bean == null || isFinishing()) {
                    return;
                }
                groupBean = bean;
                // Server values replace the chat SDK name and the layout's avatar only when
                // non-empty, so a blank field keeps what is already shown.
                if (!StringUtils.isEmpty(bean.getName())) {
                    nameTv.setText(bean.getName());
                }
                if (!StringUtils.isEmpty(bean.getAvatar())) {
                    Glide.with(GroupDetailsActivity.this).load(bean.getAvatar()).into(avatarIv);
                }
            }
        });
    }

    /** The owner first, as GroupAllMembersActivity expects, then the admins and members. */
    private ArrayList<String> memberIds() {
        // For example, owner "a", admins ["b"] and members ["c", "d"] give ["a", "b", "c", "d"].
        ArrayList<String> ids = new ArrayList<>();
        ids.add(group.getOwner());
        ids.addAll(group.getAdminList());
        ids.addAll(group.getMembers());
        return ids;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_details_members_tv:
                startActivity(new Intent(this, GroupAllMembersActivity.class)
                        .putStringArrayListExtra("ids", memberIds())
                        .putExtra("groupid", groupId));
                break;
            case R.id.group_details_ding_tv:
                setResult(RESULT_DING_MESSAGE);
                finish();
                break;
            case R.id.group_details_avatar_iv:
                // Allows at most one photo. The action "release_picture_group" makes the selector
                // hand the result back through start(), so it lands in onNewIntent, not
                // onActivityResult.
                PhotoSelectorActivity.startWithMax(this, null, true, "release_picture_group", 1);
                break;
            case R.id.group_details_desc_ll:
                // EditActivity returns the new text in its own "data" extra, which
                // onActivityResult reads under REQUEST_DESCRIPTION.
                startActivityForResult(new Intent(this, EditActivity.class)
                        .putExtra("title", "群简介")
                        .putExtra("data", pendingDescription)
                        .putExtra("editable", true), REQUEST_DESCRIPTION);
                break;
            case R.id.group_details_report_tv:
                showReportDialog();
                break;
            case R.id.group_details_dissolve_tv:
                // A member gets the dialog with its default text. The owner's dialog also gets a
                // "deleteToast" warning that all members will leave.
                if (!isOwner) {
                    startActivityForResult(new Intent(this, ExitGroupDialog.class), REQUEST_LEAVE);
                    break;
                }
                startActivityForResult(new Intent(this, ExitGroupDialog.class)
                        .putExtra("deleteToast", "解散后所有成员将退出该群聊"), REQUEST_DISSOLVE);
                break;
        }
    }

    /**
     * Returns false when the server record has not arrived or has an empty group_id, and shows a
     * toast itself, so callers simply return.
     */
    private boolean hasGroupRecord() {
        if (groupBean == null || StringUtils.isEmpty(groupBean.getGroup_id())) {
            ToastUtils.showShort("群信息加载中,请稍后再试");
            return false;
        }
        return true;
    }

    private void showReportDialog() {
        if (!hasGroupRecord()) {
            return;
        }
        reportDialog = ReportDialog.create(this);
        reportDialog.setBackCancelable(true)
                .setOutsideCancelable(true)
                .setSubmitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type;
                        // Maps the checked radio button to the report type. rb_3 gives type 3; any
                        // other button, or none (-1 when nothing is checked), gives type 0.
                        int checked = reportDialog.getReasonGroup().getCheckedRadioButtonId();
                        if (checked == R.id.rb_1) {
                            type = 1;
                        } else if (checked == R.id.rb_2) {
                            type = 2;
                        } else if (checked == R.id.rb_3) {
                            type = 3;
                        } else if (checked == R.id.rb_4) {
                            type = 4;
                        } else {
                            type = 0;
                        }
                        // The reason text is trimmed, so a text of only spaces counts as empty.
                        // The report call parses group_id to an int, while the avatar, description
                        // and delete calls pass it as a string.
                        String content = reportDialog.getContentEdit().getText().toString().trim();
                        // "Other" needs its reason written out.
                        if (type == 0 && content.isEmpty()) {
                            ToastUtils.showShort("请填写举报原因");
                            return;
                        }
                        ((ImageGroupPresenterImpl) presenter).reportGroup(Integer.parseInt(loginId), token, type, content,
                                Integer.parseInt(groupBean.getGroup_id()));
                    }
                }).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The photo selector or the camera brings the new avatar; the group id stays from the
        // intent that opened this screen.
        List<PhotoItem> photos = (List<PhotoItem>) intent.getSerializableExtra("selectPhotoData");
        // Ignores the intent unless the owner picked at least one non-null photo. Only the first
        // photo is used.
        if (!isOwner || photos == null || photos.isEmpty() || photos.get(0) == null) {
            return;
        }
        if (!hasGroupRecord()) {
            return;
        }
        // With no upload token the picked photo is dropped: a new token is requested and the owner
        // has to pick again.
        if (StringUtils.isEmpty(uploadToken)) {
            ToastUtils.showShort("上传失败,请重试");
            ((MoeetContracts.ImageGroupPresenter) presenter).loadQiniuToken(Integer.parseInt(loginId), token);
            return;
        }
        // The local file is shown at once as a preview, before the upload. A failed upload leaves
        // the preview in place.
        String filePath = photos.get(0).getOriginalPath();
        Glide.with(this).load(new File(filePath)).into(avatarIv);
        showLoadingDialog("");
        // The object key is the server's path prefix followed by a generated name. For example, a
        // path "group/" and a name "x.jpg" give "group/x.jpg"; a null path gives "x.jpg" alone.
        String key = (uploadPath == null ? "" : uploadPath) + MoeetHelper.getInstance().generatePostPictureName();
        QiniuUploadUitls.getInstance().uploadImage(uploadToken, filePath, key, this);
    }

    @Override
    public void onResult(boolean isSuccess, String key) {
        // The loading dialog opened in onNewIntent is closed on either outcome.
        dismissLoadingDialog();
        // On success the uploaded object's key, not a full URL, is sent as the group avatar.
        if (isSuccess) {
            ((ImageGroupPresenterImpl) presenter).updateGroupAvatar(Integer.parseInt(loginId), token, groupBean.getGroup_id(), key);
        } else {
            ToastUtils.showShort("上传失败,请重试");
        }
    }

    @Override
    public void setQiNiuData(ImageTokenBean bean) {
        // A null bean keeps any earlier token and path.
        if (bean != null) {
            uploadToken = bean.getToken();
            uploadPath = bean.getPath();
        }
    }

    @Override
    public void setIsChangeUserAvatar(boolean success) {
        if (success) {
            ToastUtils.showShort("修改成功");
            // The group list reloads the names and avatars, which also refreshes their cache.
            EventBus.getDefault().post(new GroupNameChangeEvent());
        }
    }

    @Override
    public void setEditIsSucess(boolean success) {
        // The text is shown only after the server confirms the change, so descTv never shows a
        // description that failed to save.
        if (success) {
            descTv.setText(pendingDescription);
            ToastUtils.showShort("修改成功");
        }
    }

    @Override
    public void setreportSucess(boolean success) {
        // A failed report leaves the dialog open with its choices, so the user can try again.
        if (success && reportDialog != null) {
            reportDialog.dismiss();
        }
    }

    @Override
    public void setdeleSucess(boolean success) {
        // Only a successful server delete closes the screen; a failure leaves everything as it
        // was.
        if (success) {
            closeGroup();
        }
    }

    /** The group is gone for this user: the group list reloads and its chat closes too. */
    private void closeGroup() {
        // The event is posted first, then the screen finishes with RESULT_OK. The open chat is
        // also finished through ChatActivity.instance when that is set.
        EventBus.getDefault().post(new GroupEvent());
        setResult(RESULT_OK);
        finish();
        if (ChatActivity.instance != null) {
            ChatActivity.instance.finish();
        }
    }

    /**
     * The chat SDK's leaveGroup blocks and throws HyphenateException, so it runs on a new thread.
     * The result and error paths both come back through runOnUiThread before touching dialogs or
     * views.
     */
    private void leaveGroup() {
        showLoadingDialog("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            closeGroup();
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            ToastUtils.showShort("退出群聊失败:" + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled EditActivity or ExitGroupDialog changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Leaving uses only the chat SDK with groupId, so unlike the other two branches it does
        // not wait for the server record.
        if (requestCode == REQUEST_LEAVE) {
            leaveGroup();
        } else if (requestCode == REQUEST_DESCRIPTION && data != null && hasGroupRecord()) {
            // The edited text is stored before the request. setEditIsSucess then shows this stored
            // value, not what the server returns.
            pendingDescription = data.getStringExtra("data");
            ((ImageGroupPresenterImpl) presenter).updateGroupDescription(Integer.parseInt(loginId), token,
                    groupBean.getGroup_id(), pendingDescription);
        } else if (requestCode == REQUEST_DISSOLVE && hasGroupRecord()) {
            ((ImageGroupPresenterImpl) presenter).deleteGroup(Integer.parseInt(loginId), token, groupBean.getGroup_id());
        }
    }
}
