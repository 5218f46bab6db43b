/*
 * Hosts ChatFragment in R.id.container for a chat with the user in the "userId" extra, passing all
 * intent extras on as fragment arguments. A static instance field points at the live activity
 * between onCreate and onDestroy. start() launches the activity with a photo selection.
 * onNewIntent forwards the first selected photo to the fragment; with no picker action and a
 * different userId, it restarts the screen with the new intent. Back navigation opens
 * SplashActivity when IsReceiver is 1, and the fragment's onBackPressed runs in either case.
 */
package com.lannelix.moeet.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lannelix.moeet.Fragment.ChatFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.StatusBarHelper;
import com.lannelix.moeet.camera.photo.model.PhotoItem;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 聊天页面
 */
public class ChatActivity extends EaseBaseActivity {

	public static ChatActivity instance;
	private ChatFragment chatFragment;
	String userId;
	private String sharePic;
	private int isReceiver;

	@Override
	public void doSomething(String action) {
		super.doSomething(action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		// Requests the storage, camera, phone and microphone permission groups on every creation.
		PermissionUtils.permission(Manifest.permission_group.STORAGE,
				Manifest.permission_group.CAMERA,
				Manifest.permission_group.PHONE,
				Manifest.permission_group.MICROPHONE
		).request();

		StatusBarHelper.setStatusBarColor2(this,getResources().getColor(R.color.statu_bar_blue_dark));

		instance = this;

		userId = getIntent().getExtras().getString("userId");
		sharePic = getIntent().getExtras().getString("SharePic");
		isReceiver = getIntent().getIntExtra("IsReceiver", 0);

		chatFragment = new ChatFragment();
		//传入参数
		chatFragment.setArguments(getIntent().getExtras());
		// The extras are set as arguments before the transaction, so ChatFragment has them when it
		// is created.
		getSupportFragmentManager().beginTransaction().add(R.id.container,	chatFragment).commit();
		findViewById(R.id.container).postDelayed(new Runnable() {
			@Override
			public void run() {

			}
		},200);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static reference stops it from pointing at a destroyed activity.
		instance = null;
	}

	public static void start(Context context,List<PhotoItem> selectPhotoData, String photoPickerAction, String catcheAndEquipmentKey, String sharePic) {
		Intent intent = new Intent(context, ChatActivity.class);
		if(selectPhotoData != null) {
			intent.putExtra("selectPhotoData", (Serializable) selectPhotoData);
		}
		intent.putExtra("photoPickerAction",photoPickerAction);
		intent.putExtra("catche_and_equipment_key", catcheAndEquipmentKey);

		context.startActivity(intent);
	}


	private void sendSelectedPhotos(List<PhotoItem> selectPhotoData) {
		if(null!=selectPhotoData&&selectPhotoData.size()>0) {
			// Only the first selected photo is sent, read from its original path as a file URI.
			PhotoItem photoItem = selectPhotoData.get(0);
			if (photoItem != null) {
				File imageFile = new File(photoItem.getOriginalPath());
				Uri uri = Uri.fromFile(imageFile);
				if (uri!=null) {
					chatFragment.sendPicByUri(uri);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		sharePic = getIntent().getExtras().getString("SharePic");
		List<PhotoItem> selectPhotoData = (List<PhotoItem>) intent.getSerializableExtra("selectPhotoData");
		if (selectPhotoData != null && selectPhotoData.size() > 0) {
			sendSelectedPhotos(selectPhotoData);
		}else if (StringUtils.isEmpty(intent.getStringExtra("photoPickerAction"))){
			String targetId = intent.getStringExtra("userId");
			//如果当前聊天id与相同id，则不重启activity
			if (userId == null ? targetId == null : userId.equals(targetId)){
				super.onNewIntent(intent);
			}else {
				finish();
				startActivity(intent);
			}
		}

	}

	@Override
	public void onBackPressed() {
		if(isReceiver==1){
			startActivity(new Intent(this, SplashActivity.class));
			finish();
		}else {
			super.onBackPressed();
		}
		// Runs after either branch, including after finish() when IsReceiver is 1.
		chatFragment.onBackPressed();
	}

}
