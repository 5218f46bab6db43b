/*
 * Shows a long-press menu for one chat message and returns the user's choice as a result code. The
 * layout is chosen from the message type. For text messages, call and big-expression attributes
 * also change the layout. In a chatroom the forward entry is hidden, and for a received message
 * the recall entry is hidden. Each button handler sets its result code (1 copy, 2 delete, 3
 * forward, 4 recall) and closes the screen, and a touch that reaches the activity closes it with
 * no choice made.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lannelix.moeet.R;

public class ContextMenuActivity extends EaseBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is read from the "message" extra and the chatroom flag from "ischatroom",
        // which defaults to false.
        EMMessage msg = getIntent().getParcelableExtra("message");
        boolean ischatroom = getIntent().getBooleanExtra("ischatroom",false);
        switch (msg.getType()){
            case TXT:
                // Text messages that mark a video or voice call get the location menu layout, and
                // big expressions get the image layout, rather than the text menu.
                if(msg.getBooleanAttribute("is_video_call", false)||msg.getBooleanAttribute("is_voice_call", false)){
                    setContentView(R.layout.em_context_menu_for_location);
                }else if(msg.getBooleanAttribute("em_is_big_expression", false)){
                    setContentView(R.layout.em_context_menu_for_image);
                }else{
                    setContentView(R.layout.em_context_menu_for_text);
                }
                break;
            case LOCATION:
                setContentView(R.layout.em_context_menu_for_location);
                break;
            case IMAGE:
                setContentView(R.layout.em_context_menu_for_image);
                break;
            case VOICE:
                setContentView(R.layout.em_context_menu_for_voice);
                break;
            case VIDEO:
                setContentView(R.layout.em_context_menu_for_video);
                break;
            case FILE:
                setContentView(R.layout.em_context_menu_for_location);
                break;
            default:
                break;
        }
        if(ischatroom){
            View forward = findViewById(R.id.forward);
            // The null check covers menu layouts that have no forward entry.
            if(forward!=null){
                forward.setVisibility(View.GONE);
            }
        }
        // Recall is offered only for messages this user sent.
        if(msg.direct() == EMMessage.Direct.RECEIVE){
            findViewById(R.id.recall).setVisibility(View.GONE);
        }
    }

    @Override
    public void doSomething(String s) {
        super.doSomething(s);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity close it without setting a result code.
        finish();
        return true;
    }
    public void copy(View view) {
        setResult(1);
        finish();
    }
    public void delete(View view) {
        setResult(2);
        finish();
    }
    public void forward(View view) {
        setResult(3);
        finish();
    }
    public void recall(View view) {
        setResult(4);
        finish();
    }
}
