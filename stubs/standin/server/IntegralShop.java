// Stand-in for the app's backend, for runs and tests: the v1/integral-shop family of the stand-in
// server (the points shop and props, coin orders, level and tasks, daily sign-in, gift codes).
package standin.server;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class IntegralShop implements StandInServer.Family {

    private final Store st;

    IntegralShop(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "physical-goods": {
                c.viewer();
                List<Row> out = new ArrayList<Row>();
                for (Row g : st.catalog.all()) {
                    out.add(new Row().set("id", g.id()).set("title", g.s("title")).set("description", g.s("description"))
                            .set("thumb", st.url(g.s("thumb"))).set("integral", g.i("integral")).set("vip_integral", g.i("vip_integral"))
                            .set("amount", g.s("amount")).set("number", g.i("number")).set("type", g.i("type")));
                }
                return Store.page(out, c.page(), 20);
            }
            case "purchase-props": {
                Row me = c.me();
                Row g = Call.found(st.catalog.get(c.i("id")), "商品");
                int number = Math.max(1, c.i("number"));
                if (g.i("type") != 1) {
                    throw Call.refuse("该商品不能直接兑换");
                }
                pay(me, g, number);
                give(st, me, g, number);
                c.message = "兑换成功,请到我的道具中查看";
                return null;
            }
            case "purchase-goods": {
                Row me = c.me();
                Row g = Call.found(st.catalog.get(c.i("goods_id")), "商品");
                if (g.i("number") < 1) {
                    throw Call.refuse("库存不足");
                }
                if (me.i("integral") < price(me, g)) {
                    throw Call.refuse("萌币不足");
                }
                Row o = st.order(me, "goods", g.id(), c.s("pay_method"), g.s("amount"));
                if (g.s("amount").equals("0") || g.s("amount").length() == 0) {
                    o.set("status", "paid");
                    deliver(st, me, o);
                    c.message = "兑换成功";
                }
                return st.orderAnswer(o);
            }
            case "confirm-logistics": {
                Row me = c.me();
                Row o = st.orders.first("order_no", c.s("order_no"));
                Call.mine(o, me, "订单");
                o.set("name", c.need("name", "请填写完整信息")).set("mobile", c.need("mobile", "请填写完整信息"))
                        .set("address", c.need("address", "请填写完整信息"));
                c.message = "兑换成功";
                return null;
            }
            case "my-props": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row p : st.props.where("user_id", me.id())) {
                    p.set("fresh", 0);
                    Row g = st.catalog.get(p.i("props_id"));
                    out.add(new Row().set("id", p.id()).set("props_id", p.i("props_id")).set("name", g.s("title"))
                            .set("description", g.s("description")).set("image", st.url(g.s("thumb"))).set("number", p.i("number")));
                }
                return Store.page(out, c.page(), 20);
            }
            case "use-props": {
                Row me = c.me();
                Row p = Call.mine(st.props.get(c.i("id")), me, "道具");
                int number = c.i("number");
                if (number < 1 || number > p.i("number")) {
                    throw Call.refuse("数量不足");
                }
                String effect = st.catalog.get(p.i("props_id")).s("effect");
                if (effect.equals("design_slot")) {
                    me.add("design_slots", number);
                } else if (effect.equals("wardrobe_slot")) {
                    me.add("wardrobe_slots", 10 * number);
                } else {
                    throw Call.refuse("该道具不能在这里使用");
                }
                p.add("number", -number);
                c.message = "成功";
                return null;
            }
            case "use-rename-card": {
                Row me = c.me();
                Row card = null;
                for (Row p : st.props.where("user_id", me.id())) {
                    if (st.catalog.get(p.i("props_id")).s("effect").equals("rename") && p.i("number") > 0) {
                        card = p;
                    }
                }
                if (card == null) {
                    throw Call.refuse("数量不足");
                }
                String nick = c.need("nickname", "请输入昵称");
                Row other = st.users.first("nick_name", nick);
                if (other != null && other != me) {
                    throw Call.refuse("该昵称已被使用");
                }
                me.set("nick_name", nick);
                card.add("number", -1);
                c.message = "成功";
                return null;
            }
            case "sign-in": {
                Row me = c.me();
                int today = (int) (Store.now() / 86400L);
                if (!st.link("signed", me.id(), today)) {
                    throw Call.refuse("今天已经签到过了");
                }
                int continuity = 1;
                while (st.has("signed", me.id(), today - continuity)) {
                    continuity++;
                }
                int reward = 5 + Math.min(continuity, 7) - 1;
                st.signIns.add(new Row().set("user_id", me.id()).set("day", today));
                st.credit(me, "integral", "签到", reward);
                return new Row().set("integral", reward).set("continuity", continuity).set("ranking", st.signIns.where("day", today).size());
            }
            case "sign-in-list": {
                Row me = c.reader();
                Calendar now = Calendar.getInstance();
                List<Row> out = new ArrayList<Row>();
                for (Row s : st.signIns.where("user_id", me.id())) {
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(s.l("created") * 1000L);
                    if (day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                        out.add(new Row().set("month", day.get(Calendar.MONTH) + 1).set("day", day.get(Calendar.DAY_OF_MONTH)));
                    }
                }
                return out;
            }
            case "integral-level":
                return level(c.reader());
            case "integral-records": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row r : st.records.newest()) {
                    if (r.i("user_id") == me.id() && r.s("kind").equals("integral")) {
                        out.add(new Row().set("type", r.s("type")).set("opt", r.s("opt")).set("count", r.i("count"))
                                .set("create_time", Store.time(r.l("created"))));
                    }
                }
                return Store.page(out, c.page(), 20);
            }
            case "purchase-integral": {
                Row me = c.me();
                int tier = c.i("amount");
                if (tier != 1 && tier != 6 && tier != 18 && tier != 30) {
                    throw Call.refuse("请选择充值金额");
                }
                return st.orderAnswer(st.order(me, "integral", tier * 100, c.s("pay_method"), String.valueOf(tier)));
            }
            case "gift-pack-info": {
                c.me();
                List<Row> out = new ArrayList<Row>();
                for (Row p : pack(c)) {
                    Row g = st.catalog.get(p.i("props_id"));
                    out.add(new Row().set("title", g.s("title")).set("image", st.url(g.s("thumb"))).set("number", p.i("number")));
                }
                return out;
            }
            case "gift-pack-use": {
                Row me = c.me();
                List<Row> pack = pack(c);
                if (pack.get(0).i("used_by") != 0) {
                    throw Call.refuse("礼包码已使用");
                }
                for (Row p : pack) {
                    p.set("used_by", me.id());
                    give(st, me, st.catalog.get(p.i("props_id")), p.i("number"));
                }
                c.message = "成功";
                return null;
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    /** The props of the gift code sent, as the operators issued it (StandInServer.issueGiftPack). */
    private List<Row> pack(Call c) {
        List<Row> pack = st.giftPacks.where("code", c.s("card_number"));
        if (pack.isEmpty()) {
            // gift-pack-info answers a list, so its refusal carries an empty one.
            throw new Call.Fail("400", "礼包码不存在", c.action.equals("gift-pack-info") ? new ArrayList<Row>() : null);
        }
        return pack;
    }

    private int price(Row me, Row g) {
        return me.i("is_vip") == 1 ? g.i("vip_integral") : g.i("integral");
    }

    private void pay(Row me, Row g, int number) {
        if (g.s("effect").equals("recommend") && me.i("is_vip") != 1) {
            throw Call.refuse("装扮推荐卡为moeet会员专属道具");
        }
        if (g.i("number") < number) {
            throw Call.refuse("库存不足");
        }
        int cost = price(me, g) * number;
        if (me.i("integral") < cost) {
            throw Call.refuse("萌币不足");
        }
        g.add("number", -number);
        st.credit(me, "integral", "兑换" + g.s("title"), -cost);
    }

    /** Adds props of a catalogue kind to the user. */
    static void give(Store st, Row u, Row g, int number) {
        for (Row p : st.props.where("user_id", u.id())) {
            if (p.i("props_id") == g.id()) {
                p.add("number", number);
                p.set("fresh", 1);
                return;
            }
        }
        st.props.add(new Row().set("user_id", u.id()).set("props_id", g.id()).set("number", number).set("fresh", 1));
    }

    /** A paid points-shop order: its points are taken and what it bought is given. */
    static void deliver(Store st, Row u, Row o) {
        Row g = st.catalog.get(o.i("ref"));
        int cost = u.i("is_vip") == 1 ? g.i("vip_integral") : g.i("integral");
        g.add("number", -1);
        st.credit(u, "integral", "兑换" + g.s("title"), -cost);
        if (g.i("type") == 1) {
            give(st, u, g, 1);
        }
    }

    private Row level(Row me) {
        int level = st.level(me);
        int dynamics = st.counter(me, "dynamics");
        int progress = st.points(me) % 20;
        int today = (int) (Store.now() / 86400L);
        int dynamicsToday = 0;
        int commentsToday = 0;
        int likesToday = 0;
        for (Row d : st.dynamics.where("user_id", me.id())) {
            dynamicsToday += d.l("created") / 86400L == today ? 1 : 0;
        }
        for (Row cm : st.comments.where("user_id", me.id())) {
            commentsToday += cm.l("created") / 86400L == today ? 1 : 0;
        }
        for (int liked : st.to("user_like", me.id())) {
            likesToday += st.since("user_like", me.id(), liked) / 86400L == today ? 1 : 0;
        }
        int continuity = 0;
        while (st.has("signed", me.id(), today - continuity)) {
            continuity++;
        }
        Row task = new Row()
                .set("sign_in", new Row().set("count", st.has("signed", me.id(), today) ? 1 : 0))
                .set("dynamics", new Row().set("count", Math.min(dynamicsToday, 2)).set("total", 2))
                .set("comment", new Row().set("count", Math.min(commentsToday, 5)).set("total", 5))
                .set("user_liked", new Row().set("count", Math.min(likesToday, 3)).set("total", 3));
        Row newbie = new Row().set("design", st.counter(me, "designs") > 0 ? 1 : 0)
                .set("dress_up", st.counter(me, "purchases") > 0 ? 1 : 0).set("dynamics", dynamics > 0 ? 1 : 0)
                .set("show", st.cards.where("user_id", me.id()).isEmpty() ? 0 : 1);
        return new Row().set("level", level).set("percentage", progress * 100 / 20).set("diff", 20 - progress)
                .set("cur_progress", progress).set("cur_total", 20).set("is_best", 0).set("is_tag", "")
                .set("sign_in", new Row().set("count", st.signIns.where("user_id", me.id()).size()).set("continuity", continuity))
                .set("invite", new Row().set("count", st.users.where("invited_by", me.id()).size()).set("total", 10))
                .set("newbie_task", newbie).set("task", task);
    }
}
