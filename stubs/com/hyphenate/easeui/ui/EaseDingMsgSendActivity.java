// Stand-in for the EaseUI kit's screen that writes a "ding" (read receipt) group message: a text
// field and a send key, built in code. The text goes back to the chat as the "msg" extra.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseDingMsgSendActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = text.getText().toString();
                if (!TextUtils.isEmpty(msg)) {
                    setResult(RESULT_OK, new Intent().putExtra("msg", msg));
                    finish();
                }
            }
        });
        layout.addView(text);
        layout.addView(send);
        setContentView(layout);
    }
}
