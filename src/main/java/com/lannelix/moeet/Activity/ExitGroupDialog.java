/*
 * Shows a confirmation sheet for leaving a group, with a hint text that the caller can replace
 * through the "deleteToast" extra. logout returns RESULT_OK to the caller and closes the sheet.
 * cancel, or any touch reaching the activity, closes it without setting a result.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lannelix.moeet.R;

public class ExitGroupDialog extends EaseBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_logout_actionsheet);
		TextView deleteText = (TextView) findViewById(R.id.tv_text);
		Button exitBtn = (Button) findViewById(R.id.btn_exit);
		deleteText.setText(R.string.exit_group_hint);
        // The default hint is set first, so a missing extra keeps it and a non-null extra
        // overrides it.
        String deleteToastTime = getIntent().getStringExtra("deleteToast");
		if(deleteToastTime!=null){
            deleteText.setText(deleteToastTime);
		}
		exitBtn.setText(R.string.exit_group);
	}
	public void logout(View view) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void doSomething(String str) {
		super.doSomething(str);
	}

	public void cancel(View view) {
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
