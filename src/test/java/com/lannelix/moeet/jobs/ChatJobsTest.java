package com.lannelix.moeet.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.Activity.AddContactActivity;
import com.lannelix.moeet.Activity.ChatActivity;
import com.lannelix.moeet.Activity.ExitGroupDialog;
import com.lannelix.moeet.Activity.HomeActivity;
import com.lannelix.moeet.Activity.NewGroupActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.NewFriendsMsgActivity;
import com.lannelix.moeet.Activity.SettingsActivity;
import com.lannelix.moeet.Fragment.GroupsFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.db.InviteMessgeDao;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lannelix.moeet.support.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void j104_chatWithFriend() throws Exception {
        String a = account();
        String b = account();
        String[] ids = friends(a, b);
        Activity profile = Robolectric.buildActivity(OtherDongTaiActivity.class,
                new Intent().putExtra("userId", Integer.parseInt(ids[1]))).setup().get();
        AppDriver.await(() -> texts(profile).contains("聊天"));
        tap(profile, "聊天");
        send(AppDriver.follow(profile), "你好呀");
        signInAs(b);
        assertTrue(texts(open(ids[0])).contains("你好呀"));
    }

    @Test
    public void j105_addFriendByIdAndAgree() {
        String a = account();
        String b = account();
        signInAs(b);
        String uidB = uniqueId();
        int idA = Integer.parseInt(signInAs(a));
        String uidA = uniqueId();
        BaseBean group = ApiManager.getService().createGroup(idA, Session.userInfo("token", ""),
                "萌群二号", "", "", "[]", 200, 1, 0, 1).blockingFirst();
        AppDriver.await(request(search(uidB, "加好友"))::isFinishing);
        signInAs(b);
        // The request reaches the requests list on the chat client's thread, just after the login.
        AppDriver.await(() -> !new InviteMessgeDao(RuntimeEnvironment.getApplication()).getMessagesList().isEmpty());
        Activity requests = Robolectric.setupActivity(NewFriendsMsgActivity.class);
        assertTrue(texts(requests).stream().anyMatch(t -> t.endsWith(",很高兴认识您。")));
        View agree = requests.findViewById(R.id.agree_tv);
        agree.performClick();
        AppDriver.await(() -> agree.getVisibility() != View.VISIBLE);
        search(uidA, "已是好友");
        String groupId = String.valueOf(((Map<?, ?>) group.getData()).get("group_id"));
        AppDriver.await(request(search(groupId, "申请加群"))::isFinishing);
        search(groupId, "已经加入群");
    }

    @Test
    public void j105_requestsRefused() {
        String a = account();
        String b = account();
        int idB = Integer.parseInt(signInAs(b));
        String uidB = uniqueId();
        ApiManager.getService().setRejectFriends(idB, Session.userInfo("token", ""), 1).blockingFirst();
        signInAs(a);
        Activity self = Robolectric.setupActivity(AddContactActivity.class);
        ((EditText) self.findViewById(R.id.edit_note)).setText(uniqueId());
        self.findViewById(R.id.search).performClick();
        AppDriver.await(() -> "不能加自己为好友".equals(ShadowToast.getTextOfLatestToast()));
        request(search(uidB, "加好友"));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("对方未开放好友申请"));
    }

    @Test
    public void j106_levelOneCannotCreateGroup() {
        signInAs(account());
        Activity home = chatGroups();
        View create = groupsView(home).findViewById(R.id.chuangjian);
        AppDriver.await(create::isShown);
        create.performClick();
        assertEquals("等级达到2级才可创建群聊", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j106_createLeaveAndDissolveGroup() throws Exception {
        String a = account();
        String b = account();
        friends(a, b);
        Activity create = Robolectric.setupActivity(NewGroupActivity.class);
        ((ListView) create.findViewById(R.id.new_group_listview)).performItemClick(null, 0, 0);
        tap(create, "下一步(1)");
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.name_et)).setText("萌群一号");
        name.findViewById(R.id.queding_tv).performClick();
        AppDriver.await(create::isFinishing);
        send(openFirstGroup(groupList("萌群一号")), "大家好");
        signInAs(b);
        Activity home = groupList("萌群一号");
        Activity chat = openFirstGroup(home);
        assertTrue(texts(chat).contains("大家好"));
        Activity details = details(chat);
        details.findViewById(R.id.group_details_members_tv).performClick();
        Activity members = AppDriver.follow(details);
        AppDriver.await(() -> texts(members).contains("群聊成员(2)"));
        quit(details);
        AppDriver.await(() -> groups(home).getCount() == 0 && chat.isFinishing());
        signInAs(a);
        Activity owner = groupList("萌群一号");
        quit(details(openFirstGroup(owner)));
        AppDriver.await(() -> groups(owner).getCount() == 0);
    }

    @Test
    public void j107_blockAndDeleteFriendFromChat() throws Exception {
        String a = account();
        String b = account();
        String[] ids = friends(a, b);
        Activity chat = open(ids[1]);
        menu(chat, R.id.black_tv);
        AppDriver.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        menu(chat, R.id.shanchu_tv);
        AppDriver.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, Robolectric.setupActivity(NewGroupActivity.class).findViewById(R.id.new_group_empty_tv).getVisibility());
        signInAs(b);
        send(open(ids[0]), "还在吗");
        signInAs(a);
        assertFalse(texts(open(ids[1])).contains("还在吗"));
    }

    /** Opens 萌友 → 群聊 on the home screen. */
    private static Activity chatGroups() {
        Activity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_chat).performClick();
        home.findViewById(R.id.home_chat_group_tv).performClick();
        return home;
    }

    /** Opens the group list and waits for the group to be listed. */
    private static Activity groupList(String group) {
        Activity home = chatGroups();
        AppDriver.await(() -> texts(home).contains(group));
        return home;
    }

    private static ListView groups(Activity home) {
        return groupsView(home).findViewById(R.id.admire_listview);
    }

    private static View groupsView(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no group list");
    }

    private static Activity openFirstGroup(Activity home) {
        groups(home).performItemClick(null, 0, 0);
        return AppDriver.follow(home);
    }

    private static Activity details(Activity groupChat) {
        tap(groupChat, "\u22EF");
        return AppDriver.follow(groupChat);
    }

    /** On group details, leaves the group (its owner dissolves it) and confirms. */
    private static void quit(Activity details) {
        details.findViewById(R.id.group_details_dissolve_tv).performClick();
        Intent intent = AppDriver.started(details);
        Activity sheet = Robolectric.buildActivity(ExitGroupDialog.class, intent).setup().get();
        sheet.findViewById(R.id.btn_exit).performClick();
        Shadows.shadowOf(details).receiveResult(intent, Shadows.shadowOf(sheet).getResultCode(), null);
        AppDriver.idle();
    }

    /** Searches an ID on 添加萌友/萌群 and waits for the result's button to read {@code button}. */
    private static Activity search(String id, String button) {
        Activity add = Robolectric.setupActivity(AddContactActivity.class);
        ((EditText) add.findViewById(R.id.edit_note)).setText(id);
        add.findViewById(R.id.search).performClick();
        AppDriver.await(() -> button.contentEquals(((TextView) add.findViewById(R.id.indicator)).getText()));
        return add;
    }

    /** On a search result, taps its button and sends the request on the screen that opens; returns that screen. */
    private static Activity request(Activity add) {
        add.findViewById(R.id.indicator).performClick();
        Activity next = AppDriver.follow(add);
        tap(next, "发送");
        return next;
    }

    private static List<String> texts(Activity on) {
        return AppDriver.texts(on.getWindow().getDecorView());
    }

    /** Clicks the view showing the text (or the nearest parent that takes clicks). */
    private static void tap(Activity on, String text) {
        View view = find(on.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static String account() {
        String phone = Session.newPhone();
        Session.register(phone, "secret1");
        return phone;
    }

    /** The signed-in user's public ID, as the server gives it. */
    private static String uniqueId() {
        BaseBean info = ApiManager.getService().getUserInfo(Integer.parseInt(Session.userInfo("loginid", "0")), Session.userInfo("token", "")).blockingFirst();
        return String.valueOf(((Map<?, ?>) info.getData()).get("unique_id"));
    }

    /** Signs out whoever is signed in (Settings 退出登录), then signs in with the phone; returns the user id. */
    private static String signInAs(String phone) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.findViewById(R.id.logout).performClick();
            AppDriver.await(() -> "0".equals(Session.userInfo("loginid", "0")));
        }
        Session.signIn(phone, "secret1");
        AppDriver.await(() -> EMClient.getInstance().isLoggedInBefore());
        return Session.userInfo("loginid", "0");
    }

    /**
     * Signs in as b, then a, and makes them chat friends (b asks, a agrees); stays signed in as a.
     * Returns their user ids {a, b}.
     */
    private static String[] friends(String a, String b) throws Exception {
        String idA = signInAs(a);
        String idB = signInAs(b);
        EMClient.getInstance().contactManager().addContact(idA, "");
        signInAs(a);
        EMClient.getInstance().contactManager().acceptInvitation(idB);
        return new String[]{idA, idB};
    }

    /** Opens the one-to-one chat with the user. */
    private static Activity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        AppDriver.idle();
        return chat;
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_et)).setText(text);
        chat.findViewById(R.id.send_tv).performClick();
        AppDriver.idle();
    }

    /** Picks an item of the chat's top-right menu (拉黑 / 删除). */
    private static void menu(Activity chat, int item) {
        tap(chat, "\u22EF");
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        AppDriver.idle();
    }
}
