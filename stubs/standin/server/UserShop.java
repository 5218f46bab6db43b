// Stand-in for the app's backend, for runs and tests: the v1/user-shop family of the stand-in
// server (users' DIY shops: published works and suits, sale, purchase, wardrobe, gifts,
// collections, shop messages, tags, rankings, wallet, payout accounts and the paid-shop plan).
// A published work passes review when it is published, unless the operators hold the user's works
// for review (StandInServer.holdReviews/review); it is sold once its owner prices it. A paid-shop
// application passes likewise, unless held until StandInServer.reviewPayShop decides it.
package standin.server;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches each user-shop action on c.action to Store tables (goods, suits, owned, gifts,
 * comments, payouts, records) and to view builders that shape rows for the app. A work is
 * published with review 1; decide moves it to review 2, which sets the owner's is_shop, and upper
 * prices it and sets sale and on_sale. Purchases check sale state, stock, wardrobe room and
 * balances, then charge moves coins or diamonds to the seller's meng_surplus, and own adds each
 * owned row only once. Rankings, shop level and reward packs are recomputed on every call by
 * counting owned rows and records. Unknown actions fail with 404.
 */
final class UserShop implements StandInServer.Family {

    /** Wardrobe places for bought items every account has; wardrobe_slot props add more. */
    static final int BASE_WARDROBE = 50;
    /** The category ids in the order the app shows its category tabs. */
    private static final int[] CATEGORY_ORDER = {1, 2, 3, 4, 23, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 24, 17, 18, 19, 20, 21, 22};
    /** The categories' names, in the same order. */
    private static final String[] CATEGORY_NAMES = {"眉毛", "眼睛", "嘴巴", "腮红", "妆容", "前发", "后发", "其他头发", "上衣", "裙子", "裤子",
            "外套", "姿势", "袜子", "鞋子", "颈饰", "耳饰", "手持", "包包", "头饰", "眼镜", "小装饰", "背饰", "背景"};
    /** Earnings (萌鱼) that unlock the four cumulative reward packs, and the 萌钻 each gives. */
    private static final int[] DRAW_AT = {1000, 5000, 10000, 20000};
    private static final int[] DRAW_DIAMONDS = {100, 500, 500, 1000};

    private final Store st;

