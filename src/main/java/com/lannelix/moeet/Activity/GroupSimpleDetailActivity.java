/*
 * Reads the group left in PublicGroupsSeachActivity's static searchedGroup and shows its details
 * and one button. Membership is worked out from that cached group's owner, admin and member lists.
 * For a member the button opens the group chat. For anyone else it joins or applies on a
 * background thread and brings the result back to the UI thread. A direct join posts a GroupEvent
 * on the EventBus before opening the chat.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.lannelix.moeet.R;
import com.lannelix.moeet.event.GroupEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The group PublicGroupsSeachActivity found (its searchedGroup): name, id, owner and size, and a
 * button to join it. An open group is joined at once; one that needs the owner's approval gets
 * a join request. A group the user is already in opens its chat instead.
 */
public class GroupSimpleDetailActivity extends EaseBaseActivity {
    private EMGroup group;
    private TextView joinTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_simple_detail);
        // The group is shared through a static field rather than the intent; null ends the screen
        // at once.
        group = PublicGroupsSeachActivity.searchedGroup;
        if (group == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.group_simple_name_tv)).setText(group.getGroupName());
        ((TextView) findViewById(R.id.group_simple_id_tv)).setText("群ID:" + group.getGroupId());
        TextView ownerTv = (TextView) findViewById(R.id.group_simple_owner_tv);
        // setUserNick fills the view with the owner's nick, which is then read back and prefixed.
        EaseUserUtils.setUserNick(group.getOwner(), ownerTv);
        ownerTv.setText("群主:" + ownerTv.getText());
        // Counts the owner once plus both lists: an owner, 2 admins and 10 members give 13.
        int size = 1 + group.getAdminList().size() + group.getMembers().size();
        ((TextView) findViewById(R.id.group_simple_members_tv)).setText("群成员:" + size + "人");
        joinTv = (TextView) findViewById(R.id.group_simple_join_tv);
        // The label is set once here; each tap checks membership again.
        if (isMember()) {
            joinTv.setText("进入群聊");
        }
        joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap against the same cached group object.
                if (isMember()) {
                    openChat();
                } else {
                    join();
                }
            }
        });
    }

    private boolean isMember() {
        String me = EMClient.getInstance().getCurrentUser();
        // With no logged-in user, nobody counts as a member.
        return me != null && (me.equals(group.getOwner()) || group.getAdminList().contains(me) || group.getMembers().contains(me));
    }

    private void openChat() {
        startActivity(new Intent(this, ChatActivity.class)
                .putExtra("chatType", 2)
                .putExtra("IsReceiver", 0)
                .putExtra("userId", group.getGroupId()));
        finish();
    }

    private void join() {
        // Disabled so repeated taps cannot start a second request; only the failure path turns it
        // back on.
        joinTv.setEnabled(false);
        // The group manager calls block and can throw HyphenateException, so they run off the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A members-only group takes an application; any other group is joined
                    // directly.
                    final boolean needsApproval = group.isMemberOnly();
                    if (needsApproval) {
                        EMClient.getInstance().groupManager().applyJoinToGroup(group.getGroupId(), "申请加入群聊");
                    } else {
                        EMClient.getInstance().groupManager().joinGroup(group.getGroupId());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (needsApproval) {
                                Toast.makeText(GroupSimpleDetailActivity.this, "已发送加群申请,请等待群主同意", Toast.LENGTH_SHORT).show();
                                // An application does not make the user a member, so no chat
                                // opens; the screen just closes.
                                finish();
                            } else {
                                Toast.makeText(GroupSimpleDetailActivity.this, "已加入群聊", Toast.LENGTH_SHORT).show();
                                // Lets subscribers refresh their group lists before the chat
                                // opens.
                                EventBus.getDefault().post(new GroupEvent());
                                openChat();
                            }
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Back on the UI thread, the button is enabled again and the SDK's
                            // message is shown.
                            joinTv.setEnabled(true);
                            Toast.makeText(GroupSimpleDetailActivity.this, "加入群聊失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
