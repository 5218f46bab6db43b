// Stand-in for the app's backend, for runs and tests: the v1/dress-up family of the stand-in server
// (a single shop item's page, its comments and likes, recommend cards, wardrobe order and search).
package standin.server;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.List;

final class DressUp implements StandInServer.Family {

    /** Items one user may recommend a day. */
    private static final int RECOMMENDS_A_DAY = 5;

    private final Store st;

    DressUp(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "dress-up-info": {
                Row me = c.reader();
                int owned = 0;
                for (Row o : st.owned.where("user_id", me.id())) {
                    owned += o.s("kind").equals("goods") ? 1 : 0;
                }
                return new Row().set("diy_purchase_number", owned).set("diy_total_number", UserShop.BASE_WARDROBE + me.i("wardrobe_slots"));
            }
            case "details": {
                Row v = c.viewer();
                Row g = goods(c.i("id"));
                return new Row().set("goods_dress_up", UserShop.item(st, g, v).set("countdown_time", 0))
                        .set("comment", Dynamics.comments(st, "goods", g.id(), v, 1, 20, 0));
            }
            case "comment-list":
                goods(c.i("id"));
                return Dynamics.comments(st, "goods", c.i("id"), c.viewer(), c.page(), c.size(20), c.s("order").equals("asc") ? 1 : 0);
            case "comment-details":
                return Dynamics.commentView(st, comment(c.i("id")), c.viewer(), 1000);
            case "send-comment": {
                Row cm = Dynamics.addComment(st, c, c.me(), "goods", goods(c.i("id")).id(), 0, 0, 0);
                c.message = "评论成功";
                return new Row().set("id", cm.id()).set("floor", cm.i("floor"));
            }
            case "send-reply": {
                Row parent = comment(c.i("id"));
                Row cm = Dynamics.addComment(st, c, c.me(), "goods", parent.i("target"), parent.id(), c.i("reply_id"), c.i("reply_uid"));
                c.message = "回复成功";
                return new Row().set("id", cm.id()).set("floor", parent.i("floor"));
            }
            case "remove-comment":
            case "remove-reply": {
                Row me = c.me();
                Row cm = comment(c.i("id"));
                if (cm.i("user_id") != me.id() && st.goods.get(cm.i("target")).i("user_id") != me.id()) {
                    throw Call.fail("403", "没有权限");
                }
                cm.set("deleted", 1);
                return null;
            }
            case "like":
            case "unlike": {
                Row me = c.me();
                boolean onComment = c.i("type") == 2;
                int id = onComment ? comment(c.i("id")).id() : goods(c.i("id")).id();
                String kind = onComment ? "goods_comment_like" : "goods_like";
                if (c.action.equals("like")) {
                    st.link(kind, me.id(), id);
                } else {
                    st.unlink(kind, me.id(), id);
                }
                return null;
            }
            case "recommend": {
                Row me = c.me();
                Row g = goods(c.i("id"));
                if (!g.s("type").equals("1")) {
                    throw Call.refuse("只能推荐原创作品");
                }
                long today = Store.now() / 86400L;
                if (g.l("recommended_day") == today) {
                    throw Call.refuse("该装扮今天已被推荐");
                }
                int usedToday = 0;
                for (Row other : st.goods.all()) {
                    usedToday += other.l("recommended_day") == today && other.i("recommended_by") == me.id() ? 1 : 0;
                }
                if (usedToday >= RECOMMENDS_A_DAY) {
                    throw Call.refuse("每人每天最多推荐5件装扮");
                }
                Row card = null;
                for (Row p : st.props.where("user_id", me.id())) {
                    if (st.catalog.get(p.i("props_id")).s("effect").equals("recommend") && p.i("number") > 0) {
                        card = p;
                    }
                }
                if (card == null) {
                    throw Call.fail("30520", "没有装扮推荐卡");
                }
                card.add("number", -1);
                g.set("recommended_day", today).set("recommended_by", me.id());
                c.message = "推荐成功";
                return null;
            }
            case "report-comment":
                st.reports.add(new Row().set("user_id", c.me().id()).set("what", "dress-up-comment").set("target", c.i("id"))
                        .set("type", c.i("type")).set("content", c.s("content")).set("images", c.s("images")));
                c.message = "您的举报已收到，我们会尽快处理。";
                return null;
            case "sort": {
                Row me = c.me();
                List<Integer> ids = Store.ids(c.s("ids"));
                if (ids.isEmpty()) {
                    throw Call.refuse("请选择装扮");
                }
                int position = 0;
                for (int id : ids) {
                    Call.mine(st.owned.get(id), me, "装扮").set("sort", position++);
                }
                // The rest follow the chosen ones, in their order.
                for (Row o : st.owned.where("user_id", me.id())) {
                    o.add("sort", ids.contains(o.id()) ? 0 : ids.size());
                }
                c.message = "成功";
                return null;
            }
            case "wardrobe-search": {
                Row me = c.reader();
                List<Row> parts = new ArrayList<Row>();
                for (Row o : st.owned.where("user_id", me.id())) {
                    Row g = st.goods.get(o.i("ref"));
                    if (o.s("kind").equals("goods") && g.i("category_id") == c.i("category_id")
                            && UserShop.code(g, "goods").equals(c.s("id").trim())) {
                        parts.add(new Row().set("id", g.id()).set("dressup_id", g.id()).set("dress_up_id", g.id())
                                .set("purchase_id", String.valueOf(o.id())).set("category_id", g.i("category_id"))
                                .set("image", st.url(g.s("image"))).set("thumb", st.url(g.s("thumb"))).set("type", g.s("type")));
                    }
                }
                List<Row> out = new ArrayList<Row>();
                out.add(new Row().set("dress_up", parts));
                return out;
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    private Row goods(int id) {
        return Call.found(st.goods.get(id), "装扮");
    }

    private Row comment(int id) {
        Row cm = Call.found(st.comments.get(id), "评论");
        if (!cm.s("kind").equals("goods")) {
            throw Call.refuse("评论不存在");
        }
        return cm;
    }
}
