/*
 * Shows one text field with a title and initial text taken from the "title" and "data" intent
 * extras, and on save returns the text to the caller under "data" with RESULT_OK.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lannelix.moeet.R;

public class EditActivity extends EaseBaseActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_edit);
        editText = (EditText) findViewById(R.id.edittext);

        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        // With no "editable" extra, the field and the save button both stay disabled, so the text
        // can only be read.
        Boolean editable = getIntent().getBooleanExtra("editable", false);
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        if (data != null) {
            editText.setText(data);
        }
        editText.setEnabled(editable);
        // Places the cursor after the last character.
        editText.setSelection(editText.length());
        findViewById(R.id.btn_save).setEnabled(editable);
    }


    /**
     * Returns the current text even if it was not changed; back closes without setting a result,
     * so the caller gets RESULT_CANCELED.
     */
    public void save(View v) {
        setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
        finish();
    }

    @Override
    public void doSomething(String code) {
        super.doSomething(code);
    }

    @Override
    public void back(View view) {
        finish();
    }

}
