// Stand-in for the app's backend, for runs and tests: the in-memory state of the stand-in server
// (accounts, sessions, SMS codes, posts, comments, likes, follows, shop goods, orders, wallet
// records, messages, files...) and the views of it that several endpoint families share.
package standin.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** One stored thing: a map of named values with typed reads. */
    static final class Row extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        Row set(String key, Object value) {
            put(key, value);
            return this;
        }

        String s(String key) {
            Object v = get(key);
            return v == null ? "" : String.valueOf(v);
        }

        int i(String key) {
            Object v = get(key);
            if (v instanceof Number) {
                return ((Number) v).intValue();
            }
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        long l(String key) {
            Object v = get(key);
            if (v instanceof Number) {
                return ((Number) v).longValue();
            }
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int id() {
            return i("id");
        }

        void add(String key, int delta) {
            put(key, i(key) + delta);
        }
    }

    /** Rows of one kind with ids given out in order. */
    static final class Table {
        private final Map<Integer, Row> rows = new LinkedHashMap<Integer, Row>();
        private int next;

        Table(int firstId) {
            next = firstId;
        }

        Row add(Row row) {
            int id = next++;
            row.put("id", id);
            row.put("created", now());
            rows.put(id, row);
            return row;
        }

        Row get(int id) {
            return rows.get(id);
        }

        Row remove(int id) {
            return rows.remove(id);
        }

        /** All rows, oldest first. */
        List<Row> all() {
            return new ArrayList<Row>(rows.values());
        }

        /** All rows, newest first. */
        List<Row> newest() {
            List<Row> list = all();
            Collections.reverse(list);
            return list;
        }

        List<Row> where(String key, Object value) {
            List<Row> out = new ArrayList<Row>();
            for (Row r : rows.values()) {
                if (r.s(key).equals(String.valueOf(value))) {
                    out.add(r);
                }
            }
            return out;
        }

        Row first(String key, Object value) {
            for (Row r : rows.values()) {
                if (r.s(key).equals(String.valueOf(value))) {
                    return r;
                }
            }
            return null;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String ALNUM = LETTERS + "0123456789";

    /** The server's own base URL, ending in '/': stored keys are served under it. */
    String base = "";

    final Table users = new Table(10001);
    final Map<String, Integer> sessions = new HashMap<String, Integer>();
    /** "mobile|scene" to the last SMS code sent for it. */
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** validate_token to "mobile|scene", from a checked SMS code. */
    final Map<String, String> validated = new HashMap<String, String>();
    /** Uploaded files by key. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Upload tokens handed out, to the user they were given to. */
    final Map<String, Integer> uploadTokens = new HashMap<String, Integer>();
    /** "viewer:user" to the name the viewer gave the user. */
    final Map<String, String> aliases = new HashMap<String, String>();
    /** Relations: kind to "a:b" to the time they were made. */
    private final Map<String, LinkedHashMap<String, Long>> edges = new HashMap<String, LinkedHashMap<String, Long>>();

    final Table dynamics = new Table(1);
    final Table comments = new Table(1);      // comments and replies; kind = dynamic, post, goods, suit, shop
    final Table topics = new Table(1);
    final Table notices = new Table(1);       // like / comment / @ notifications
    final Table sysMessages = new Table(1);
    final Table letters = new Table(1);
    final Table posts = new Table(1);         // events
    final Table applies = new Table(1);
    final Table goods = new Table(1);         // shop items (dress-ups)
    final Table suits = new Table(1);
    final Table owned = new Table(1);         // wardrobe: items and suits a user owns
    final Table gifts = new Table(1);
    final Table orders = new Table(1);
    final Table records = new Table(1);       // wallet records
    final Table designs = new Table(1);
    final Table cards = new Table(1);
    final Table walls = new Table(1);
    final Table photos = new Table(1);
    final Table props = new Table(1);         // props a user holds
    final Table catalog = new Table(1);       // points-shop goods
    final Table medals = new Table(1);        // medals (kind 1) and avatar frames (kind 2)
    final Table nameplates = new Table(1);
    final Table achievements = new Table(1);
    final Table signIns = new Table(1);
    final Table reports = new Table(1);
    final Table shopTags = new Table(1);
    final Table groups = new Table(1);
    final Table payouts = new Table(1);       // bound payout accounts
    // What only the operators publish; nothing in the app writes these.
    final Table announcements = new Table(1); // official notices (is_notice 1) and activities
    final Table votes = new Table(1);
    final Table banners = new Table(1);
    final Table releases = new Table(1);
    final Table giftPacks = new Table(1);     // gift-pack codes: a row per prop a code gives

    Store() {
        seed();
    }

    /**
     * The catalogues the operators keep: points-shop goods (their ids are the prop kinds the app
     * knows: 1 design-library place, 2 wardrobe places, 3 rename card, 4 recommend card), medals,
     * frames, nameplates and achievements; and a first official notice.
     */
    private void seed() {
        catalog.add(new Row().set("title", "形象库扩容卡").set("description", "形象库增加一个位置").set("integral", 200)
                .set("vip_integral", 160).set("amount", "0").set("number", 99).set("type", 1).set("effect", "design_slot"));
        catalog.add(new Row().set("title", "衣柜扩容卡").set("description", "衣柜增加十个位置").set("integral", 200)
                .set("vip_integral", 160).set("amount", "0").set("number", 99).set("type", 1).set("effect", "wardrobe_slot"));
        catalog.add(new Row().set("title", "改名卡").set("description", "修改一次昵称").set("integral", 100)
                .set("vip_integral", 80).set("amount", "0").set("number", 99).set("type", 1).set("effect", "rename"));
        catalog.add(new Row().set("title", "装扮推荐卡").set("description", "推荐一件原创装扮").set("integral", 300)
                .set("vip_integral", 240).set("amount", "0").set("number", 99).set("type", 1).set("effect", "recommend"));
        catalog.add(new Row().set("title", "Moeet周边").set("description", "实物周边，需填写收货地址").set("integral", 500)
                .set("vip_integral", 400).set("amount", "10").set("number", 20).set("type", 2).set("effect", ""));
        medals.add(new Row().set("kind", 1).set("name", "初来乍到").set("introduce", "发布第一条动态"));
        medals.add(new Row().set("kind", 1).set("name", "人气之星").set("introduce", "获得第一个赞"));
        medals.add(new Row().set("kind", 2).set("name", "萌新头像框").set("introduce", "保存第一个形象"));
        medals.add(new Row().set("kind", 2).set("name", "会员头像框").set("introduce", "开通会员"));
        nameplates.add(new Row().set("name", "动态达人").set("desc", "发布动态").set("counter", "dynamics").set("need", 1));
        nameplates.add(new Row().set("name", "评论达人").set("desc", "发表评论").set("counter", "comments").set("need", 1));
        nameplates.add(new Row().set("name", "设计师").set("desc", "保存形象").set("counter", "designs").set("need", 1));
        achievements.add(new Row().set("tab", 0).set("name", "保存第一个形象").set("counter", "designs").set("need", 1).set("medal", 3));
        achievements.add(new Row().set("tab", 0).set("name", "购买第一件装扮").set("counter", "purchases").set("need", 1).set("medal", 0));
        achievements.add(new Row().set("tab", 1).set("name", "发布第一条动态").set("counter", "dynamics").set("need", 1).set("medal", 1));
        achievements.add(new Row().set("tab", 1).set("name", "获得第一个赞").set("counter", "likes_got").set("need", 1).set("medal", 2));
        announcements.add(new Row().set("is_notice", 1).set("title", "欢迎来到Moeet").set("image", "static/notice_1.png")
                .set("content_img", "static/notice_1_content.png"));
        for (Row m : medals.all()) {
            m.set("image", "static/medal_" + m.id() + ".png");
        }
        for (Row n : nameplates.all()) {
            n.set("image", "static/nameplate_" + n.id() + ".png");
        }
    }

    // ---- small helpers ----

    /**
     * Seconds since the epoch on the machine's clock. Read through Date, because Robolectric
     * replaces System.currentTimeMillis() in the classes it loads with its own paused clock.
     */
    static long now() {
        return new Date().getTime() / 1000L;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    /** A random word that starts with a letter and has only letters and digits. */
    static String word(int length) {
        StringBuilder b = new StringBuilder();
        b.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        while (b.length() < length) {
            b.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        }
        return b.toString();
    }

    static String digits(int length) {
        StringBuilder b = new StringBuilder();
        b.append((char) ('1' + RANDOM.nextInt(9)));
        while (b.length() < length) {
            b.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return b.toString();
    }

    /** The URL under which a stored key is served; values that are already URLs stay. */
    String url(String key) {
        if (key == null || key.length() == 0) {
            return "";
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return base + (key.startsWith("/") ? key.substring(1) : key);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 10;
        }
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Numbers found in a list such as "1, 2", "3,12," or "[4]". */
    static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<Integer>();
        if (text == null) {
            return out;
        }
        for (String part : text.split("[^0-9]+")) {
            if (part.length() > 0) {
                try {
                    out.add(Integer.parseInt(part));
                } catch (NumberFormatException ignored) {
                    // too long to be an id
                }
            }
        }
        return out;
    }

    // ---- relations ----

    private LinkedHashMap<String, Long> kind(String kind) {
        LinkedHashMap<String, Long> m = edges.get(kind);
        if (m == null) {
            m = new LinkedHashMap<String, Long>();
            edges.put(kind, m);
        }
        return m;
    }

    boolean has(String kind, int a, int b) {
        return kind(kind).containsKey(a + ":" + b);
    }

    /** Makes the relation; false when it was already there. */
    boolean link(String kind, int a, int b) {
        if (has(kind, a, b)) {
            return false;
        }
        kind(kind).put(a + ":" + b, now());
        return true;
    }

    boolean unlink(String kind, int a, int b) {
        return kind(kind).remove(a + ":" + b) != null;
    }

    long since(String kind, int a, int b) {
        Long t = kind(kind).get(a + ":" + b);
        return t == null ? 0 : t;
    }

    /** Every b with a relation a to b, newest first. */
    List<Integer> to(String kind, int a) {
        List<Integer> out = new ArrayList<Integer>();
        for (String k : kind(kind).keySet()) {
            int colon = k.indexOf(':');
            if (Integer.parseInt(k.substring(0, colon)) == a) {
                out.add(0, Integer.parseInt(k.substring(colon + 1)));
            }
        }
        return out;
    }

    /** Every a with a relation a to b, newest first. */
    List<Integer> from(String kind, int b) {
        List<Integer> out = new ArrayList<Integer>();
        for (String k : kind(kind).keySet()) {
            int colon = k.indexOf(':');
            if (Integer.parseInt(k.substring(colon + 1)) == b) {
                out.add(0, Integer.parseInt(k.substring(0, colon)));
            }
        }
        return out;
    }

    int count(String kind, int b) {
        return from(kind, b).size();
    }

    // ---- accounts ----

    Row user(int id) {
        return users.get(id);
    }

    Row userByMobile(String mobile, int areaCode) {
        for (Row u : users.all()) {
            if (u.s("mobile").equals(mobile) && u.i("area_code") == areaCode) {
                return u;
            }
        }
        return null;
    }

    Row newUser() {
        Row u = users.add(new Row());
        u.set("unique_id", String.valueOf(1000000 + u.id()))
                .set("nick_name", "萌友" + (1000000 + u.id()))
                .set("im_password", word(16)).set("invite_code", word(6).toUpperCase())
                .set("gender", 0).set("birthday", "").set("email", "").set("introduce", "")
                .set("avatar", "").set("design_img", "").set("source", "").set("design_master_id", 0)
                .set("is_set", 0).set("is_bindPhone", 0).set("is_setPassword", 0).set("password", "")
                .set("mobile", "").set("area_code", 86).set("is_vip", 0).set("vip_end_time", "")
                .set("is_notify", 1).set("is_reject_friends", 0).set("head_tag", 0).set("head_ornament", 0)
                .set("integral", 0).set("diamonds", 0).set("meng_surplus", 0)
                .set("real_name", "").set("id_card", "").set("answered", 0).set("muted_until", 0L)
                .set("is_shop", 0).set("shop_status", 0).set("shop_background", "").set("is_open_comment", 1)
                .set("pay_status", 0).set("deposit_paid", 0).set("apply_reasons", "");
        return u;
    }

    /** Makes a session for the user and returns its token. */
    String login(Row u) {
        String token = word(32);
        sessions.put(token, u.id());
        return token;
    }

    /** The answer of every login and registration: what LoginPresenter stores. */
    Row tokenAnswer(Row u) {
        return new Row().set("token", login(u)).set("loginId", u.id()).set("is_set", u.i("is_set"))
                .set("im_password", u.s("im_password")).set("is_bindPhone", u.i("is_bindPhone"))
                .set("is_setPassword", u.i("is_setPassword")).set("is_design", designs.where("user_id", u.id()).isEmpty() ? 0 : 1)
                .set("unique_id", u.s("unique_id"));
    }

    /** A count kept per user for levels, tasks, achievements and nameplates. */
    int counter(Row u, String name) {
        int id = u.id();
        if (name.equals("dynamics")) {
            return dynamics.where("user_id", id).size();
        }
        if (name.equals("comments")) {
            return comments.where("user_id", id).size();
        }
        if (name.equals("designs")) {
            return designs.where("user_id", id).size();
        }
        if (name.equals("purchases")) {
            return owned.where("user_id", id).size();
        }
        if (name.equals("likes_got")) {
            int n = count("user_like", id);
            for (Row d : dynamics.where("user_id", id)) {
                n += count("dynamic_like", d.id());
            }
            return n;
        }
        return 0;
    }

    /** Growth points: from posting, commenting, signing in and saving designs; 20 make a level. */
    int points(Row u) {
        return counter(u, "dynamics") * 10 + counter(u, "comments") * 2 + signIns.where("user_id", u.id()).size() * 5
                + counter(u, "designs") * 5;
    }

    int level(Row u) {
        return 1 + points(u) / 20;
    }

    String medalImage(int id) {
        Row m = medals.get(id);
        return m == null ? "" : url(m.s("image"));
    }

    /** What every list shows of a person: name, avatar, badges, and how the viewer relates to them. */
    Row brief(Row u, Row viewer) {
        Row r = new Row();
        if (u == null) {
            return r.set("user_id", 0).set("nick_name", "").set("avatar", "");
        }
        int v = viewer == null ? 0 : viewer.id();
        r.set("user_id", u.id()).set("nick_name", u.s("nick_name")).set("avatar", url(u.s("avatar")))
                .set("alias", alias(v, u.id())).set("unique_id", u.s("unique_id"))
                .set("head_tag", medalImage(u.i("head_tag"))).set("head_ornament", medalImage(u.i("head_ornament")))
                .set("is_vip", u.i("is_vip")).set("nameplate", ownedNameplates(u).size())
                .set("is_follow", v != 0 && has("follow", v, u.id()) ? 1 : 0);
        return r;
    }

    String alias(int viewer, int user) {
        String name = aliases.get(viewer + ":" + user);
        return name == null ? "" : name;
    }

    List<Row> ownedNameplates(Row u) {
        List<Row> out = new ArrayList<Row>();
        for (Row n : nameplates.all()) {
            if (counter(u, n.s("counter")) >= n.i("need")) {
                out.add(n);
            }
        }
        return out;
    }

    /** The full profile, as UserInfoBean reads it. */
    Row userInfo(Row u, Row viewer) {
        Row r = brief(u, viewer);
        int v = viewer == null ? 0 : viewer.id();
        r.set("id", u.id()).set("gender", u.i("gender")).set("birthday", u.s("birthday")).set("introduce", u.s("introduce"))
                .set("design_img", url(u.s("design_img"))).set("source", u.s("source"))
                .set("design_master_id", u.i("design_master_id")).set("fans", count("follow", u.id()))
                .set("follow", to("follow", u.id()).size()).set("follower", to("follow", u.id()).size())
                .set("liked", count("user_like", u.id())).set("level", level(u))
                .set("integral_level", new Row().set("level", level(u))).set("is_set", u.i("is_set"))
                .set("is_shop", u.i("is_shop")).set("is_locked", 0).set("is_forbid", now() < u.l("muted_until") ? 1 : 0)
                .set("is_black", v != 0 && has("black", v, u.id()) ? 1 : 0)
                .set("is_shield", v != 0 && has("shield", v, u.id()) ? 1 : 0)
                .set("is_follower_me", v != 0 && has("follow", u.id(), v) ? 1 : 0)
                .set("is_friends", v != 0 && (has("follow", v, u.id()) && has("follow", u.id(), v)
                        || com.hyphenate.chat.EMServiceAdmin.isContact(String.valueOf(v), String.valueOf(u.id()))) ? 1 : 0)
                .set("is_reject_friends", u.i("is_reject_friends"));
        if (v == u.id()) {
            r.set("mobile", u.s("mobile")).set("area_code", u.i("area_code")).set("email", u.s("email"))
                    .set("im_password", u.s("im_password")).set("invite_code", u.s("invite_code"))
                    .set("is_notify", u.i("is_notify")).set("is_bind_wx", u.s("wx_open").length() > 0 ? 1 : 0)
                    .set("is_bind_qq", u.s("qq_open").length() > 0 ? 1 : 0).set("real_name", u.s("real_name"))
                    .set("id_card", u.s("id_card")).set("integral", u.i("integral")).set("username", u.s("mobile"));
        }
        return r;
    }

    // ---- notifications and records ----

    void notify(int to, int from, int type, String content, String comment, Row dynamic) {
        if (to == from || to == 0) {
            return;
        }
        Row n = new Row().set("to", to).set("send_user_id", from).set("type", type).set("content", content)
                .set("comment", comment).set("read", 0);
        if (dynamic != null) {
            n.set("did", dynamic.id()).set("message", dynamic.s("content")).set("jump_type", 1);
            List<String> keys = Dynamics.keys(dynamic);
            n.set("first_image", keys.isEmpty() ? "" : url(keys.get(0)));
        }
        notices.add(n);
    }

    void system(int to, String content, int jumpType, int jumpId) {
        sysMessages.add(new Row().set("to", to).set("content", content).set("image", "").set("jump_type", jumpType)
                .set("jump_id", jumpId).set("read", 0));
    }

    /** A wallet record: kind integral / diamonds / meng_surplus / cash; opt "+" or "-". */
    void record(Row u, String kind, String title, int count) {
        records.add(new Row().set("user_id", u.id()).set("kind", kind).set("type", title)
                .set("opt", count >= 0 ? "+" : "-").set("count", Math.abs(count)));
    }

    /** Moves a balance and records it. */
    void credit(Row u, String kind, String title, int count) {
        u.add(kind, count);
        record(u, kind, title, count);
    }

    /** A payment order; it stays unpaid, since no payment service can be reached from here. */
    Row order(Row u, String what, int ref, String method, String amount) {
        return orders.add(new Row().set("user_id", u.id()).set("what", what).set("ref", ref).set("method", method)
                .set("amount", amount).set("status", "unpaid").set("order_no", "MO" + digits(14)));
    }

    /** The order as the payment method's client reads it (purgoodBean / ALBean / QQgoodBean). */
    Row orderAnswer(Row o) {
        String method = o.s("method");
        if (method.equals("zhifubao") || method.equals("alipay")) {
            return new Row().set("data", "out_trade_no=" + o.s("order_no") + "&total_amount=" + o.s("amount"))
                    .set("order_no", o.s("order_no"));
        }
        // The signature and nonce fields hold random words rather than values signed by the
        // payment service, so a payment SDK handed this answer cannot complete a payment; the
        // prepay ids are only built from the order number.
        return new Row().set("appid", "standin").set("partnerid", "standin").set("prepayid", "pre" + o.s("order_no"))
                .set("package", "Sign=WXPay").set("noncestr", word(16)).set("timestamp", String.valueOf(now()))
                .set("sign", word(32)).set("order_no", o.s("order_no")).set("tokenId", "tk" + o.s("order_no"))
                .set("bargainorId", "standin").set("nonce", word(16)).set("pubAcc", "").set("sig", word(32));
    }
}
