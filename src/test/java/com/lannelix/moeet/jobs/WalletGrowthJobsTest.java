/*
 * Drives the app's wallet, points-shop, props, VIP, level, achievement, invite, name-card,
 * card-plaza and photo-wall screens under Robolectric, tapping views and reading texts, toasts and
 * dialogs as a user would. Accounts and fixtures are set up through the app's API client (api()
 * with data()), and many results are checked by asking the server again, not only the screen.
 * Payments take two steps: PayClient is told to answer paid before the pay button is pressed,
 * while the server's order stays unpaid until the test calls markPaid with the number orderNo()
 * reads from the last order the pay client received. The helpers keep no fields of their own and
 * read Robolectric's latest toast and dialog, so each check sees whatever was shown last.
 */
package com.lannelix.moeet.jobs;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lannelix.moeet.Activity.JifenShopActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.Weight.AddressDialog;
import com.lannelix.moeet.Weight.GiftDetailDialog;
import com.lannelix.moeet.Weight.MedalDialog;
import com.lannelix.moeet.Weight.PaySuccessDialog;
import com.lannelix.moeet.Weight.PaymentPointsDialog;
import com.lannelix.moeet.Weight.PurchaseSuccessDialog2;
import com.lannelix.moeet.Weight.SignInDialog;
import com.lannelix.moeet.Weight.VipCancelDialog;
import com.lannelix.moeet.Weight.WearMedalDialog;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.api.MoeetApi;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.pay.PayClient;
import standin.server.StandInServer;

