/*
 * Drives the app's girl dress-up screens and the number draw tool end to end under Robolectric,
 * against the live API reached through ApiManager. Most tests first build state through blocking
 * API calls, such as accounts, published works, gifts and suits. They then click through
 * activities and dialogs, and check both the shown views and what the server reports afterwards.
 * The helpers share two things: the signed-in user that Session holds, which id() and token()
 * read, and the latest dialog and toast tracked by Robolectric's shadows. A test that calls id()
 * or token() therefore needs a sign-in first, which signInWithGirl or Session.signIn provides.
 */
package com.lannelix.moeet.jobs;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.lannelix.moeet.Activity.GirlsActivity;
import com.lannelix.moeet.Activity.HomeActivity;
import com.lannelix.moeet.Activity.JifenShopActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.ShuZiActivity;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.SuitDetailDialog;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.api.MoeetApi;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.data.AndroidImageAssets2;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The girl and her dress-up (J30-J35) and the number lottery tool (J108). */
@RunWith(RobolectricTestRunner.class)
public class GirlJobsTest {

    /**
     * Every API call in this class is made with blockingFirst, so the setup is complete, and each
     * check reads the server state at that moment, before the next step runs.
     */
    private final MoeetApi api = ApiManager.getService();

    @Test
    public void j30_editBubble() {
        // The bubble is edited through the home screen's own views, not through the API.
        Activity home = signInWithGirl();
        home.findViewById(R.id.paopao_tv).performClick();
        ((EditText) home.findViewById(R.id.paopao_et)).setText("晚安");
        home.findViewById(R.id.paopao_enter).performClick();
        // Waits for the server's profile to hold the new text. A fresh HomeActivity must then show
        // it too, which proves the text is loaded back from the server.
        AppDriver.await(() -> "晚安".equals(me().get("introduce")));
        Activity again = Robolectric.setupActivity(HomeActivity.class);
        AppDriver.await(() -> "晚安".equals(((TextView) again.findViewById(R.id.paopao_tv)).getText().toString()));
    }

