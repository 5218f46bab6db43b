/*
 * Lists stored friend and group invitation messages in reverse of the order the DAO returns them,
 * and lets the user delete them one at a time. Messages come from InviteMessgeDao, and group
 * avatars and names come from a Gson-encoded list cached in the UserInfo preferences. Both go to
 * InviteMessageAdapter, which reports delete taps back through onActionClick. Opening the page
 * resets the stored unread count to zero.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lannelix.moeet.R;
import com.lannelix.moeet.adapter.InviteMessageAdapter;
import com.lannelix.moeet.db.InviteMessgeDao;
import com.lannelix.moeet.domain.InviteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notification page for friend and group messages; entries can be deleted.
 */
public class NewFriendsMsgActivity extends EaseBaseActivity implements InviteMessageAdapter.InviteActionListener{
	private RelativeLayout emptyView;
	
	private List<InviteMessage> inviteMessages;
	private InviteMessgeDao inviteDao;
	private InviteMessageAdapter adapter;
	protected List<GroupBean> groups;
	private List<GroupBean> cachedGroups;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.em_activity_new_friends_msg);

		ListView listView = (ListView) findViewById(R.id.list);
		emptyView = (RelativeLayout)findViewById(R.id.kongbai);

		inviteDao = new InviteMessgeDao(this);
		inviteMessages = inviteDao.getMessagesList();
		// Reverses the DAO's list in place, so the adapter and onActionClick positions both index
		// the reversed order.
		Collections.reverse(inviteMessages);
		groups = new ArrayList<>();
		//通过本地缓存拿到群组的头像和名字
		String string=SPUtils.getInstance("UserInfo").getString("GroupAvatar");//获取缓存
		// Gson yields null when there is no cached JSON, so the copy into groups below is guarded.
		this.cachedGroups=new Gson().fromJson(string,new TypeToken<List<GroupBean>>(){}.getType());
		groups.clear();
		if(null!= cachedGroups)
			groups.addAll(cachedGroups);//全部加进去
		adapter = new InviteMessageAdapter(this, 1, inviteMessages,groups);
		adapter.setActionListener(this);
		listView.setAdapter(adapter);
		// Opening this page marks all invitations as read in storage.
		inviteDao.saveUnreadMessageCount(0);

		// The empty view is decided only here; deletions in onActionClick do not show it again
		// when the list empties.
		if(inviteMessages.size()==0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}

	}

	@Override
	public void doSomething(String str){
		super.doSomething(str);
	}


	@Override
	public void back(View view) {
		finish();
	}

	@Override
	public void onActionClick(boolean isGroup, int position) {//删除好友或群消息
		if(isGroup){
			inviteDao.deleteGroupMessage(inviteMessages.get(position).getGroupId());//删除群消息
		}else{
			inviteDao.deleteMessage(inviteMessages.get(position).getFrom());//删除联系人消息
		}

		inviteMessages.remove(position);
		adapter.notifyDataSetChanged();
	}
}
