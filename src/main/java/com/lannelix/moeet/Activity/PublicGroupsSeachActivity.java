/*
 * Looks up a chat group on the Hyphenate server by the ID typed into the search field, and shows
 * its name in a result row. A non-cancelable progress dialog blocks the screen while a background
 * thread makes the call, and the outcome is posted back to the main thread. The group found is
 * held in the public static searchedGroup, which onCreate and every failed search reset to null.
 * enterToDetails then opens GroupSimpleDetailActivity with an Intent that carries no extras.
 */
package com.lannelix.moeet.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.exceptions.HyphenateException;
import com.lannelix.moeet.R;

public class PublicGroupsSeachActivity extends EaseBaseActivity {
    private EditText searchInput;
    private RelativeLayout searchResultLayout;
    private TextView groupNameView;
    /**
     * Static, so it outlives this instance; it is set only by a successful search and cleared in
     * onCreate and on each failure.
     */
    public static EMGroup searchedGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_public_groups_search);
        searchResultLayout = (RelativeLayout) findViewById(R.id.rl_searched_group);
        searchInput = (EditText) findViewById(R.id.et_search_id);
        groupNameView = (TextView) findViewById(R.id.name);
        // Clears a group left by an earlier visit, since the static field would otherwise keep it.
        searchedGroup = null;
    }

    /**
     * Takes a View so it can serve as a click handler; an empty search field returns before any
     * dialog or thread starts.
     */
    public void searchGroup(View view){
        if (TextUtils.isEmpty(searchInput.getText())) {
            return;
        }
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.searching));
        // Not cancelable so the dialog stays up until the thread finishes; both the success and
        // the failure branches dismiss it.
        pd.setCancelable(false);
        pd.show();
        // getGroupFromServer blocks on the network, so it runs off the main thread and posts view
        // changes through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The raw field text, untrimmed, is used as the group ID.
                    searchedGroup = EMClient.getInstance().groupManager().getGroupFromServer(searchInput.getText().toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            searchResultLayout.setVisibility(View.VISIBLE);
                            groupNameView.setText(searchedGroup.getGroupName());
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            // Drops any group from a previous successful search so the details
                            // screen cannot show it after this failure.
                            searchedGroup = null;
                            searchResultLayout.setVisibility(View.GONE);
                            // 600: the group does not exist
                            if (e.getErrorCode() == 600) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.group_not_existed), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.group_search_failed) + " : " + getString(R.string.connect_failuer_toast),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void doSomething(String pwd) {
        super.doSomething(pwd);
    }

    public void enterToDetails(View view){
        startActivity(new Intent(this,GroupSimpleDetailActivity.class));
    }



}