    @Test
    public void j30_guestIsSentToLogin() {
        // AppDriver.launch opens the app with no one signed in, so opening dress-up must divert to
        // the login screen.
        Activity home = AppDriver.launch();
        home.findViewById(R.id.zhuangban).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.started(home).getComponent().getClassName());
    }

    @Test
    public void j31_dressAndSave() throws Exception {
        Activity girls = openGirls(signInWithGirl());
        // Picks the item at position 2 on page 9 of the dress panel. Its resource name is what the
        // saved design's source is checked for below.
        grid(girls, R.id.select_dress_content_ll, 9).performItemClick(null, 2, 2);
        save(girls, "保存至形象库", "保存成功");
        // The newest saved design is taken to be the last entry the server lists.
        List<Map<?, ?>> designs = list(api.getUserDesignList(id(), token()).blockingFirst());
        Map<?, ?> saved = designs.get(designs.size() - 1);
        assertTrue(String.valueOf(saved.get("source")).contains("b_shangyi_0002"));
        try (InputStream in = new URL(String.valueOf(saved.get("image"))).openStream()) {
            // Reads only the first byte of the uploaded image. 0x89 is the first byte of the PNG
            // signature.
            assertEquals(0x89, in.read());
        }
        // Saving to the library opens the share screen, so the test waits for that start before
        // making the second save.
        AppDriver.await(() -> Shadows.shadowOf(girls).peekNextStartedActivity() != null);
        assertTrue(AppDriver.started(girls).getComponent().getClassName().endsWith("Girls_share_mbActivity"));
        save(girls, "设为主形象", "设置成功");
        assertTrue(String.valueOf(me().get("source")).contains("b_shangyi_0002"));
        assertTrue(String.valueOf(me().get("design_img")).endsWith(".png"));
    }

    @Test
    public void j31_fanWorkIsNoMainDesignAndSearchById() {
        // The works here are published with type "2", unlike the "1" used elsewhere. Their use as
        // a main design is what gets refused below.
        Object[] designer = account(Session.newPhone());
        int[] works = publishWorks(designer, 8, "2", 1);
        Activity home = signInWithGirl();
        receive(designer, works[0], 0);
        Activity girls = openGirls(home);
        girls.findViewById(R.id.girls_shopDress_diy_iv).performClick();
        ((ViewGroup) girls.findViewById(R.id.select_dress_hrz_ll)).getChildAt(9).performClick();
        // Lets the page switch settle before its grid is read.
        AppDriver.idle();
        grid(girls, R.id.select_dress_content_ll2, 9).performItemClick(null, 1, 1);
        girls.findViewById(R.id.girls_baocun).performClick();
        clickText(dialog(), "设为主形象");
        // The save dialog stays up after the refusal, so the search below still finds the dialog
        // through ShadowDialog.
        assertEquals("同人装扮不能保存为主形象", ShadowToast.getTextOfLatestToast());
        girls.findViewById(R.id.sousuo_iv).performClick();
        ((EditText) dialog().findViewById(R.id.name_et)).setText("123");
        dialog().findViewById(R.id.queding_tv).performClick();
        // A short id is refused with a toast. The test then enters the work id offset by 2000000,
        // and searching by that value lists 3 entries.
        assertEquals("请输入正确的ID", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.name_et)).setText(String.valueOf(2000000 + works[0]));
        dialog().findViewById(R.id.queding_tv).performClick();
        AppDriver.await(() -> grid(girls, R.id.select_dress_content_ll2, 9).getAdapter().getCount() == 3);
    }

    @Test
    public void j31_firstDressingOpensAWardrobeSuit() {
        // An account that saved its first girl but left before the profile form signs in again,
        // with a suit in its wardrobe: the first dressing opens again, without a design passed in.
        Object[] designer = account(Session.newPhone());
        int[] works = publishWorks(designer, 8, "1", 5);
        String phone = Session.newPhone();
        Session.register(phone, "secret1");
        // This account gets no profile through setUserInfo. The test then depends on the app
        // opening the first dressing right after sign-in.
        Map<?, ?> login = data(api.login(phone, "secret1", 86).blockingFirst());
        int me = number(login.get("loginId"));
        String token = String.valueOf(login.get("token"));
        data(api.saveDesign(me, token, "{}", "d.png").blockingFirst());
        data(api.giveSuit((Integer) designer[0], (String) designer[1], String.valueOf(me), suit(designer, works)).blockingFirst());
        Map<?, ?> gifts = data(api.getDressUpGiftList(me, token).blockingFirst());
        // Takes the first pending suit gift. It is the only one, since exactly one suit was given.
        data(api.receiveSuit(me, token, number(((Map<?, ?>) ((List<?>) gifts.get("suit_list")).get(0)).get("id"))).blockingFirst());
        Activity home = Session.signIn(phone, "secret1");
        // No click happens here: the home screen itself starts the next activity once sign-in
        // finishes.
        AppDriver.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Activity girls = AppDriver.follow(home);
        assertTrue(girls instanceof GirlsActivity);
        girls.findViewById(R.id.girls_shopDress_diy_iv).performClick();
        ((ViewGroup) girls.findViewById(R.id.select_dress_hrz_ll)).getChildAt(0).performClick();
        // Page 0 is the suits page. It lists the single received suit, and tapping it must open
        // SuitDetailDialog.
        AppDriver.await(() -> grid(girls, R.id.select_dress_content_ll2, 0).getAdapter().getCount() == 1);
        grid(girls, R.id.select_dress_content_ll2, 0).performItemClick(null, 0, 0);
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof SuitDetailDialog);
    }

    @Test
    public void j31_bodyColourKeptWithBuild() {
        Activity girls = openGirls(signInWithGirl());
        // Picks colour 5 and then build 1. The saved main design must keep colour 5 after the
        // build is changed, with isCu false.
        girls.findViewById(R.id.girls_seban_iv).performClick();
        girls.findViewById(R.id.selectcolorsuti_5).performClick();
        girls.findViewById(R.id.selectsuti_1).performClick();
        save(girls, "设为主形象", "设置成功");
        UserPictureBody saved = new Gson().fromJson(String.valueOf(me().get("source")), UserPictureBody.class);
        assertEquals(5, saved.getSutixiaoren());
        assertFalse(saved.isCu());
    }

    @Test
    public void j32_designLibrary() {
        Activity home = signInWithGirl();
        // Adds a design through the API so the library holds at least two entries, positions 0 and
        // 1.
        data(api.saveDesign(id(), token(), "{}", "d.png").blockingFirst());
        Activity girls = openGirls(home);
        girls.findViewById(R.id.girls_xingxiangku).performClick();
        Activity library = AppDriver.follow(girls);
        GridView grid = (GridView) library.findViewById(R.id.girlsimage_gv);
        // The server's first design id is read before clicking, so it can be compared with the
        // design_id carried in the started intent's "selectdata" extra.
        String first = String.valueOf(list(api.getUserDesignList(id(), token()).blockingFirst()).get(0).get("id"));
        grid.performItemClick(null, 0, 0);
        grid.getChildAt(0).findViewById(R.id.select_girls_tv).performClick();
        UserPictureBody opened = (UserPictureBody) AppDriver.started(library).getSerializableExtra("selectdata");
        assertEquals(first, String.valueOf(opened.getDesign_id()));
        grid.performItemClick(null, 1, 1);
        grid.getChildAt(1).findViewById(R.id.select_girls_tv2).performClick();
        // The second entry's select_girls_tv2 action must leave the server's is_used for that
        // design at 0.
        AppDriver.await(() -> number(list(api.getUserDesignList(id(), token()).blockingFirst()).get(1).get("is_used")) == 0);
        clickText(library.getWindow().getDecorView(), "一键清空");
        clickText(dialog(), "确定");
        // After the clear is confirmed, the server's design list must come back empty.
        AppDriver.await(() -> ((List<?>) api.getUserDesignList(id(), token()).blockingFirst().getData()).isEmpty());
    }

    @Test
    public void j32_clearedLibraryKeepsShopEntry() {
        Activity girls = openGirls(signInWithGirl());
        girls.findViewById(R.id.girls_xingxiangku).performClick();
        Activity library = AppDriver.follow(girls);
        clickText(library.getWindow().getDecorView(), "一键清空");
        clickText(dialog(), "确定");
        AppDriver.await(() -> ((List<?>) api.getUserDesignList(id(), token()).blockingFirst().getData()).isEmpty());
        GridView grid = (GridView) library.findViewById(R.id.girlsimage_gv);
        // An emptied library still shows one grid entry, and tapping it opens JifenShopActivity.
        AppDriver.await(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        assertEquals(JifenShopActivity.class.getName(), AppDriver.started(library).getComponent().getClassName());
    }

    @Test
    public void j33_organiseWardrobe() {
        Object[] designer = account(Session.newPhone());
        int[] works = publishWorks(designer, 8, "1", 5);
        Activity home = signInWithGirl();
        // Four received tops become works[0..3] in the wardrobe. With no moves yet, page 9 shows
        // them as [w0, w1, w2, w3] plus one empty slot, so 5 entries.
        for (int i = 0; i < 4; i++) {
            receive(designer, works[i], 0);
        }
        // Each suit is made from works[0..4] and received at once, giving [s0, s1, s2] in that
        // order.
        int[] suits = new int[3];
        for (int i = 0; i < 3; i++) {
            suits[i] = suit(designer, works);
            receive(designer, 0, suits[i]);
        }
        Activity girls = openGirls(home);
        girls.findViewById(R.id.Setting_iv).performClick();
        Activity wardrobe = AppDriver.follow(girls);
        wardrobe.findViewById(R.id.shanchu_tv).performClick();
        // Deleting with nothing selected only raises a toast and makes no server call.
        assertEquals("请选择要删除的装扮", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) wardrobe.findViewById(R.id.select_dress_hrz_ll)).getChildAt(9).performClick();
        AppDriver.await(() -> grid(wardrobe, R.id.select_dress_content_ll2, 9).getAdapter().getCount() == 5);
        // Selects position 3 (w3) and moves it to the front, giving [w3, w0, w1, w2]. Both the
        // screen and the server must agree on that order.
        grid(wardrobe, R.id.select_dress_content_ll2, 9).performItemClick(null, 3, 3);
        wardrobe.findViewById(R.id.yidong_tv).performClick();
        String moved = "[" + works[3] + ", " + works[0] + ", " + works[1] + ", " + works[2] + "]";
        AppDriver.await(() -> moved.equals(shown(wardrobe).toString()));
        assertEquals(moved, topIds().toString());
        // Position 1 is now w0, so deleting it leaves [w3, w1, w2].
        grid(wardrobe, R.id.select_dress_content_ll2, 9).performItemClick(null, 1, 1);
        wardrobe.findViewById(R.id.shanchu_tv).performClick();
        clickText(dialog(), "确定");
        AppDriver.await(() -> topIds().toString().equals("[" + works[3] + ", " + works[1] + ", " + works[2] + "]"));
        // Suits: the 2nd to the front, then the 3rd; each time the rest keep their order.
        ((ViewGroup) wardrobe.findViewById(R.id.select_dress_hrz_ll)).getChildAt(0).performClick();
        // Moving s1 turns [s0, s1, s2] into [s1, s0, s2]. Then moving position 2 (s2) gives [s2,
        // s1, s0].
        grid(wardrobe, R.id.select_dress_content_ll2, 0).performItemClick(null, 1, 1);
        wardrobe.findViewById(R.id.yidong_tv).performClick();
        AppDriver.await(() -> ("[" + suits[1] + ", " + suits[0] + ", " + suits[2] + "]").equals(shownSuits(wardrobe).toString()));
        grid(wardrobe, R.id.select_dress_content_ll2, 0).performItemClick(null, 2, 2);
        wardrobe.findViewById(R.id.yidong_tv).performClick();
        String suitsMoved = "[" + suits[2] + ", " + suits[1] + ", " + suits[0] + "]";
        AppDriver.await(() -> suitsMoved.equals(shownSuits(wardrobe).toString()));
        List<String> onServer = new ArrayList<String>();
        for (DressUpBean suit : api.getSuitPurchaseList(id(), token()).blockingFirst().getData()) {
            onServer.add(suit.getId());
        }
        assertEquals(suitsMoved, onServer.toString());
        // Deletes the suit at the front (s2), leaving 2 suits on the server.
        grid(wardrobe, R.id.select_dress_content_ll2, 0).performItemClick(null, 0, 0);
        wardrobe.findViewById(R.id.shanchu_tv).performClick();
        clickText(dialog(), "确定");
        AppDriver.await(() -> api.getSuitPurchaseList(id(), token()).blockingFirst().getData().size() == 2);
    }

    @Test
    public void j34_receiveGifts() {
        Object[] designer = account(Session.newPhone());
        int[] works = publishWorks(designer, 8, "1", 5);
        Activity home = signInWithGirl();
        // Two work gifts and one suit gift stay pending, so the gift red point must show on the
        // dress-up screen.
        give(designer, works[0], 0);
        give(designer, works[1], 0);
        give(designer, 0, suit(designer, works));
        Activity girls = openGirls(home);
        assertEquals(View.VISIBLE, girls.findViewById(R.id.redpoint_gift).getVisibility());
        girls.findViewById(R.id.givedress_rl).performClick();
        Activity gifts = AppDriver.follow(girls);
        assertEquals(2, grid(gifts, R.id.select_dress_content_ll2, 10).getAdapter().getCount());
        GridView items = grid(gifts, R.id.select_dress_content_ll2, 1);
        // Accepting the first work through the dialog's pur_ok_tv puts exactly one top in the
        // wardrobe.
        items.performItemClick(null, 0, 0);
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pur_ok_tv).performClick();
        AppDriver.await(() -> tops().size() == 1);
        // Page 0 holds the suit gift. Accepting it must add one suit to the server's purchase
        // list.
        grid(gifts, R.id.select_dress_content_ll2, 0).performItemClick(null, 0, 0);
        AppDriver.idle();
        clickText(dialog(), "领取");
        AppDriver.await(() -> api.getSuitPurchaseList(id(), token()).blockingFirst().getData().size() == 1);
        AppDriver.await(() -> items.getAdapter().getCount() == 1);
        items.performItemClick(null, 0, 0);
        AppDriver.idle();
        // The second work goes the other way, through tuijian_ll and then a refusal in the
        // follow-up dialog. The pending list empties, but the wardrobe still holds only the one
        // accepted top.
        ShadowDialog.getLatestDialog().findViewById(R.id.tuijian_ll).performClick();
        clickText(dialog(), "狠心拒绝");
        AppDriver.await(() -> items.getAdapter().getCount() == 0);
        assertEquals(1, tops().size());
        gifts.findViewById(R.id.select_num_tv).performClick();
        Activity history = AppDriver.follow(gifts);
        // The history screen names the giver by the nickname that account() set, "萌" followed by
        // the phone number.
        assertTrue(AppDriver.texts(history.getWindow().getDecorView()).contains("收到 萌" + designer[2] + " 赠送的套装"));
    }

    @Test
    public void j35_shareGirl() {
        Activity home = signInWithGirl();
        // Registers a stub PackageInfo under this package name in the shadow package manager. To
        // the app, that package then counts as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(home.getPackageManager()).installPackage(wechat);
        home.findViewById(R.id.paopao_tv).performClick();
        ((EditText) home.findViewById(R.id.paopao_et)).setText("晚安");
        home.findViewById(R.id.paopao_enter).performClick();
        home.findViewById(R.id.fenxiang).performClick();
        AppDriver.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Activity share = AppDriver.follow(home);
        // The bubble text set just before reaches the share screen as the "paopao" intent extra
        // and is shown there.
        assertEquals("晚安", share.getIntent().getStringExtra("paopao"));
        assertTrue(AppDriver.findShown(share.getWindow().getDecorView(), "晚安") != null);
        clickText(share.getWindow().getDecorView(), "完成");
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_ll).performClick();
        // Picking weixin_ll in the share dialog must end with the success toast, with the share
        // screen finishing.
        AppDriver.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(share.isFinishing());
    }

    @Test
    public void j35_shareOpensAfterHomeIsDestroyed() {
        Activity home = signInWithGirl();
        home.findViewById(R.id.fenxiang).performClick();
        // Home is destroyed right after the share click. The share screen must still start, so
        // that start cannot rely on home staying alive.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
        AppDriver.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(AppDriver.started(home).getComponent().getClassName().endsWith("Girls_share_mbActivity"));
    }

    @Test
    public void j108_drawNumbers() {
        // Draws 5 numbers from 1 to 10. Each grid item must lie in range, and collecting them in a
        // set proves all 5 are distinct.
        Activity tool = draw(drawTool(), "5", "1", "10");
        Set<Integer> drawn = new HashSet<Integer>();
        GridView grid = (GridView) tool.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            int n = (Integer) grid.getAdapter().getItem(i);
            assertTrue(n >= 1 && n <= 10);
            drawn.add(n);
        }
        assertEquals(5, drawn.size());
    }

    @Test
    public void j108_refusedInputs() {
        Activity tool = drawTool();
        // The same tool takes four bad inputs in turn, each checked by its own toast: an empty
        // count, a count of 13, a maximum of 501, and 6 numbers from a range holding only the 5
        // values 1 to 5.
        draw(tool, "", "1", "10");
        assertEquals("请填写完整数据", ShadowToast.getTextOfLatestToast());
        draw(tool, "13", "1", "100");
        assertEquals("数目超过规定范围", ShadowToast.getTextOfLatestToast());
        draw(tool, "3", "1", "501");
        assertEquals("最大值不可大于500", ShadowToast.getTextOfLatestToast());
        draw(tool, "6", "1", "5");
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    /** A signed-in user opens the number draw from the Me tab. */
    private Activity drawTool() {
        Activity home = signInWithGirl();
        // Switching to the Me tab builds that page; idling lets it lay out before its text is
        // searched.
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        clickText(home.getWindow().getDecorView(), "数字抽奖");
        Activity tool = AppDriver.follow(home);
        assertTrue(tool instanceof ShuZiActivity);
        return tool;
    }

    /**
     * Fills the count, minimum and maximum fields and presses ok. It returns the same activity so
     * a result can be read straight away.
     */
    private static Activity draw(Activity tool, String count, String min, String max) {
        ((EditText) tool.findViewById(R.id.num_et)).setText(count);
        ((EditText) tool.findViewById(R.id.min_et)).setText(min);
        ((EditText) tool.findViewById(R.id.max_et)).setText(max);
        tool.findViewById(R.id.ok_iv).performClick();
        return tool;
    }

    /**
     * A new account with its profile filled in, a main design and a bubble text (as after its first
     * dressing), signed in on the login screen; returns the home screen once its girl tab shows them.
     */
    private Activity signInWithGirl() {
        String phone = Session.newPhone();
        Object[] me = account(phone);
        List<List<UserPictureBodyBean>> all = AndroidImageAssets2.getAll();
        UserPictureBody body = new UserPictureBody();
        // The main design uses entry 1 of asset groups 0 and 8, set directly as the look's meimao
        // and shangyi.
        body.setMeimao(all.get(0).get(1));
        body.setShangyi(all.get(8).get(1));
        data(api.setDesignMaster((Integer) me[0], (String) me[1], 0, new Gson().toJson(body), "").blockingFirst());
        data(api.changeDesignIntro((Integer) me[0], (String) me[1], "早安").blockingFirst());
        Activity home = Session.signIn(phone, "secret1");
        // Sign-in is done only once home shows the bubble text "早安". That proves the profile and
        // design loaded before the test clicks anything.
        AppDriver.await(() -> "早安".equals(((TextView) home.findViewById(R.id.paopao_tv)).getText().toString()));
        return home;
    }

    /** Registers and logs an account in through the API, with its profile filled in: {id, token, phone}. */
    private Object[] account(String phone) {
        Session.register(phone, "secret1");
        Map<?, ?> login = data(api.login(phone, "secret1", 86).blockingFirst());
        // loginId may come back as a JSON number, so it is turned into text and parsed as an int.
        // The array holds {Integer id, String token, String phone}, and callers cast by these
        // positions.
        Object[] me = {Integer.parseInt(String.valueOf(login.get("loginId"))), String.valueOf(login.get("token")), phone};
        // The nickname is "萌" plus the phone number, so a later screen can be matched against
        // designer[2].
        data(api.setUserInfo((Integer) me[0], (String) me[1], "萌" + phone, 2, "2000-01-01", "", "").blockingFirst());
        return me;
    }

    /** The designer reaches level 2 (four saved designs) and publishes works of a server category. */
    private int[] publishWorks(Object[] designer, int categoryId, String type, int count) {
        // Four saved designs come before publishing, which the comment above names as the way to
        // reach level 2.
        for (int i = 0; i < 4; i++) {
            data(api.saveDesign((Integer) designer[0], (String) designer[1], "{}", "d.png").blockingFirst());
        }
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = number(data(api.publishShopItem((Integer) designer[0], (String) designer[1], categoryId, "w.png", "t.png", type).blockingFirst()).get("id"));
        }
        return ids;
    }

    private int suit(Object[] designer, int[] works) {
        // Takes works[0..4], so it needs at least five published works. Callers pass
        // publishWorks(..., 5).
        String ids = works[0] + "," + works[1] + "," + works[2] + "," + works[3] + "," + works[4];
        return number(data(api.createSuit((Integer) designer[0], (String) designer[1], ids, "s.png", "套").blockingFirst()).get("id"));
    }

    /** The designer gives the signed-in user a work (or a suit). */
    private void give(Object[] designer, int work, int suit) {
        String to = String.valueOf(id());
        // A suit of 0 means a work gift. When a suit id is given, the work argument is ignored.
        data(suit == 0 ? api.giveDressUp((Integer) designer[0], (String) designer[1], to, work).blockingFirst()
                : api.giveSuit((Integer) designer[0], (String) designer[1], to, suit).blockingFirst());
    }

    /** A gift the user has taken into the wardrobe. */
    private void receive(Object[] designer, int work, int suit) {
        give(designer, work, suit);
        Map<?, ?> gifts = data(api.getDressUpGiftList(id(), token()).blockingFirst());
        // Takes index 0 of the matching pending list. Each call gives and then receives before the
        // next, so only the just-given gift is pending.
        int gift = number(((Map<?, ?>) ((List<?>) gifts.get(suit == 0 ? "dress_up_list" : "suit_list")).get(0)).get("id"));
        data(suit == 0 ? api.receiveDressUpGift(id(), token(), gift).blockingFirst() : api.receiveSuit(id(), token(), gift).blockingFirst());
    }

    /** The tops (server category 8) in the user's wardrobe, in their order. */
    @SuppressWarnings("unchecked")
    private List<Map<?, ?>> tops() {
        // The server groups the wardrobe by category. The first group's "dress_up" list holds the
        // category 8 tops.
        return (List<Map<?, ?>>) list(api.getShopDressUps(id(), token(), 8).blockingFirst()).get(0).get("dress_up");
    }

    /** The ids of the tops in the wardrobe on the server, in their order. */
    private List<Object> topIds() {
        List<Object> ids = new ArrayList<Object>();
        for (Map<?, ?> top : tops()) {
            ids.add(top.get("id"));
        }
        return ids;
    }

    /** The dressup ids the wardrobe's tops page shows, in order (less its trailing empty slot). */
    private static List<String> shown(Activity wardrobe) {
        List<String> ids = new ArrayList<String>();
        GridView grid = grid(wardrobe, R.id.select_dress_content_ll2, 9);
        // Stops one short of the adapter count to skip the trailing empty slot. A page with 4 tops
        // has 5 entries and yields 4 ids.
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            ids.add(((UserPictureBodyBean) grid.getAdapter().getItem(i)).getDressup_id());
        }
        return ids;
    }

    /** The ids of the suits the wardrobe's suits page shows, in order. */
    private static List<String> shownSuits(Activity wardrobe) {
        List<String> ids = new ArrayList<String>();
        GridView grid = grid(wardrobe, R.id.select_dress_content_ll2, 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add(((DressUpBean) grid.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    private Map<?, ?> me() {
        // Reads the signed-in user's profile fresh from the server on each call, so the test waits
        // always see current values.
        return data(api.getUserInfo(id(), token()).blockingFirst());
    }

    /** Saves the look in the dressing room to the chosen place and waits for the screen's answer. */
    private static void save(Activity girls, String target, String answer) {
        girls.findViewById(R.id.girls_baocun).performClick();
        clickText(dialog(), target);
        // Waits for the toast answering this save. A toast left by an earlier step only matches if
        // it has the same text.
        AppDriver.await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Activity openGirls(Activity home) {
        home.findViewById(R.id.zhuangban).performClick();
        Activity girls = AppDriver.follow(home);
        assertTrue(girls instanceof GirlsActivity);
        return girls;
    }

    /** The item grid of one page (tab) of a screen's dress panel. */
    private static GridView grid(Activity screen, int panel, int page) {
        // Each panel's child at index page is one tab, and the grid sits inside that tab under
        // select_dress_gride_fm.
        return (GridView) ((ViewGroup) screen.findViewById(panel)).getChildAt(page).findViewById(R.id.select_dress_gride_fm);
    }

    private static View dialog() {
        // Always the most recently shown dialog. A step that opens a new dialog makes earlier
        // results of this call stale.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks. */
    private static void clickText(View root, String text) {
        // Searches the whole tree depth first and clicks every TextView whose text matches
        // exactly. The click goes to the first ancestor, or the view itself, that has a click
        // listener, so such an ancestor must exist.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
            // Runs queued work after each click, so a dialog or toast that the click causes is
            // ready for the caller.
            AppDriver.idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static int id() {
        // Reads the session's stored login id. With no one signed in the default "0" gives 0.
        return Integer.parseInt(Session.userInfo("loginid", "0"));
    }

    private static String token() {
        return Session.userInfo("token", "");
    }

    private static int number(Object value) {
        // Gson turns JSON numbers in a Map into doubles, so a value such as 12.0 is parsed as a
        // double and cut to the int 12.
        return (int) Double.parseDouble(String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<?, ?>> list(BaseBean<?> bean) {
        // Serialises getData() back to JSON and reads it as a plain List of maps. That way each
        // field can be read by key, whatever bean type the API declares.
        return new Gson().fromJson(new Gson().toJson(bean.getData()), List.class);
    }

    private static Map<?, ?> data(BaseBean bean) {
        // Fails the test with the server message unless the code is "200". Then, as in list(), the
        // data is read back as a Map.
        assertEquals(bean.getMessage(), "200", bean.getCode());
        return new Gson().fromJson(new Gson().toJson(bean.getData()), Map.class);
    }
}
