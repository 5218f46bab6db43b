/*
 * Lets the user pick a group member to mention and returns the choice as a "username" extra.
 * onCreate first fills the list from the locally cached group, then loadGroupFromServer refreshes
 * the group on a background thread and rebuilds the list on the UI thread. populateMembers builds
 * the rows from members, admins and owner, sorts them by initial letter and nickname, and adds an
 * "all members" header row when the current user owns the group. The click handler uses that
 * header to tell position 0 apart from real members.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.lannelix.moeet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选中@ 用户界面
 */
public class PickAtUserActivity extends EaseBaseActivity {

    /**
     * groupId comes from the "groupId" intent extra. group first holds the cached copy and is
     * replaced by the server copy once the fetch succeeds.
     */
    String groupId;
    EMGroup group;
    ListView listView;
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);
        groupId = getIntent().getStringExtra("groupId");
        // The cached group lets the list show at once, before the network call returns.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        EaseSidebar sidebar = (EaseSidebar)findViewById(R.id.sidebar);
        listView = (ListView) findViewById(R.id.list);
        sidebar.setListView(listView);
        populateMembers();
        loadGroupFromServer();
    }

    /**
     * The server calls run off the UI thread. If either one throws, the trace is printed and the
     * list is still rebuilt from whatever group then holds.
     */
    void loadGroupFromServer() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    // Fetches members with an empty cursor and a page size of 200.
                    EMClient.getInstance().groupManager().fetchGroupMembers(groupId, "", 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list and adapter are views, so the rebuild is posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        populateMembers();
                    }
                });
            }
        }).start();
    }

    void populateMembers() {
        // The rows combine the members, then the admins, then the owner, and
        // EaseUserUtils.getUserInfo maps each name to one EaseUser.
        List<String> members = group.getMembers();
        List<EaseUser> contactList = new ArrayList<EaseUser>();
        members.addAll(group.getAdminList());
        members.add(group.getOwner());
        for (String username : members) {
            EaseUser user = EaseUserUtils.getUserInfo(username);
            contactList.add(user);
        }

        // sorting
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Rows with the same initial letter sort by nickname, "#" rows go last, and other
                // rows follow letter order. "#" versus "A" gives 1, so "A" comes first, and two
                // "B" rows named Bob and Amy put Amy first.
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });

        // Only the owner gets the all-members header. For anyone else, a header left over from an
        // earlier fill is removed and the reference cleared.
        boolean isOwner = EMClient.getInstance().getCurrentUser().equals(group.getOwner());
        if(isOwner){
            addAllMembersHeader();
        }else {
            if(headerView != null){
                listView.removeHeaderView(headerView);
                headerView = null;
            }
        }

        final MemberListAdapter adapter = new MemberListAdapter(this, 0, contactList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EaseUser user ;
                // For the owner, position 0 is the header and returns the all_members string as
                // the username. Other positions go through listView.getItemAtPosition, which
                // accounts for the header. Tapping your own row returns without a result, and the
                // screen stays open.
                if(isOwner){
                    if(position != 0){
                        user = (EaseUser) listView.getItemAtPosition(position);
                        if (EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
                            return;
                        }
                        Intent intent = new Intent().putExtra("username", user.getUsername());
                        setResult(RESULT_OK, intent);
                    }else {
                        Intent intent = new Intent().putExtra("username", getString(R.string.all_members));
                        setResult(RESULT_OK, intent);
                    }
                }else {
                    user = (EaseUser) listView.getItemAtPosition(position);
                    if (EMClient.getInstance().getCurrentUser().equals(user.getUsername())) {
                        return;
                    }
                    Intent intent = new Intent().putExtra("username", user.getUsername());
                    setResult(RESULT_OK, intent);
                }

                // Reached only after a result is set, because both self-pick branches return
                // earlier.
                finish();
            }

        });
    }

    private void addAllMembersHeader(){
        // The count check stops repeated populateMembers calls from stacking a second header.
        if(listView.getHeaderViewsCount() == 0){
            View v = LayoutInflater.from(this).inflate(R.layout.ease_row_contact,listView,false);
            TextView textView = (TextView) v.findViewById(R.id.name);
            ImageView imageView = (ImageView) v.findViewById(R.id.avatar);
            textView.setText(getString(R.string.all_members));
            imageView.setImageResource(R.drawable.ease_groups_icon);
            listView.addHeaderView(v);
            headerView = v;
        }
    }
    /**
     * Adds nothing to EaseContactAdapter. The resource passed to it from populateMembers is 0.
     */
    private class MemberListAdapter extends EaseContactAdapter {

        public MemberListAdapter(Context context, int resource, List<EaseUser> objects) {
            super(context, resource, objects);
        }
    }

    /**
     * The layout's back control just closes the picker without setting a result.
     */
    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void doSomething(String action) {
        super.doSomething(action);
    }
}
