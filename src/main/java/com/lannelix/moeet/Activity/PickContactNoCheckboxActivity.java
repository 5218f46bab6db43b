/*
 * Shows the app's contacts as a plain list with a letter sidebar and returns the tapped contact as
 * a "username" extra. loadContacts copies contacts from AppManager's contact map, leaves out four
 * reserved entry keys, and sorts the rest before the adapter is created over the same list. A tap
 * sets RESULT_OK and closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.lannelix.moeet.R;
import com.lannelix.moeet.AppManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PickContactNoCheckboxActivity extends EaseBaseActivity {
    protected EaseContactAdapter adapter;
    private List<EaseUser> contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_pick_contact_no_checkbox);
        ListView listView = (ListView) findViewById(R.id.list);
        EaseSidebar sidebar = (EaseSidebar)findViewById(R.id.sidebar);
        sidebar.setListView(listView);

        contacts = new ArrayList<EaseUser>();
        // The list is filled and sorted before the adapter wraps it, so the first draw already
        // shows sorted contacts.
        loadContacts();

        adapter = new EaseContactAdapter(this, R.layout.ease_row_contact, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnSelectedContact(position);
            }

        });
    }

    protected void returnSelectedContact(int position) {
        // The list has no header rows, so the clicked position indexes the adapter directly.
        setResult(RESULT_OK, new Intent().putExtra("username", adapter.getItem(position).getUsername()));
        finish();
    }

    @Override
    public void doSomething(String action) {
        super.doSomething(action);
    }

    @Override
    public void back(View view) {
        finish();
    }

    private void loadContacts() {
        // Clearing first keeps a repeat load from adding entries twice.
        contacts.clear();
        Map<String, EaseUser> users = AppManager.getInstance().getContactList();
        for (Map.Entry<String, EaseUser> entry : users.entrySet()) {
            // The four skipped keys are not contacts and are left out of the picker.
            if(!entry.getKey().equals("item_new_friends") && !entry.getKey().equals("item_groups") && !entry.getKey().equals("item_chatroom") && !entry.getKey().equals("item_robots"))
                contacts.add(entry.getValue());
        }

        // sorting
        Collections.sort(contacts, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Same initial letter sorts by nickname, "#" sorts after every letter, and other
                // rows follow letter order.
                if(lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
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
    }

}