    UserShop(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            // ---- shop front ----
            case "index":
                return index(c);
            case "get-dress-up-list":
                return dressList(c);
            case "week-hots":
                return items(byPurchases(onSale(), 7), c.viewer(), c.page(), 10);
            case "boutique":
                return items(byPurchases(onSale(), 0), c.viewer(), 1, 9);
            case "get-recommend": {
                Row v = c.viewer();
                long since = Store.now() / 86400L - 1;
                List<Row> list = new ArrayList<Row>();
                for (Row g : onSale()) {
                    if (g.l("recommended_day") >= since && g.l("recommended_day") > 0) {
                        list.add(g);
                    }
                }
                return items(list, v, 1, 4);
            }
            case "goods-rank": {
                Row v = c.viewer();
                int days = c.i("type") == 1 ? 1 : c.i("type") == 2 ? 7 : c.i("type") == 3 ? 30 : 0;
                List<Row> out = new ArrayList<Row>();
                for (Row g : Store.page(byPurchases(onSale(), days), 1, 50)) {
                    out.add(item(st, g, v).set("number", purchases(g, days)).set("other", new ArrayList<Row>()));
                }
                return out;
            }
            case "suit-list": {
                Row v = c.viewer();
                List<Row> list = new ArrayList<Row>();
                for (Row s : st.suits.newest()) {
                    if (s.i("sale") == 1 && s.i("deleted") == 0
                            && (c.i("is_follower") != 1 || (v != null && st.has("follow", v.id(), s.i("user_id"))))) {
                        list.add(s);
                    }
                }
                if (c.i("sort") == 1) {
                    Collections.sort(list, new Comparator<Row>() {
                        @Override
                        public int compare(Row a, Row b) {
                            return owners("suit", b.id()) - owners("suit", a.id());
                        }
                    });
                }
                List<Row> out = new ArrayList<Row>();
                for (Row s : Store.page(list, c.page(), 10)) {
                    out.add(suitItem(st, s, v));
                }
                return out;
            }
            case "author-recommend": {
                Row v = c.viewer();
                List<Row> shops = shops();
                Collections.sort(shops, new Comparator<Row>() {
                    @Override
                    public int compare(Row a, Row b) {
                        return sales(b) - sales(a);
                    }
                });
                return shopUsers(Store.page(shops, c.page(), 10), v);
            }
            case "shop-tag": {
                Row v = c.viewer();
                List<Row> list = new ArrayList<Row>();
                for (Row u : shops()) {
                    if (idsOf(u, "shop_tags").contains(c.i("tag_id"))) {
                        list.add(u);
                    }
                }
                return shopUsers(Store.page(list, c.page(), 10), v);
            }
            case "search": {
                Row v = c.viewer();
                String word = c.s("word").trim();
                List<Row> users = new ArrayList<Row>();
                List<Row> tags = new ArrayList<Row>();
                for (Row u : shops()) {
                    if (word.length() > 0 && (u.s("nick_name").contains(word) || u.s("unique_id").equals(word))) {
                        users.add(st.brief(u, v).set("id", u.id()));
                    }
                }
                for (Row t : st.shopTags.all()) {
                    if (word.length() > 0 && t.s("name").contains(word)) {
                        tags.add(new Row().set("id", t.id()).set("name", t.s("name")).set("image", ""));
                    }
                }
                return new Row().set("users", users).set("user_star", new ArrayList<Row>()).set("topic", new ArrayList<Row>())
                        .set("topic_list", new ArrayList<Row>()).set("list", new ArrayList<Row>()).set("shop_tag", tags);
            }
            case "get-dress-up-detail": {
                Row v = c.viewer();
                Row g = visibleGoods(c.i("id"), v);
                return item(st, g, v).set("is_collection", st.has("goods_collect", uid(v), g.id()) ? 1 : 0);
            }
            case "suit-details":
            case "suit-purchase-details": {
                Row v = c.viewer();
                Row s = suit(c.i("id"));
                return suitItem(st, s, v).set("dress_up_list", suitParts(s));
            }
            case "suit-info": {
                Row v = c.viewer();
                Row s = suit(c.i("id"));
                Row info = suitItem(st, s, v).set("dress_up_list", suitParts(s))
                        .set("is_like", st.has("suit_like", uid(v), s.id()) ? 1 : 0).set("countdown_time", 0);
                return new Row().set("suitInfo", info).set("comment", Dynamics.comments(st, "suit", s.id(), v, 1, 20, 0));
            }
            case "other-home":
                return otherHome(c);

            // ---- buying, wardrobe and gifts ----
            case "purchase":
                return purchase(c);
            case "suit-purchase":
                return purchaseSuit(c);
            case "dress-up":
            case "all-dress-up": {
                Row me = c.reader();
                List<Row> parts = new ArrayList<Row>();
                if (c.action.equals("dress-up")) {
                    for (Row o : wardrobe(me, "goods")) {
                        Row g = st.goods.get(o.i("ref"));
                        if (g.i("category_id") == c.i("category_id")) {
                            parts.add(part(g, o));
                        }
                    }
                } else {
                    for (Row g : st.goods.where("user_id", me.id())) {
                        if (g.i("deleted") == 0 && g.i("review") == 2 && g.i("category_id") == c.i("category_id")) {
                            parts.add(part(g, null));
                        }
                    }
                }
                List<Row> out = new ArrayList<Row>();
                out.add(new Row().set("dress_up", parts));
                return out;
            }
            case "del-dress-up": {
                Row me = c.me();
                for (Row o : wardrobe(me, "goods")) {
                    if (o.i("ref") == c.i("id")) {
                        st.owned.remove(o.id());
                        return null;
                    }
                }
                throw Call.refuse("装扮不存在");
            }
            case "multiple-del-dress-up":
            case "suit-purchase-delete": {
                Row me = c.me();
                List<Integer> ids = Store.ids(c.s("ids"));
                if (ids.isEmpty()) {
                    throw Call.refuse("请选择要删除的装扮");
                }
                for (int id : ids) {
                    st.owned.remove(owned(c, me, id).id());
                }
                c.message = "成功";
                return null;
            }
            case "suit-purchase-list": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row o : wardrobe(me, "suit")) {
                    out.add(suitItem(st, st.suits.get(o.i("ref")), me).set("purchase_id", o.id()));
                }
                return out;
            }
            case "suit-purchase-sort":
                sort(c, "suit");
                return null;
            case "wardrobe-suit-search": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row o : wardrobe(me, "suit")) {
                    Row s = st.suits.get(o.i("ref"));
                    if (code(s, "suit").equals(c.s("id").trim())) {
                        out.add(suitItem(st, s, me).set("purchase_id", o.id()));
                    }
                }
                return out;
            }
            case "dress-up-give":
            case "suit-give": {
                Row me = c.me();
                boolean isSuit = c.action.equals("suit-give");
                Row thing = isSuit ? Call.mine(st.suits.get(c.i("suit_id")), me, "套装") : Call.mine(st.goods.get(c.i("dress_up_id")), me, "装扮");
                List<Integer> to = Store.ids(c.s("user_id"));
                if (to.isEmpty()) {
                    throw Call.refuse("赠送失败");
                }
                for (int id : to) {
                    Call.found(st.user(id), "用户");
                    st.gifts.add(new Row().set("from", me.id()).set("to", id).set("kind", isSuit ? "suit" : "goods")
                            .set("ref", thing.id()).set("state", 0));
                    st.system(id, me.s("nick_name") + "送给你一份礼物", 3, thing.id());
                }
                c.message = "成功";
                return null;
            }
            case "dress-up-gift-list":
                return giftList(c.reader());
            case "dress-up-gift-receive":
            case "suit-receive": {
                Row me = c.me();
                Row gift = gift(c, me);
                if (gift.s("kind").equals("goods") && wardrobe(me, "goods").size() >= BASE_WARDROBE + me.i("wardrobe_slots")) {
                    throw Call.fail("30509", "衣柜已满");
                }
                gift.set("state", 1);
                own(me, gift.s("kind"), gift.i("ref"));
                c.message = "领取成功";
                return null;
            }
            case "dress-up-gift-remove":
            case "suit-refuse":
                gift(c, c.me()).set("state", 2);
                return null;
            case "give-dress-up-records":
            case "receive-dress-up-records": {
                Row me = c.reader();
                boolean given = c.action.startsWith("give");
                List<Row> out = new ArrayList<Row>();
                for (Row g : st.gifts.newest()) {
                    if ((given ? g.i("from") : g.i("to")) == me.id()) {
                        Row thing = g.s("kind").equals("suit") ? st.suits.get(g.i("ref")) : st.goods.get(g.i("ref"));
                        Row other = st.user(given ? g.i("to") : g.i("from"));
                        out.add(new Row().set("id", g.id()).set("thumb", st.url(thing.s("thumb"))).set("category_id", thing.i("category_id"))
                                .set("type", g.s("kind").equals("suit") ? 2 : 1).set("status", g.i("state")).set("reason", "")
                                .set("nickname", other.s("nick_name")).set("create_time", Store.time(g.l("created"))));
                    }
                }
                return Store.page(out, c.page(), 10);
            }
            case "remind": {
                Row me = c.viewer();
                return new Row().set("is_new", me == null ? 0 : remind(me, c.s("type")));
            }

            // ---- collections ----
            case "collection":
                st.link("goods_collect", c.me().id(), visibleGoods(c.i("id"), c.me()).id());
                c.message = "收藏成功";
                return null;
            case "del-collection":
                st.unlink("goods_collect", c.me().id(), c.i("id"));
                return null;
            case "collection-list": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (int id : Store.page(st.to("goods_collect", me.id()), c.page(), 10)) {
                    Row g = st.goods.get(id);
                    out.add(item(st, g, me).set("dress_up_id", g.id()).set("dress_uid", g.i("user_id")));
                }
                return out;
            }
            case "suit-collection":
                st.link("suit_collect", c.me().id(), suit(c.i("id")).id());
                c.message = "收藏成功";
                return null;
            case "suit-un-collection":
                st.unlink("suit_collect", c.me().id(), c.i("id"));
                return null;
            case "suit-collection-list": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (int id : Store.page(st.to("suit_collect", me.id()), c.page(), 10)) {
                    out.add(suitItem(st, st.suits.get(id), me));
                }
                return out;
            }

            // ---- suit likes and comments ----
            case "suit-like":
            case "suit-unlike": {
                Row me = c.me();
                boolean onComment = c.i("type") == 2;
                int id = onComment ? comment(c.i("id"), "suit").id() : suit(c.i("id")).id();
                String kind = onComment ? "suit_comment_like" : "suit_like";
                if (c.action.equals("suit-like")) {
                    st.link(kind, me.id(), id);
                } else {
                    st.unlink(kind, me.id(), id);
                }
                return null;
            }
            case "suit-comment": {
                Row cm = Dynamics.addComment(st, c, c.me(), "suit", suit(c.i("id")).id(), 0, 0, 0);
                c.message = "评论成功";
                return new Row().set("id", cm.id()).set("floor", cm.i("floor"));
            }
            case "suit-comment-reply": {
                Row parent = comment(c.i("id"), "suit");
                Row cm = Dynamics.addComment(st, c, c.me(), "suit", parent.i("target"), parent.id(), c.i("reply_id"), c.i("reply_uid"));
                c.message = "回复成功";
                return new Row().set("id", cm.id()).set("floor", parent.i("floor"));
            }
            case "del-suit-comment":
            case "del-suit-reply": {
                Row me = c.me();
                Row cm = comment(c.i("id"), "suit");
                if (cm.i("user_id") != me.id() && st.suits.get(cm.i("target")).i("user_id") != me.id()) {
                    throw Call.fail("403", "没有权限");
                }
                cm.set("deleted", 1);
                return null;
            }
            case "suit-comment-list":
                suit(c.i("id"));
                return Dynamics.comments(st, "suit", c.i("id"), c.viewer(), c.page(), c.size(20), c.s("order").equals("asc") ? 1 : 0);
            case "suit-comment-details":
                return Dynamics.commentView(st, comment(c.i("id"), "suit"), c.viewer(), 1000);

            // ---- shop messages ----
            case "comment": {
                Row me = c.me();
                Row owner = Call.found(st.user(c.i("id")), "商店");
                if (owner.i("is_open_comment") != 1) {
                    throw Call.refuse("该商店已关闭留言");
                }
                Row cm = Dynamics.addComment(st, c, me, "shop", owner.id(), 0, 0, 0);
                return new Row().set("id", cm.id()).set("floor", cm.i("floor"));
            }
            case "reply": {
                Row me = c.me();
                Row parent = comment(c.i("id"), "shop");
                if (parent.i("target") != me.id()) {
                    throw Call.fail("403", "只有店主可以回复");
                }
                Row cm = Dynamics.addComment(st, c, me, "shop", me.id(), parent.id(), parent.id(), parent.i("user_id"));
                return new Row().set("id", cm.id());
            }
            case "comment-delete": {
                Row me = c.me();
                Row cm = comment(c.i("id"), "shop");
                if (cm.i("user_id") != me.id() && cm.i("target") != me.id()) {
                    throw Call.fail("403", "没有权限");
                }
                cm.set("deleted", 1);
                return null;
            }
            case "comment-list":
                Call.found(st.user(c.i("id")), "商店");
                return Dynamics.comments(st, "shop", c.i("id"), c.viewer(), c.page(), 10, 0);
            case "comment-open":
                c.me().set("is_open_comment", c.i("type"));
                return null;

            // ---- my shop ----
            case "my-home":
                return myHome(c.reader());
            case "publish": {
                Row me = c.me();
                if (st.level(me) < 2) {
                    throw Call.refuse("用户等级Lv2才可开通商店");
                }
                Row g = st.goods.add(new Row().set("user_id", me.id()).set("category_id", c.i("category_id"))
                        .set("image", c.need("image", "请提交作品")).set("thumb", c.need("thumb", "请提交作品"))
                        .set("type", c.need("type", "请选择作品类型")).set("review", 1).set("sale", 0).set("price", 0)
                        .set("diamonds", 0).set("pay_type", 0).set("number", 0).set("is_open_limit", 0).set("is_top", 0)
                        .set("deleted", 0));
                if (me.i("review_held") == 0) {
                    decide(st, g, true, "");
                }
                c.message = "上传成功";
                return new Row().set("id", g.id());
            }
            case "publish-cancel": {
                Row g = Call.mine(st.goods.get(c.i("id")), c.me(), "作品");
                if (g.i("review") != 1) {
                    throw Call.refuse("该作品已审核完成");
                }
                g.set("review", 3);
                c.message = "撤销成功";
                return null;
            }
            case "get-publish-record": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row g : st.goods.newest()) {
                    if (g.i("user_id") == me.id()) {
                        out.add(new Row().set("id", g.id()).set("thumb", st.url(g.s("thumb"))).set("category_id", g.i("category_id"))
                                .set("type", g.i("type")).set("status", g.i("review")).set("reason", g.s("reason"))
                                .set("create_time", g.l("created")).set("nickname", me.s("nick_name")));
                    }
                }
                return out;
            }
            case "publish-list":
                return publishList(c.reader(), c.i("type") == 1);
            case "upper": {
                Row me = c.me();
                Row g = Call.mine(st.goods.get(c.i("id")), me, "装扮");
                int payType = c.i("pay_type");
                if (payType == 1) {
                    if (me.i("pay_status") != 1) {
                        throw Call.refuse("设置萌钻需先开通萌鱼计划-萌钻");
                    }
                    if (c.i("diamond") <= 0) {
                        throw Call.refuse("请设置价格");
                    }
                } else if (c.i("price") < 10 || c.i("price") > 500 || c.i("price") % 10 != 0) {
                    throw Call.refuse("请填写10-500之间10的倍数");
                }
                if (c.has("number") && c.i("number") <= 0) {
                    throw Call.refuse("库存数量应大于0");
                }
                g.set("pay_type", payType).set("price", payType == 1 ? 0 : c.i("price")).set("diamonds", payType == 1 ? c.i("diamond") : 0)
                        .set("is_open_limit", c.has("number") ? 1 : 0).set("number", c.has("number") ? c.i("number") : 0)
                        .set("sale", 1).set("on_sale", Store.now());
                for (int fan : st.from("care", me.id())) {
                    st.notices.add(new Row().set("to", fan).set("send_user_id", me.id()).set("type", 4)
                            .set("content", me.s("nick_name") + "上架了新商品").set("comment", "").set("read", 0));
                }
                return null;
            }
            case "lower":
                Call.mine(st.goods.get(c.i("id")), c.me(), "装扮").set("sale", 0).set("is_top", 0);
                return null;
            case "set-top":
            case "cancel-top":
                Call.mine(st.goods.get(c.i("id")), c.me(), "装扮").set("is_top", c.action.equals("set-top") ? 1 : 0);
                return null;
            case "del-goods": {
                Row g = Call.mine(st.goods.get(c.i("id")), c.me(), "装扮");
                if (g.i("sale") == 1) {
                    throw Call.refuse("请先下架");
                }
                g.set("deleted", 1);
                return null;
            }
            case "change-background":
                c.me().set("shop_background", c.need("image", "图片上传失败"));
                return null;
            case "suit-create": {
                Row me = c.me();
                List<Integer> ids = Store.ids(c.s("ids"));
                if (ids.size() < 5) {
                    throw Call.refuse("最少选择5件装扮组成套装");
                }
                for (int id : ids) {
                    Call.mine(st.goods.get(id), me, "装扮");
                }
                Row s = st.suits.add(new Row().set("user_id", me.id()).set("name", c.need("name", "请先填写名称"))
                        .set("thumb", c.s("thumb")).set("item_ids", ids).set("sale", 0).set("is_top", 0).set("deleted", 0));
                c.message = "保存成功";
                return new Row().set("id", s.id());
            }
            case "suit-upper":
            case "suit-lower":
                Call.mine(st.suits.get(c.i("id")), c.me(), "套装").set("sale", c.action.equals("suit-upper") ? 1 : 0).set("on_sale", Store.now());
                return null;
            case "suit-top":
            case "suit-cancel-top":
                Call.mine(st.suits.get(c.i("id")), c.me(), "套装").set("is_top", c.action.equals("suit-top") ? 1 : 0);
                return null;
            case "suit-delete":
                Call.mine(st.suits.get(c.i("id")), c.me(), "套装").set("deleted", 1).set("sale", 0);
                return null;
            case "create-tag": {
                Row me = c.me();
                String name = Dynamics.cleanName(c.need("name", "请填写标签名称"));
                Row t = st.shopTags.first("name", name);
                if (t == null) {
                    t = st.shopTags.add(new Row().set("name", name).set("user_id", me.id()));
                }
                return new Row().set("id", t.id()).set("name", t.s("name"));
            }
            case "tag-recommend":
            case "search-tag": {
                c.viewer();
                String name = c.s("name").trim();
                List<Row> out = new ArrayList<Row>();
                for (Row t : st.shopTags.all()) {
                    if (name.length() == 0 || t.s("name").contains(name)) {
                        out.add(new Row().set("id", t.id()).set("name", t.s("name")));
                    }
                }
                return Store.page(out, 1, 30);
            }
            case "set-tag":
            case "set-label": {
                Row me = c.me();
                List<Integer> ids = Store.ids(c.s(c.action.equals("set-tag") ? "tag_id" : "ids"));
                if (c.action.equals("set-tag") && ids.size() > 3) {
                    throw Call.refuse("最多可选择3个标签");
                }
                if (c.action.equals("set-label") && ids.isEmpty()) {
                    throw Call.refuse("至少添加一个标签");
                }
                for (int id : ids) {
                    Call.found(st.shopTags.get(id), "标签");
                }
                me.set(c.action.equals("set-tag") ? "shop_tags" : "shop_labels", ids);
                return null;
            }
            case "goods-report":
            case "report-suit-comment":
                st.reports.add(new Row().set("user_id", c.me().id()).set("what", "user-shop/" + c.action).set("target", c.i("id"))
                        .set("type", c.i("type")).set("content", c.s("content")).set("images", c.s("images")));
                c.message = "您的举报已收到，我们会尽快处理。";
                return null;

            // ---- wallet, payout accounts, deposit and the paid-shop plan ----
            case "my-asset":
                return asset(c.reader());
            case "receive-cumulative-draw": {
                Row me = c.me();
                int type = c.i("type");
                if (type < 1 || type > DRAW_AT.length || earned(me) < DRAW_AT[type - 1]) {
                    throw Call.refuse("尚未达到领取条件");
                }
                if (!st.link("draw", me.id(), type)) {
                    throw Call.refuse("已领取");
                }
                st.credit(me, "diamonds", "累计礼包", DRAW_DIAMONDS[type - 1]);
                c.message = "领取成功";
                return null;
            }
            case "account-bind-list": {
                Row me = c.reader();
                Row out = new Row();
                for (Row p : st.payouts.where("user_id", me.id())) {
                    if (p.s("method").equals("weixin")) {
                        out.set("bind_wechat", new Row().set("id", p.id()).set("nickname", p.s("name")));
                    } else if (p.s("method").equals("zhifubao")) {
                        out.set("bind_zhifubao", new Row().set("id", p.id()).set("name", p.s("name")));
                    } else {
                        out.set("bind_bank", new Row().set("id", p.id()).set("bank_name", p.s("bank_name")).set("card_number", p.s("number")));
                    }
                }
                return out;
            }
            case "account-bind-wechat":
                bindPayout(c.me(), "weixin", c.need("openId", "授权失败"), c.s("nickname"));
                c.message = "绑定成功";
                return null;
            case "account-bind-zhifubao": {
                Row me = c.me();
                bindPayout(me, "zhifubao", c.need("account", "请填写完整"), me.s("real_name").length() > 0 ? me.s("real_name") : c.s("account"));
                c.message = "绑定成功";
                return null;
            }
            case "account-bind-bank": {
                Row me = c.me();
                String number = c.need("card_number", "请填写完整");
                bindPayout(me, "bank", number, me.s("real_name")).set("bank_name", "银行卡");
                c.message = "绑定成功";
                return null;
            }
            case "pay-deposit": {
                Row me = c.me();
                if (me.i("deposit_paid") == 1) {
                    throw Call.refuse("保证金已缴纳");
                }
                return st.orderAnswer(st.order(me, "deposit", 0, c.s("method"), "100"));
            }
            case "apply-refund-deposit": {
                Row me = c.me();
                if (me.i("deposit_paid") != 1) {
                    throw Call.refuse("未缴纳保证金");
                }
                Call.mine(st.payouts.get(c.i("id")), me, "提现方式");
                me.set("deposit_paid", 0).set("pay_status", 3);
                st.record(me, "cash", "保证金退还", 100);
                return null;
            }
            case "apply-pay-shop": {
                Row me = c.me();
                if (shopLevel(me) < 5) {
                    throw Call.refuse("该功能需要DIY商店等级达到5级才能申请");
                }
                c.need("identity_front", "请补全证件信息");
                c.need("identity_back", "请补全证件信息");
                c.need("identity_hold", "请补全证件信息");
                me.set("id_card", c.need("id_card", "请补全证件信息")).set("real_name", c.need("real_name", "请补全证件信息"))
                        .set("pay_status", 2);
                if (me.i("review_held") == 0) {
                    decidePayShop(me, true, "");
                }
                return null;
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    /**
     * The operators' decision on a work in review (review 1): it passes (2), which opens its
     * owner's shop, or is rejected (0) with a reason. False when the work is not in review.
     */
    static boolean decide(Store st, Row g, boolean pass, String reason) {
        if (g == null || g.i("review") != 1) {
            return false;
        }
        g.set("review", pass ? 2 : 0).set("reason", pass ? "" : reason);
        if (pass) {
            st.user(g.i("user_id")).set("is_shop", 1);
        }
        return true;
    }

    /**
     * The operators' decision on a paid-shop application in review (pay_status 2): it passes (3, or
     * 1 with the deposit paid), or is refused (4) with a reason. False when none is in review.
     */
    static boolean decidePayShop(Row u, boolean pass, String reason) {
        if (u == null || u.i("pay_status") != 2) {
            return false;
        }
        u.set("pay_status", pass ? (u.i("deposit_paid") == 1 ? 1 : 3) : 4).set("apply_reasons", pass ? "" : reason);
        return true;
    }

    // ---- views ----

    private static int uid(Row v) {
        return v == null ? 0 : v.id();
    }

    static String code(Row thing, String kind) {
        return String.valueOf((kind.equals("suit") ? 3000000 : 2000000) + thing.id());
    }

    private int owners(String kind, int ref) {
        int n = 0;
        for (Row o : st.owned.where("ref", ref)) {
            n += o.s("kind").equals(kind) ? 1 : 0;
        }
        return n;
    }

    private static int isPurchase(Store st, Row thing, String kind, Row v) {
        if (v == null) {
            return 0;
        }
        if (thing.i("user_id") == v.id()) {
            return -1;
        }
        for (Row o : st.owned.where("user_id", v.id())) {
            if (o.s("kind").equals(kind) && o.i("ref") == thing.id()) {
                return 1;
            }
        }
        return 0;
    }

    /** A shop item as the lists read it (DressUpBean). */
    static Row item(Store st, Row g, Row v) {
        Row r = st.brief(st.user(g.i("user_id")), v);
        int purchases = 0;
        for (Row o : st.owned.where("ref", g.id())) {
            purchases += o.s("kind").equals("goods") ? 1 : 0;
        }
        return r.set("id", g.id()).set("code", code(g, "goods")).set("category_id", g.i("category_id"))
                .set("image", st.url(g.s("image"))).set("thumb", st.url(g.s("thumb"))).set("type", g.s("type"))
                .set("price", g.i("price")).set("diamonds", g.i("diamonds")).set("pay_type", g.i("pay_type"))
                .set("number", g.i("number")).set("is_open_limit", g.i("is_open_limit")).set("is_top", g.i("is_top"))
                .set("is_official", 0).set("status", g.i("sale") == 1 ? "1" : "0").set("purchase", purchases)
                .set("liked", st.count("goods_like", g.id())).set("is_like", st.has("goods_like", uid(v), g.id()) ? 1 : 0)
                .set("collection", st.has("goods_collect", uid(v), g.id()) ? 1 : 0)
                .set("is_collection", st.has("goods_collect", uid(v), g.id()) ? 1 : 0)
                .set("is_purchase", isPurchase(st, g, "goods", v)).set("name", "").set("create_time", Store.time(g.l("created")));
    }

    private static int suitPrice(Store st, Row s, String field) {
        int sum = 0;
        for (Object id : (List<?>) s.get("item_ids")) {
            Row g = st.goods.get((Integer) id);
            sum += g == null ? 0 : g.i(field);
        }
        return sum;
    }

    /** A suit as the lists read it (DressUpBean with suit_id). */
    static Row suitItem(Store st, Row s, Row v) {
        Row r = st.brief(st.user(s.i("user_id")), v);
        int purchases = 0;
        for (Row o : st.owned.where("ref", s.id())) {
            purchases += o.s("kind").equals("suit") ? 1 : 0;
        }
        return r.set("id", s.id()).set("suit_id", s.id()).set("code", code(s, "suit")).set("name", s.s("name"))
                .set("thumb", st.url(s.s("thumb"))).set("image", st.url(s.s("thumb")))
                .set("price", suitPrice(st, s, "price")).set("diamonds", suitPrice(st, s, "diamonds")).set("number", 0)
                .set("is_open_limit", 0).set("is_top", s.i("is_top")).set("status", s.i("sale") == 1 ? "1" : "0")
                .set("purchase", purchases).set("is_official", 0)
                .set("is_collection", st.has("suit_collect", uid(v), s.id()) ? 1 : 0)
                .set("liked", st.count("suit_like", s.id())).set("is_purchase", isPurchase(st, s, "suit", v));
    }

    private Row part(Row g, Row o) {
        return part(st, g, o);
    }

    /** A wardrobe part (UserPictureBodyBean) of a shop item; o is the owning row, if any. */
    static Row part(Store st, Row g, Row o) {
        return new Row().set("id", g.id()).set("dressup_id", g.id()).set("dress_up_id", g.id())
                .set("purchase_id", o == null ? "" : String.valueOf(o.id())).set("category_id", g.i("category_id"))
                .set("image", st.url(g.s("image"))).set("thumb", st.url(g.s("thumb"))).set("type", g.s("type"))
                .set("is_open_limit", g.i("is_open_limit"));
    }

    private List<Row> suitParts(Row s) {
        return suitParts(st, s);
    }

    /** The items of a suit, as parts with their prices. */
    static List<Row> suitParts(Store st, Row s) {
        List<Row> out = new ArrayList<Row>();
        for (Object id : (List<?>) s.get("item_ids")) {
            Row g = st.goods.get((Integer) id);
            if (g != null) {
                out.add(part(st, g, null).set("price", g.i("price")).set("diamonds", g.i("diamonds")));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> idsOf(Row u, String key) {
        Object v = u.get(key);
        return v instanceof List ? (List<Integer>) v : new ArrayList<Integer>();
    }

    private List<Row> tagRows(List<Integer> ids) {
        List<Row> out = new ArrayList<Row>();
        for (int id : ids) {
            Row t = st.shopTags.get(id);
            if (t != null) {
                out.add(new Row().set("id", id).set("name", t.s("name")));
            }
        }
        return out;
    }

    private List<Row> onSale() {
        List<Row> out = new ArrayList<Row>();
        for (Row g : st.goods.all()) {
            if (g.i("sale") == 1 && g.i("deleted") == 0) {
                out.add(g);
            }
        }
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return a.l("on_sale") == b.l("on_sale") ? b.id() - a.id() : a.l("on_sale") > b.l("on_sale") ? -1 : 1;
            }
        });
        return out;
    }

    /** Purchases of an item in the last days (0: ever). */
    private int purchases(Row g, int days) {
        long since = days == 0 ? 0 : Store.now() - days * 86400L;
        int n = 0;
        for (Row o : st.owned.where("ref", g.id())) {
            if (o.s("kind").equals("goods") && o.l("created") >= since) {
                n++;
            }
        }
        return n;
    }

    private List<Row> byPurchases(List<Row> list, final int days) {
        List<Row> out = new ArrayList<Row>(list);
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return purchases(b, days) - purchases(a, days);
            }
        });
        return out;
    }

    private List<Row> items(List<Row> list, Row v, int page, int size) {
        List<Row> out = new ArrayList<Row>();
        for (Row g : Store.page(list, page, size)) {
            out.add(item(st, g, v));
        }
        return out;
    }

    private Row visibleGoods(int id, Row v) {
        Row g = Call.found(st.goods.get(id), "装扮");
        if (g.i("sale") != 1 && g.i("user_id") != uid(v) && isPurchase(st, g, "goods", v) != 1) {
            boolean gifted = false;
            for (Row gift : st.gifts.where("ref", id)) {
                gifted |= gift.s("kind").equals("goods") && gift.i("to") == uid(v);
            }
            if (!gifted) {
                throw Call.refuse("该装扮已下架");
            }
        }
        return g;
    }

    private Row suit(int id) {
        return Call.found(st.suits.get(id), "套装");
    }

    private Row comment(int id, String kind) {
        Row cm = Call.found(st.comments.get(id), "评论");
        if (!cm.s("kind").equals(kind)) {
            throw Call.refuse("评论不存在");
        }
        return cm;
    }

    // ---- shops ----

    private List<Row> shops() {
        List<Row> out = new ArrayList<Row>();
        for (Row u : st.users.all()) {
            if (u.i("is_shop") == 1) {
                out.add(u);
            }
        }
        return out;
    }

    private int sales(Row u) {
        int n = 0;
        for (Row g : st.goods.where("user_id", u.id())) {
            n += purchases(g, 0);
        }
        for (Row s : st.suits.where("user_id", u.id())) {
            n += owners("suit", s.id());
        }
        return n;
    }

    private int shopLevel(Row u) {
        return Math.min(10, 1 + sales(u) / 20);
    }

    private int goodsCount(Row u) {
        int n = 0;
        for (Row g : st.goods.where("user_id", u.id())) {
            n += g.i("sale") == 1 ? 1 : 0;
        }
        return n;
    }

    private List<Row> shopUsers(List<Row> list, Row v) {
        List<Row> out = new ArrayList<Row>();
        for (Row u : list) {
            List<Row> top = new ArrayList<Row>();
            for (Row g : Store.page(byPurchases(st.goods.where("user_id", u.id()), 0), 1, 3)) {
                top.add(new Row().set("thumb", st.url(g.s("thumb"))));
            }
            out.add(st.brief(u, v).set("background", st.url(u.s("shop_background"))).set("follower", st.count("follow", u.id()))
                    .set("gender", u.i("gender")).set("goods_count", goodsCount(u)).set("purchase_count", sales(u))
                    .set("shop_level", shopLevel(u)).set("tag_arr", tagRows(idsOf(u, "shop_tags"))).set("Type", "")
                    .set("goods_top_three", top));
        }
        return out;
    }

    private Object index(Call c) {
        Row v = c.viewer();
        List<Row> hotShops = shops();
        Collections.sort(hotShops, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return sales(b) - sales(a);
            }
        });
        Row r = new Row().set("integral", v == null ? 0 : v.i("integral")).set("diamonds", v == null ? 0 : v.i("diamonds"))
                .set("banners", new ArrayList<Row>()).set("hot_day", items(byPurchases(onSale(), 1), v, 1, 4))
                .set("hot_week", items(byPurchases(onSale(), 7), v, 1, 4)).set("hot_shop", shopUsers(Store.page(hotShops, 1, 4), v))
                .set("is_shop", v == null ? 0 : v.i("is_shop")).set("status", 0).set("reason", "").set("audit_id", "")
                .set("is_black", 0).set("user_level", v == null ? 0 : st.level(v))
                .set("file_download", new Row().set("png", "").set("psd", ""));
        if (v != null && v.i("is_shop") == 0) {
            for (Row g : st.goods.where("user_id", v.id())) {
                if (g.i("review") == 1) {
                    r.set("status", 1).set("audit_id", g.id());
                } else if (g.i("review") == 0) {
                    r.set("status", 2).set("reason", g.s("reason")).set("audit_id", g.id());
                }
            }
        }
        return r;
    }

    private Object dressList(Call c) {
        Row v = c.viewer();
        String type = c.s("type");
        List<Row> list = new ArrayList<Row>();
        for (Row g : type.equals("hot") ? byPurchases(onSale(), 0) : onSale()) {
            if (type.equals("follower") && (v == null || !st.has("follow", v.id(), g.i("user_id")))) {
                continue;
            }
            if ((c.has("category_id") && g.i("category_id") != c.i("category_id"))
                    || (c.i("classify") != 0 && c.i("classify") != g.i("type"))
                    || (c.i("no_purchase") == 1 && isPurchase(st, g, "goods", v) != 0)
                    || (c.s("pay_type").length() > 0 && c.i("pay_type") != g.i("pay_type"))
                    || (c.s("is_limit").equals("1") && g.i("is_open_limit") != 1)
                    || c.s("is_official").equals("1")) {
                continue;
            }
            list.add(g);
        }
        // The list screens' sort modes: 3/4 coin price high/low, 5/6 sales high/low, 7/8 diamond
        // price high/low; any other keeps the newest first.
        final int order = c.i("order");
        if (order >= 3 && order <= 8) {
            Collections.sort(list, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    String key = order <= 4 ? "price" : "diamonds";
                    int pa = order == 5 || order == 6 ? purchases(a, 0) : a.i(key);
                    int pb = order == 5 || order == 6 ? purchases(b, 0) : b.i(key);
                    return order % 2 == 1 ? pb - pa : pa - pb;
                }
            });
        }
        return items(list, v, c.page(), 20);
    }

    private Object otherHome(Call c) {
        Row v = c.viewer();
        Row u = Call.found(st.user(c.i("user_id")), "商店");
        List<Row> all = new ArrayList<Row>();
        Map<Integer, List<Row>> byCategory = new LinkedHashMap<Integer, List<Row>>();
        for (Row g : onSale()) {
            if (g.i("user_id") == u.id()) {
                Row it = item(st, g, v);
                all.add(it);
                if (!byCategory.containsKey(g.i("category_id"))) {
                    byCategory.put(g.i("category_id"), new ArrayList<Row>());
                }
                byCategory.get(g.i("category_id")).add(it);
            }
        }
        List<Row> suits = new ArrayList<Row>();
        for (Row s : st.suits.where("user_id", u.id())) {
            if (s.i("sale") == 1 && s.i("deleted") == 0) {
                suits.add(suitItem(st, s, v));
            }
        }
        return st.brief(u, v).set("id", u.id()).set("background", st.url(u.s("shop_background"))).set("shop_level", shopLevel(u))
                .set("is_open_comment", u.i("is_open_comment")).set("is_black", 0).set("tag_arr", tagRows(idsOf(u, "shop_tags")))
                .set("goods", categories(byCategory)).set("goods_all", all).set("suit_list", suits);
    }

    /** Every category in the order of the app's category tabs, which read the list by position. */
    private static List<Row> categories(Map<Integer, List<Row>> byCategory) {
        List<Row> out = new ArrayList<Row>();
        for (int i = 0; i < CATEGORY_ORDER.length; i++) {
            int id = CATEGORY_ORDER[i];
            List<Row> items = byCategory.containsKey(id) ? byCategory.get(id) : new ArrayList<Row>();
            out.add(new Row().set("id", id).set("name", CATEGORY_NAMES[i]).set("is_show", "1").set("dress_up", items));
        }
        return out;
    }

    private Object myHome(Row me) {
        int sold = sales(me);
        return new Row().set("user_id", me.id()).set("avatar", st.url(me.s("avatar"))).set("background", st.url(me.s("shop_background")))
                .set("shop_level", shopLevel(me)).set("total_goods", goodsCount(me)).set("total_purchase", sold)
                .set("tag_arr", tagRows(idsOf(me, "shop_tags"))).set("label_ids", idsOf(me, "shop_labels"))
                .set("is_set_label", idsOf(me, "shop_labels").isEmpty() ? 0 : 1).set("is_open_comment", me.i("is_open_comment"))
                .set("is_black", 0).set("pay_status", me.i("pay_status")).set("apply_reasons", me.s("apply_reasons"));
    }

    private Object publishList(Row me, boolean onSale) {
        List<Row> all = new ArrayList<Row>();
        Map<Integer, List<Row>> byCategory = new LinkedHashMap<Integer, List<Row>>();
        List<Row> mine = new ArrayList<Row>();
        for (Row g : st.goods.newest()) {
            if (g.i("user_id") == me.id() && g.i("deleted") == 0 && g.i("review") == 2 && (g.i("sale") == 1) == onSale) {
                mine.add(g);
            }
        }
        Collections.sort(mine, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return b.i("is_top") - a.i("is_top");
            }
        });
        for (Row g : mine) {
            Row it = item(st, g, me);
            all.add(it);
            if (!byCategory.containsKey(g.i("category_id"))) {
                byCategory.put(g.i("category_id"), new ArrayList<Row>());
            }
            byCategory.get(g.i("category_id")).add(it);
        }
        List<Row> suits = new ArrayList<Row>();
        for (Row s : st.suits.newest()) {
            if (s.i("user_id") == me.id() && s.i("deleted") == 0 && (s.i("sale") == 1) == onSale) {
                suits.add(suitItem(st, s, me));
            }
        }
        return new Row().set("dress_up_all", all).set("dress_up_category", categories(byCategory)).set("suit_list", suits);
    }

    // ---- buying and the wardrobe ----

    /** Owned rows of a kind, in the owner's order. */
    private List<Row> wardrobe(Row me, String kind) {
        List<Row> out = new ArrayList<Row>();
        for (Row o : st.owned.where("user_id", me.id())) {
            if (o.s("kind").equals(kind)) {
                out.add(o);
            }
        }
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return a.i("sort") - b.i("sort");
            }
        });
        return out;
    }

    private void own(Row me, String kind, int ref) {
        for (Row o : st.owned.where("user_id", me.id())) {
            if (o.s("kind").equals(kind) && o.i("ref") == ref) {
                return;
            }
        }
        st.owned.add(new Row().set("user_id", me.id()).set("kind", kind).set("ref", ref).set("sort", st.owned.all().size()));
    }

    /** Takes the price from the buyer and credits the seller's earnings. */
    private void charge(Row me, Row seller, int coins, int diamonds, String what) {
        if (coins > me.i("integral")) {
            throw Call.fail("30712", "萌币不足");
        }
        if (diamonds > me.i("diamonds")) {
            throw Call.refuse("萌钻不足");
        }
        if (coins > 0) {
            st.credit(me, "integral", "购买" + what, -coins);
            st.credit(seller, "meng_surplus", "出售" + what, coins);
        }
        if (diamonds > 0) {
            st.credit(me, "diamonds", "购买" + what, -diamonds);
            st.credit(seller, "meng_surplus", "出售" + what, diamonds);
        }
    }

    private Object purchase(Call c) {
        Row me = c.me();
        List<Integer> ids = Store.ids(c.s("ids"));
        if (ids.isEmpty()) {
            throw Call.refuse("请选择装扮");
        }
        List<Row> items = new ArrayList<Row>();
        for (int id : ids) {
            Row g = Call.found(st.goods.get(id), "装扮");
            if (g.i("sale") != 1) {
                throw Call.refuse("该装扮已下架");
            }
            if (g.i("user_id") == me.id()) {
                throw Call.refuse("不能购买自己的装扮");
            }
            if (isPurchase(st, g, "goods", me) == 1) {
                throw Call.refuse("已拥有该装扮");
            }
            if (g.i("is_open_limit") == 1 && g.i("number") < 1) {
                throw Call.refuse("该装扮已售罄");
            }
            items.add(g);
        }
        if (wardrobe(me, "goods").size() + items.size() > BASE_WARDROBE + me.i("wardrobe_slots")) {
            throw Call.fail("30509", "衣柜已满");
        }
        int coins = 0;
        int diamonds = 0;
        for (Row g : items) {
            coins += g.i("price");
            diamonds += g.i("diamonds");
        }
        if (coins > me.i("integral")) {
            throw Call.fail("30712", "萌币不足");
        }
        if (diamonds > me.i("diamonds")) {
            throw Call.refuse("萌钻不足");
        }
        for (Row g : items) {
            charge(me, st.user(g.i("user_id")), g.i("price"), g.i("diamonds"), "装扮");
            if (g.i("is_open_limit") == 1) {
                g.add("number", -1);
            }
            own(me, "goods", g.id());
        }
        c.message = "购买成功";
        return null;
    }

    private Object purchaseSuit(Call c) {
        Row me = c.me();
        Row s = suit(c.i("id"));
        if (s.i("sale") != 1) {
            throw Call.refuse("该套装已下架");
        }
        if (s.i("user_id") == me.id()) {
            throw Call.refuse("不能购买自己的套装");
        }
        if (isPurchase(st, s, "suit", me) == 1) {
            throw Call.refuse("已拥有该套装");
        }
        charge(me, st.user(s.i("user_id")), suitPrice(st, s, "price"), suitPrice(st, s, "diamonds"), "套装");
        own(me, "suit", s.id());
        c.message = "购买成功";
        return null;
    }

    private void sort(Call c, String kind) {
        Row me = c.me();
        List<Integer> ids = Store.ids(c.s("ids"));
        if (ids.isEmpty()) {
            throw Call.refuse("请选择装扮");
        }
        int position = 0;
        for (int id : ids) {
            owned(c, me, id).set("sort", position++);
        }
        // The rest follow the chosen ones, in their order.
        for (Row o : wardrobe(me, kind)) {
            o.add("sort", ids.contains(o.i("ref")) ? 0 : ids.size());
        }
        c.message = "成功";
    }

    /** A wardrobe row named by a list screen: items by purchase id, suits by the suit's own id. */
    private Row owned(Call c, Row me, int id) {
        if (c.action.startsWith("suit")) {
            for (Row o : wardrobe(me, "suit")) {
                if (o.i("ref") == id) {
                    return o;
                }
            }
            throw Call.refuse("套装不存在");
        }
        return Call.mine(st.owned.get(id), me, "装扮");
    }

    private Row gift(Call c, Row me) {
        Row gift = Call.found(st.gifts.get(c.i("id")), "礼物");
        if (gift.i("to") != me.id() || gift.i("state") != 0) {
            throw Call.refuse("礼物不存在");
        }
        return gift;
    }

    private Object giftList(Row me) {
        List<Row> items = new ArrayList<Row>();
        List<Row> suits = new ArrayList<Row>();
        Map<Integer, List<Row>> byCategory = new LinkedHashMap<Integer, List<Row>>();
        for (Row gift : st.gifts.newest()) {
            if (gift.i("to") != me.id() || gift.i("state") != 0) {
                continue;
            }
            if (gift.s("kind").equals("suit")) {
                suits.add(suitItem(st, st.suits.get(gift.i("ref")), me).set("id", gift.id()));
            } else {
                Row g = st.goods.get(gift.i("ref"));
                Row p = part(g, null).set("id", gift.id());
                items.add(p);
                if (!byCategory.containsKey(g.i("category_id"))) {
                    byCategory.put(g.i("category_id"), new ArrayList<Row>());
                }
                byCategory.get(g.i("category_id")).add(p);
            }
        }
        return new Row().set("dress_up_list", items).set("suit_list", suits).set("category_list", categories(byCategory));
    }

    private int remind(Row me, String type) {
        if (type.equals("give_suit") || type.equals("give_dress_up")) {
            // give_suit: a suit waits (the gift screen's suit tab); give_dress_up: any gift waits.
            for (Row gift : st.gifts.where("to", me.id())) {
                if (gift.i("state") == 0 && (type.equals("give_dress_up") || gift.s("kind").equals("suit"))) {
                    return 1;
                }
            }
        } else if (type.equals("posts_apply")) {
            for (Row a : st.applies.all()) {
                if (a.i("state") == 0 && st.posts.get(a.i("posts_id")).i("user_id") == me.id()) {
                    return 1;
                }
            }
        } else if (type.equals("new_nameplate")) {
            return st.ownedNameplates(me).size() > me.i("seen_nameplates") ? 1 : 0;
        } else if (type.equals("new_props")) {
            for (Row p : st.props.where("user_id", me.id())) {
                if (p.i("fresh") == 1 && p.i("number") > 0) {
                    return 1;
                }
            }
        }
        return 0;
    }

    // ---- wallet ----

    /** Earnings (萌鱼) gained in all, from sales. */
    private int earned(Row me) {
        int n = 0;
        for (Row r : st.records.where("user_id", me.id())) {
            if (r.s("kind").equals("meng_surplus") && r.s("opt").equals("+")) {
                n += r.i("count");
            }
        }
        return n;
    }

    private Object asset(Row me) {
        int spent = earned(me);
        List<Row> draws = new ArrayList<Row>();
        Row next = null;
        for (int i = 0; i < DRAW_AT.length; i++) {
            draws.add(new Row().set("is_show", spent >= DRAW_AT[i] ? 1 : 0).set("is_receive", st.has("draw", me.id(), i + 1) ? 1 : 0)
                    .set("count", DRAW_AT[i]));
            if (next == null && spent < DRAW_AT[i]) {
                next = new Row().set("count", DRAW_AT[i]).set("draw", DRAW_DIAMONDS[i]);
            }
        }
        int progress = Math.min(100, spent * 100 / DRAW_AT[DRAW_AT.length - 1]);
        Row draw = new Row().set("count", spent).set("progress", progress).set("draw_list", draws)
                .set("next_draw", next == null ? new Row().set("count", 0).set("draw", 0) : next);
        return new Row().set("integral", me.i("integral")).set("diamonds", me.i("diamonds")).set("meng_surplus", me.i("meng_surplus"))
                .set("is_pay", me.i("deposit_paid")).set("is_withdraw", me.i("meng_surplus") >= 1000 ? 1 : 0)
                .set("real_name", me.s("real_name")).set("id_card", me.s("id_card")).set("draw_info", draw);
    }

    private Row bindPayout(Row me, String method, String number, String name) {
        Row p = null;
        for (Row existing : st.payouts.where("user_id", me.id())) {
            if (existing.s("method").equals(method)) {
                p = existing;
            }
        }
        if (p == null) {
            p = st.payouts.add(new Row().set("user_id", me.id()).set("method", method));
        }
        return p.set("number", number).set("name", name);
    }
}