import static com.lannelix.moeet.support.AppDriver.findShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each test gets a fresh simulated Android application; the shadowed looper, toasts, dialogs,
 * package manager and account manager used below all come from this runner.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletGrowthJobsTest {

    @Test
    public void j87_claimEarningsPack() {
        Activity wallet = fromMe(earner(), "我的钱包");
        assertEquals("1000", text(wallet, R.id.mengyu_tv));
        // Only the pack whose level (1000) is reached shows.
        int[] packs = {R.id.libao_1, R.id.libao_2, R.id.libao_3, R.id.libao_4};
        // For i = 0 the expected visibility is true and for i = 1 to 3 it is false, so one loop
        // checks both that the reached pack shows and that the three higher ones stay hidden.
        for (int i = 0; i < packs.length; i++) {
            assertEquals(i == 0, wallet.findViewById(packs[i]).isShown());
        }
        // The text for the 5000 level is still listed although the earner, at 1000, has not
        // reached it.
        assertTrue(texts(wallet).contains("满5000萌鱼奖励500萌钻"));
        wallet.findViewById(R.id.libao_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // The diamond balance is expected to go to 100 once the pack's confirm button is pressed.
        AppDriver.await(() -> "100".equals(text(wallet, R.id.zuanshi_tv)));
    }

    /**
     * Tier pay1 is paid on the client first, then markPaid settles it on the server, and only then
     * is the wallet resumed so it reloads the 100 coins.
     */
    @Test
    public void j88_j90_buyCoinsAndSeeRecords() {
        Activity wallet = fromMe("我的钱包");
        Activity topUp = open(wallet, R.id.mengbi_rl);
        payAlipay(topUp, R.id.pay1_rl);
        assertTrue(StandInServer.markPaid(orderNo()));
        resume(wallet);
        AppDriver.await(() -> "100".equals(text(wallet, R.id.mengbi_tv)));
        // The records screen is reached from the top-up screen, and its +100 top-up entry must
        // match the payment just made.
        Activity records = follow(topUp, "明细");
        AppDriver.await(() -> texts(records).contains("+100"));
        assertTrue(texts(records).contains("充值"));
    }

    @Test
    public void j89_buyDiamonds() {
        Activity wallet = fromMe("我的钱包");
        payAlipay(open(wallet, R.id.zuanshi_rl), R.id.pay2_rl);
        // This first resume comes before markPaid and must still show 0 diamonds: the pay client's
        // paid answer alone does not credit the account. After markPaid and a second resume the
        // balance reads 60.
        resume(wallet);
        assertEquals("0", text(wallet, R.id.zuanshi_tv));
        assertTrue(StandInServer.markPaid(orderNo()));
        resume(wallet);
        AppDriver.await(() -> "60".equals(text(wallet, R.id.zuanshi_tv)));
    }

    @Test
    public void j91_withdrawEarnings() {
        Acct me = earner();
        // The earner's Alipay account is bound through the API first so the withdraw screen can
        // offer it as a payout method.
        data(api().bindAlipayAccount(me.id, me.token, "zs@example.com").blockingFirst());
        Activity withdraw = open(fromMe(me, "我的钱包"), R.id.tixian_tv);
        // Waits for both the payout option and the full 1000 balance before any submit, so the
        // toasts below come from the form's checks.
        AppDriver.await(() -> withdraw.findViewById(R.id.select_zfb).isShown() && "1000".equals(text(withdraw, R.id.mengyu_tv)));
        // Each submit is matched to the toast for the first rule the form breaks, in order:
        // agreement, amount under the 1000 minimum, missing code, missing method. 500 is refused
        // and 1000 passes, after which the balance drops from 1000 to 0.
        submit(withdraw, "请同意服务协议");
        // Tapping info_iv ticks the agreement, so the next submit moves past the agreement toast.
        withdraw.findViewById(R.id.info_iv).performClick();
        type(withdraw, R.id.mengyu_et, "500");
        submit(withdraw, "提现萌鱼数最小为1000");
        type(withdraw, R.id.mengyu_et, "1000");
        submit(withdraw, "请填写验证码");
        // Requests the SMS code; idling lets the request run before the code is read back for this
        // phone and the withdraw purpose.
        withdraw.findViewById(R.id.yzm_jine).performClick();
        AppDriver.idle();
        type(withdraw, R.id.yzm_et, Session.smsCode(me.phone, "withdraw"));
        submit(withdraw, "请选择提现方式");
        withdraw.findViewById(R.id.select_zfb).performClick();
        submit(withdraw, "成功");
        AppDriver.await(() -> "0".equals(text(withdraw, R.id.mengyu_tv)));
    }

    @Test
    public void j92_bindPayoutAccounts() {
        // Installs the package named below and adds an account of its type in the shadowed package
        // and account managers before any screen opens, so the bind tap further down has both
        // present.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Shadows.shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("wx" + System.nanoTime(), "com.tencent.mm.account"));
        Activity withdraw = open(fromMe("我的钱包"), R.id.tixian_tv);
        Activity accounts = follow(withdraw, "账户管理");
        Activity alipay = open(accounts, R.id.zhifub_tv);
        type(alipay, R.id.name_et, "张三");
        type(alipay, R.id.zhanghao_et, "zs@example.com");
        alipay.findViewById(R.id.ok_tv).performClick();
        AppDriver.await(alipay::isFinishing);
        Activity bank = open(accounts, R.id.ka_tv);
        type(bank, R.id.name_et, "张三");
        type(bank, R.id.kahao_et, "6222000011112222");
        bank.findViewById(R.id.ok_tv).performClick();
        // The bank form is sent without the ID number first and must answer with the
        // incomplete-form toast.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        type(bank, R.id.shenfen_et, "110101199001011234");
        bank.findViewById(R.id.ok_tv).performClick();
        AppDriver.await(bank::isFinishing);
        // The account list is reloaded after both sub-screens have finished. The bank entry shows
        // its last four digits, so card 6222000011112222 gives 银行卡(2222), and the Alipay entry
        // shows the account in parentheses.
        resume(accounts);
        accounts.findViewById(R.id.weixin_bangding_tv).performClick();
        AppDriver.await(() -> "银行卡(2222)".equals(text(accounts, R.id.ka_name)) && text(accounts, R.id.weixin_name).length() > 2);
        assertEquals("(zs@example.com)", text(accounts, R.id.zhifubao_name));
    }

    @Test
    public void j93_j94_buyAndUseProps() {
        Acct me = new Acct();
        // Tier 6 is expected to give the 600 points awaited below.
        coins(me, 6);
        Activity home = signIn(me);
        Activity shop = pointsShop(home);
        assertTrue(shop instanceof JifenShopActivity);
        AppDriver.await(() -> "600".equals(text(shop, R.id.jifen_tv)));
        // Each row holds an item and the balance expected after buying it. 600 − 200 = 400 for the
        // expansion card, then 400 − 100 = 300 for the rename card, which pins their prices at 200
        // and 100.
        String[][] buys = {{"形象库扩容卡", "400"}, {"改名卡", "300"}};
        for (String[] buy : buys) {
            click(shop, buy[0]);
            ShadowDialog.getLatestDialog().findViewById(R.id.queding_tv).performClick();
            AppDriver.await(() -> buy[1].equals(text(shop, R.id.jifen_tv)));
        }
        assertEquals("兑换成功,请到我的道具中查看", ShadowToast.getTextOfLatestToast());
        ((GridView) shop.findViewById(R.id.grid_view)).setSelection(3);
        // The grid is scrolled first so the cell with this text is laid out. The member-only item
        // answers with a dialog instead of a purchase.
        click(shop, "装扮推荐卡");
        assertTrue(dialogTexts().contains("装扮推荐卡为moeet会员\n专属道具"));

        Activity props = follow(shop, "我的道具");
        AppDriver.await(() -> texts(props).contains("改名卡"));
        click(props, "形象库扩容卡");
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_tv).performClick();
        // Using the only expansion card hides its count badge; a second use then gives only the
        // shortage toast.
        AppDriver.await(() -> !cell(props, "形象库扩容卡").findViewById(R.id.num_tv).isShown());
        click(props, "形象库扩容卡");
        assertEquals("数量不足", ShadowToast.getTextOfLatestToast());
        click(props, "改名卡");
        Dialog rename = ShadowDialog.getLatestDialog();
        // The new nickname carries the account id so it differs from the "u"+id name Acct set. The
        // rename is checked on the server's profile, not on screen.
        String nick = "新名" + me.id;
        ((EditText) rename.findViewById(R.id.name_et)).setText(nick);
        rename.findViewById(R.id.queding_tv).performClick();
        AppDriver.await(() -> nick.equals(data(api().getUserInfo(me.id, me.token).blockingFirst()).get("nick_name")));
    }

    @Test
    public void j95_redeemGiftCode() {
        Acct me = new Acct();
        String code = "GP" + me.id;
        assertTrue(StandInServer.issueGiftPack(code, 3, 2));
        Activity libao = fromMe(me, "礼包兑换");
        // An unknown code must first give the not-found dialog; the await also guards
        // dialogTexts() against a null latest dialog.
        type(libao, R.id.edit_et, "ABC123");
        libao.findViewById(R.id.duihuan_tv).performClick();
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("礼包码不存在"));
        type(libao, R.id.edit_et, code);
        // The same valid code is redeemed twice. Each time the detail dialog must list the rename
        // card ×2 before its claim button is pressed.
        for (int use = 0; use < 2; use++) {
            libao.findViewById(R.id.duihuan_tv).performClick();
            AppDriver.await(() -> shown(GiftDetailDialog.class) != null);
            assertTrue(AppDriver.texts(shown(GiftDetailDialog.class).getWindow().getDecorView()).containsAll(Arrays.asList("改名卡", "×2")));
            shown(GiftDetailDialog.class).findViewById(R.id.lingqu_tv).performClick();
            AppDriver.idle();
        }
        // The first use showed the success dialog and gave the props; the second is refused.
        assertTrue(shown(PurchaseSuccessDialog2.class) != null);
        assertTrue(dialogTexts().contains("礼包码已使用"));
        // A count of 2 equals one pack's ×2, so only one of the two claims reached the account.
        assertEquals("2", api().getMyProps(me.id, me.token, 1).blockingFirst().getData().get(0).getNumber());
    }

    @Test
    public void j96_buyVipAndClaimGift() {
        Acct me = new Acct();
        Activity home = signIn(me);
        Activity vip = fromMe(home, "会员中心");
        AppDriver.await(() -> "开通会员".equals(text(vip, R.id.xufei_tv)) && text(vip, R.id.nick_name_tv).length() > 0);
        // jika_iv picks the plan and selct_al_iv picks Alipay before the renew button, which first
        // opens a confirm dialog.
        vip.findViewById(R.id.jika_iv).performClick();
        vip.findViewById(R.id.selct_al_iv).performClick();
        vip.findViewById(R.id.xufei_tv).performClick();
        AppDriver.await(() -> shown(VipCancelDialog.class) != null);
        // Set just before the confirm tap, since it decides the pay client's answer to the next
        // payment.
        PayClient.setNextAnswer(PayClient.PAID);
        shown(VipCancelDialog.class).findViewById(R.id.ok_tv).performClick();
        AppDriver.await(() -> shown(PaySuccessDialog.class) != null);
        // Unpaid on the server until the operators' markPaid: no VIP yet.
        assertEquals("0", data(api().getUserInfo(me.id, me.token).blockingFirst()).get("is_vip"));
        assertTrue(StandInServer.markPaid(orderNo()));

        // A new VIP centre screen is opened from home instead of resuming the old one, so it loads
        // the paid state. The button must then read 续费会员 and the expiry line must show.
        Activity again = fromMe(home, "会员中心");
        AppDriver.await(() -> "续费会员".equals(text(again, R.id.xufei_tv)) && text(again, R.id.nick_name_tv).length() > 0);
        assertTrue(text(again, R.id.time_tv).startsWith("会员到期: "));
        again.findViewById(R.id.libao_tv).performClick();
        AppDriver.await(() -> "已领取".equals(text(again, R.id.libao_tv)));
        assertEquals("领取成功,请到我的道具中使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j97_levelAndSignIn() {
        Activity home = signIn(new Acct());
        home.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.idle();
        // The level screen is reached from the dynamics tab's activity button. A fresh account
        // starts at Lv.1 with 0 of 2 posting tasks done.
        Activity level = open(home, R.id.huodong_iv);
        AppDriver.await(() -> "Lv.1".equals(text(level, R.id.level1)));
        assertEquals("(0/2)", text(level, R.id.dongtairenwu_1));
        // Signing in shows the dialog with +5 coins and sets both the streak and the total to 1
        // day, after which the button reads 已签.
        level.findViewById(R.id.qiandao_tv).performClick();
        AppDriver.await(() -> shown(SignInDialog.class) != null);
        assertTrue(AppDriver.texts(shown(SignInDialog.class).getWindow().getDecorView()).contains("+5萌币"));
        AppDriver.await(() -> "已连续签到1天,累计签到1天".equals(text(level, R.id.length_tv)));
        assertEquals("已签", text(level, R.id.qiandao_tv));
    }

    @Test
    public void j98_j99_achievementNameplateAndFrame() {
        Acct me = new Acct();
        Activity home = signIn(me);
        Activity achievements = fromMe(home, "我的成就");
        // A fresh account has a claimable achievement with a red dot. Claiming it gives the first
        // nameplate, so the nameplate screen counts 1.
        AppDriver.await(() -> texts(achievements).contains("领取"));
        assertTrue(achievements.findViewById(R.id.redpoint_iv).isShown());
        click(achievements, "领取");
        AppDriver.await(() -> texts(achievements).contains("已领取"));
        Activity plates = open(achievements, R.id.mingpai_tv);
        AppDriver.await(() -> "已获得 1 枚铭牌".equals(text(plates, R.id.mingpai_num)));

        Activity medals = fromMe(home, "我的勋章");
        AppDriver.await(() -> texts(medals).contains("萌新头像框"));
        // On the frame tab, the new frame is worn through the confirm dialog, and the server
        // profile's frame must then end in medal_3.png.
        click(medals, "头像框");
        row(medals, "萌新头像框").findViewById(R.id.medal_rl).performClick();
        shown(WearMedalDialog.class).findViewById(R.id.ok_tv).performClick();
        AppDriver.await(() -> shown(MedalDialog.class) != null);
        assertTrue(String.valueOf(data(api().getUserInfo(me.id, me.token).blockingFirst()).get("head_ornament")).endsWith("medal_3.png"));
    }

    @Test
    public void j98_wearMedalAfterLookingAtWornFrame() {
        Acct me = new Acct();
        data(api().publishDynamic(me.id, me.token, 0, 0, 0, 0, "", "first post", "", 2, "", "", "", "").blockingFirst());
        // Achievements 1 and 3 give the frame 萌新头像框 and the medal 初来乍到; the frame is worn.
        data(api().receiveAchievement(me.id, me.token, 1).blockingFirst());
        data(api().receiveAchievement(me.id, me.token, 3).blockingFirst());
        // The frame is already worn through the API before the screen opens.
        data(api().useOrnament(me.id, me.token, 3).blockingFirst());
        Activity medals = fromMe(me, "我的勋章");
        AppDriver.await(() -> texts(medals).contains("初来乍到"));
        click(medals, "头像框");
        // The worn frame's row is opened and confirmed before the medal is worn. The check is that
        // the medal still lands in head_tag after this sequence.
        row(medals, "萌新头像框").findViewById(R.id.medal_rl).performClick();
        shown(WearMedalDialog.class).findViewById(R.id.ok_tv).performClick();
        click(medals, "勋章");
        row(medals, "初来乍到").findViewById(R.id.medal_rl).performClick();
        shown(WearMedalDialog.class).findViewById(R.id.ok_tv).performClick();
        AppDriver.await(() -> shown(MedalDialog.class) != null);
        assertTrue(String.valueOf(data(api().getUserInfo(me.id, me.token).blockingFirst()).get("head_tag")).endsWith("medal_1.png"));
    }

    @Test
    public void j100_inviteFriendAndClaimReward() {
        Acct me = new Acct();
        // The invite code is read from this user's server profile, and a second account is made
        // with it, giving the inviter a friend to claim for.
        String code = String.valueOf(data(api().getUserInfo(me.id, me.token).blockingFirst()).get("invite_code"));
        new Acct(code);
        Activity invite = fromMe(me, "邀请好友");
        AppDriver.await(() -> code.equals(text(invite, R.id.yaoqingma_tv)));
        invite.findViewById(R.id.yaoqingma_tv).performClick();
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        // The copy tap gives the copied toast; the claim then raises the server's points to 50.
        invite.findViewById(R.id.yaoqing_button1).performClick();
        AppDriver.await(() -> "50".equals(data(api().getUserInfo(me.id, me.token).blockingFirst()).get("integral")));
    }

    @Test
    public void j101_makeAndManageNameCards() {
        Acct me = new Acct();
        Activity home = signIn(me);
        Activity cards = open(home, R.id.fapaopao);
        Activity template = follow(cards, "创建名片");
        // The first card is made on screen from template 1.
        Activity editor = open(template, R.id.muban_1);
        type(editor, R.id.et_3, "你好");
        click(editor, "保存");
        // Runs main-looper work due within 3 seconds of clock time before waiting for the save
        // toast. The editor must have finished when that toast shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppDriver.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.isFinishing());
        // A second card is added by API, and the list is resumed so it shows both cards.
        data(api().addDesignCard(me.id, me.token, "files/second.png", 2).blockingFirst());
        resume(cards);
        AppDriver.await(() -> texts(cards).contains("设为主名片"));
        click(cards, "设为主名片");
        // Setting master is checked on the server: the first card in the list must have is_master
        // 1.
        AppDriver.await(() -> "1".equals(api().getDesignCardList(me.id, me.token).blockingFirst().getData().get(0).getIs_master()));
        ((RecyclerView) cards.findViewById(R.id.mingpian_rv)).scrollToPosition(1);
        // After scrolling to position 1, the row still offering 设为主名片 is the non-master card, and
        // its delete button is pressed. The server then lists one card and the text leaves the
        // screen.
        row(cards, "设为主名片").findViewById(R.id.shanchu).performClick();
        AppDriver.await(() -> api().getDesignCardList(me.id, me.token).blockingFirst().getData().size() == 1);
        AppDriver.await(() -> !texts(cards).contains("设为主名片"));
    }

    @Test
    public void j101_friendPickerShowsOnlyTheLastSearch() {
        Acct me = new Acct(), a = new Acct(), b = new Acct();
        data(api().followUser(me.id, me.token, a.id).blockingFirst());
        data(api().followUser(me.id, me.token, b.id).blockingFirst());
        Activity template = follow(open(signIn(me), R.id.fapaopao), "创建名片");
        Activity picker = open(open(template, R.id.muban_5), R.id.other_select_iv);
        // Both followed users have nicknames "u"+id from Acct, so the first search "u" can match
        // both. Typing a's full name straight after must leave a single row, not the rows of both
        // searches.
        type(picker, R.id.et, "u");
        type(picker, R.id.et, "u" + a.id);
        AppDriver.idle();
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.platform_recommend_listview)).getAdapter().getItemCount());
    }

    @Test
    public void j102_cardPlaza() {
        Acct other = new Acct();
        // Another user's card is made so the plaza has at least one to show.
        data(api().addDesignCard(other.id, other.token, "files/card.png", 1).blockingFirst());
        Activity plaza = fromMe("名片广场");
        GridView grid = plaza.findViewById(R.id.grid_view_id);
        AppDriver.await(() -> grid.getAdapter().getCount() > 0);
        plaza.findViewById(R.id.huanyipi_ll).performClick();
        AppDriver.idle();
        // The result is discarded; the call only runs the main looper so the grid lays out its
        // children before getChildAt(0).
        texts(plaza);
        // Tapping the first cell must start the profile screen of a user with a positive id.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent profile = AppDriver.started(plaza);
        assertEquals(OtherDongTaiActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getIntExtra("userId", 0) > 0);
    }

    @Test
    public void j103_photoWall() throws Exception {
        Acct me = new Acct();
        Activity walls = fromMe(me, "照片墙");
        Activity create = open(walls, R.id.kongbai_tv);
        // An empty name is refused by toast before any wall is made.
        create.findViewById(R.id.ok_tv).performClick();
        assertEquals("请填写照片墙名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.edit_et, "旅行");
        create.findViewById(R.id.ok_tv).performClick();
        AppDriver.await(create::isFinishing);
        resume(walls);
        AppDriver.await(() -> texts(walls).contains("旅行"));
        ((GridView) walls.findViewById(R.id.gridview)).performItemClick(row(walls, "旅行"), 1, 1);
        // Takes the wall screen the grid tap started; the wall's id is read from the server to
        // count its photos later.
        Activity wall = AppDriver.follow(walls);
        int wallId = Integer.parseInt(api().getMyPhotoWallList(me.id, me.token).blockingFirst().getData().get(0).getId());

        // 上传: the gallery answers a picture, the editor saves it, the wall uploads it.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Registered for the exact pick intent, so the shadowed package manager resolves the
        // intent the upload tap starts.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        Shadows.shadowOf(wall.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        wall.findViewById(R.id.shangchaun_ll).performClick();
        File picture = File.createTempFile("wall", ".png");
        // An 8×8 PNG is written to a temp file, and its file Uri goes back to the wall as the OK
        // result for the intent the wall just started.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        Shadows.shadowOf(wall).receiveResult(Shadows.shadowOf(wall).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity editor = AppDriver.follow(wall);
        click(editor, "完成");
        // The editor was started for a result; back hands that result to the wall, which uploads
        // the picture. The server's photo list for the wall reaching 1 confirms it.
        back(wall, editor);
        AppDriver.await(() -> api().getPhotoList(me.id, me.token, wallId, "", "", "").blockingFirst().getData().size() == 1);
        // The rename is checked twice: by the save toast and by the wall's name on the server.
        Activity settings = follow(wall, "编辑");
        type(settings, R.id.edit_et, "海边");
        click(settings, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppDriver.await(() -> "海边".equals(api().getMyPhotoWallList(me.id, me.token).blockingFirst().getData().get(0).getName()));
    }

    @Test
    public void j93_buyGoodsWithAddress() {
        Acct me = new Acct();
        coins(me, 6);
        Activity shop = pointsShop(signIn(me));
        AppDriver.await(() -> "600".equals(text(shop, R.id.jifen_tv)));
        ((GridView) shop.findViewById(R.id.grid_view)).setSelection(4);
        // The grid is scrolled to bring the goods into view; tapping them opens the address form.
        click(shop, "Moeet周边");
        Activity address = AppDriver.follow(shop);
        type(address, R.id.name_et, "张三");
        type(address, R.id.mobiel_et, "13800000000");
        type(address, R.id.address_et, "北京市朝阳区一号");
        address.findViewById(R.id.baocun_tv).performClick();
        AppDriver.await(address::isFinishing);
        // The form's result is handed back and the shop resumed, after which the points-payment
        // dialog is expected to be showing.
        back(shop, address);
        resume(shop);
        PayClient.setNextAnswer(PayClient.PAID);
        shown(PaymentPointsDialog.class).findViewById(R.id.queding_tv).performClick();
        AppDriver.await(() -> shown(AddressDialog.class) != null);
        // markPaid comes before the address dialog is confirmed, so the order is already paid on
        // the server when the exchange goes through. Points fall from 600 to 100.
        assertTrue(StandInServer.markPaid(orderNo()));
        shown(AddressDialog.class).findViewById(R.id.queding_tv).performClick();
        AppDriver.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", data(api().getUserInfo(me.id, me.token).blockingFirst()).get("integral"));
    }

    // ---- helpers ----

    /** An account that earned 1000 萌鱼: another user bought two of its items at 500 coins. */
    private static Acct earner() {
        Acct seller = new Acct();
        for (int i = 0; i < 2; i++) {
            // Two posts are published before the items.
            data(api().publishDynamic(seller.id, seller.token, 0, 0, 0, 0, "", "post " + i, "", 2, "", "", "", "").blockingFirst());
        }
        String ids = "";
        for (int i = 0; i < 2; i++) {
            // Each item is published, then put on sale at 500. The ids are joined into a comma
            // list such as "12,13," with the trailing comma left in.
            int id = Integer.parseInt(String.valueOf(data(api().publishShopItem(seller.id, seller.token, 1, "art/i.png", "art/t.png", "1").blockingFirst()).get("id")));
            data(api().upShopItem(seller.id, seller.token, id, 500, 0, 0).blockingFirst());
            ids += id + ",";
        }
        Acct buyer = new Acct();
        // The buyer gets tier 18 coins and buys both items in one call, which is expected to
        // credit the seller the 1000 萌鱼 that the wallet tests assert.
        coins(buyer, 18);
        data(api().purchaseShopItems(buyer.id, buyer.token, ids, seller.id).blockingFirst());
        return seller;
    }

    /** Buys coins of the tier through the API, the test marking the order paid. */
    private static void coins(Acct a, int tier) {
        // Buys by API with the payment method string, and markPaid must return true for the order
        // number the server returned; no pay client is involved.
        Map<String, Object> order = data(api().purchaseIntegral(a.id, a.token, "zhifubao", tier).blockingFirst());
        assertTrue(StandInServer.markPaid(String.valueOf(order.get("order_no"))));
    }

    /** From the home screen: the town tab, its points-shop tab, then the shop's page. */
    private static Activity pointsShop(Activity home) {
        home.findViewById(R.id.home_tab_town).performClick();
        AppDriver.idle();
        home.findViewById(R.id.mengbi_shop_iv).performClick();
        // Runs main-looper work due within one second of clock time after the shop tab is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // Robolectric draws no frames: the pager's scroll is run to its end as drawing would.
        pager.computeScroll();
        pager.computeScroll();
        // Only the page whose left edge equals the pager's scroll offset is the one in view. For
        // example, with pages at left 0, 1080 and 2160 and scrollX 1080, only the middle page's
        // image is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.findViewById(R.id.image).performClick();
            }
        }
        return AppDriver.follow(home);
    }

    /** The last shown dialog of the type that is still showing, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        // The loop keeps going after a match, so the last match in Robolectric's shown-dialog list
        // wins. Dismissed dialogs are skipped by isShowing, and if none is left the result is
        // null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    private static List<String> dialogTexts() {
        // Reads the most recently shown dialog; callers that may run before any dialog appears
        // await a non-null latest dialog first.
        return AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Picks the tier and pays by Alipay, the pay client answering paid; the server's order stays unpaid. */
    private static void payAlipay(Activity screen, int tier) {
        // The tier is the view id of a price option; pressing it opens the pay dialog, read as the
        // latest dialog.
        screen.findViewById(tier).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.selct_al_iv).performClick();
        // The answer is set after Alipay is chosen and before confirm, so it applies to this
        // payment.
        PayClient.setNextAnswer(PayClient.PAID);
        pay.findViewById(R.id.queding_tv).performClick();
        // Only the client's success toast is awaited; callers decide when to call markPaid so the
        // balance changes on the server.
        AppDriver.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen shows again, as when the user comes back to it. */
    private static void resume(Activity a) {
        // Calls onResume directly, with no onPause before it, so only the screen's resume-time
        // work runs again. Idling then lets any loads it started finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        AppDriver.idle();
    }

    /** The screen opened for a result has finished: its result goes back to the screen that asked. */
    private static void back(Activity from, Activity screen) {
        // Delivers the finished screen's result code and data to the asking screen under the
        // screen's own starting intent, which Robolectric matches to the original request to find
        // its request code.
        Shadows.shadowOf(from).receiveResult(screen.getIntent(), Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        AppDriver.idle();
    }

    /** Taps the withdraw screen's submit button and checks the message it shows. */
    private static void submit(Activity withdraw, String message) {
        withdraw.findViewById(R.id.ok_tv).performClick();
        // The exact text must match; any other toast keeps the wait going.
        AppDriver.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setText fires the field's text watchers, so screens that react to text changes behave as if
     * the user typed.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the shown text (or the row holding it) and opens the screen it started. */
    private static Activity follow(Activity from, String text) {
        click(from, text);
        return AppDriver.follow(from);
    }

    private static void click(Activity a, String text) {
        // Idles after the click so work the click started runs before the next step.
        cell(a, text).performClick();
        AppDriver.idle();
    }

    /** The row or cell of a list or grid that shows the text. */
    private static View row(Activity a, String text) {
        // The texts call runs the looper so rows are laid out before searching. The climb stops at
        // the direct child of the list or grid, so the whole row is returned. If no list holds the
        // text, the climb passes the root and the cast fails.
        texts(a);
        View v = findShown(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof AdapterView || v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown text, or the clickable row or cell that holds it. */
    private static View cell(Activity a, String text) {
        texts(a);
        View v = findShown(a.getWindow().getDecorView(), text);
        // Climbs from the text to the nearest view with a click listener, which may be the text
        // view itself or the row holding it.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** An account made through the app's API client, with its session, profile and a saved girl. */
    private static final class Acct {
        /**
         * Each account gets its own number from Session.newPhone; register, login, smsCode and
         * signIn all use it.
         */
        String phone = Session.newPhone();
        int id;
        String token;

        Acct() {
            // The no-argument form passes an empty invite code.
            this("");
        }

        /** An account that signed up with another user's invite code. */
        Acct(String inviteCode) {
            Session.register(phone, "secret1");
            Map<String, Object> d = data(api().login(phone, "secret1", 86).blockingFirst());
            // loginId goes through String.valueOf before parsing because data() gives Object
            // values.
            id = Integer.parseInt(String.valueOf(d.get("loginId")));
            token = String.valueOf(d.get("token"));
            // Sets the nickname "u"+id, which the friend-picker test searches for.
            data(api().setUserInfo(id, token, "u" + id, 2, "2000-01-01", "", inviteCode).blockingFirst());
            data(api().setDesignMaster(id, token, 0, "{}", "").blockingFirst());
        }
    }

    private static MoeetApi api() {
        // Each call returns ApiManager.getService(); the tests call blockingFirst on its results
        // to wait for the reply.
        return ApiManager.getService();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(BaseBean bean) {
        // Fails the test with the server's message unless the code is "200". The data is then
        // turned into JSON and read back as a Map, so any response type can be read by key. Gson
        // gives JSON strings as String and JSON numbers as Double in such a map.
        assertEquals(bean.getMessage(), "200", bean.getCode());
        return new Gson().fromJson(new Gson().toJson(bean.getData()), Map.class);
    }

    /** Signs a new user in and opens the entry of the Me tab with that title. */
    private static Activity fromMe(String entry) {
        // A new account is made, signed in, and the entry opened through the overloads below.
        return fromMe(new Acct(), entry);
    }

    private static Activity fromMe(Acct a, String entry) {
        return fromMe(signIn(a), entry);
    }

    /** Signs in on the login screen; returns the home screen. */
    private static Activity signIn(Acct a) {
        return Session.signIn(a.phone, "secret1");
    }

    private static Activity fromMe(Activity home, String entry) {
        // Switches to the Me tab and idles so its entry list is shown before follow searches for
        // the title.
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        return follow(home, entry);
    }

    /** Clicks the view and opens the screen it started. */
    private static Activity open(Activity from, int id) {
        // The view's click must start a screen, which AppDriver.follow then returns.
        from.findViewById(id).performClick();
        return AppDriver.follow(from);
    }

    /** The order number of the last payment handed to the pay client. */
    private static String orderNo() {
        // For a WXBuyBean the order number is the prepayid with its first three characters
        // dropped.
        if (PayClient.lastOrder() instanceof WXBuyBean) {
            return new Gson().toJsonTree(PayClient.lastOrder()).getAsJsonObject().get("prepayid").getAsString().substring(3);
        }
        String order = String.valueOf(PayClient.lastOrder());
        // Otherwise the order's string form is cut between the end of "out_trade_no=" (13
        // characters) and the first '&'. For "out_trade_no=ABC&x=1", indexOf gives 0, the start is
        // 13 and '&' is at 16, giving "ABC".
        return order.substring(order.indexOf("out_trade_no=") + 13, order.indexOf('&'));
    }

    /** The texts shown once the screen has drawn its next frame (lists lay out their rows then). */
    private static List<String> texts(Activity a) {
        // Runs main-looper work due within 20 ms of clock time before reading the view tree, so
        // lists have their rows laid out.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return AppDriver.texts(a.getWindow().getDecorView());
    }
}
