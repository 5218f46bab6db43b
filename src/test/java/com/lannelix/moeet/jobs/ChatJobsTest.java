/*
 * Robolectric tests that walk the chat features end to end: adding friends by public ID, chatting,
 * refused requests, creating, leaving and dissolving groups, editing a group description, and
 * blocking and deleting a friend. Each test makes fresh accounts through ApiManager with blocking
 * calls, then signs in through Session.signIn and drives the screens with clicks and AppDriver
 * waits. The static home field ties the helpers together: signInAs stores the home screen there,
 * and chatTab and signing out read it, so signInAs must run before any helper that opens a tab.
 * Calls that read Session.userInfo act as whoever signed in last, so the order of signInAs calls
 * decides whose token each API call uses.
 */
package com.lannelix.moeet.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMServiceAdmin;
import com.lannelix.moeet.Activity.ExitGroupDialog;
import com.lannelix.moeet.Fragment.GroupsFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.db.InviteMessgeDao;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import java.util.Arrays;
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
import static com.lannelix.moeet.support.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /** The home screen of the user signed in last. */
    private static Activity home;

    @Test
    public void j104_chatWithFriend() {
        // friends leaves b signed in, so chat() opens b's chat with a. ids[0] is a and ids[1] is
        // b.
        String[] ids = friends(account(), account());
        Activity chat = chat();
        send(chat, "你好呀");
        // createTxtSendMessage takes the text and then the recipient, so this message is addressed
        // to b, and sendAs delivers it as if a sent it.
        EMMessage hi = EMMessage.createTxtSendMessage("在吗", ids[1]);
        // The friend has just renamed; the friend's app sends the new name with each message.
        hi.setAttribute("ChatUserNick", "新名字");
        EMServiceAdmin.sendAs(ids[0], hi);
        AppDriver.idle();
        List<String> shown = texts(chat);
        assertTrue(shown.containsAll(Arrays.asList(nick(ids[0]), nick(ids[1]), "你好呀", "新名字", "在吗")));
        // Raw user ids must never be shown; each side appears only by nickname.
        assertFalse(shown.contains(ids[0]) || shown.contains(ids[1]));
    }

    @Test
    public void j105_addFriendByIdAndAgree() {
        String a = account();
        String b = account();
        // b signs in first only so that uniqueId can read its public ID, since uniqueId answers
        // for the last user signed in.
        signInAs(b);
        String uidB = uniqueId();
        int idA = Integer.parseInt(signInAs(a));
        String uidA = uniqueId();
        // Session.userInfo now holds a's token, so a creates this group over the API.
        BaseBean group = ApiManager.getService().createGroup(idA, Session.userInfo("token", ""),
                "萌群二号", "", "", "[]", 200, 1, 0, 1).blockingFirst();
        // The request screen finishing is taken as the request having been sent.
        AppDriver.await(request(search(uidB, "加好友"))::isFinishing);
        signInAs(b);
        // agree() waits for the request to reach b and accepts it. The request text must end with
        // the greeting checked here.
        assertTrue(texts(agree()).stream().anyMatch(t -> t.endsWith(",很高兴认识您。")));
        search(uidA, "已是好友");
        // group_id is read from the data map of the createGroup response. For example, a value of
        // 123 is searched as "123".
        String groupId = String.valueOf(((Map<?, ?>) group.getData()).get("group_id"));
        AppDriver.await(request(search(groupId, "申请加群"))::isFinishing);
        // Searching the group again must show it as joined, with no step taken by a in between.
        search(groupId, "已经加入群");
    }

    @Test
    public void j105_requestsRefused() {
        String a = account();
        String b = account();
        int idB = Integer.parseInt(signInAs(b));
        String uidB = uniqueId();
        // Called while b is signed in, so b's own setting is changed with b's token.
        ApiManager.getService().setRejectFriends(idB, Session.userInfo("token", ""), 1).blockingFirst();
        signInAs(a);
        Activity self = AppDriver.follow(chatTab(R.id.home_chat_add_tv));
        ((EditText) self.findViewById(R.id.edit_note)).setText(uniqueId());
        // uniqueId() ran while a was signed in, so a searches its own ID and must get the toast
        // refusing to add oneself.
        self.findViewById(R.id.search).performClick();
        AppDriver.await(() -> "不能加自己为好友".equals(ShadowToast.getTextOfLatestToast()));
        request(search(uidB, "加好友"));
        // The refusal for b shows in the latest dialog, not as a toast.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("对方未开放好友申请"));
    }

    @Test
    public void j106_levelOneCannotCreateGroup() {
        // A fresh account, without the posts levelTwo makes, must be refused at 创建.
        signInAs(account());
        tapCreate();
        assertEquals("等级达到2级才可创建群聊", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j106_createLeaveAndDissolveGroup() throws Exception {
        String a = account();
        String b = account();
        String[] ids = friends(a, b);
        // friends leaves b signed in, and levelTwo signs b in again, so b creates the group.
        levelTwo(b);
        Activity create = AppDriver.follow(tapCreate());
        // The invite list loads asynchronously; its first row is a, b's only friend.
        AppDriver.await(() -> texts(create).contains(nick(ids[0])));
        ((ListView) create.findViewById(R.id.new_group_listview)).performItemClick(null, 0, 0);
        // The button counts the friends picked, so a single pick reads 下一步(1).
        tap(create, "下一步(1)");
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.name_et)).setText("萌群一号");
        name.findViewById(R.id.queding_tv).performClick();
        // The create screen closing marks the group as made.
        AppDriver.await(create::isFinishing);
        send(openFirstGroup(groupList("萌群一号")), "大家好");
        signInAs(a);
        // This local home shadows the field but is the same screen, because groupList returns the
        // field that signInAs(a) set.
        Activity home = groupList("萌群一号");
        Activity chat = openFirstGroup(home);
        assertTrue(texts(chat).contains("大家好"));
        Activity details = details(chat);
        details.findViewById(R.id.group_details_members_tv).performClick();
        Activity members = AppDriver.follow(details);
        // Two members: b, who created the group, and a, who was invited.
        AppDriver.await(() -> texts(members).contains("群聊成员(2)"));
        quit(details);
        // a leaves as a member, so the group must drop from a's list and the open chat must close.
        AppDriver.await(() -> groups(home).getCount() == 0 && chat.isFinishing());
        signInAs(b);
        Activity owner = groupList("萌群一号");
        // The same quit run by b must empty b's list as well.
        quit(details(openFirstGroup(owner)));
        AppDriver.await(() -> groups(owner).getCount() == 0);
    }

    @Test
    public void j106_ownerEditsGroupDescription() {
        int id = Integer.parseInt(signInAs(account()));
        // The group is made over the API rather than through the create screen, so the test starts
        // straight at the group list.
        ApiManager.getService().createGroup(id, Session.userInfo("token", ""), "萌群三号", "", "", "[]", 200, 1, 0, 1).blockingFirst();
        Activity chat = openFirstGroup(groupList("萌群三号"));
        Activity details = details(chat);
        details.findViewById(R.id.group_details_desc_ll).performClick();
        Activity edit = AppDriver.follow(details);
        ((EditText) edit.findViewById(R.id.edittext)).setText("周末一起换装");
        tap(edit, "保存");
        // Robolectric does not pass a finished activity's result back to its starter, so the
        // editor's result code and intent are handed to details by hand.
        Shadows.shadowOf(details).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        AppDriver.idle();
        // Opened again, the editor starts from the description saved.
        Activity again = details(chat);
        again.findViewById(R.id.group_details_desc_ll).performClick();
        assertEquals("周末一起换装", ((EditText) AppDriver.follow(again).findViewById(R.id.edittext)).getText().toString());
    }

    @Test
    public void j107_blockAndDeleteFriendFromChat() {
        String b = account();
        String[] ids = friends(account(), b);
        // levelTwo signs b in again, so chat() runs as b with a as the friend.
        levelTwo(b);
        Activity chat = chat();
        menu(chat, R.id.black_tv);
        // The block is confirmed only by the 成功 toast.
        AppDriver.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        EMServiceAdmin.sendAs(ids[0], EMMessage.createTxtSendMessage("还在吗", ids[1]));
        AppDriver.idle();
        // After the block, a's new message must not appear in b's open chat.
        assertFalse(texts(chat).contains("还在吗"));
        menu(chat, R.id.shanchu_tv);
        // Deleting finishes when the confirmation dialog closes.
        AppDriver.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The friend is gone from 萌友 → 新朋友 and from the friends 群聊 → 创建 offers to invite.
        assertEquals(View.VISIBLE, AppDriver.follow(chatTab(R.id.home_chat_friends_tv)).findViewById(R.id.kongbai).getVisibility());
        assertEquals(View.VISIBLE, AppDriver.follow(tapCreate()).findViewById(R.id.new_group_empty_tv).getVisibility());
    }

    /** Opens 萌友 on the home screen and taps one of its entries (群聊, 新朋友, 添加). */
    private static Activity chatTab(int entry) {
        // Reads the static home, so a signInAs must already have run.
        home.findViewById(R.id.home_tab_chat).performClick();
        home.findViewById(entry).performClick();
        return home;
    }

    /** On 萌友 → 群聊, taps 创建; returns the home screen. */
    private static Activity tapCreate() {
        Activity home = chatTab(R.id.home_chat_group_tv);
        View create = groupsView(home).findViewById(R.id.chuangjian);
        // 创建 sits inside the GroupsFragment view, and the test waits until it is actually shown
        // before tapping it.
        AppDriver.await(create::isShown);
        create.performClick();
        return home;
    }

    /** Opens the group list and waits for the group to be listed. */
    private static Activity groupList(String group) {
        Activity home = chatTab(R.id.home_chat_group_tv);
        AppDriver.await(() -> texts(home).contains(group));
        return home;
    }

    private static ListView groups(Activity home) {
        return groupsView(home).findViewById(R.id.admire_listview);
    }

    private static View groupsView(Activity home) {
        // Looks among the home screen's support fragments for the GroupsFragment. The
        // AssertionError below means the 群聊 tab was not opened.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no group list");
    }

    private static Activity openFirstGroup(Activity home) {
        // Clicks row 0 with a null view and a zero id, which is enough to fire the list's item
        // listener.
        groups(home).performItemClick(null, 0, 0);
        return AppDriver.follow(home);
    }

    private static Activity details(Activity groupChat) {
        // Taps the menu button by its label, then follows to the details screen it starts.
        tap(groupChat, "\u22EF");
        return AppDriver.follow(groupChat);
    }

    /** On group details, leaves the group (its owner dissolves it) and confirms. */
    private static void quit(Activity details) {
        details.findViewById(R.id.group_details_dissolve_tv).performClick();
        Intent intent = AppDriver.started(details);
        // The exit sheet is an activity, built here from the intent that details started, because
        // Robolectric does not launch it on its own.
        Activity sheet = Robolectric.buildActivity(ExitGroupDialog.class, intent).setup().get();
        sheet.findViewById(R.id.btn_exit).performClick();
        // The sheet's result code goes back to details with no data intent.
        Shadows.shadowOf(details).receiveResult(intent, Shadows.shadowOf(sheet).getResultCode(), null);
        AppDriver.idle();
    }

    /** Searches an ID on 萌友 → 添加 and waits for the result's button to read {@code button}. */
    private static Activity search(String id, String button) {
        Activity add = AppDriver.follow(chatTab(R.id.home_chat_add_tv));
        ((EditText) add.findViewById(R.id.edit_note)).setText(id);
        add.findViewById(R.id.search).performClick();
        // contentEquals compares against the CharSequence the TextView holds, without making a
        // String first.
        AppDriver.await(() -> button.contentEquals(((TextView) add.findViewById(R.id.indicator)).getText()));
        return add;
    }

    /** On a search result, taps its button and sends the request on the screen that opens; returns that screen. */
    private static Activity request(Activity add) {
        // indicator is the result's action button, the same view that search waited on.
        add.findViewById(R.id.indicator).performClick();
        Activity next = AppDriver.follow(add);
        tap(next, "发送");
        return next;
    }

    private static List<String> texts(Activity on) {
        return AppDriver.texts(on.getWindow().getDecorView());
    }

    /** A new account with its girl saved and its profile set, so signing in goes on to the home screen; returns the phone. */
    private static String account() {
        String phone = Session.newPhone();
        // Every account shares the password secret1, which signInAs also uses.
        Session.register(phone, "secret1");
        // Logs in over the API only to get loginId and token for the setup calls below; the app's
        // own sign-in happens later, in signInAs.
        Map<?, ?> user = (Map<?, ?>) ApiManager.getService().login(phone, "secret1", 86).blockingFirst().getData();
        int id = Integer.parseInt(String.valueOf(user.get("loginId")));
        String token = String.valueOf(user.get("token"));
        ApiManager.getService().saveDesign(id, token, "{}", "").blockingFirst();
        // The nickname is "u" followed by the phone; for example, phone 5550001 gives u5550001.
        ApiManager.getService().setUserInfo(id, token, "u" + phone, 1, "2000-01-01", "", "").blockingFirst();
        return phone;
    }

    /** The user's nickname, as the server gives it. */
    private static String nick(String userId) {
        // Uses the signed-in user's credentials to ask for a one-element list: userId 57 is sent
        // as "[57]", and element 0 is read back.
        return ApiManager.getService().getMultipleUsers(Integer.parseInt(Session.userInfo("loginid", "0")), Session.userInfo("token", ""),
                "[" + userId + "]").blockingFirst().getData().get(0).getNick_name();
    }

    /** The signed-in user's public ID, as the server gives it. */
    private static String uniqueId() {
        BaseBean info = ApiManager.getService().getUserInfo(Integer.parseInt(Session.userInfo("loginid", "0")), Session.userInfo("token", "")).blockingFirst();
        return String.valueOf(((Map<?, ?>) info.getData()).get("unique_id"));
    }

    /**
     * Signs out whoever is signed in (Me → 设置 → 退出登录), then signs in with the phone; the home
     * screen the login opens is kept in {@link #home}. Returns the user id.
     */
    private static String signInAs(String phone) {
        // A chat-client login from an earlier sign-in means someone is signed in. The sign-out
        // then goes through the Me tab of the stored home.
        if (EMClient.getInstance().isLoggedInBefore()) {
            home.findViewById(R.id.home_tab_me).performClick();
            AppDriver.idle();
            tap(home, "设置");
            Activity settings = AppDriver.follow(home);
            settings.findViewById(R.id.logout).performClick();
            AppDriver.await(settings::isFinishing);
        }
        // Session.signIn replaces home. The wait holds until the chat client has logged in as
        // well.
        home = Session.signIn(phone, "secret1");
        AppDriver.await(() -> EMClient.getInstance().isLoggedInBefore());
        // loginid defaults to "0" when absent, and callers parse it with Integer.parseInt.
        return Session.userInfo("loginid", "0");
    }

    /** Two posts (10 growth points each) take the signed-in user to level 2, which the app learns as the user signs in again. */
    private static void levelTwo(String phone) {
        for (String text : new String[]{"一", "二"}) {
            // Posts as whoever is signed in, so phone must be that same user for the new sign-in
            // to pick up the level.
            ApiManager.getService().publishDynamic(Integer.parseInt(Session.userInfo("loginid", "0")), Session.userInfo("token", ""), 0, 0, 0f, 0f,
                    "", text, "", 2, "", null, null, null).blockingFirst();
        }
        signInAs(phone);
    }

    /**
     * Makes a and b friends: a asks on 萌友 → 添加, b agrees on 新朋友; stays signed in as b.
     * Returns their user ids {a, b}.
     */
    private static String[] friends(String a, String b) {
        String idB = signInAs(b);
        String uidB = uniqueId();
        String idA = signInAs(a);
        // The request screen closing is taken as the request having been sent.
        AppDriver.await(request(search(uidB, "加好友"))::isFinishing);
        signInAs(b);
        // Signed in as b, b accepts a's request, so the method returns with b still signed in.
        agree();
        return new String[]{idA, idB};
    }

    /** On 萌友 → 新朋友, agrees to the first request; returns the screen. */
    private static Activity agree() {
        // The request reaches the requests list on the chat client's thread, just after the login.
        AppDriver.await(() -> !new InviteMessgeDao(RuntimeEnvironment.getApplication()).getMessagesList().isEmpty());
        Activity requests = AppDriver.follow(chatTab(R.id.home_chat_friends_tv));
        View agree = requests.findViewById(R.id.agree_tv);
        agree.performClick();
        // The agree button hides once the request has been accepted.
        AppDriver.await(() -> agree.getVisibility() != View.VISIBLE);
        return requests;
    }

    /** Opens the chat with the friend: 萌友 → 新朋友, the friend's row, then 聊天 on the friend's profile. */
    private static Activity chat() {
        Activity requests = AppDriver.follow(chatTab(R.id.home_chat_friends_tv));
        // avatar is the first row on 新朋友; with one friend, it is the friend that friends() added.
        requests.findViewById(R.id.avatar).performClick();
        Activity profile = AppDriver.follow(requests);
        // 聊天 appears only after the profile has loaded.
        AppDriver.await(() -> texts(profile).contains("聊天"));
        tap(profile, "聊天");
        return AppDriver.follow(profile);
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_et)).setText(text);
        chat.findViewById(R.id.send_tv).performClick();
        // idle lets the send finish before the test reads the screen.
        AppDriver.idle();
    }

    /** Picks an item of the chat's top-right menu (拉黑 / 删除). */
    private static void menu(Activity chat, int item) {
        tap(chat, "\u22EF");
        // The menu opens as a dialog, and the item is picked from the latest one.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        AppDriver.idle();
    }
}
