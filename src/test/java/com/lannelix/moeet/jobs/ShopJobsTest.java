/*
 * Drives the app's shop screens end to end under Robolectric. Each test first sets up accounts,
 * goods, orders and reviews directly through the MoeetApi client and the StandInServer and
 * PayClient controls. It then signs in through the UI, taps views by id or by visible text, and
 * checks both what the screens show and what the server lists afterwards. The helpers at the
 * bottom create accounts and sellers and navigate to the DIY shop, my shop and the community feed;
 * click and tap helpers call AppDriver.idle so queued UI work has run before the next check. Most
 * helpers return the screen that a tap started, so each step has to act on the screen the previous
 * step reached.
 */
package com.lannelix.moeet.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.lannelix.moeet.Activity.DIYLishiActivity;
import com.lannelix.moeet.Activity.DIYinfoActivity;
import com.lannelix.moeet.Activity.DanPinDetailActivity;
import com.lannelix.moeet.Activity.FaBuZuoPinActivity;
import com.lannelix.moeet.Activity.LiuYanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.MyWalletResultActivity;
import com.lannelix.moeet.Activity.MyWallet_BZJ_Activity;
import com.lannelix.moeet.Activity.MyWallet_ZJ_Activity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Activity.DiyShopActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lannelix.moeet.Fragment.FunTogetherFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.api.MoeetApi;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.pay.PayClient;
import standin.server.StandInServer;

