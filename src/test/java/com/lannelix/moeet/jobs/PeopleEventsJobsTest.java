/*
 * Drives the app's screens under Robolectric against a running server to check following, fans,
 * special follows, remarks, super likes, the message center, private letters, announcements, and
 * events (browsing, search, creation, joining, commenting, editing and reviewing). Most tests
 * first build server state through the app's own API client, using account, event and the publish
 * and follow calls. They then sign in or launch the app and reach a screen through helpers such as
 * meEntry, fromMeTab, profileFromFeed, eventHall and eventScreen. Views are found by the text they
 * show. Results are checked by querying the API again or by the Intent a screen started. Answers
 * arrive asynchronously, so waits go through AppDriver.await, and each click helper calls
 * AppDriver.idle so queued main-thread work runs before the next step. me() and token() read the
 * signed-in user from Session, so they describe a real user only after a sign-in.
 */
package com.lannelix.moeet.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.HomeActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.ChaoZanBean;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.GuanZhuBean;
import com.lannelix.moeet.Bean.HuoDongBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.TitleHeaderBar;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.api.MoeetApi;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.lannelix.moeet.support.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Section E (people and messages) and F (events) of the jobs list, run from the app's screens; on
 * a tall screen, so that lists show several of their rows at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PeopleEventsJobsTest {

    /** Another user on the server, registered and named through the app's API client. */
    private static final class Account {
        /**
         * Made by Session.newPhone and registered with the password "secret1". It is also the name
         * that signInHome hands to Session.signIn.
         */
        String phone;
        /**
         * The loginId from the login answer, parsed from the whole-number text that field()
         * returns.
         */
        int id;
        /**
         * Sent with id on every API call made on this account's behalf.
         */
        String token;
        /**
         * The given prefix plus the phone's characters from index 7 on, so two accounts made with
         * the same prefix, such as the two "Org" hosts in j64, still show different names.
         */
        String nick;
    }

    /**
     * Each call returns an observable that the tests read with blockingFirst, so setup calls end
     * before any screen is driven.
     */
    private static MoeetApi api() {
        return ApiManager.getService();
    }

    /** A field of an answer's data, as text ("12" for a number). */
    @SuppressWarnings("unchecked")
    private static String field(Object data, String name) {
        // Serializes the answer data to JSON and reads it back as a Map, so any answer type can be
        // read by key. Gson reads JSON numbers as Double, so 12 comes back as 12.0 and the next
        // line cuts it to "12"; a fraction such as 12.7 is also cut to "12". A missing key gives
        // null, which String.valueOf turns into "null".
        Object value = new Gson().fromJson(new Gson().toJson(data), Map.class).get(name);
        return value instanceof Double ? String.valueOf(((Double) value).intValue()) : String.valueOf(value);
    }

    private static Account account(String nick) {
        String phone = Session.newPhone();
        Session.register(phone, "secret1");
        // Logs in through the API rather than the screens, only to learn the new account's id and
        // token; the app's own session stays as it was.
        Object data = api().login(phone, "secret1", 86).blockingFirst().getData();
        Account a = new Account();
        a.phone = phone;
        // A loginId that is not a number throws NumberFormatException here and fails the test
        // during setup.
        a.id = Integer.parseInt(field(data, "loginId"));
        a.token = field(data, "token");
        a.nick = nick + phone.substring(7);
        // The profile call must answer "200". Otherwise the nick the tests later look for on
        // screen would never be set.
        assertEquals("200", api().setUserInfo(a.id, a.token, a.nick, 2, "2000-01-01", "", "").blockingFirst().getCode());
        return a;
    }

    /**
     * Signs {@code a} in on the login screen; with a girl saved, the login goes on to the home screen, which
     * learns its VIP term and quiz state. Returns that screen.
     */
    private static Activity signInHome(Account a) {
        // Saving a design before signing in is what lets the sign-in end on HomeActivity, which
        // the next line asserts; the "{}" content is all this requires.
        api().saveDesign(a.id, a.token, "{}", "").blockingFirst();
        Activity home = Session.signIn(a.phone, "secret1");
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    /** A new account that has bought a month of VIP (paid by the test), signed in; returns the home screen. */
    private static Activity signInVip() {
        Account a = account("Vip");
        // Takes order_no from the purchase answer and has the test server mark that order paid.
        // markPaid returning false fails the test before any sign-in happens.
        assertTrue(StandInServer.markPaid(field(api().buyVipWithWechat(a.id, a.token, "cost").blockingFirst().getData(), "order_no")));
        Activity home = signInHome(a);
        // Signing in alone does not make the account VIP on screen: the wait lasts until the home
        // screen has stored isvip "1". The default "0" covers the time before that key is written.
        AppDriver.await(() -> "1".equals(Session.userInfo("isvip", "0")));
        return home;
    }

    /** Account {@code a} passes the community quiz and signs in; returns the home screen. */
    private static Activity signInQuizPassed(Account a) {
        // Completes the quiz before the sign-in, so the home screen reads the passed state when it
        // loads.
        api().completeDynamicAnswers(a.id, a.token).blockingFirst();
        Activity home = signInHome(a);
        // Blocks until WFApplication.enableLogging turns true after the home screen has loaded;
        // callers rely on this wait before they drive the event screens.
        AppDriver.await(() -> WFApplication.enableLogging);
        return home;
    }

    /** An event of {@code owner} running from an hour ago until tomorrow; returns its id. */
    private static int event(Account owner, String title, int openness) {
        // Months, days and hours are written without leading zeros and minutes with two digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:mm");
        long now = new Date().getTime();
        // Starts 3600000 ms (one hour) before now and ends 86400000 ms (one day) after, so the
        // event is running whenever the screens list it. The tests use openness 0 for events that
        // users join at once and 1 for events that need an application (see j64).
        Object data = api().publishPost(owner.id, owner.token, title, title + " for all", 1, format.format(new Date(now - 3600000L)),
                format.format(new Date(now + 86400000L)), openness, "", null).blockingFirst().getData();
        // The id comes from the publish answer. Tests use it to query players, comments and likes
        // directly.
        return Integer.parseInt(field(data, "id"));
    }

    /**
     * Falls back to "0" when nobody is signed in. guestsAreSentToLogin relies on this when it
     * calls players() as user 0 with an empty token.
     */
    private static int me() {
        return Integer.parseInt(Session.userInfo("loginid", "0"));
    }

    private static String token() {
        return Session.userInfo("token", "");
    }

    /** From the home screen's Me tab, the screen that its entry {@code title} opens. */
    private static Activity meEntry(Activity home, String title) {
        // The Me tab is selected first so that the entry with the given text is on screen when tap
        // looks for it.
        click(home, R.id.home_tab_me);
        tap(home, title);
        // Returns the activity that the tap started from home.
        return AppDriver.follow(home);
    }

    /** From the home screen's Me tab, the screen that the header's view {@code id} (follows, fans) opens. */
    private static Activity fromMeTab(Activity home, int id) {
        click(home, R.id.home_tab_me);
        click(home, id);
        return AppDriver.follow(home);
    }

    /** The profile page of the author of the community feed row that shows {@code text}, from its avatar. */
    private static Activity profileFromFeed(Activity home, String text) {
        // The avatar lives in a row of the community feed, so that tab must be current before the
        // wait looks for the row's text.
        click(home, R.id.home_tab_dongtai);
        // The feed loads asynchronously. Without this wait, row() would find no text view and fail
        // when it climbs to the row's parent.
        AppDriver.await(() -> shows(home, text));
        clickInRow(home, text, R.id.avar_iv);
        return AppDriver.follow(home);
    }

    /** The event hall, from the town tab's 活动 icon and the page it turns the pager to. */
    private static Activity eventHall(Activity home) {
        click(home, R.id.home_tab_town);
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The town tab's own 活动 icon: the community tab has a view of that id too.
        View town = pager;
        // Climbs one parent at a time from the pager. The first ancestor that holds huodong_iv is
        // the town tab's own container, so the community tab's view with the same id is not
        // reached.
        while (town.findViewById(R.id.huodong_iv) == null) {
            town = (View) town.getParent();
        }
        assertTrue(town.findViewById(R.id.huodong_iv).performClick());
        // The pager scrolls on drawn frames, which Robolectric does not draw: the scroll is run to its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        // The page on screen is the child whose left edge equals the pager's scroll offset. For
        // example, with 400-pixel pages and scrollX 800, the child laid out at left 800 is picked,
        // and its image opens the event hall.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                assertTrue(pager.getChildAt(i).findViewById(R.id.image).performClick());
            }
        }
        return AppDriver.follow(home);
    }

    /** Whether the screen shows {@code text} in a text view other than an input field. */
    private static boolean shows(Activity a, String text) {
        // Searches the whole window and matches substrings, so "关注 2" is found inside a longer
        // label too.
        return find(a.getWindow().getDecorView(), text, false) != null;
    }

    /** The shown text view (not an input field) whose text is, or with {@code exact} false contains, {@code text}. */
    private static TextView find(View root, String text, boolean exact) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside
        // hidden panels never satisfies a wait.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Input fields are excluded, so text the test has typed cannot make a wait succeed by
        // itself.
        if (root instanceof TextView && !(root instanceof EditText)) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return (TextView) root;
            }
        }
        // Depth-first search in child order; the first match wins, so when the same text shows
        // twice the one earlier in the view tree is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list (RecyclerView, ListView or GridView) that shows {@code text}. */
    private static View row(Activity a, String text) {
        // Exact match only; if no view shows the text, find returns null and the next line throws.
        // The loop stops at the direct child of the nearest RecyclerView or AdapterView, which is
        // the row that helpers search with findViewById.
        View row = find(a.getWindow().getDecorView(), text, true);
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks view {@code id} in the list row that shows {@code text}. */
    private static void clickInRow(Activity a, String text, int id) {
        // performClick returns false when the view has no click listener, so the assertion also
        // checks that the row's control is wired.
        assertTrue(row(a, text).findViewById(id).performClick());
        AppDriver.idle();
    }

    /** Taps (or with {@code longPress}, presses) the ListView or GridView row that shows {@code text}. */
    private static void tapListRow(Activity a, String text, boolean longPress) {
        View row = row(a, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // The adapter position comes from the list itself, so the correct item is passed even when
        // rows above it have scrolled away.
        int position = list.getPositionForView(row);
        // A long press calls the list's long-click listener directly and fails with an exception
        // if none is set; performItemClick is true only when an item-click listener handled the
        // tap. An item id of 0 is passed either way.
        assertTrue(longPress ? list.getOnItemLongClickListener().onItemLongClick(list, row, position, 0)
                : list.performItemClick(row, position, 0));
        AppDriver.idle();
    }

    /** Clicks the button {@code text} of the dialog shown last. */
    private static void clickDialog(String text) {
        // Exact matching keeps clickDialog("确定") from hitting a button labelled "确定移除" or "确定取消".
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, true).performClick());
        AppDriver.idle();
    }

    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // The assertion fails if the view has no click listener; idle then lets the resulting work
        // run before the caller continues.
        assertTrue(v.performClick());
        AppDriver.idle();
    }

    @Test
    public void j52_j56_followFromProfile() {
        final Account other = account("Bee");
        // Two posts are made so that the profile must show more than the one row whose avatar is
        // used to open it.
        api().publishDynamic(other.id, other.token, 0, 0, 0, 0, "", "buzz buzz", null, 4, "", "", "", "").blockingFirst();
        api().publishDynamic(other.id, other.token, 0, 0, 0, 0, "", "hum hum", null, 1, "", "", "", "").blockingFirst();
        final Activity profile = profileFromFeed(signInHome(account("Fan")), "hum hum");
        // The profile shows the author's nick and both posts.
        AppDriver.await(() -> shows(profile, other.nick) && shows(profile, "hum hum") && shows(profile, "buzz buzz"));
        click(profile, R.id.guanzhu);
        // Passes once the list that getFollowers returns for the signed-in user holds exactly one
        // entry, the profile's owner.
        AppDriver.await(() -> {
            List<GuanZhuBean> follows = api().getFollowers(me(), token(), 1).blockingFirst().getData();
            return follows.size() == 1 && follows.get(0).getUser_id().equals(String.valueOf(other.id));
        });
    }

    @Test
    public void j57_superLike() {
        final Account other = account("Liked");
        final Account fan = account("Liker");
        api().publishDynamic(other.id, other.token, 0, 0, 0, 0, "", "like me " + other.id, null, 1, "", "", "", "").blockingFirst();
        Activity home = signInHome(account("Me"));
        // The follow is made through the API before the profile opens, so the profile shows a
        // followed user when the heart is clicked.
        api().followUser(me(), token(), other.id).blockingFirst();
        final Activity profile = profileFromFeed(home, "like me " + other.id);
        AppDriver.await(() -> shows(profile, other.nick));
        click(profile, R.id.dianzan_hongxin);
        // The super like is checked from the liked user's side: their like records must hold
        // exactly one entry.
        AppDriver.await(() -> api().getLikeRecords(other.id, other.token, 1, 10).blockingFirst().getData().size() == 1);

        // The reverse direction: another account likes the signed-in user, who must then find that
        // account under "谁超赞了我".
        api().likeUser(fan.id, fan.token, me()).blockingFirst();
        final Activity likers = meEntry(home, "谁超赞了我");
        AppDriver.await(() -> shows(likers, fan.nick));
    }

    @Test
    public void j58_remark() {
        final Account other = account("Named");
        final String post = "call me " + other.id;
        api().publishDynamic(other.id, other.token, 0, 0, 0, 0, "", post, null, 1, "", "", "", "").blockingFirst();
        Activity home = signInHome(account("Me"));
        final Activity profile = profileFromFeed(home, post);
        AppDriver.await(() -> shows(profile, other.nick));
        click(profile, R.id.xiugainick_iv);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.name_et)).setText("Buddy");
        assertTrue(dialog.findViewById(R.id.queding_tv).performClick());
        // The profile that stays open shows the remark at once, without being reopened.
        AppDriver.await(() -> shows(profile, "Buddy"));
        final Activity again = profileFromFeed(home, post);
        // A freshly opened profile shows the remark along with the original nick in parentheses,
        // so the remark was stored rather than only drawn.
        AppDriver.await(() -> shows(again, "Buddy") && shows(again, "(" + other.nick + ")"));
    }

    @Test
    public void j53_followsAndFans() {
        final Account fan = account("Fan");
        final Account star = account("Star");
        Activity home = signInHome(account("Me"));
        // The fan follows the signed-in user and the signed-in user follows star, so both pages of
        // the lists screen have one row.
        api().followUser(fan.id, fan.token, me()).blockingFirst();
        api().followUser(me(), token(), star.id).blockingFirst();
        final Activity lists = fromMeTab(home, R.id.my_center_fans_tv);
        AppDriver.await(() -> shows(lists, fan.nick));
        // Removing a fan takes two steps: the row's cancel icon, then the dialog's "确定移除" button.
        // The server's fan list must then be empty.
        clickInRow(lists, fan.nick, R.id.cancel_iv);
        clickDialog("确定移除");
        AppDriver.await(() -> api().getFans(me(), token(), 1).blockingFirst().getData().isEmpty());

        ((ViewPager) lists.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppDriver.await(() -> shows(lists, star.nick));
        // This account is not VIP, so the special-follow icon opens a dialog that leads to
        // HuiYuanActivity instead of adding a special follow (compare j54).
        clickInRow(lists, star.nick, R.id.tbguanzhu_iv);
        clickDialog("开通会员");
        assertEquals(HuiYuanActivity.class.getName(), AppDriver.started(lists).getComponent().getClassName());
        // Unfollowing also needs the dialog's confirmation before the server's list empties.
        clickInRow(lists, star.nick, R.id.guanzhu_tv);
        clickDialog("确定");
        AppDriver.await(() -> api().getFollowers(me(), token(), 1).blockingFirst().getData().isEmpty());
    }

    @Test
    public void j53_searchFollows() {
        final Account star = account("Moon");
        Activity home = signInHome(account("Me"));
        api().followUser(me(), token(), star.id).blockingFirst();
        api().followUser(me(), token(), account("Sun").id).blockingFirst();
        Activity lists = fromMeTab(home, R.id.my_center_follow_tv);
        // The search box sits behind search_rl on the follows screen and opens a separate search
        // screen.
        click(lists, R.id.search_rl);
        final Activity search = AppDriver.follow(lists);
        ((EditText) search.findViewById(R.id.et)).setText("Moon");
        // search_cannel runs the search for the typed text.
        click(search, R.id.search_cannel);
        AppDriver.await(() -> shows(search, star.nick));
        // The other followed user's nick starts with "Sun", so a substring check for "Sun" shows
        // they were filtered out.
        assertFalse(shows(search, "Sun"));
    }

    @Test
    public void j54_specialFollow() {
        final Account star = account("Care");
        // Only a VIP user can add a special follow directly; without VIP the icon leads to the VIP
        // screen (see j53).
        Activity home = signInVip();
        api().followUser(me(), token(), star.id).blockingFirst();
        final Activity lists = fromMeTab(home, R.id.my_center_follow_tv);
        AppDriver.await(() -> shows(lists, star.nick));
        clickInRow(lists, star.nick, R.id.tbguanzhu_iv);
        // The care list grows to one before the dialog's "知道了" is dismissed.
        AppDriver.await(() -> api().getCareList(me(), token()).blockingFirst().getData().size() == 1);
        clickDialog("知道了");

        api().publishDynamic(star.id, star.token, 0, 0, 0, 0, "", "hello", null, 4, "", "", "", "").blockingFirst();
        final Activity notices = meEntry(home, "特别关注");
        // A post by the specially followed user appears under "特别关注" as "<nick>发布了新动态".
        AppDriver.await(() -> shows(notices, star.nick + "发布了新动态"));
        clickInRow(notices, star.nick + "发布了新动态", R.id.more_rl);
        assertEquals(DongTaiXiangQingActivity.class.getName(), AppDriver.started(notices).getComponent().getClassName());

        // The follows screen opened earlier is still alive, so it is driven again to open the
        // special-follow list.
        click(lists, R.id.tebieguanzhu_rl);
        final Activity cared = AppDriver.follow(lists);
        AppDriver.await(() -> shows(cared, star.nick));
        clickInRow(cared, star.nick, R.id.tbguanzhu_iv);
        // Removing the special follow needs the dialog's "确定取消" button; the care list must then be
        // empty.
        clickDialog("确定取消");
        AppDriver.await(() -> api().getCareList(me(), token()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void j55_recommendedUsers_meTabCounts() {
        // Two other fresh accounts exist so that the recommended strip can hold more than one
        // user.
        account("Rec");
        account("Rec");
        final Activity home = signInHome(account("Me"));
        click(home, R.id.home_tab_me);
        // A new account starts at "关注 0" on the Me tab.
        AppDriver.await(() -> shows(home, "关注 0"));
        click(home, R.id.home_tab_dongtai);
        // Who follows nobody finds recommended users on the 关注 page, and follows two there.
        ViewPager pages = home.findViewById(R.id.viewpager);
        // The first page of the community tab's pager is the 关注 page.
        final View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        // The strip is read twice in one check: it may not exist yet, and it must have at least
        // two cards before two can be followed.
        AppDriver.await(() -> recommended(page) != null && recommended(page).getAdapter().getItemCount() > 1);
        followRecommended(recommended(page), 0);
        final String name = followRecommended(recommended(page), 1);
        AppDriver.await(() -> {
            List<GuanZhuBean> follows = api().getFollowers(me(), token(), 1).blockingFirst().getData();
            // Passes once the list returned for the signed-in user holds two users, with the
            // second one followed at the head.
            return follows.size() == 2 && follows.get(0).getNick_name().equals(name);
        });
        click(home, R.id.home_tab_me);
        AppDriver.await(() -> shows(home, "关注 2"));
        // The follow count from the server's user info agrees with the Me tab.
        assertEquals("2", field(api().getUserInfo(me(), token()).blockingFirst().getData(), "follow"));
    }

    /**
     * The strip of recommended users on the 关注 page: its empty panel's while that shows, else the one the
     * page puts among its rows (when it has some, such as the server's topics); null before either shows.
     */
    private static RecyclerView recommended(View page) {
        // Re-read on every call, because the empty panel can give way to rows while the test
        // waits.
        boolean empty = page.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE;
        // findViewById returns null when the chosen list is not in the page yet, which the
        // caller's wait allows for.
        return page.findViewById(empty ? R.id.recyclerview_tuijian : R.id.recyclerview);
    }

    /** Follows the user at {@code position} of a strip of recommended users, swiped into view; returns the name. */
    private static String followRecommended(RecyclerView strip, int position) {
        strip.scrollToPosition(position);
        // Idling lets the layout bind the card; findViewByPosition returns null for a card that
        // has not been laid out, and the next line would then throw.
        AppDriver.idle();
        View card = strip.getLayoutManager().findViewByPosition(position);
        // The name is read before the follow click, in case the card changes once the user is
        // followed.
        String name = ((TextView) card.findViewById(R.id.name_tv)).getText().toString();
        assertTrue(card.findViewById(R.id.guanzhu_tv).performClick());
        AppDriver.idle();
        return name;
    }

    @Test
    public void j59_messageCenter() {
        final Account other = account("Noisy");
        Activity home = signInHome(account("Me"));
        // The signed-in user's own post is the target of the other account's like and comment,
        // which feed the center's first two tabs.
        Object posted = api().publishDynamic(me(), token(), 0, 0, 0, 0, "", "my day", null, 4, "", "", "", "").blockingFirst().getData();
        int dynamic = Integer.parseInt(field(posted, "id"));
        api().likeDynamic(other.id, other.token, 1, dynamic).blockingFirst();
        api().commentDynamic(other.id, other.token, "nice day", dynamic).blockingFirst();
        // Openness 1, so the signed-in user must apply and the owner must then pass the
        // application.
        int party = event(other, "Party", 1);
        api().applyForPost(me(), token(), party).blockingFirst();
        // The owner passes the first application in the list. There is only one applicant, so that
        // is the signed-in user's, and the notice checked below needs it to pass.
        api().examinePost(other.id, other.token, 1, Integer.parseInt(api().getPostApplyList(other.id, other.token, 1).blockingFirst().getData().get(0).getId())).blockingFirst();

        final Activity center = messages(home);
        // Tab 0 shows the like: the liker's nick and the liked post.
        AppDriver.await(() -> shows(center, other.nick) && shows(center, "my day"));
        CommonTabLayout tabs = center.findViewById(R.id.tl_3);
        tabs.setCurrentTab(1);
        AppDriver.await(() -> shows(center, "nice day"));
        // Tab 4 holds the system notices, among them the one for the passed application.
        tabs.setCurrentTab(4);
        final String notice = "你参加活动「Party」的申请已通过";
        AppDriver.await(() -> shows(center, notice));
        // A long press on the notice opens a delete dialog; after "确定" the server's system
        // messages must be empty.
        tapListRow(center, notice, true);
        clickDialog("确定");
        AppDriver.await(() -> api().getSystemMessages(me(), token(), 1).blockingFirst().getData().isEmpty());
    }

    @Test
    public void j60_privateLetters() {
        final Account other = account("Pen");
        Activity home = signInHome(account("Me"));
        // The letter is sent from the other account, so the center's tab 3 lists a conversation
        // with them.
        api().sendLetter(other.id, other.token, me(), 1, "hi there").blockingFirst();
        final Activity center = messages(home);
        ((CommonTabLayout) center.findViewById(R.id.tl_3)).setCurrentTab(3);
        AppDriver.await(() -> shows(center, other.nick) && shows(center, "hi there"));
        tapListRow(center, "hi there", false);
        final Activity chat = AppDriver.follow(center);
        AppDriver.await(() -> shows(chat, "hi there"));
        click(chat, R.id.btn_chat_message_send);
        // An empty message is refused on the device with this toast, before any request is made.
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("hello back");
        click(chat, R.id.btn_chat_message_send);
        // Read from the other side of the conversation, whose newest entry must be the reply.
        AppDriver.await(() -> "hello back".equals(api().getLetterDialog(other.id, other.token, me(), 1).blockingFirst().getData().get(0).getContent()));
    }

    @Test
    public void j60_letterToOneWhoBlockedMe() {
        final Account other = account("Wall");
        Activity home = signInHome(account("Me"));
        api().sendLetter(other.id, other.token, me(), 1, "bye now").blockingFirst();
        // The sender blocks the signed-in user after writing, so the conversation still shows but
        // any reply is refused.
        api().pullBlack(other.id, other.token, me()).blockingFirst();
        final Activity center = messages(home);
        ((CommonTabLayout) center.findViewById(R.id.tl_3)).setCurrentTab(3);
        AppDriver.await(() -> shows(center, "bye now"));
        tapListRow(center, "bye now", false);
        final Activity chat = AppDriver.follow(center);
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("still there?");
        click(chat, R.id.btn_chat_message_send);
        // Waited for because the toast appears only once the server has refused the reply.
        AppDriver.await(() -> "对方已将你拉黑".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The message center, from the community tab's message icon. */
    private static Activity messages(Activity home) {
        // The message icon belongs to the community tab, so that tab is selected first.
        click(home, R.id.home_tab_dongtai);
        click(home, R.id.home_fragment_message_icon);
        return AppDriver.follow(home);
    }

    @Test
    public void j61_announcements() {
        // No sign-in: announcements are open to guests.
        Activity home = AppDriver.launch();
        click(home, R.id.home_tab_dongtai);
        click(home, R.id.gonggao_iv);
        final Activity notices = AppDriver.follow(home);
        final RecyclerView list = notices.findViewById(R.id.platform_recommend_listview);
        AppDriver.await(() -> list.getChildCount() > 0);
        // Clicks the image in the last laid-out row of the list.
        assertTrue(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.image_iv).performClick());
        Activity info = AppDriver.follow(notices);
        // The info screen receives the picture's address as the "image" extra.
        assertTrue(info.getIntent().getStringExtra("image").endsWith("static/notice_1_content.png"));
        assertTrue(shows(info, "公告"));
    }

    @Test
    public void j62_browseAndSearchEvents() {
        Account owner = account("Host");
        final String title = "Picnic" + owner.id;
        // Openness 0; the title carries the owner's id, so it matches no event from earlier runs.
        event(owner, title, 0);
        final Activity hall = eventHall(AppDriver.launch());
        AppDriver.await(() -> shows(hall, title));
        // Tapping the title in the hall opens a screen that shows the event's description.
        tap(hall, title);
        final Activity slot = AppDriver.follow(hall);
        AppDriver.await(() -> shows(slot, title + " for all"));
        // The hall stays alive under the screens it opened, so it is driven again for the
        // new-events list and then for search.
        click(hall, R.id.more_zx);
        final Activity more = AppDriver.follow(hall);
        AppDriver.await(() -> shows(more, title));

        click(hall, R.id.search_ll);
        final Activity search = AppDriver.follow(hall);
        ((EditText) search.findViewById(R.id.et)).setText(title);
        // search_cannel runs the search for the typed title.
        click(search, R.id.search_cannel);
        AppDriver.await(() -> shows(search, title));
        tapListRow(search, title, false);
        final Activity detail = AppDriver.follow(search);
        AppDriver.await(() -> shows(detail, title + " for all"));
    }

    @Test
    public void j62_searchAgainAndLoadMore() {
        // The last five digits of nanoTime tag this run's events; for example, nanoTime ending in
        // 12345 gives "Kite12345 Beach 0" to "Kite12345 Beach 10".
        String tag = "Kite" + System.nanoTime() % 100000;
        for (int i = 0; i < 11; i++) {
            // Each of the 11 events comes from a new account.
            event(account("Host"), tag + " Beach " + i, 0);
        }
        Activity hall = eventHall(AppDriver.launch());
        click(hall, R.id.search_ll);
        final Activity search = AppDriver.follow(hall);
        final GridView grid = search.findViewById(R.id.grid_view);
        // Two header cells come first; a page holds ten events.
        for (String word : new String[]{tag + " Beach", tag}) {
            ((EditText) search.findViewById(R.id.et)).setText(word);
            click(search, R.id.search_cannel);
            AppDriver.await(() -> grid.getAdapter().getCount() == 12);
            pullUp(grid, search.findViewById(R.id.platform_recommend_refreshlayout));
            AppDriver.await(() -> grid.getAdapter().getCount() == 13);
        }
    }

    /** Scrolls the list to its end and drags it further up, as a user asks for the next page. */
    private static void pullUp(GridView list, View layout) {
        // Selecting the last cell scrolls the grid to its end, so the drag that follows asks for
        // more rows instead of scrolling.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppDriver.idle();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // A drag from the layout's middle: down, up 20 pixels, up 300, then release there. For a
        // height of 1000 that gives y values 500, 480, 200 and 200. Events are 20 ms apart, and
        // each is recycled once dispatched.
        float[] path = {y, y - 20, y - 300, y - 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, path[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        AppDriver.idle();
    }

    @Test
    public void j63_createEvent() throws Exception {
        Activity home = signInHome(account("Host"));
        final Activity hall = eventHall(home);
        click(hall, R.id.faqi_iv);
        final Activity form = AppDriver.follow(hall);
        final String title = "Tea" + me();
        ((EditText) form.findViewById(R.id.title_et)).setText(title);
        ((EditText) form.findViewById(R.id.release_content)).setText("tea for two");
        submit(form);
        // Submitting without a cover is refused with this toast before the other fields are
        // checked.
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());

        click(form, R.id.release_xiangji_iv2);
        // A real 40x30 PNG is written to the cache, so the screens that read the picked file get a
        // decodable image.
        File picture = new File(form.getCacheDir(), "cover.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Answers the picker the form started for a result, with the PNG's file URI as its data;
        // this opens a second screen that works on the picture.
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Activity flip = AppDriver.follow(form);
        click(flip, R.id.flip_done_tv);
        // The second screen's result is handed back to the form by hand, as Robolectric does not
        // deliver it on its own.
        Shadows.shadowOf(form).receiveResult(flip.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(flip).getResultIntent());
        click(form, R.id.type_ll);
        // Picks 企划 as the type; the server later stores it as category "1", which is asserted
        // below.
        clickDialog("企划");
        clickDialog("确定");
        click(form, R.id.tiaojian_ll);
        clickDialog("需申请参加");
        clickDialog("确定");
        pickTime(form, R.id.startTime_tv, 0);
        pickTime(form, R.id.endTime_tv, 0);
        submit(form);
        // Start and end both on the wheel's first day are refused; moving the end one day on makes
        // the form pass.
        assertEquals("结束时间必须晚于开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(form, R.id.endTime_tv, 1);
        submit(form);
        AppDriver.await(() -> form.isFinishing());
        // Creation leads to review and closes the form with this toast.
        assertEquals("活动申请成功，请等待管理员审核", ShadowToast.getTextOfLatestToast());
        List<HuoDongBean.HostListBean> mine = api().getMyPublishedPosts(me(), token(), 1).blockingFirst().getData();
        assertEquals(title, mine.get(0).getTitle());
        assertEquals("1", mine.get(0).getCategory_id());
        // Either extension passes, since the test does not fix the form the cover is uploaded in.
        assertTrue(mine.get(0).getCover().endsWith(".png") || mine.get(0).getCover().endsWith(".jpg"));

        final Activity again = eventHall(home);
        click(again, R.id.faqi_iv);
        // A second creation on the same day is refused at once; the expected toast keeps its
        // leading space.
        assertEquals(" 每天只能创建一个活动", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the form's apply button in the title bar. */
    private static void submit(Activity form) {
        TitleHeaderBar bar = form.findViewById(R.id.cube_mints_content_frame_title_header);
        // The title bar's right text sits in a clickable parent, which is what handles the tap.
        assertTrue(((View) bar.getRightTextView().getParent()).performClick());
        AppDriver.idle();
    }

    /** Opens the time picker of {@code field}, turns its day wheel {@code days} ahead and confirms. */
    private static void pickTime(Activity form, int field, int days) {
        click(form, field);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first child of the dp_test container is taken as the day wheel.
        NumberPicker day = (NumberPicker) ((ViewGroup) popup.findViewById(R.id.dp_test)).getChildAt(0);
        day.setValue(days);
        // setValue does not call the change listener, so it is called by hand with 0 as the old
        // value; without this the form would not learn the new day.
        Shadows.shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, days);
        assertTrue(popup.findViewById(R.id.tv_ok).performClick());
        AppDriver.idle();
    }

    @Test
    public void j64_joinAndQuitEvent() {
        Account owner = account("Org");
        // One event that users join directly (openness 0) and one that needs an application
        // (openness 1), from different hosts.
        final int open = event(owner, "Open" + owner.id, 0);
        final int closed = event(account("Org"), "Closed" + owner.id, 1);
        Activity home = signInHome(account("Me"));
        final Activity detail = eventScreen(home, "Open" + owner.id);
        // Before joining, the detail screen offers "参与活动" and locks comments.
        AppDriver.await(() -> shows(detail, "参与活动") && shows(detail, "未参加活动不能参与评论"));
        click(detail, R.id.shenqing);
        AppDriver.await(() -> shows(detail, "退出活动"));
        assertEquals("参与成功", ShadowToast.getTextOfLatestToast());
        // Two players: the host and the signed-in user.
        assertEquals(2, players(open).size());
        click(detail, R.id.shenqing);
        clickDialog("退出");
        // After quitting, the button reads "参与活动" again and only the host is left.
        AppDriver.await(() -> shows(detail, "参与活动") && players(open).size() == 1);

        final Activity other = eventScreen(home, "Closed" + owner.id);
        AppDriver.await(() -> shows(other, "申请活动"));
        click(other, R.id.shenqing);
        AppDriver.await(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // Applying adds no player: only the host counts until the host passes the application.
        assertEquals(1, players(closed).size());
    }

    /** The detail screen of the event {@code title}, from its row in the event hall's list of new events. */
    private static Activity eventScreen(Activity home, String title) {
        Activity hall = eventHall(home);
        // Opens the hall's list of new events, where every event running now is listed by title.
        click(hall, R.id.more_zx);
        final Activity list = AppDriver.follow(hall);
        AppDriver.await(() -> shows(list, title));
        tapListRow(list, title, false);
        return AppDriver.follow(list);
    }

    private static List<ChaoZanBean> players(int event) {
        // First page only, with ten per page, which covers every event these tests make.
        return api().getPostPlayers(me(), token(), 1, 10, event).blockingFirst().getData();
    }

    @Test
    public void j65_commentOnAndLikeEvent() {
        Account me = account("Quiz");
        // Passing the quiz is what lets this user comment on the event.
        Activity home = signInQuizPassed(me);
        final int party = event(me, "Talk" + me.id, 0);
        final Activity detail = eventScreen(home, "Talk" + me.id);
        // The host sees "编辑" on the detail screen.
        AppDriver.await(() -> shows(detail, "编辑"));
        click(detail, R.id.pinglin_tv);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.pinglun_et)).setText("count me in");
        assertTrue(popup.findViewById(R.id.fabu_tv).performClick());
        // The comment is checked on the server before the screen is reopened to show it.
        AppDriver.await(() -> comments(party).size() == 1);
        final Activity again = eventScreen(home, "Talk" + me.id);
        AppDriver.await(() -> shows(again, "count me in"));
        ImageView heart = again.findViewById(R.id.bottom_dianzan_iv);
        click(again, R.id.bottom_dianzan_iv);
        // The heart's image switches to the liked drawable at once, without waiting for the
        // server.
        assertEquals(R.mipmap.dongtai_ic_zan_h, Shadows.shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Waits until the server reports the event as liked with one like.
        AppDriver.await(() -> liked(party).equals("1 1"));
        // The like is the event's: no dynamic the user may open got it.
        assertFalse(new Gson().toJson(api().getDynamicDetails(me(), token(), party, "", "", "").blockingFirst()).contains("\"is_like\":\"1\""));
        click(again, R.id.bottom_dianzan_iv);
        assertEquals(R.mipmap.dongtai_ic_zan_n, Shadows.shadowOf(heart.getDrawable()).getCreatedFromResId());
        AppDriver.await(() -> liked(party).equals("0 0"));
        // Likes the comment in its row; the server's first comment must then be marked liked.
        clickInRow(again, "count me in", R.id.dianzan_iv);
        AppDriver.await(() -> comments(party).get(0).getIs_like() == 1);
        // A long press on the comment's text opens a menu whose shanchu item leads to a
        // confirmation dialog.
        assertTrue(row(again, "count me in").findViewById(R.id.content_tv).performLongClick());
        AppDriver.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick());
        clickDialog("删除");
        AppDriver.await(() -> comments(party).isEmpty() && !shows(again, "count me in"));
    }

    /** Whether the event's detail answer says the signed-in user likes it, and its count of likes ("1 1"). */
    private static String liked(int event) {
        Object data = api().getPostDetails(me(), token(), event, "", "", "").blockingFirst().getData();
        // Two fields joined by a space, e.g. "1 1" after one like and "0 0" once it is taken back.
        return field(data, "is_like") + " " + field(data, "liked");
    }

    private static List<DongTaiXQBean.CommentBean> comments(int event) {
        // First page of the event's comments, read as the signed-in user.
        return api().getPostCommentList(me(), token(), event, 1, 0, "", "", "").blockingFirst().getData();
    }

    @Test
    public void j66_editAndDeleteMyEvent() {
        Account me = account("Mine");
        Activity home = signInHome(me);
        final int party = event(me, "Fair" + me.id, 0);
        final Activity detail = eventScreen(home, "Fair" + me.id);
        AppDriver.await(() -> shows(detail, "编辑"));
        // For the host, the join button reads "编辑" and opens the edit form.
        click(detail, R.id.shenqing);
        Activity edit = AppDriver.follow(detail);
        ((EditText) edit.findViewById(R.id.release_content)).setText("moved to noon");
        submit(edit);
        AppDriver.await(() -> edit.isFinishing());
        // The edited description is stored on the server.
        assertTrue(new Gson().toJson(api().getPostDetails(me(), token(), party, "", "", "").blockingFirst().getData()).contains("moved to noon"));

        // The test server rejects the event with a reason, which the host's list then shows on the
        // event's own screen.
        assertTrue(StandInServer.rejectPost(party, "too vague"));
        Activity mine = meEntry(home, "我的活动");
        AppDriver.await(() -> shows(mine, "Fair" + me.id));
        tapListRow(mine, "Fair" + me.id, false);
        final Activity refused = AppDriver.follow(mine);
        AppDriver.await(() -> shows(refused, "原因:too vague"));
        // The title-bar button on the rejected event's screen removes it once "确定" is pressed; the
        // host's published list must then be empty.
        submit(refused);
        clickDialog("确定");
        AppDriver.await(() -> api().getMyPublishedPosts(me(), token(), 1).blockingFirst().getData().isEmpty());
    }

    @Test
    public void j67_reviewApplications() {
        Account me = account("Boss");
        final Account yes = account("Yes");
        final Account no = account("No");
        final int party = event(me, "Gala" + me.id, 1);
        final String joined = "Ball" + me.id;
        // The host also joins another user's open event, which then appears on the first page of
        // "我的活动".
        api().applyForPost(me.id, me.token, event(yes, joined, 0)).blockingFirst();
        // Two applications to the host's event that needs applying, one to be passed and one
        // refused.
        api().applyForPost(yes.id, yes.token, party).blockingFirst();
        api().applyForPost(no.id, no.token, party).blockingFirst();
        Activity home = signInHome(me);
        final Activity mine = meEntry(home, "我的活动");
        // The red dot shows while applications are waiting.
        AppDriver.await(() -> shows(mine, "Gala" + me.id) && mine.findViewById(R.id.hongdian_iv).getVisibility() == View.VISIBLE);
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(0);
        AppDriver.await(() -> shows(mine, joined));

        click(mine, R.id.home_fragment_message_icon);
        final Activity review = AppDriver.follow(mine);
        AppDriver.await(() -> shows(review, yes.nick + "  申请加入") && shows(review, no.nick + "  申请加入"));
        // Passes the first application, then refuses the second through the "拒绝" dialog.
        clickInRow(review, yes.nick + "  申请加入", R.id.agree_tv);
        clickInRow(review, no.nick + "  申请加入", R.id.disagree_tv);
        clickDialog("拒绝");
        AppDriver.await(() -> api().getPostApplyList(me(), token(), 1).blockingFirst().getData().isEmpty());
        // Two players: the host and the applicant who was passed.
        assertEquals(2, players(party).size());
        // The refused applicant receives a system notice containing "未通过".
        assertTrue(new Gson().toJson(api().getSystemMessages(no.id, no.token, 1).blockingFirst().getData()).contains("未通过"));
    }

    @Test
    public void j68_participants() {
        Account owner = account("Lead");
        final Account guest = account("Joiner");
        final int party = event(owner, "Camp" + owner.id, 0);
        api().applyForPost(guest.id, guest.token, party).blockingFirst();
        final Activity detail = eventScreen(signInHome(account("Me")), "Camp" + owner.id);
        AppDriver.await(() -> shows(detail, "Camp" + owner.id));
        // The third child of players_rl opens the list of everyone taking part.
        assertTrue(((ViewGroup) detail.findViewById(R.id.players_rl)).getChildAt(2).performClick());
        final Activity players = AppDriver.follow(detail);
        AppDriver.await(() -> shows(players, guest.nick) && shows(players, owner.nick));
        clickInRow(players, guest.nick, R.id.avatar_iv);
        Intent profile = AppDriver.started(players);
        assertEquals(OtherDongTaiActivity.class.getName(), profile.getComponent().getClassName());
        // Clicking a player's avatar opens their profile with their id as the "userId" extra.
        assertEquals(guest.id, profile.getIntExtra("userId", 0));
    }

    @Test
    public void guestsAreSentToLogin() {
        final Account owner = account("Open");
        int party = event(owner, "Fest" + owner.id, 0);
        api().publishDynamic(owner.id, owner.token, 0, 0, 0, 0, "", "come " + owner.id, null, 1, "", "", "", "").blockingFirst();
        // Launched without a sign-in, so every action below ends at the login screen.
        Activity home = AppDriver.launch();
        final Activity profile = profileFromFeed(home, "come " + owner.id);
        AppDriver.await(() -> shows(profile, owner.nick));
        click(profile, R.id.guanzhu);
        assertEquals(LoginActivity.class.getName(), AppDriver.started(profile).getComponent().getClassName());
        final Activity detail = eventScreen(home, "Fest" + owner.id);
        AppDriver.await(() -> shows(detail, "参与活动"));
        click(detail, R.id.shenqing);
        assertEquals(LoginActivity.class.getName(), AppDriver.started(detail).getComponent().getClassName());
        Activity hall = eventHall(home);
        click(hall, R.id.faqi_iv);
        assertEquals(LoginActivity.class.getName(), AppDriver.started(hall).getComponent().getClassName());
        // Read as user 0 with an empty token; only the host is a player, so the guest's click on
        // join added nobody.
        assertEquals(1, players(party).size());
    }
}
