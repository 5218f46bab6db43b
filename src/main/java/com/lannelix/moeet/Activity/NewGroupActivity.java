/*
 * Lets the user tick up to 199 chat contacts and name a group, then asks the presenter to create
 * it. onCreate reads the contact list on a worker thread and hands it to the UI thread, where
 * MemberAdapter draws it in the ListView. Item taps toggle usernames in selected, and the adapter
 * reads that list to tick each row. The title bar's right button leads to askName, which checks
 * the selection and the name before calling createGroup. The presenter reports back through
 * setCreatSucess.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.EMUserUtils;
import com.lannelix.moeet.Utils.UserCallback;
import com.lannelix.moeet.Weight.GroupNameDialog;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.GroupEvent;
import com.lannelix.moeet.presenter.ImageGroupPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Creates a group chat (from the groups list, for users of level 2 and up): the user ticks the
 * friends to bring in, then names the group in GroupNameDialog. The server makes the group with
 * the user as owner; the groups list reloads afterwards.
 */
public class NewGroupActivity extends CustomTitleBarActivity implements MoeetContracts.ImageGroupView {
    /** The most members a new group may have. */
    private static final int MAX_USERS = 200;

    /**
     * Filled once on the UI thread. Its indices are the ListView positions, so the item click
     * listener and the adapter both index it directly.
     */
    private final List<EaseUser> friends = new ArrayList<>();
    /**
     * Usernames of the ticked friends, in tap order. Its toString form is what createGroup
     * receives as the member list.
     */
    private final List<String> selected = new ArrayList<>();
    private MemberAdapter adapter;
    /**
     * Held in a field so the confirm listener can read the typed name and dismiss the same dialog.
     */
    private GroupNameDialog nameDialog;

    @Override
    public BasePresenter initPresenter() {
        return new ImageGroupPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group);
        setTitleText("选择群成员");
        showLeftImage();
        setRightText("下一步");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askName();
            }
        });

        ListView listView = (ListView) findViewById(R.id.new_group_listview);
        adapter = new MemberAdapter();
        listView.setAdapter(adapter);
        // The contacts are asked of the chat server, so off the UI thread.
        new Thread() {
            @Override
            public void run() {
                final Map<String, EaseUser> contacts = AppManager.getInstance().getContactList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All writes to friends and the adapter refresh run here, on the main
                        // thread, because ListView's adapter data may only change there.
                        for (Map.Entry<String, EaseUser> entry : contacts.entrySet()) {
                            // These keys are list entries, not users.
                            String key = entry.getKey();
                            if (!key.equals("item_new_friends") && !key.equals("item_groups")
                                    && !key.equals("item_chatroom") && !key.equals("item_robots")) {
                                friends.add(entry.getValue());
                            }
                        }
                        // The empty hint shows only when no real contact is left after the list
                        // entries are filtered out.
                        findViewById(R.id.new_group_empty_tv).setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                        // Friends the cache has no profile of are fetched, then shown by name.
                        for (final EaseUser friend : friends) {
                            new EMUserUtils().getUserAvatar(friend.getUsername(), new UserCallback() {
                                @Override
                                public void setUser(BlackManBean bean) {
                                    friend.setNickname(bean.getNick_name());
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            }
        }.start();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String username = friends.get(position).getUsername();
                // Unticking is checked first, so it works even at the limit. A new tick is refused
                // once selected holds 199 (199 + 1 >= 200), which keeps the user plus the members
                // within MAX_USERS.
                if (selected.contains(username)) {
                    selected.remove(username);
                } else if (selected.size() + 1 >= MAX_USERS) {
                    ToastUtils.showShort("群成员已达上限");
                } else {
                    selected.add(username);
                }
                // The count in the button follows the selection: three ticks give "下一步(3)", and
                // none gives plain "下一步".
                setRightText(selected.isEmpty() ? "下一步" : "下一步(" + selected.size() + ")");
                // Redraws the rows so each CheckBox matches selected again.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void askName() {
        // With nothing ticked, no dialog opens.
        if (selected.isEmpty()) {
            ToastUtils.showShort("请选择群成员");
            return;
        }
        nameDialog = new GroupNameDialog(this, R.style.AppDiaologTheme);
        nameDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name made only of spaces counts as empty and keeps the dialog
                // open.
                String name = nameDialog.getInputText().trim();
                if (name.isEmpty()) {
                    ToastUtils.showShort("请输入群名称");
                    return;
                }
                // The dialog closes before the request goes out, so a failed request leaves this
                // screen open with no dialog showing.
                nameDialog.dismiss();
                // Falls back to "0" when no login id was saved.
                String loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
                // Members go as the list's text form, for example "[12, 15]", as the app sends
                // other id lists. Anyone may find and join the group.
                ((ImageGroupPresenterImpl) presenter).createGroup(Integer.parseInt(loginId),
                        SPUtils.getInstance("UserInfo").getString("token"), name, "", "", selected.toString(),
                        MAX_USERS, 1, 0, 1);
            }
        });
        nameDialog.show();
    }

    @Override
    public void setCreatSucess(boolean success) {
        // Only success is acted on. Otherwise the screen stays open with the same selection.
        if (success) {
            ToastUtils.showShort("创建成功");
            // The event carries no data; receivers only learn that a group was made.
            EventBus.getDefault().post(new GroupEvent());
            finish();
        }
    }

    /**
     * Binds friends by position. Each row's tick is read from selected, so a click only has to
     * change selected and notify.
     */
    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled, so every field below is set on each bind. Without that, the
            // CheckBox would keep an earlier friend's state.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_group_member, parent, false);
            }
            EaseUser friend = friends.get(position);
            EaseUserUtils.setUserAvatar(parent.getContext(), friend.getUsername(),
                    (ImageView) view.findViewById(R.id.new_group_member_avatar_iv));
            TextView nameTv = (TextView) view.findViewById(R.id.new_group_member_name_tv);
            // Shows the username until a nickname arrives from the cache or from the profile
            // fetch.
            nameTv.setText(friend.getNickname() != null ? friend.getNickname() : friend.getUsername());
            ((CheckBox) view.findViewById(R.id.new_group_member_cb)).setChecked(selected.contains(friend.getUsername()));
            return view;
        }
    }
}