import static com.lannelix.moeet.support.AppDriver.find;
import static com.lannelix.moeet.support.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Two accounts are needed because the viewer must not be the seller; the seller's item goes on
     * sale at 30 coins before the viewer's screens load.
     */
    @Test
    public void j69_browseShop() {
        Acct seller = seller();
        onSale(seller, 30);
        // A fresh signed-in account, not the seller, opens the DIY shop, so the newest row is the
        // seller's item seen by someone else.
        Activity shop = openDiyShop(signIn(account()));
        // The newest list shows the seller's item with its price; a tap opens its purchase card.
        assertTrue(shows(shop, nick(seller)));
        clickItem(shop);
        // The card's texts are compared as a whole list in display order, so any extra text view
        // on the purchase card would break this equality.
        assertEquals("[30, 购买]", texts(dialog()).toString());
    }

    @Test
    public void j70_viewItemWithComments() {
        Acct seller = seller();
        int item = onSale(seller, 30);
        // The seller comments on their own item through the API; data fails the test unless the
        // server answers code 200.
        data(api().sendDressUpComment(seller.id, seller.token, "好看的裙子", item).blockingFirst());
        // The feed row is found by its id label; for example, item 512 is matched by a row showing
        // exactly "ID:512".
        Activity detail = fromFeed(signIn(account()), "ID:" + item);
        assertTrue(detail instanceof DanPinDetailActivity);
        // The detail screen loads its data asynchronously, so the test waits for the seller's name
        // before it looks for comments.
        AppDriver.await(() -> shows(detail, nick(seller)));
        assertTrue(showsComment(detail, "好看的裙子"));
    }

    @Test
    public void j71_viewSuitWithComments() {
        Acct seller = seller();
        int suit = suitOnSale(seller);
        data(api().commentSuit(seller.id, seller.token, "整套都好看", suit).blockingFirst());
        // The suit's feed row must show both the seller's generated nickname and the suit name
        // that suitOnSale always uses.
        Activity detail = fromFeed(signIn(account()), nick(seller), "春日");
        AppDriver.await(() -> shows(detail, "套装：春日"));
        assertTrue(showsComment(detail, "整套都好看"));
    }

    @Test
    public void j72_commentOnItemAndSuit() {
        Acct seller = seller();
        int item = onSale(seller, 30);
        int suit = suitOnSale(seller);
        Acct me = account();
        // The commenter's dynamic answers are completed through the API before sign-in; the two
        // comments below are then posted through the detail screens' comment bar.
        data(api().completeDynamicAnswers(me.id, me.token).blockingFirst());
        Activity home = signIn(me);
        Activity detail = fromFeed(home, "ID:" + item);
        comment(detail, "我也想要");
        // The server's comment list (page 1, newest first, up to 20) is read back as JSON text and
        // searched for the comment.
        assertTrue(String.valueOf(data0(api().getDressUpCommentList(me.id, me.token, "", "", "", item, 1, "desc", 20).blockingFirst())).contains("我也想要"));
        Activity suitDetail = fromFeed(home, nick(seller), "春日");
        comment(suitDetail, "套装真棒");
        assertTrue(String.valueOf(data0(api().getSuitCommentList(me.id, me.token, "", "", "", suit, 1, "desc", 20).blockingFirst())).contains("套装真棒"));
    }

    @Test
    public void j73_buyItemAndSuit() {
        Acct seller = seller();
        int item = onSale(seller, 30);
        Acct buyer = account();
        // One yuan buys 100 coins, so the buyer starts with 100 and the 30-coin item leaves 70.
        coins(buyer, 1);
        Activity home = signIn(buyer);
        Activity shop = openDiyShop(home);
        clickItem(shop);
        // pur_ok_tv is the purchase card's confirm button; the result arrives in a later dialog,
        // hence the wait.
        click(dialog(), R.id.pur_ok_tv);
        AppDriver.await(() -> texts(dialog()).contains("购买成功"));
        assertEquals("70", info(buyer).get("integral"));
        // The item was published in category 1, so it must appear in the buyer's category-1
        // wardrobe.
        assertTrue(wardrobe(buyer, 1).contains(String.valueOf(item)));
        // A suit (five items at 10) is bought from its page.
        int suit = suitOnSale(seller);
        Activity detail = fromFeed(home, nick(seller), "春日");
        AppDriver.await(() -> shows(detail, "购买"));
        // The suit is bought from its own detail page; five items at 10 each cost 50, so 70 drops
        // to 20.
        tap(detail, "购买");
        // dialogShows searches every showing dialog rather than only the latest, so a later dialog
        // cannot hide the success message.
        AppDriver.await(() -> dialogShows("购买成功"));
        assertEquals("20", info(buyer).get("integral"));
        // The suit's id must appear as a string field in the buyer's suit purchases.
        assertTrue(String.valueOf(data0(api().getSuitPurchaseList(buyer.id, buyer.token).blockingFirst())).contains("\"suit_id\":\"" + suit + "\""));
    }

    @Test
    public void j73_guestGoesToLoginAndNoCoinsFails() {
        Acct seller = seller();
        onSale(seller, 30);
        // A guest may browse; buying sends them to the login screen.
        Activity guestShop = openDiyShop(AppDriver.launch());
        clickItem(guestShop);
        click(dialog(), R.id.pur_ok_tv);
        // The intent the guest's tap started must target the login screen.
        assertEquals(LoginActivity.class.getName(), AppDriver.started(guestShop).getComponent().getClassName());
        // Without coins the purchase fails with the balance hint.
        Activity shop = openDiyShop(signIn(account()));
        clickItem(shop);
        click(dialog(), R.id.pur_ok_tv);
        AppDriver.await(() -> texts(dialog()).contains("购买失败"));
        // The signed-in buyer never received coins, so the first text of the failure dialog must
        // carry the balance hint.
        assertTrue(texts(dialog()).get(0).contains("余额不足"));
    }

    @Test
    public void j74_collectAndViewCollections() {
        Acct seller = seller();
        int item = onSale(seller, 30);
        int suit = suitOnSale(seller);
        Activity home = signIn(account());
        Activity detail = fromFeed(home, "ID:" + item);
        AppDriver.await(() -> shows(detail, nick(seller)));
        // shoucang_iv is the collect button on the item detail screen; success is reported by
        // toast.
        click(detail.getWindow().getDecorView(), R.id.shoucang_iv);
        AppDriver.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity suitDetail = fromFeed(home, nick(seller), "春日");
        AppDriver.await(() -> shows(suitDetail, "套装：春日"));
        // Clearing the toast record here stops the next wait from being satisfied by the item's
        // earlier success toast.
        ShadowToast.reset();
        click(suitDetail.getWindow().getDecorView(), R.id.shoucang_iv);
        AppDriver.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // My collections (Me → 我的收藏) list both (items tab, suits tab).
        home.findViewById(R.id.home_tab_me).performClick();
        // The Me tab's content is laid out only after the looper idles, so the 我的收藏 entry can be
        // found by its text.
        AppDriver.idle();
        tap(home, "我的收藏");
        Activity list = AppDriver.follow(home);
        // The collections screen must show the item row, identified by the seller's name, and the
        // suit named 春日.
        AppDriver.await(() -> shows(list, nick(seller)) && shows(list, "春日"));
    }

    @Test
    public void j75_recommendItem() {
        Acct seller = seller();
        int item = onSale(seller, 30);
        Acct me = account();
        // Without a recommend card the app offers to buy one.
        Activity shop = openDiyShop(signIn(me));
        // The account holds no recommend card yet, so the recommend dialog must fail and offer the
        // purchase.
        recommend(shop);
        AppDriver.await(() -> texts(dialog()).contains("推荐失败"));
        assertTrue(texts(dialog()).contains("去购买"));
        // A member buys the card (a VIP order the test marks paid, coins for the card).
        Map<String, Object> vip = data(api().buyVipWithWechat(me.id, me.token, "cost").blockingFirst());
        // The VIP order is marked paid directly on the server; markPaid must report that it found
        // the order.
        assertTrue(StandInServer.markPaid(String.valueOf(vip.get("order_no"))));
        // Six yuan give 600 coins before purchaseProps is called with 4 and 1 for the card.
        coins(me, 6);
        data(api().purchaseProps(me.id, me.token, 4, 1).blockingFirst());
        recommend(shop);
        AppDriver.await(() -> texts(dialog()).contains("推荐成功"));
        // After a successful recommendation, the item's id must appear in the server's
        // recommended-shop list.
        assertTrue(String.valueOf(data0(api().getShopRecommend(me.id, me.token, "", "", "").blockingFirst())).contains("\"id\":\"" + item + "\""));
    }

    @Test
    public void j76_openShopApplicationAndReview() {
        // Level 1 may not open a shop.
        Acct me = account();
        // A plain account has no posts, so it stays below the shop's level requirement.
        Activity home = signIn(me);
        Activity info = myShopEntry(home);
        assertTrue(info instanceof DIYinfoActivity);
        // shure_tv is the confirm button on the shop information screen; at level 1 it only raises
        // the level toast.
        click(info.getWindow().getDecorView(), R.id.shure_tv);
        assertEquals("用户等级Lv2才可开通商店", ShadowToast.getTextOfLatestToast());
        // At level 2 the first work waits in review: the entry shows it and the application can be withdrawn.
        levelUp(me);
        // holdReviews keeps the next published work in review, so the shop entry shows the
        // in-review dialog.
        StandInServer.holdReviews(me.id);
        publish(me);
        myShopEntry(home);
        assertTrue(texts(dialog()).contains("正在审核中"));
        click(dialog(), R.id.cancel_tv);
        // Withdrawing the application sets the publish record's status to "3".
        AppDriver.await(() -> record(me).contains("\"status\":\"3\""));
        // Rejected, the entry shows the reason; once a work passes review it opens the shop.
        StandInServer.review(publish(me), false, "线稿不清晰");
        myShopEntry(home);
        assertTrue(texts(dialog()).contains("原因:线稿不清晰"));
        StandInServer.review(publish(me), true, "");
        // Once a work passes review, the shop entry starts MyShopActivity instead of showing a
        // dialog.
        assertTrue(myShopEntry(home) instanceof MyShopActivity);
    }

    @Test
    public void j77_publishWork() {
        // A seller is already level 2, so the information screen lets it continue to the publish
        // form.
        Acct me = seller();
        Activity info = myShopEntry(signIn(me));
        click(info.getWindow().getDecorView(), R.id.shure_tv);
        Activity form = AppDriver.follow(info);
        assertTrue(form instanceof FaBuZuoPinActivity);
        tap(form, "完成");
        // Pressing 完成 before choosing a body part is refused with a toast.
        assertEquals("请选择部位", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) form.findViewById(R.id.select_dress_hrz_ll)).getChildAt(0).performClick();
        // The request codes here only name the picture files (work50.png, work30.png); pick does
        // not pass them to the app.
        pick(form, R.id.iv_1, 50);
        pick(form, R.id.iv_2, 30);
        // Picking the second picture starts the flip screen; its result must be handed back to the
        // form before 完成 works.
        Activity flip = AppDriver.follow(form);
        click(flip.getWindow().getDecorView(), R.id.flip_done_tv);
        returnResult(form, flip);
        tap(form, "完成");
        Activity next = AppDriver.follow(form);
        click(next.getWindow().getDecorView(), R.id.queding_tv);
        AppDriver.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String record = record(me);
        // The record is also the assertion message, so a failure prints what the server listed;
        // status "2" follows the upload.
        assertTrue(record, record.contains("\"status\":\"2\""));
    }

    @Test
    public void j78_manageGoods() {
        Acct me = seller();
        // The work is published but not put on sale, so it is the first cell on the unsold page.
        int work = publish(me);
        Activity shop = myShopEntry(signIn(me));
        assertTrue(shop instanceof MyShopActivity);
        // The unsold work: 上架 asks for a price, which must be 10-500 in tens.
        tap(shop, "未上架");
        clickGridItem(page(shop), 0);
        click(dialog(), R.id.pur_ok_tv);
        // The price card is kept as its own reference because the stock hint below becomes the
        // latest dialog.
        View priceCard = dialog();
        // Setting a stock is for members only.
        click(priceCard, R.id.kucun_tv);
        // The stock button opens a second dialog, a member-only notice, on top of the price card.
        assertTrue(texts(dialog()).contains("设置库存功能为Moeet会员\n专属功能"));
        ((EditText) priceCard.findViewById(R.id.price_tv)).setText("35");
        click(priceCard, R.id.pur_ok_tv);
        // 35 is not a multiple of 10, so the card refuses it; 40 is accepted below.
        assertEquals("请填写10-500之间10的倍数", ShadowToast.getTextOfLatestToast());
        ((EditText) priceCard.findViewById(R.id.price_tv)).setText("40");
        click(priceCard, R.id.pur_ok_tv);
        // publishList with 1 lists goods on sale; the work must appear there with the price 40.
        AppDriver.await(() -> publishList(me, 1).contains("\"id\":\"" + work + "\""));
        assertTrue(publishList(me, 1).contains("\"price\":\"40\""));
        // On sale, the same card takes it down.
        tap(shop, "已上架");
        clickGridItem(page(shop), 0);
        click(dialog(), R.id.pur_ok_tv);
        // Confirming the same card on the on-sale page takes the work down, so it returns to list
        // 0, the unsold goods.
        AppDriver.await(() -> publishList(me, 0).contains("\"id\":\"" + work + "\""));
    }

    @Test
    public void j78_deleteUnsoldItemUnderItsCategory() {
        Acct me = seller();
        int brow = publish(me);
        // A second work is published in category 2, so the two works sit under different category
        // tabs.
        int eye = Integer.parseInt(String.valueOf(data(api().publishShopItem(me.id, me.token, 2, "art/i.png", "art/t.png", "1").blockingFirst()).get("id")));
        Activity shop = myShopEntry(signIn(me));
        // Managing, a tap under the 眉毛 tab deletes that tab's item, not the first of all works.
        tap(shop, "未上架");
        tap(page(shop), "眉毛");
        // guanli_iv switches the unsold page into manage mode, where a grid tap asks to delete
        // that cell's work.
        click(shop.getWindow().getDecorView(), R.id.guanli_iv);
        clickGridItem(page(shop), 0);
        tap(dialog(), "确定");
        // The id is matched together with the following code key, so only the work's own id field
        // counts, not another field holding the same number.
        AppDriver.await(() -> !publishList(me, 0).contains("\"id\":\"" + brow + "\",\"code\""));
        assertTrue(publishList(me, 0).contains("\"id\":\"" + eye + "\",\"code\""));
    }

    @Test
    public void j78_newShopTagWithSymbol() {
        Acct me = seller();
        publish(me);
        Activity shop = myShopEntry(signIn(me));
        click(shop.getWindow().getDecorView(), R.id.biaoqian_tv);
        Activity myTags = AppDriver.follow(shop);
        click(myTags.getWindow().getDecorView(), R.id.bianji_tv);
        Activity tags = AppDriver.follow(myTags);
        // The tag holds a '#' and is unique per run through System.nanoTime, so it is offered as a
        // new tag.
        String tag = "C#" + System.nanoTime();
        ((EditText) tags.findViewById(R.id.search_et)).setText(tag);
        View offered = tags.findViewById(R.id.wly_lyt_warp_new);
        // wly_lyt_warp_new holds the tags offered for the typed text; tapping one adds it to the
        // chosen tags in wly_lyt_warp.
        AppDriver.await(() -> texts(offered).contains(tag));
        tap(offered, tag);
        AppDriver.await(() -> texts(tags.findViewById(R.id.wly_lyt_warp)).contains(tag));
    }

    @Test
    public void j79_buildSuit() {
        Acct me = seller();
        // Five works in five categories meet the suit designer's minimum of five pieces.
        int[] categories = {1, 2, 3, 4, 23};
        for (int category : categories) {
            data(api().publishShopItem(me.id, me.token, category, "art/i.png", "art/t.png", "1").blockingFirst());
        }
        Activity shop = myShopEntry(signIn(me));
        // The unsold suits' first cell opens the suit designer.
        tap(shop, "未上架");
        // The 套装 tab's first cell opens the suit designer rather than showing a work.
        tap(page(shop), "套装");
        clickGridItem(page(shop), 0);
        Activity designer = AppDriver.follow(shop);
        // Only four pieces are worn first, so saving must be refused with the five-piece minimum
        // toast.
        for (int i = 0; i < 4; i++) {
            wear(designer, i);
        }
        click(designer.getWindow().getDecorView(), R.id.girls_baocun);
        assertEquals("最少选择5件装扮组成套装", ShadowToast.getTextOfLatestToast());
        wear(designer, 4);
        click(designer.getWindow().getDecorView(), R.id.girls_baocun);
        tap(dialog(), "确定");
        // The suit card asks for a name.
        AppDriver.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_et) != null);
        click(dialog(), R.id.pur_ok_tv);
        assertEquals("请先填写名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.edit_et)).setText("春装");
        click(dialog(), R.id.pur_ok_tv);
        AppDriver.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved suit is unsold, so its name must show in list 0.
        assertTrue(publishList(me, 0).contains("\"name\":\"春装\""));
    }

    @Test
    public void j80_publishHistoryAndWithdraw() {
        Acct me = seller();
        // The first work passes review; holdReviews makes the second one stay in review for the
        // history screen.
        publish(me);
        StandInServer.holdReviews(me.id);
        publish(me);
        Activity shop = myShopEntry(signIn(me));
        click(shop.getWindow().getDecorView(), R.id.lishi_iv);
        Activity history = AppDriver.follow(shop);
        AppDriver.await(() -> shows(history, "正在审核中"));
        // chexiao_tv withdraws the work in review, which the history screen then shows as
        // withdrawn.
        click(history.getWindow().getDecorView(), R.id.chexiao_tv);
        AppDriver.await(() -> shows(history, "已撤销"));
        assertTrue(record(me).contains("\"status\":\"3\""));
    }

    @Test
    public void j81_giftToFriend() {
        Acct me = seller();
        int work = publish(me);
        Acct friend = account();
        // The friend asks and the seller agrees in the chat service, so the seller's contact list
        // holds exactly this friend.
        chatFriends(friend, me);
        Activity shop = myShopEntry(signIn(me));
        tap(shop, "未上架");
        clickGridItem(page(shop), 0);
        // tuijian_ll on the work's card opens the contact picker for gifting.
        click(dialog(), R.id.tuijian_ll);
        Activity contacts = AppDriver.follow(shop);
        ViewGroup friends = (ViewGroup) contacts.findViewById(R.id.platform_recommend_listview);
        AppDriver.await(() -> friends.getChildCount() == 1);
        click(friends.getChildAt(0), R.id.ll);
        // The confirm button's label counts the selection, here one friend out of 50.
        tap(contacts, "(1/50)确定");
        // The contact picker has finished; its result is passed back to the shop, which then sends
        // the gift.
        returnResult(shop, contacts);
        AppDriver.await(() -> texts(dialog()).contains("赠送成功"));
        // The gift must appear in the friend's gift list under the work's id.
        assertTrue(String.valueOf(data0(api().getDressUpGiftList(friend.id, friend.token).blockingFirst())).contains("\"dress_up_id\":\"" + work + "\""));
    }

    @Test
    public void j82_visitOtherShopAndBuy() {
        Acct seller = seller();
        int item = onSale(seller, 30);
        Acct buyer = account();
        coins(buyer, 1);
        Activity other = sellerShop(openDiyShop(signIn(buyer)), seller);
        // Paying with nothing selected is refused with a toast.
        click(other.getWindow().getDecorView(), R.id.pay_tv);
        assertEquals("请选择装扮", ShadowToast.getTextOfLatestToast());
        // Selecting the first cell in the seller's goods grid fills in its price, 30, in price_tv.
        clickGridItem(other.getWindow().getDecorView(), 0);
        assertEquals("30", ((TextView) other.findViewById(R.id.price_tv)).getText().toString());
        click(other.getWindow().getDecorView(), R.id.pay_tv);
        tap(dialog(), "确认购买");
        AppDriver.await(() -> texts(dialog()).contains("购买成功"));
        // The item is category 1, so the bought id must appear in the buyer's category-1 wardrobe.
        assertTrue(wardrobe(buyer, 1).contains("\"dress_up_id\":\"" + item + "\""));
    }

    @Test
    public void j82_messageButtonBeforeShopLoads() {
        Acct seller = seller();
        onSale(seller, 30);
        Activity shop = openDiyShop(signIn(account()));
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.platform_recommend_listview);
        // The list is filled asynchronously; the seller's row must exist before its user area can
        // be tapped.
        AppDriver.await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0), R.id.user_rl);
        // The shop screen is started without running the main thread, so its answer has not
        // arrived when 留言 is tapped: the tap opens nothing.
        Activity other = Robolectric.buildActivity(OtherShopActivity.class, AppDriver.started(shop)).create().start().resume().get();
        other.findViewById(R.id.liuyan_tv).performClick();
        // No started activity proves the message button did nothing before the shop loaded.
        assertEquals(null, Shadows.shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void j83_shopMessages() {
        Acct seller = seller();
        onSale(seller, 30);
        Activity home = signIn(account());
        Activity other = sellerShop(openDiyShop(home), seller);
        click(other.getWindow().getDecorView(), R.id.liuyan_tv);
        // The message board is built from the intent the shop started and set up by hand so the
        // test keeps its controller and can restart it later.
        ActivityController<LiuYanActivity> board = Robolectric.buildActivity(LiuYanActivity.class, AppDriver.started(other)).setup();
        for (String text : new String[]{"店主画得真好", "求上新"}) {
            // Each message is written on its own screen, which finishes after posting; the wait on
            // isFinishing keeps the two posts in order.
            tap(board.get(), "写留言");
            Activity write = AppDriver.follow(board.get());
            ((EditText) write.findViewById(R.id.edit_et)).setText(text);
            tap(write, "发布");
            AppDriver.await(write::isFinishing);
        }
        // The visitor signs out (Me → 设置 → 退出登录); the owner opens 留言 from their shop,
        // deletes one message and replies to the other.
        home.findViewById(R.id.home_tab_me).performClick();
        AppDriver.idle();
        tap(home, "设置");
        click(AppDriver.follow(home).getWindow().getDecorView(), R.id.logout);
        // Signing out is complete when the session's loginid reads "0".
        AppDriver.await(() -> "0".equals(Session.userInfo("loginid", "0")));
        Activity mine = myShopEntry(signIn(seller));
        tap(mine, "留言");
        Activity owner = AppDriver.follow(mine);
        AppDriver.await(() -> shows(owner, "求上新"));
        // The newer message is deleted through the row's more menu and the confirm dialog.
        messageMenu(owner, "求上新", "删除");
        tap(dialog(), "删除");
        AppDriver.await(() -> shows(owner, "店主画得真好"));
        messageMenu(owner, "店主画得真好", "回复");
        // The reply box opens in a popup window, so its view is taken from the latest popup rather
        // than from a dialog.
        View reply = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reply.findViewById(R.id.pinglun_et)).setText("谢谢喜欢");
        click(reply, R.id.fabu_tv);
        AppDriver.await(() -> shows(owner, "谢谢喜欢"));
        // Back on the visitor's board, the reply shows and the deleted message is gone.
        board.pause().stop().restart().start().resume();
        AppDriver.await(() -> shows(board.get(), "谢谢喜欢"));
        assertTrue(shows(board.get(), "店主画得真好") && !shows(board.get(), "求上新"));
    }

    @Test
    public void j84_applyForPaidShop() {
        Acct me = seller();
        publish(me);
        Activity home = signIn(me);
        // Below shop level 5 the paid shop is refused.
        paidShopEntry(myShopEntry(home));
        assertEquals("该功能需要DIY商店等级达到5级才能申请", ShadowToast.getTextOfLatestToast());
        // Eighty sales lift the shop to level 5, after which the same row opens the agreement
        // screen.
        sell80(me);
        Activity shop = myShopEntry(home);
        Activity agreement = AppDriver.follow(paidShopEntry(shop));
        click(agreement.getWindow().getDecorView(), R.id.shure_tv);
        // The ID form is built from the agreement's started intent so pickPhoto can deliver new
        // intents to its controller.
        ActivityController<MyWallet_ZJ_Activity> form = Robolectric.buildActivity(MyWallet_ZJ_Activity.class, AppDriver.started(agreement)).setup();
        View view = form.get().getWindow().getDecorView();
        click(view, R.id.ok_tv);
        // Submitting with empty fields is refused until name, number and all three photos are
        // filled.
        assertEquals("请补全证件信息", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.name_et)).setText("张小萌");
        ((EditText) view.findViewById(R.id.code_et)).setText("110101200001011234");
        // The keys end in 1, 2 and 3, which pickPhoto maps to the front, back and hand-held photo
        // views.
        for (int i = 1; i <= 3; i++) {
            pickPhoto(form, "release_picture_chat" + i);
        }
        // Holding reviews keeps the application in review for the entry checks that follow.
        StandInServer.holdReviews(me.id);
        click(view, R.id.ok_tv);
        AppDriver.await(() -> Shadows.shadowOf(form.get()).peekNextStartedActivity() != null);
        assertTrue(AppDriver.follow(form.get()) instanceof MyWalletResultActivity);
        // Held, the entry shows the application in review; refused, the reason; passed, the deposit page.
        assertTrue(shows(AppDriver.follow(paidShopEntry(myShopEntry(home))), "提交审核"));
        assertTrue(StandInServer.reviewPayShop(me.id, false, "证件照片不清晰"));
        assertTrue(shows(AppDriver.follow(paidShopEntry(myShopEntry(home))), "证件照片不清晰"));
        // After the refusal a new application is sent through the API, so a second review decision
        // can pass it.
        data(api().applyPayShop(me.id, me.token, "f.png", "b.png", "h.png", "110101200001011234", "张小萌").blockingFirst());
        assertTrue(StandInServer.reviewPayShop(me.id, true, ""));
        // A passed application leads to the deposit page.
        assertTrue(AppDriver.follow(paidShopEntry(myShopEntry(home))) instanceof MyWallet_BZJ_Activity);
    }

    @Test
    public void j85_payAndRefundDeposit() {
        Acct me = seller();
        publish(me);
        sell80(me);
        data(api().applyPayShop(me.id, me.token, "f.png", "b.png", "h.png", "110101200001011234", "张小萌").blockingFirst());
        Activity home = signIn(me);
        // The payment client answers unpaid: the deposit stays unpaid.
        Activity deposit = AppDriver.follow(paidShopEntry(myShopEntry(home)));
        // PayClient's default answer is unpaid, so is_pay stays "0".
        payDeposit(deposit);
        assertEquals("0", data(api().getMyAsset(me.id, me.token).blockingFirst()).get("is_pay"));
        // Paid (the test's own answer), the server's order is marked paid and the paid shop opens.
        PayClient.setNextAnswer(PayClient.PAID);
        payDeposit(deposit);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        String order = String.valueOf(PayClient.lastOrder());
        // "out_trade_no=" is 13 characters long, so the order number runs from just after it to
        // the first '&'; "out_trade_no=A7&x=1" gives "A7".
        assertTrue(StandInServer.markPaid(order.substring(order.indexOf("out_trade_no=") + 13, order.indexOf('&'))));
        // Marking the order paid on the server sets pay_status to "1".
        assertEquals("1", data(api().getMyHome(me.id, me.token).blockingFirst()).get("pay_status"));
        // Refund to a bound Alipay account.
        data(api().bindAlipayAccount(me.id, me.token, "me@example.com").blockingFirst());
        Activity refund = AppDriver.follow(paidShopEntry(myShopEntry(home)));
        // With the deposit paid, the same pur_tv button starts a refund to the bound Alipay
        // account once confirmed.
        click(refund.getWindow().getDecorView(), R.id.pur_tv);
        tap(dialog(), "确定");
        AppDriver.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.selct_al_iv) != null);
        click(dialog(), R.id.selct_al_iv);
        click(dialog(), R.id.queding_tv);
        // The refund is complete when is_pay returns to "0".
        AppDriver.await(() -> "0".equals(data(api().getMyAsset(me.id, me.token).blockingFirst()).get("is_pay")));
    }

    @Test
    public void j86_searchShop() {
        Acct seller = seller();
        onSale(seller, 30);
        Activity shop = openDiyShop(signIn(account()));
        click(shop.getWindow().getDecorView(), R.id.search_ll);
        Activity search = AppDriver.follow(shop);
        // A name that matches no shop shows the not-found text.
        search(search, "没有这个店");
        AppDriver.await(() -> shows(search, "未找到该用户的装扮"));
        search(search, nick(seller));
        AppDriver.await(() -> shows(search, nick(seller)));
        tap(search, nick(seller));
        // Tapping the result starts a screen with the seller's id, as a string, in its UserId
        // extra.
        assertEquals(String.valueOf(seller.id), AppDriver.started(search).getStringExtra("UserId"));
    }

    // ---- helpers ----

    /** An account made through the app's API client, with its session. */
    static final class Acct {
        /**
         * The server's loginId; every API call takes it together with token.
         */
        int id;
        String token;
        String phone;
        /**
         * The im_password from login, used by chatAs to sign in to the chat service.
         */
        String im;
    }

    /**
     * Each call asks ApiManager for the service; all API calls here are consumed synchronously
     * through blockingFirst.
     */
    private static MoeetApi api() {
        return ApiManager.getService();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(BaseBean bean) {
        assertEquals(bean.getMessage(), "200", bean.getCode());
        return new Gson().fromJson(new Gson().toJson(bean.getData()), Map.class);
    }

    /**
     * Registers a new phone with the fixed password "secret1", which signIn relies on, and logs in
     * through the API to fill the account.
     */
    private static Acct account() {
        Acct a = new Acct();
        a.phone = Session.newPhone();
        Session.register(a.phone, "secret1");
        Map<String, Object> d = data(api().login(a.phone, "secret1", 86).blockingFirst());
        a.id = Integer.parseInt(String.valueOf(d.get("loginId")));
        a.token = String.valueOf(d.get("token"));
        a.im = String.valueOf(d.get("im_password"));
        // With a saved girl, signing in goes on to the home screen.
        data(api().saveDesign(a.id, a.token, "{}", "").blockingFirst());
        return a;
    }

    /** Signs in on the app's login screen as the account; returns the home screen. */
    private static Activity signIn(Acct a) {
        // Uses the same fixed password that account registered.
        return Session.signIn(a.phone, "secret1");
    }

    /** An account at level 2 (two posts), which may open a shop. */
    private static Acct seller() {
        // A new account lifted by levelUp, returned for chaining.
        return levelUp(account());
    }

    private static Acct levelUp(Acct a) {
        // Each pass publishes one post through publishDynamic; the bodies "post 0" and "post 1"
        // only tell them apart.
        for (int i = 0; i < 2; i++) {
            data(api().publishDynamic(a.id, a.token, 0, 0, 0, 0, "", "post " + i, "", 2, "", "", "", "").blockingFirst());
        }
        return a;
    }

    /** Publishes an original item of the seller's and puts it on sale; returns its id. */
    private static int onSale(Acct seller, int price) {
        // The work is published in category 1 and then listed at the given price; the two zeros
        // sent with upShopItem take no part in the tests.
        int id = publish(seller);
        data(api().upShopItem(seller.id, seller.token, id, price, 0, 0).blockingFirst());
        return id;
    }

    private static String nick(Acct a) {
        // The nickname the tests expect the screens to show; for example, account 42 gives
        // 萌友1000042.
        return "萌友" + (1000000 + a.id);
    }

    /** Five items of the seller's made into the suit 春日 and put on sale; returns its id. */
    private static int suitOnSale(Acct seller) {
        // Five items at 10 coins each are joined as "a,b,c,d,e," with a trailing comma and sent as
        // one string.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            ids.append(onSale(seller, 10)).append(',');
        }
        Map<String, Object> d = data(api().createSuit(seller.id, seller.token, ids.toString(), "art/s.png", "春日").blockingFirst());
        int id = Integer.parseInt(String.valueOf(d.get("id")));
        // upperSuit puts the created suit on sale so that it reaches the feed and can be bought.
        data(api().upperSuit(seller.id, seller.token, id).blockingFirst());
        return id;
    }

    /** On the community tab's 推荐 feed, taps the row showing all the texts and opens what it leads to. */
    private static Activity fromFeed(Activity home, String... texts) {
        // The community tab must be shown and idled before its fragments and their pager exist.
        home.findViewById(R.id.home_tab_dongtai).performClick();
        AppDriver.idle();
        RecyclerView feed = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FunTogetherFragment) {
                ViewPager pager = ((FunTogetherFragment) f).viewPager;
                // Page 1 of FunTogetherFragment's pager holds the 推荐 feed; without that fragment,
                // feed stays null and the loop below fails on it.
                feed = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.platform_recommend_listview);
            }
        }
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // Scrolling to each position binds rows that were off screen; every bound child is
            // then checked for all the requested texts.
            feed.scrollToPosition(i);
            AppDriver.idle();
            for (int c = 0; c < feed.getChildCount(); c++) {
                if (texts(feed.getChildAt(c)).containsAll(Arrays.asList(texts))) {
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the rows take one tap a second
                    feed.getChildAt(c).performClick();
                    AppDriver.idle();
                    // The tapped row has started a screen, which follow returns.
                    return AppDriver.follow(home);
                }
            }
        }
        // Every position was scrolled through without a row showing all the texts.
        throw new AssertionError("no feed row shows " + Arrays.asList(texts));
    }

    /** The seller's name on the DIY shop's newest item row opens their shop. */
    private static Activity sellerShop(Activity shop, Acct seller) {
        // The first child is the newest item; its user_rl area opens the seller's shop.
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.platform_recommend_listview);
        AppDriver.await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0), R.id.user_rl);
        Activity other = AppDriver.follow(shop);
        assertTrue(other instanceof OtherShopActivity);
        // The other shop loads asynchronously; its owner's name showing means it has loaded.
        AppDriver.await(() -> shows(other, nick(seller)));
        return other;
    }

    /** On the owner's message board, taps a message's more button and the menu action. */
    private static void messageMenu(Activity board, String message, String action) {
        // find returns the view showing the message; the loop climbs its parents until one holds
        // the more button, which is the whole message row.
        View row = find(board.getWindow().getDecorView(), message);
        while (row.findViewById(R.id.more_iv) == null) {
            row = (View) row.getParent();
        }
        click(row, R.id.more_iv);
        // The more button opens a menu dialog, and the action is tapped there by text.
        tap(dialog(), action);
    }

    /** Writes a comment in a detail screen's bar and sends it. */
    private static void comment(Activity detail, String text) {
        ((EditText) detail.findViewById(R.id.pinglun_et)).setText(text);
        // fabu_tv sends the comment; the wait then scrolls to the end of the list until the
        // comment shows.
        click(detail.getWindow().getDecorView(), R.id.fabu_tv);
        AppDriver.await(() -> showsComment(detail, text));
    }

    /** Scrolls a detail screen down to its comments and tells whether one shows the text. */
    private static boolean showsComment(Activity detail, String text) {
        // Comments come after the item's content, so the last adapter position is scrolled into
        // view before the text check.
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.platform_recommend_listview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        return shows(detail, text);
    }

    /** Taps the newest item in the shop list, then 推荐 on its card and OK on the recommend dialog. */
    private static void recommend(Activity shop) {
        // The purchase card's tuijian_ll opens the recommend dialog, and pur_ok_tv confirms it.
        clickItem(shop);
        click(dialog(), R.id.tuijian_ll);
        click(dialog(), R.id.pur_ok_tv);
    }

    /** Publishes a work of the account's through the API; returns its id. */
    private static int publish(Acct a) {
        // Every work here is category 1 with fixed art paths, so it counts for a category-1
        // wardrobe and for the 眉毛 tab.
        Map<String, Object> d = data(api().publishShopItem(a.id, a.token, 1, "art/i.png", "art/t.png", "1").blockingFirst());
        return Integer.parseInt(String.valueOf(d.get("id")));
    }

    /** The account's publish record as the server lists it. */
    private static String record(Acct a) {
        // Returned as JSON text, so tests search it for status fields.
        return String.valueOf(data0(api().getPublishRecords(a.id, a.token).blockingFirst()));
    }

    /**
     * onSale 1 lists goods on sale and 0 lists unsold goods, as the tests use them.
     */
    private static String publishList(Acct a, int onSale) {
        return String.valueOf(data0(api().getPublishList(a.id, a.token, onSale).blockingFirst()));
    }

    /** Taps an item of the goods grid shown on the screen. */
    private static void clickGridItem(View root, int position) {
        // The grid fills asynchronously; the tap goes to the laid-out child at the position, with
        // the position also passed as the row id.
        AppDriver.await(() -> shownGrid(root) != null);
        GridView grid = shownGrid(root);
        grid.performItemClick(grid.getChildAt(position), position, position);
        AppDriver.idle();
    }

    /**
     * Depth-first search for the first GridView that is shown and has children, so grids on hidden
     * pages are skipped.
     */
    private static GridView shownGrid(View view) {
        if (view instanceof GridView && view.isShown() && ((GridView) view).getChildCount() > 0) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = shownGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view that picks a picture from the gallery, and picks a small PNG there. */
    private static void pick(Activity a, int viewId, int requestCode) {
        // Registers an activity for the pick intent so that a package-manager lookup for the
        // gallery finds one when the view is tapped.
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "gallery";
        app.activityInfo.name = "Gallery";
        Shadows.shadowOf(a.getPackageManager()).addResolveInfoForIntent(gallery, app);
        click(a.getWindow().getDecorView(), viewId);
        // The app's request must be an ACTION_PICK started for a result; its intent is reused to
        // address the reply.
        Intent asked = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // The request code only names the file: 50 gives work50.png in the cache directory.
        File picture = new File(a.getCacheDir(), "work" + requestCode + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40-by-40 bitmap is written as PNG so the app receives a real image file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The reply carries the file's URI as data, the way a gallery would answer.
        Shadows.shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.idle();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen must have called finish; its result code and data are delivered to
        // the caller under the intent that started it.
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
        AppDriver.idle();
    }

    /** Makes the two chat friends in the chat service (a asks, b agrees); nobody stays signed in to it. */
    private static void chatFriends(Acct a, Acct b) {
        // a sends the invitation and b accepts it; signing in as each is needed because the chat
        // SDK acts as the logged-in user.
        try {
            chatAs(a);
            EMClient.getInstance().contactManager().addContact(String.valueOf(b.id), "");
            chatAs(b);
            EMClient.getInstance().contactManager().acceptInvitation(String.valueOf(a.id));
            // Passing null signs everyone out, so the app's own sign-in later starts from a
            // signed-out chat client.
            chatAs(null);
        } catch (HyphenateException e) {
            throw new AssertionError(e);
        }
    }

    private static void chatAs(Acct a) {
        // Logging out first and waiting ensures the next login is the only session; with null
        // nothing else is done.
        EMClient.getInstance().logout(true, null);
        AppDriver.await(() -> !EMClient.getInstance().isLoggedInBefore());
        if (a != null) {
            // The callbacks are empty; the wait below, not onSuccess, tells when the login has
            // finished.
            EMClient.getInstance().login(String.valueOf(a.id), a.im, new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
            AppDriver.await(() -> EMClient.getInstance().isLoggedInBefore());
        }
    }

    /** Types the words in a search box and presses the keyboard's search key. */
    private static void search(Activity a, String words) {
        // The search screen's box has the id et; focus is set on it and in the shadow before the
        // search key is sent.
        EditText box = (EditText) a.findViewById(R.id.et);
        box.setText(words);
        box.requestFocus();
        Shadows.shadowOf(a).setCurrentFocus(box);
        // onEditorAction with IME_ACTION_SEARCH runs the screen's editor action listener as the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
    }

    /** In the suit designer: opens a category's tab and puts on its first item (after the "none" cell). */
    private static void wear(Activity designer, int category) {
        // Tab i+1 is clicked for content page i, so the first tab child is not one of the
        // categories.
        ViewGroup tabs = (ViewGroup) designer.findViewById(R.id.girls_selectDress).findViewById(R.id.select_dress_hrz_ll);
        tabs.getChildAt(category + 1).performClick();
        GridView grid = (GridView) ((ViewGroup) designer.findViewById(R.id.select_dress_content_ll)).getChildAt(category).findViewById(R.id.select_dress_gride_fm);
        // Position 0 is the "none" cell, so at least two entries are needed before position 1 can
        // be worn.
        AppDriver.await(() -> grid.getCount() > 1);
        grid.performItemClick(null, 1, 1);
        AppDriver.idle();
    }

    /** Sells 80 of the seller's items (two buyers, 40 each), which lifts the shop to level 5. */
    private static void sell80(Acct seller) {
        // Each buyer gets 600 coins and buys 40 items at 10, spending 400; two buyers make the 80
        // sales.
        for (int b = 0; b < 2; b++) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < 40; i++) {
                ids.append(onSale(seller, 10)).append(',');
            }
            Acct buyer = account();
            coins(buyer, 6);
            // All 40 ids go in one purchase call together with the seller's id.
            data(api().purchaseShopItems(buyer.id, buyer.token, ids.toString(), seller.id).blockingFirst());
        }
    }

    /** In my shop: the more menu's paid-shop (萌鱼计划) row. */
    private static Activity paidShopEntry(Activity shop) {
        // goods_nm_tv fills once my shop has loaded; opening the more menu earlier would act on an
        // unloaded shop.
        AppDriver.await(() -> ((TextView) shop.findViewById(R.id.goods_nm_tv)).getText().length() > 0);
        click(shop.getWindow().getDecorView(), R.id.xuzhi_iv);
        click(dialog(), R.id.fufei_ll);
        // The same shop is returned so the caller can check a toast or follow the screen the row
        // started.
        return shop;
    }

    /** The gallery picker hands one photo back to the ID form, as it does under the given key. */
    private static void pickPhoto(ActivityController<? extends Activity> form, String key) {
        // The key's last character picks the view: 1 the front photo, 2 the back photo, anything
        // else the hand-held photo.
        click(form.get().getWindow().getDecorView(), key.endsWith("1") ? R.id.zhengmian_iv : key.endsWith("2") ? R.id.beimian_iv : R.id.shouchi_iv);
        File picture = new File(form.get().getCacheDir(), key + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40-by-30 PNG is written under the key's name so the form receives a real file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        PhotoItem photo = new PhotoItem();
        photo.setOriginalPath(picture.getPath());
        // The photo list goes to MyWallet_ZJ_Activity.start with the picker's done action and the
        // key, building the same intent the picker would send.
        MyWallet_ZJ_Activity.start(form.get(), new ArrayList<PhotoItem>(Collections.singletonList(photo)), "photoPickerActionDone", key, null);
        // The intent queued by start is taken and delivered to the form as a new intent, as a
        // returning picker would deliver it.
        form.newIntent(Shadows.shadowOf(form.get()).getNextStartedActivity());
        // The picker the click opened has handed its pick back and is gone.
        while (Shadows.shadowOf(form.get()).getNextStartedActivity() != null) {
        }
        // The remaining started intents have been drained, so the next peek sees only what the
        // form starts afterwards.
        AppDriver.idle();
    }

    /** The deposit screen's pay button, paid by Alipay. */
    private static void payDeposit(Activity deposit) {
        // pur_tv opens the payment dialog; selct_al_iv chooses Alipay and queding_tv confirms,
        // which hands the order to PayClient.
        click(deposit.getWindow().getDecorView(), R.id.pur_tv);
        click(dialog(), R.id.selct_al_iv);
        click(dialog(), R.id.queding_tv);
        AppDriver.idle();
    }

    /** Gives the account 100 coins a yuan: a coin order that the test itself marks paid. */
    private static void coins(Acct a, int yuan) {
        // The order is placed with "weixin" for the given yuan and marked paid on the server;
        // markPaid must find it.
        Map<String, Object> d = data(api().purchaseIntegral(a.id, a.token, "weixin", yuan).blockingFirst());
        assertTrue(StandInServer.markPaid(String.valueOf(d.get("order_no"))));
    }

    private static Map<String, Object> info(Acct a) {
        // The user's profile as a Map; the tests read the coin balance from its integral field.
        return data(api().getUserInfo(a.id, a.token).blockingFirst());
    }

    /** The ids of the items the account owns in a category, as the server lists them. */
    private static String wardrobe(Acct a, int category) {
        // The category's items as JSON text, searched by id.
        return String.valueOf(data0(api().getShopDressUps(a.id, a.token, category).blockingFirst()));
    }

    private static Object data0(BaseBean bean) {
        // Same success check as data, but it keeps the payload as JSON text so lists and other
        // shapes can be searched as strings.
        assertEquals(bean.getMessage(), "200", bean.getCode());
        return new Gson().toJson(bean.getData());
    }

    /** The latest dialog shown. */
    private static View dialog() {
        // Always the most recently created dialog, even one that has since closed, so callers read
        // it right after the step that opens it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Whether any dialog on screen shows the text. */
    private static boolean dialogShows(String text) {
        // Only dialogs still showing count, unlike dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View root) {
        // AppDriver collects the texts of the views under the root.
        return AppDriver.texts(root);
    }

    private static boolean shows(Activity a, String text) {
        // Matches a whole text exactly, not a substring; a view showing "ID:5123" does not match
        // "ID:512".
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    private static void click(View root, int id) {
        // The view must exist under root; idling afterwards lets the click's queued work run
        // before the next check.
        root.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Taps the newest item of a shop list (its picture). */
    private static void clickItem(Activity screen) {
        // Waits until the list has a row, then taps the picture view of the first row, which is
        // the newest item.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.platform_recommend_listview);
        AppDriver.await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.select_dress_hrzitem).performClick();
        AppDriver.idle();
    }

    /** The signed-in user on the town tab opens the DIY shop from its pager. */
    private static Activity openDiyShop(Activity home) {
        // The class name is the failure message, so a wrong screen is named in the report.
        Activity shop = town(home, R.id.diy_shop_iv);
        assertTrue(shop.getClass().getName(), shop instanceof DiyShopActivity);
        return shop;
    }

    /** The town tab's "my shop" page: the screen it opened, or the home screen when it showed a dialog. */
    private static Activity myShopEntry(Activity home) {
        // The caller gets home itself when the page raised a dialog, such as the review notices.
        return town(home, R.id.wode_shop_iv);
    }

    /** On the town tab, pages to a tab icon's page and taps the page. */
    private static Activity town(Activity home, int tabIcon) {
        // The tab icon turns the town pager to its page; the visible page's image view is then
        // tapped.
        home.findViewById(R.id.home_tab_town).performClick();
        home.findViewById(tabIcon).performClick();
        AppDriver.idle();
        currentPage((ViewPager) home.findViewById(R.id.viewPager)).findViewById(R.id.image).performClick();
        AppDriver.idle();
        // No started activity means the tap raised a dialog or toast, so home is returned.
        return Shadows.shadowOf(home).peekNextStartedActivity() == null ? home : AppDriver.follow(home);
    }

    /** The page my shop's pager shows (on sale / unsold). */
    private static View page(Activity shop) {
        AppDriver.idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and
        // position; position 1 ends in ":1".
        int item = ((ViewPager) shop.findViewById(R.id.viewpager)).getCurrentItem();
        return ((FragmentActivity) shop).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + item).getView();
    }

    private static View currentPage(ViewPager pager) {
        // The page whose left edge equals the pager's scroll offset is the one in view; for
        // example, at scroll 720 the page laid out at 720.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }
}
