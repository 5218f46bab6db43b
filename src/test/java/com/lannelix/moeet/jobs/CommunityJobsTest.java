/*
 * Each test builds its own accounts, dynamics, items and votes through the app's MoeetApi client
 * and StandInServer. It then drives the real screens with AppDriver and Robolectric shadows, and
 * checks the outcome by reading the server's data back as JSON text. Content carries
 * System.nanoTime suffixes so a test finds only what it made itself. The helpers at the end find
 * views by the exact text they show, follow each started screen, and hand activity results back by
 * hand. A test has to open the 动态 tab (usually through community) before page can find the sub-tab
 * fragments.
 */
package com.lannelix.moeet.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.test.platform.app.InstrumentationRegistry;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Fragment.DynamicsFragment;
import com.lannelix.moeet.Fragment.FunTogetherFragment;
import com.lannelix.moeet.Fragment.RecommendFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.ForbiddenSpeechDialog;
import com.lannelix.moeet.Weight.TitleHeaderBar;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.api.MoeetApi;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community jobs (J36-J51) driven from the home screen's 动态 tab, the publish screen and the
 * dynamic's detail screen, with the gates they rest on (G1 guest, G2 phone, G3 quiz, G4 mute).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CommunityJobsTest {

    @Test
    public void j37_postDynamic() {
        // community(true) signs in a fresh user who has passed the quiz, so publishing is not sent
        // to the quiz.
        Activity post = startPost(community(true), "first words");
        Activity topics = tapTextAndFollow(post, "添加话题");
        // The nanoTime suffix makes the topic new on the server, so it only shows up as this
        // search's offer.
        String topic = "t" + System.nanoTime();
        type(topics, R.id.search_et, topic);
        AppDriver.await(() -> AppDriver.texts(topics.getWindow().getDecorView()).contains(topic));
        tapText(topics, topic);
        // 添加 is only tapped once the chosen-topics area is visible, that is, after the topic was
        // taken.
        AppDriver.await(() -> topics.findViewById(R.id.wly_lyt_warp).getVisibility() == View.VISIBLE);
        tapText(topics, "添加");
        // The topic screen's result is handed back to the post screen before the next picker
        // opens, so the topic is kept.
        giveBack(post, topics);
        Activity who = tapAndFollow(post, R.id.gongkai_ll);
        who.findViewById(R.id.select_2).performClick();
        tapText(who, "完成");
        giveBack(post, who);
        // Both the chosen topic and the visibility picked on the second screen must show on the
        // post screen before publishing.
        assertTrue(AppDriver.texts(post.getWindow().getDecorView()).containsAll(Arrays.asList(topic, "仅主页可见")));
        tapText(post, "发布");
        AppDriver.await(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String mine = mine();
        // No closing quote follows the topic, so the match holds for whatever the server puts
        // after the name. The server's "type" field must read "1".
        assertTrue(mine, mine.contains("\"content\":\"first words\"") && mine.contains("\"name\":\"" + topic) && mine.contains("\"type\":\"1\""));
    }

    @Test
    @Config(shadows = Places.class)
    public void j37_postWithPictureAndPlace() throws Exception {
        galleryPicture();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        // The simulated fix feeds the LocationManager that the place screen reads, so the geocoder
        // is asked about this point.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Permissions are granted before the screens open, so neither the place list nor the photo
        // picker stops to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity post = startPost(community(true), "a day out");
        Activity places = tapAndFollow(post, R.id.dingwei_ll);
        AppDriver.await(() -> find(places.getWindow().getDecorView(), "人民公园") != null);
        // The row at position 1 is the one taken; the next line checks that it gives the park's
        // locality, district and name.
        shadowOf((ListView) places.findViewById(R.id.searche_listview)).performItemClick(1);
        giveBack(post, places);
        assertTrue(AppDriver.texts(post.getWindow().getDecorView()).contains("上海市 黄浦区 人民公园"));
        Activity picker = tapAndFollow(post, R.id.release_xiangji_iv);
        GridView grid = picker.findViewById(R.id.gv_photos_ar);
        grid.getChildAt(0).findViewById(R.id.photo_check_imageView).performClick();
        picker.findViewById(R.id.next_button_layout).performClick();
        // The picker starts the post screen rather than returning a result, so the intent it
        // started is delivered to the open post screen as a new intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(post, AppDriver.started(picker));
        AppDriver.idle();
        tapText(post, "发布");
        AppDriver.await(post::isFinishing);
        String mine = mine();
        // Captures the first URL in the "original" array; with no match, find() fails the
        // assertion before group(1) is used.
        Matcher picture = Pattern.compile("\"original\":\\[\"([^\"]+)").matcher(mine);
        assertTrue(mine, picture.find() && mine.contains("\"position\":\"上海市 黄浦区 人民公园\""));
        try (InputStream stored = new URL(picture.group(1)).openStream()) {
            // The stored picture must lie under the current user's id and return at least one
            // byte.
            assertTrue(picture.group(1).contains("/files/" + me() + "/") && stored.read() != -1);
        }
    }

    @Test
    public void j37_postPictureBeforeUploadTokenCame() throws Exception {
        galleryPicture();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = community(true);
        // A slow network: the upload token the post screen asks for comes only after the first tap on 发布.
        CountDownLatch tapped = new CountDownLatch(1);
        // Background work is held from here until the latch is released, so the post screen's
        // upload token does not arrive before the first tap.
        AppDriver.holdBackgroundWorkUntil(tapped);
        try {
            Activity post = startPost(home, "a picture");
            Activity picker = tapAndFollow(post, R.id.release_xiangji_iv);
            ((GridView) picker.findViewById(R.id.gv_photos_ar)).getChildAt(0).findViewById(R.id.photo_check_imageView).performClick();
            picker.findViewById(R.id.next_button_layout).performClick();
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(post, AppDriver.started(picker));
            AppDriver.idle();
            tapText(post, "发布");
            // The first tap, made without a token, fails at once with this toast and posts
            // nothing.
            assertEquals("上传失败,请重试", ShadowToast.getTextOfLatestToast());
            // Releasing the latch lets the held token request finish; the wait below ends when the
            // progress dialog closes.
            tapped.countDown();
            AppDriver.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Checked after the dialog closes, so no late retry could have posted the text.
            assertFalse(mine(), mine().contains("a picture"));
            tapText(post, "发布");
            AppDriver.await(post::isFinishing);
            assertTrue(mine(), mine().contains("\"original\":[\"http"));
        } finally {
            // Released again in finally so a failing assertion never leaves background work held
            // for later tests, and the io scheduler hook is cleared.
            tapped.countDown();
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void j37_pickerShowsFirstThumbnail() throws Exception {
        galleryPicture();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity picker = tapAndFollow(startPost(community(true), "a picture"), R.id.release_xiangji_iv);
        ImageView first = ((GridView) picker.findViewById(R.id.gv_photos_ar)).getChildAt(0).findViewById(R.id.photoImageView);
        // getCreatedFromResId() is -1 only for a drawable not built from a resource, so the
        // placeholder image does not pass and a loaded bitmap does.
        AppDriver.await(() -> first.getDrawable() instanceof BitmapDrawable && shadowOf(first.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void j37_mentionFriendAndAttachItem() throws HyphenateException {
        // Only a level-2 account may sell, so the item comes from seller().
        int item = onSale(seller());
        String nick = "f" + System.nanoTime();
        String[] friend = account(Session.newPhone(), nick);
        Activity post = startPost(community(true), "with ");
        // Collecting the item puts it under 单品 in the outfit picker, and befriend puts the friend
        // in the @ list; both are done before those screens open.
        api().collectShopItem(me(), token(), item).blockingFirst();
        befriend(friend);
        Activity at = tapAndFollow(post, R.id.at_ll);
        AppDriver.await(() -> find(at.getWindow().getDecorView(), nick) != null);
        tapText(at, nick);
        tapText(at, "确定");
        giveBack(post, at);
        Activity outfits = tapAndFollow(post, R.id.zhuangban_ll);
        tapText(outfits, "单品");
        AppDriver.await(() -> outfits.findViewById(R.id.item_rl) != null);
        outfits.findViewById(R.id.item_rl).performClick();
        outfits.findViewById(R.id.queding_tv).performClick();
        giveBack(post, outfits);
        tapText(post, "发布");
        AppDriver.await(post::isFinishing);
        String mine = mine();
        // The typed "with " is followed by the mention, giving "with @" plus the nickname. The
        // item id appears as the first entry of recommend_dress_up.
        assertTrue(mine, mine.contains("\"content\":\"with @" + nick) && mine.contains("\"recommend_dress_up\":[{\"id\":\"" + item + "\""));
    }

    @Test
    public void j36_browseFeeds() throws Exception {
        String text = "feed" + System.nanoTime();
        // The dynamic goes to partition 3, and a banner pointing at its id is published with it.
        int id = publish(account(Session.newPhone(), "a" + System.nanoTime()), text, 3);
        StandInServer.publishBanner("art/banner.png", 1, id);
        Session.installQq();
        Activity home = AppDriver.launch();
        home.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.idle();
        String[] titles = {"关注", "推荐", "动态", "Moeet", "活动", "灌水"};
        // Tab indexes follow the titles array: 2 动态, 5 灌水 and 1 推荐 must each show the dynamic and
        // the welcome text.
        for (int tab : new int[]{2, 5, 1}) {
            tap(home.findViewById(R.id.tablayout), titles[tab]);
            AppDriver.await(() -> AppDriver.texts(page(home, tab).getView()).containsAll(Arrays.asList(text, "欢迎来到Moeet")));
        }
        // The Moeet tab (3) must not list it.
        assertFalse(AppDriver.texts(page(home, 3).getView()).contains(text));
        page(home, 1).getView().findViewById(R.id.mz_banner_View_image).performClick();
        // The banner opens the dynamic it points to.
        Activity detail = AppDriver.follow(home);
        AppDriver.await(() -> find(detail.getWindow().getDecorView(), text) != null);
        rowOf(page(home, 1).getView(), text).findViewById(R.id.fenxiang).performClick();
        AppDriver.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share link is read from the dynamic's detail data after the share toast.
        Matcher link = Pattern.compile("\"shard_link\":\"([^\"]+)").matcher(detailJson(id));
        assertTrue(link.find());
        try (InputStream shared = new URL(link.group(1)).openStream()) {
            // The "\\A" delimiter makes next() return the whole page, which must hold the text as
            // a paragraph.
            assertTrue(new Scanner(shared, "UTF-8").useDelimiter("\\A").next().contains("<p>" + text + "</p>"));
        }
    }

    @Test
    public void j51_passQuizBeforeFirstPost() {
        // community(false) leaves the quiz unpassed, so the first 发布 starts the quiz screen
        // instead of posting.
        Activity post = startPost(community(false), "after the quiz");
        tapText(post, "发布");
        Activity quiz = AppDriver.follow(post);
        quiz.findViewById(R.id.next_iv).performClick();
        // Next without a choice is refused with a toast.
        assertEquals("请选择正确的选项", ShadowToast.getTextOfLatestToast());
        quiz.findViewById(R.id.xuanxianga_iv).performClick();
        quiz.findViewById(R.id.next_iv).performClick();
        // A wrong answer (A) shows the right one, B, and stays on the question.
        assertEquals("提示:回答错误!正确答案是B,请重新选择", ((TextView) quiz.findViewById(R.id.cuowu_tv)).getText().toString());
        // B answers the first question; C and A then go to the questions after it, until the quiz
        // screen finishes.
        for (int option : new int[]{R.id.xuanxiangb_iv, R.id.xuanxiangc_iv, R.id.xuanxianga_iv}) {
            quiz.findViewById(option).performClick();
            quiz.findViewById(R.id.next_iv).performClick();
        }
        AppDriver.await(quiz::isFinishing);
        // The quiz result goes back to the post screen, which then publishes without a second tap.
        giveBack(post, quiz);
        AppDriver.await(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // After the run, the server must record the quiz as answered ("1").
        assertEquals("1", field(api().initSystem(me(), token()).blockingFirst(), "is_answer"));
    }

    @Test
    public void j39_viewDynamicWithComments() {
        String[] author = account(Session.newPhone(), "a" + System.nanoTime());
        String text = "detail" + System.nanoTime();
        int id = publish(author, text, 1);
        // The comment is written through the API as the author, before the detail screen loads it.
        api().commentDynamic(Integer.parseInt(author[0]), author[1], "first comment", id).blockingFirst();
        Activity detail = openFromFeed(community(true), text);
        AppDriver.await(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("first comment"));
    }

    @Test
    public void j40_commentAndReply() {
        String text = "talk" + System.nanoTime();
        int id = publish(account(Session.newPhone(), "a" + System.nanoTime()), text, 1);
        Activity detail = openFromFeed(community(true), text);
        type(detail, R.id.pinglun_et, "my comment");
        detail.findViewById(R.id.fabu_tv).performClick();
        AppDriver.await(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("my comment"));
        tapText(detail, "my comment");
        // Tapping a comment opens a menu: 回复 picks reply and 确定 confirms, so the next send becomes
        // a reply to it.
        tapInDialog("回复", "确定");
        type(detail, R.id.pinglun_et, "my reply");
        detail.findViewById(R.id.fabu_tv).performClick();
        // Replies are shown as the replier's nickname, " : " and the text.
        AppDriver.await(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains(Session.userInfo("nickname", "") + " : my reply"));
        String comments = new Gson().toJson(api().getDynamicCommentList(me(), token(), id, 1, 0, "", "", "").blockingFirst().getData());
        // The reply must be nested in the comment's "reply" array, not stored as a second
        // top-level comment.
        assertTrue(comments, comments.contains("\"content\":\"my comment\"") && comments.contains("\"reply\":[{\"content\":\"my reply\""));
    }

    @Test
    public void j38_repostDynamic() {
        String text = "orig" + System.nanoTime();
        int id = publish(account(Session.newPhone(), "a" + System.nanoTime()), text, 1);
        Activity detail = openFromFeed(community(true), text);
        // The detail screen's forward button opens the publish screen with the original dynamic
        // quoted.
        Activity post = tapAndFollow(detail, R.id.bottom_fasong_iv);
        assertTrue(AppDriver.texts(post.getWindow().getDecorView()).contains(text));
        type(post, R.id.release_content, "look at this");
        post.findViewById(R.id.about_ll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.moeet_ty).performClick();
        tapText(post, "发布");
        AppDriver.await(post::isFinishing);
        // The new dynamic must be marked as a repeat and carry the original's content.
        assertTrue(mine().contains("\"is_repeat\":1") && mine().contains("\"repeat_info\":{\"content\":\"" + text));
    }

    @Test
    public void j41_likeAndUnlike() {
        String[] author = account(Session.newPhone(), "a" + System.nanoTime());
        String text = "like" + System.nanoTime();
        int id = publish(author, text, 1);
        api().commentDynamic(Integer.parseInt(author[0]), author[1], "nice one", id).blockingFirst();
        Activity detail = openFromFeed(community(true), text);
        detail.findViewById(R.id.bottom_dianzan_iv).performClick();
        // The first tap sets is_like to "1" on the server; the second tap clears it again.
        AppDriver.await(() -> detailJson(id).contains("\"is_like\":\"1\""));
        detail.findViewById(R.id.bottom_dianzan_iv).performClick();
        AppDriver.await(() -> detailJson(id).contains("\"liked\":\"0\",\"is_top"));
        View comment = rowOf(detail.getWindow().getDecorView(), "nice one");
        // The comment's like control is the view showing its count, "0" before the tap.
        find(comment, "0").performClick();
        AppDriver.await(() -> detailJson(id).contains("\"liked\":\"1\",\"is_like\":\"1\""));
    }

    @Test
    public void j41_likeItemAndSuit() {
        String[] seller = seller();
        int item = onSale(seller);
        String items = "";
        for (int i = 0; i < 5; i++) {
            // Builds a comma list with a trailing comma, for example "12,13,14,15,16," for five
            // items.
            items += onSale(seller) + ",";
        }
        int id = Integer.parseInt(seller[0]);
        String name = "春" + System.nanoTime();
        int suit = Integer.parseInt(field(api().createSuit(id, seller[1], items, "art/s.png", name).blockingFirst(), "id"));
        // Only after upperSuit does the suit show in the 推荐 feed, where the wait below finds it by
        // name.
        api().upperSuit(id, seller[1], suit).blockingFirst();
        Activity home = community(true);
        AppDriver.await(() -> find(page(home, 1).getView(), name) != null);
        // Items are listed in the feed as "ID:" followed by their id.
        tap(page(home, 1).getView(), "ID:" + item);
        AppDriver.follow(home).findViewById(R.id.bottom_dianzan_iv).performClick();
        AppDriver.await(() -> new Gson().toJson(api().getDressUpDetails(me(), token(), item, "", "", "").blockingFirst().getData()).contains("\"liked\":\"1\""));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the rows take one tap a second
        tap(page(home, 1).getView(), name);
        // The suit's detail screen comes from a second tap, after the one-second pause above.
        View like = AppDriver.follow(home).findViewById(R.id.bottom_dianzan_iv);
        like.performClick();
        AppDriver.await(() -> new Gson().toJson(api().getSuitDetails(me(), token(), suit, "", "", "").blockingFirst().getData()).contains("\"liked\":\"1\""));
        like.performClick();
        // A second tap on the same like button must clear the suit's like again.
        AppDriver.await(() -> new Gson().toJson(api().getSuitDetails(me(), token(), suit, "", "", "").blockingFirst().getData()).contains("\"liked\":\"0\""));
    }

    @Test
    public void j44_collectAndBrowseCollections() {
        String text = "keep" + System.nanoTime();
        int id = publish(account(Session.newPhone(), "a" + System.nanoTime()), text, 1);
        Activity home = community(true);
        // Collecting happens on the detail screen; the toast confirms the server call before the
        // collections list is checked.
        openFromFeed(home, text).findViewById(R.id.shoucang_iv).performClick();
        AppDriver.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        Activity collections = tapTextAndFollow(home, "我的收藏");
        AppDriver.await(() -> AppDriver.texts(collections.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void j45_reportDynamicAndComment() {
        String text = "bad" + System.nanoTime();
        String[] author = account(Session.newPhone(), "a" + System.nanoTime());
        int id = publish(author, text, 1);
        api().commentDynamic(Integer.parseInt(author[0]), author[1], "rude words", id).blockingFirst();
        Activity detail = openFromFeed(community(true), text);
        AppDriver.await(() -> find(detail.getWindow().getDecorView(), "rude words") != null);
        // A long press on a comment opens its menu. The report choice rb_1 is then submitted from
        // the dialogs that follow.
        find(detail.getWindow().getDecorView(), "rude words").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zhiding_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tijiao_tv).performClick();
        AppDriver.await(() -> "您的举报已收到，我们会尽快处理。".equals(ShadowToast.getTextOfLatestToast()));
        // The dynamic's own report dialog is opened from entry ll2 of the title bar's ⋯ menu.
        more(detail, R.id.ll2);
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.rb_5).performClick();
        report.findViewById(R.id.tijiao_tv).performClick();
        // Option rb_5 needs written content, so submitting it bare is refused.
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.rb_2).performClick();
        report.findViewById(R.id.tijiao_tv).performClick();
        AppDriver.await(() -> "您的举报已收到，我们会尽快处理。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j46_closeAdAndShieldUser() {
        String text = "noisy" + System.nanoTime();
        String[] author = account(Session.newPhone(), "a" + System.nanoTime());
        publish(author, text, 1);
        String ad = "ad" + System.nanoTime();
        // The ad belongs to the same author as the dynamic above.
        StandInServer.publishAd(Integer.parseInt(author[0]), ad);
        Activity home = community(true);
        AppDriver.await(() -> find(page(home, 1).getView(), ad) != null);
        // Closing the ad removes its row at once.
        rowOf(page(home, 1).getView(), ad).findViewById(R.id.guanggao_ll).performClick();
        AppDriver.idle();
        assertNull(find(page(home, 1).getView(), ad));
        ((DynamicsFragment) page(home, 1)).refreshLayout.autoRefresh();
        AppDriver.idle();
        AppDriver.await(() -> find(page(home, 1).getView(), text) != null);
        assertNull(find(page(home, 1).getView(), ad));
        Activity detail = openFromFeed(home, text);
        // Entry ll4 of the ⋯ menu shields the author; afterwards the recommended list on the
        // server must no longer hold the dynamic.
        more(detail, R.id.ll4);
        AppDriver.await(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new Gson().toJson(api().getRecommendDynamics(me(), token(), "", "", 1, 20).blockingFirst().getData()).contains(text));
    }

    @Test
    public void j42_deleteMyCommentAndDynamic() {
        String text = "gone" + System.nanoTime();
        Activity home = community(true);
        // Published as the signed-in user after the feed loaded, so the feed is refreshed to
        // include it.
        int id = publish(new String[]{String.valueOf(me()), token()}, text, 1);
        ((DynamicsFragment) page(home, 1)).refreshLayout.autoRefresh();
        Activity detail = openFromFeed(home, text);
        type(detail, R.id.pinglun_et, "oops");
        detail.findViewById(R.id.fabu_tv).performClick();
        AppDriver.await(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("oops"));
        tapText(detail, "oops");
        tapInDialog("回复", "确定");
        type(detail, R.id.pinglun_et, "re");
        detail.findViewById(R.id.fabu_tv).performClick();
        String reply = Session.userInfo("nickname", "") + " : re";
        AppDriver.await(() -> find(detail.getWindow().getDecorView(), reply) != null);
        TextView shown = (TextView) find(detail.getWindow().getDecorView(), reply);
        // The reply line is one TextView with clickable spans; the last span is the reply text,
        // which opens the reply's menu.
        ClickableSpan[] parts = ((Spanned) shown.getText()).getSpans(0, shown.length(), ClickableSpan.class);
        parts[parts.length - 1].onClick(shown);
        tapInDialog("删除", "确定");
        // The reply is deleted first; then the comment is deleted through its own menu.
        AppDriver.await(() -> !detailJson(id).contains("\"content\":\"re\""));
        tapText(detail, "oops");
        tapInDialog("删除", "确定");
        AppDriver.await(() -> !detailJson(id).contains("oops"));
        Activity profile = myProfile(home);
        // The dynamic is deleted from the profile row's menu (more_iv_2, then shanchu), and a
        // confirming dialog follows.
        rowOf(profile.getWindow().getDecorView(), text).findViewById(R.id.more_iv_2).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.shanchu).performClick();
        AppDriver.idle();
        tapInDialog("删除");
        AppDriver.await(() -> !mine().contains(text));
    }

    @Test
    public void j43_pinNeedsVip() {
        String text = "pin" + System.nanoTime();
        Activity home = community(true);
        publish(new String[]{String.valueOf(me()), token()}, text, 1);
        pin(myProfile(home), text);
        // Without membership, pinning shows a dialog saying it is for members only.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("动态置顶功能为Moeet会员\n专属功能"));
        // Buying membership makes an order, and StandInServer must accept it as paid before the
        // second try.
        assertTrue(StandInServer.markPaid(field(api().buyVipWithWechat(me(), token(), "cost").blockingFirst(), "order_no")));
        pin(myProfile(home), text);
        // The second pin must set is_top to "1".
        AppDriver.await(() -> mine().contains("\"is_top\":\"1\""));
    }

    @Test
    public void j48_followTopic() {
        String[] author = account(Session.newPhone(), "a" + System.nanoTime());
        String name = "ht" + System.nanoTime();
        String topic = field(api().createTopic(Integer.parseInt(author[0]), author[1], name).blockingFirst(), "id");
        String text = "about" + System.nanoTime();
        // The topic id is passed with a trailing comma, for example "57,", the same list form used
        // for items.
        api().publishDynamic(Integer.parseInt(author[0]), author[1], 0, 0, 0, 0, null, text, null, 1, topic + ",", null, null, null).blockingFirst();
        Activity home = community(true);
        AppDriver.await(() -> find(page(home, 1).getView(), text) != null);
        // Tapping the topic name in the feed opens the topic's page.
        tapText(home, name);
        Activity page = AppDriver.follow(home);
        AppDriver.await(() -> AppDriver.texts(page.getWindow().getDecorView()).contains(text));
        page.findViewById(R.id.guanzhu_iv).performClick();
        AppDriver.await(() -> new Gson().toJson(api().getTopicDynamicList(me(), token(), Integer.parseInt(topic), 1, "", "", "").blockingFirst().getData()).contains("\"is_follow\":\"1\""));
    }

    @Test
    public void j49_search() {
        String nick = "s" + System.nanoTime();
        String[] author = account(Session.newPhone(), nick);
        publish(author, "about " + nick + " here", 1);
        api().createShopTag(Integer.parseInt(author[0]), author[1], "tag" + nick).blockingFirst();
        Activity home = community(true);
        Activity search = tapAndFollow(home, R.id.home_fragment_search_icon);
        EditText box = search.findViewById(R.id.et);
        // Only the first ten characters of the nickname are typed, so results must come from a
        // partial match.
        box.setText(nick.substring(0, 10));
        // search_cannel starts the search; results must include both the dynamic and the shop tag.
        search.findViewById(R.id.search_cannel).performClick();
        AppDriver.await(() -> AppDriver.texts(search.getWindow().getDecorView()).containsAll(Arrays.asList("about " + nick + " here", "tag" + nick)));
        tapText(search, nick);
        // Tapping the author's nickname opens their dynamics page.
        assertTrue(AppDriver.follow(search) instanceof OtherDongTaiActivity);
    }

    @Test
    public void j50_contribute() {
        Activity home = community(true);
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        Activity form = tapTextAndFollow(home, "投稿");
        tapText(form, "上传");
        // An empty submission is refused with a toast, and the form stays open.
        assertEquals("请填写发布内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.release_content, "my story");
        tapText(form, "上传");
        AppDriver.await(form::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishGates_guestLogsInAndMutedUserIsStopped() {
        Activity guest = AppDriver.launch();
        guest.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.idle();
        guest.findViewById(R.id.fadongtai_iv).performClick();
        // A guest tapping ✎ is sent to the login screen rather than the publish screen.
        assertEquals(LoginActivity.class.getName(), AppDriver.started(guest).getComponent().getClassName());
        Activity home = community(true);
        // The signed-in user is muted on the server after community() has already run.
        StandInServer.mute(me(), 3600);
        Activity post = tapAndFollow(home, R.id.fadongtai_iv);
        Dialog muted = ShadowDialog.getLatestDialog();
        // The publish screen still opens, but shows the mute dialog at once.
        assertTrue(muted instanceof ForbiddenSpeechDialog && muted.isShowing());
        muted.findViewById(R.id.main).performClick();
        // Tapping the dialog's main view also finishes the publish screen.
        assertTrue(post.isFinishing());
    }

    @Test
    public void g2_commentNeedsBoundPhone() {
        String text = "bind" + System.nanoTime();
        int id = publish(account(Session.newPhone(), "a" + System.nanoTime()), text, 1);
        // A QQ sign-in gives an account without a bound phone.
        Activity home = Session.qqSignIn();
        home.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.idle();
        Activity detail = openFromFeed(home, text);
        type(detail, R.id.pinglun_et, "hello");
        detail.findViewById(R.id.fabu_tv).performClick();
        // Sending a comment starts the identity screen instead of posting.
        assertEquals(NewShiMingRenzhengActivity.class.getName(), AppDriver.started(detail).getComponent().getClassName());
        // The comment must not reach the server.
        assertFalse(detailJson(id).contains("hello"));
    }

    @Test
    public void j47_vote() {
        String yes = "yes" + System.nanoTime();
        // The vote has three options; only yes is chosen below, so it alone gets 100 and is marked
        // selected.
        StandInServer.publishVote("tea or coffee", 1, "no" + System.nanoTime(), yes, "both");
        Activity home = community(true);
        AppDriver.await(() -> find(page(home, 1).getView(), yes) != null);
        tap(page(home, 1).getView(), yes);
        AppDriver.await(() -> AppDriver.texts(page(home, 1).getView()).contains("100"));
        String vote = new Gson().toJson(api().getRecommendDynamics(me(), token(), "", "", 1, 20).blockingFirst().getData());
        assertTrue(vote, vote.contains("\"desc\":\"" + yes + "\",\"percentage\":\"100\",\"is_selected\":\"1\""));
        List<String> shares = new ArrayList<String>();
        // Collects each option's description and percentage in server order, for example ["no…",
        // "0", "yes…", "100", "both", "0"].
        Matcher option = Pattern.compile("\"desc\":\"([^\"]*)\",\"percentage\":\"([^\"]*)\"").matcher(vote);
        while (option.find()) {
            shares.addAll(Arrays.asList(option.group(1), option.group(2)));
        }
        ((RecommendFragment) page(home, 2)).refreshLayout.autoRefresh();
        for (int tab : new int[]{1, 2}) {
            AppDriver.await(() -> {
                View strip = page(home, tab).getView().findViewById(R.id.toupiao_recycler);
                // Each tab's vote strip must show exactly those texts, in the same order.
                return strip != null && AppDriver.texts(strip).equals(shares);
            });
        }
    }

    @Test
    public void j56_profileLoadsNextPage() {
        String nick = "p" + System.nanoTime();
        String[] author = account(Session.newPhone(), nick);
        String oldest = "first" + System.nanoTime();
        publish(author, oldest, 1);
        // Eleven dynamics in all, the oldest first; the profile's first page holds the ten newest.
        for (int i = 0; i < 10; i++) {
            publish(author, "later" + i + " " + nick, 1);
        }
        Activity home = community(true);
        View feed = page(home, 1).getView();
        AppDriver.await(() -> find(feed, "later9 " + nick) != null);
        rowOf(feed, "later9 " + nick).findViewById(R.id.avar_iv).performClick();
        AppDriver.idle();
        RecyclerView list = AppDriver.follow(home).findViewById(R.id.platform_recommend_listview);
        // The first page must hold exactly ten rows before the pull.
        AppDriver.await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        AppDriver.idle();
        // Pulls the list up past its end.
        View pull = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 900, then a move to y 400 and up 50 ms apart: a 500-pixel drag upward past the
        // list's end asks for the next page.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // The second page adds one row, the oldest dynamic.
        AppDriver.await(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        AppDriver.idle();
        assertTrue(AppDriver.texts(list).contains(oldest));
    }

    @Test
    public void j56_signedOutUserOpensMentionedProfile() {
        String nick = "m" + System.nanoTime();
        account(Session.newPhone(), nick);
        String text = "hi @" + nick + " there";
        publish(account(Session.newPhone(), "a" + System.nanoTime()), text, 1);
        Activity home = community(true);
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        Activity settings = tapTextAndFollow(home, "设置");
        settings.findViewById(R.id.logout).performClick();
        // Logging out starts another screen; the test waits until it is queued before following
        // it.
        AppDriver.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Activity guest = AppDriver.follow(settings);
        guest.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.idle();
        View feed = page(guest, 1).getView();
        AppDriver.await(() -> find(feed, text) != null);
        TextView shown = (TextView) find(feed, text);
        ((Spanned) shown.getText()).getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(shown);
        AppDriver.idle();
        Activity profile = AppDriver.follow(guest);
        // The signed-out user must reach the mentioned account's profile, with its follow button
        // shown.
        AppDriver.await(() -> profile.findViewById(R.id.guanzhu).isShown() && AppDriver.texts(profile.getWindow().getDecorView()).contains(nick));
    }

    @Test
    public void j48_newTopicAfterTappingHistory() {
        Activity post = startPost(community(true), "two topics");
        String old = "h" + System.nanoTime();
        Activity topics = tapTextAndFollow(post, "添加话题");
        type(topics, R.id.search_et, old);
        AppDriver.await(() -> AppDriver.texts(topics.getWindow().getDecorView()).contains(old));
        tapText(topics, old);
        AppDriver.await(() -> topics.findViewById(R.id.wly_lyt_warp).getVisibility() == View.VISIBLE);
        tapText(topics, "添加");
        giveBack(post, topics);
        String fresh = "n" + System.nanoTime();
        Activity again = tapTextAndFollow(post, "添加话题");
        type(again, R.id.search_et, fresh);
        // On a second visit, the topic typed now is offered in wly_lyt_warp_new and the earlier
        // one is listed in wly_lyt_warp_old.
        View offered = again.findViewById(R.id.wly_lyt_warp_new);
        AppDriver.await(() -> AppDriver.texts(offered).contains(fresh));
        // A history entry is tapped first; a new topic tapped after it must still be added.
        tap(again.findViewById(R.id.wly_lyt_warp_old), old);
        tap(offered, fresh);
        AppDriver.await(() -> AppDriver.texts(again.findViewById(R.id.wly_lyt_warp)).contains(fresh));
    }

    @Test
    public void j48_newTopicWithSymbol() {
        Activity post = startPost(community(true), "sharp");
        Activity topics = tapTextAndFollow(post, "添加话题");
        // A '#' in the name must not stop the topic from being offered and added.
        String topic = "C#" + System.nanoTime();
        type(topics, R.id.search_et, topic);
        View offered = topics.findViewById(R.id.wly_lyt_warp_new);
        AppDriver.await(() -> AppDriver.texts(offered).contains(topic));
        tap(offered, topic);
        AppDriver.await(() -> AppDriver.texts(topics.findViewById(R.id.wly_lyt_warp)).contains(topic));
    }

    // ---- helpers ----

    /** The device's geocoder, which knows one place near the user. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // One address, 0.001 degrees north and 0.003 degrees west of the asked point, for any
            // position and any max.
            Address park = new Address(Locale.CHINA);
            park.setFeatureName("人民公园");
            park.setAddressLine(0, "南京西路231号");
            park.setLatitude(latitude + 0.001);
            park.setLongitude(longitude - 0.003);
            park.setLocality("上海市");
            park.setSubLocality("黄浦区");
            return Arrays.asList(park);
        }
    }

    /** Puts a small picture into the device's gallery, as a camera app saves one. */
    private static void galleryPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 120 by 90 bitmap is enough; its PNG bytes are written into the gallery row's
        // file.
        Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.nanoTime() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.SIZE, png.size());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The inserted row names a file path in its DATA column. The bytes are written there
        // because insert only creates the row.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        // The media folder may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            png.writeTo(out);
        }
    }

    /** Taps the row showing the text in the 推荐 list and opens the dynamic it leads to. */
    private static Activity openFromFeed(Activity home, String text) {
        // Waits for the feed row and again for the detail screen, so both network loads have
        // finished before returning.
        AppDriver.await(() -> find(page(home, 1).getView(), text) != null);
        tap(page(home, 1).getView(), text);
        Activity detail = AppDriver.follow(home);
        AppDriver.await(() -> find(detail.getWindow().getDecorView(), text) != null);
        return detail;
    }

    /** Opens the publish screen from the 动态 tab's ✎, types the text and picks the Moeet section. */
    private static Activity startPost(Activity home, String text) {
        Activity post = tapAndFollow(home, R.id.fadongtai_iv);
        type(post, R.id.release_content, text);
        post.findViewById(R.id.about_ll).performClick();
        // The section choice comes from a popup window, found as the latest one the app showed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.moeet_ty).performClick();
        return post;
    }

    /** The fragment of a 动态 sub-tab (0 关注, 1 推荐, 2 动态, 3 Moeet, 4 活动, 5 灌水). */
    private static Fragment page(Activity home, int tab) {
        // Needs the 动态 tab to be open; with no FunTogetherFragment, f stays null and the next line
        // throws.
        FunTogetherFragment f = null;
        for (Fragment x : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (x instanceof FunTogetherFragment) {
                f = (FunTogetherFragment) x;
            }
        }
        // The tab index is the pager adapter's item position.
        return ((FragmentPagerAdapter) f.viewPager.getAdapter()).getItem(tab);
    }

    /** Publishes a public dynamic through the app's API client; returns its id. */
    private static int publish(String[] user, String content, int partition) {
        // Posted with no topics (""), pictures or items; the id is read from the reply's data map.
        BaseBean bean = api().publishDynamic(Integer.parseInt(user[0]), user[1], 0, 0, 0, 0, null, content, null, partition, "", null, null, null).blockingFirst();
        return Integer.parseInt(field(bean, "id"));
    }

    /** A new account on the home screen's 动态 tab; the quiz state comes from the server. */
    private static Activity community(boolean quizPassed) {
        String phone = Session.newPhone();
        String[] user = account(phone, "u" + phone);
        if (quizPassed) {
            // The quiz is marked done on the server before signing in, so the app reads the state
            // at sign-in.
            api().completeDynamicAnswers(Integer.parseInt(user[0]), user[1]).blockingFirst();
        }
        // With a saved girl, signing in goes on to the home screen.
        api().saveDesign(Integer.parseInt(user[0]), user[1], "{}", "").blockingFirst();
        Activity home = Session.signIn(phone, "secret1");
        // Waits until WFApplication.enableLogging matches quizPassed before the tab is opened.
        AppDriver.await(() -> WFApplication.enableLogging == quizPassed);
        home.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.idle();
        return home;
    }

    /** Registers an account with its profile filled in; returns its id, token and chat password. */
    private static String[] account(String phone, String nick) {
        String code = Session.smsCode(phone, "register");
        // The SMS code is exchanged for validate_token, which register needs; 86 is the country
        // code.
        String valid = field(api().checkVerifyCode(phone, "register", code, 86).blockingFirst(), "validate_token");
        BaseBean reg = api().register("", phone, "secret1", valid, 86).blockingFirst();
        // The order id, token, chat password is what the other helpers expect in user[0..2].
        String[] user = {field(reg, "loginId"), field(reg, "token"), field(reg, "im_password")};
        // The nickname set here is what the screens show for this account.
        api().setUserInfo(Integer.parseInt(user[0]), user[1], nick, 1, "2000-01-01", "", "").blockingFirst();
        return user;
    }

    /** Makes the user a chat friend of the signed-in one: the user asks, the signed-in one agrees. */
    private static void befriend(String[] user) throws HyphenateException {
        String me = String.valueOf(me());
        // The invitation must exist before it is accepted, so the friend signs in and asks first.
        chatAs(user[0], user[2]);
        EMClient.getInstance().contactManager().addContact(me, "");
        // The chat client is signed back in as the current user, whose chat password comes from
        // the saved user info.
        chatAs(me, Session.userInfo("impassword", ""));
        EMClient.getInstance().contactManager().acceptInvitation(user[0]);
    }

    private static void chatAs(String id, String password) {
        EMClient.getInstance().logout(true, null);
        AppDriver.await(() -> !EMClient.getInstance().isLoggedInBefore());
        // The callbacks are empty, so completion is found by polling isLoggedInBefore below.
        EMClient.getInstance().login(id, password, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        AppDriver.await(() -> EMClient.getInstance().isLoggedInBefore());
    }

    /** An account at level 2 (two posts), which may sell in the shop. */
    private static String[] seller() {
        String[] seller = account(Session.newPhone(), "s" + System.nanoTime());
        publish(seller, "first", 1);
        publish(seller, "second", 1);
        return seller;
    }

    /** Publishes an item of the seller's and puts it on sale; returns its id. */
    private static int onSale(String[] seller) {
        // The item id comes back in the data map and is then put on sale.
        int item = Integer.parseInt(field(api().publishShopItem(Integer.parseInt(seller[0]), seller[1], 1, "art/i.png", "art/t.png", "1").blockingFirst(), "id"));
        api().upShopItem(Integer.parseInt(seller[0]), seller[1], item, 30, 0, 0).blockingFirst();
        return item;
    }

    private static String field(BaseBean bean, String name) {
        // A missing key gives the string "null", so a later parseInt fails loudly.
        return String.valueOf(((Map<?, ?>) bean.getData()).get(name));
    }

    private static MoeetApi api() {
        return ApiManager.getService();
    }

    private static int me() {
        // Read from the app's saved user info; "0" when nobody is signed in.
        return Integer.parseInt(Session.userInfo("loginid", "0"));
    }

    private static String token() {
        return Session.userInfo("token", "");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Idling lets text watchers and any search they start run before the next step.
        AppDriver.idle();
    }

    private static Activity tapAndFollow(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.idle();
        // follow returns the screen the tap started.
        return AppDriver.follow(screen);
    }

    private static Activity tapTextAndFollow(Activity screen, String text) {
        tapText(screen, text);
        return AppDriver.follow(screen);
    }

    /** Taps the view showing the text (or the nearest clickable view around it). */
    private static void tapText(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the first view showing the text that is, or lies in, a clickable view. */
    private static void tap(View root, String text) {
        View v = find(root, text, true);
        if (v == null) {
            // The message lists every visible text under root, to show what was there instead.
            throw new AssertionError("nothing to tap for '" + text + "' in " + AppDriver.texts(root));
        }
        v.performClick();
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        return find(view, text, false);
    }

    /** The first view showing the text, or with clickable set the clickable view around it. */
    private static View find(View view, String text, boolean clickable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // EditText is skipped so typed input never matches; the text must equal the whole shown
        // string.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            // Climbs until a clickable view or the root is reached.
            while (clickable && !v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            // With no clickable view above it, the search goes on through later siblings.
            if (!clickable || v.isClickable()) {
                return v;
            }
        }
        // Depth-first and in child order, so the first match in layout order wins; hidden subtrees
        // are skipped above.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens 我的主页 from the Me tab. */
    private static Activity myProfile(Activity home) {
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        return tapTextAndFollow(home, "我的主页");
    }

    /** Taps 置顶 in the menu of the profile row showing the text. */
    private static void pin(Activity profile, String text) {
        AppDriver.await(() -> find(profile.getWindow().getDecorView(), text) != null);
        rowOf(profile.getWindow().getDecorView(), text).findViewById(R.id.more_iv_2).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.zhiding_tv).performClick();
        AppDriver.idle();
    }

    /** The list row (a child of a RecyclerView) showing the text. */
    private static View rowOf(View root, String text) {
        View v = find(root, text);
        // Climbs to the direct child of the RecyclerView; text outside any list makes v null and
        // throws.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the detail screen's ⋯ menu and taps one of its entries. */
    private static void more(Activity detail, int entry) {
        View bar = detail.findViewById(R.id.cube_mints_content_frame_title_header);
        ((View) ((TitleHeaderBar) bar).getRightImageView().getParent()).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        AppDriver.idle();
    }

    private static String detailJson(int id) {
        // The data is turned back into JSON text so tests can look for exact fields.
        return new Gson().toJson(api().getDynamicDetails(me(), token(), id, "", "", "").blockingFirst().getData());
    }

    private static String mine() {
        // Only the first page of the user's own dynamics is read.
        return new Gson().toJson(api().getPersonalDynamicsPage(me(), token(), 1).blockingFirst().getData());
    }

    /** Taps the texts in turn in the dialog on top. */
    private static void tapInDialog(String... texts) {
        for (String text : texts) {
            // The latest dialog is looked up again for each text, so a tap that opens a new dialog
            // sends the next text to it.
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void giveBack(Activity caller, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // The finished screen must have called finish before its result is read.
        assertTrue(finished.isFinishing());
        // Robolectric does not return results by itself, so the finished screen's own intent,
        // result code and data are delivered to the caller.
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        AppDriver.idle();
    }
}
