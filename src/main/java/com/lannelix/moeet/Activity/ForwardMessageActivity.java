/*
 * Builds on the contact picker. The picked row is confirmed in a dialog, then a new message of the
 * same kind is built from the old message's body and sent to that contact. The message to forward
 * is looked up once in onCreate through the chat manager, and every later step reads it from the
 * field. After sending, the chat with that contact opens and this picker closes.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lannelix.moeet.Weight.MultiButtonDialog;

/**
 * Forwards a chat message ("forward_msg_id", from the chat's long-press menu) to a contact picked
 * from the contact list, then opens the chat with that contact. Text, pictures and files can be
 * forwarded.
 */
public class ForwardMessageActivity extends PickContactNoCheckboxActivity {
    private EMMessage forwardMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msgId = getIntent().getStringExtra("forward_msg_id");
        // A missing id and a message the local store cannot find both end the screen with a toast.
        forwardMessage = msgId == null ? null : EMClient.getInstance().chatManager().getMessage(msgId);
        if (forwardMessage == null) {
            Toast.makeText(this, "消息不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void returnSelectedContact(int position) {
        // The username is captured for the send; the nickname only appears in the question.
        final String username = adapter.getItem(position).getUsername();
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.hideTitle()
                .setMessageCentered(true)
                .setMessageText("确定转发给 " + adapter.getItem(position).getNickname() + " 吗?")
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("转发")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        forwardTo(username);
                    }
                }).show();
    }

    private void forwardTo(String username) {
        EMMessage message;
        switch (forwardMessage.getType()) {
            case TXT:
                // A fresh send message addressed to the contact; only the text carries over from
                // the old body.
                message = EMMessage.createTxtSendMessage(((EMTextMessageBody) forwardMessage.getBody()).getMessage(), username);
                break;
            case IMAGE:
                // Built from the picture's local file path; false asks the SDK not to send the
                // full original image.
                message = EMMessage.createImageSendMessage(((EMFileMessageBody) forwardMessage.getBody()).getLocalUrl(), false, username);
                break;
            case FILE:
                // Files are resent from their local path in the same way.
                message = EMMessage.createFileSendMessage(((EMFileMessageBody) forwardMessage.getBody()).getLocalUrl(), username);
                break;
            default:
                // Voice, video, location and other kinds stop here with a toast, and the picker
                // stays open.
                Toast.makeText(this, "该消息不支持转发", Toast.LENGTH_SHORT).show();
                return;
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Opens the one-to-one chat with the contact, with the same "IsReceiver" 0 the group
        // detail screen passes.
        startActivity(new Intent(this, ChatActivity.class).putExtra("userId", username).putExtra("IsReceiver", 0));
        finish();
    }
}
