// Stand-in for the app's backend, for runs and tests: the v1/user-dynamics family of the stand-in
// server (community posts called dynamics, their feeds with banners, notices and ads, comments,
// likes, collections, topics, notifications, search and the image upload token), and the comment
// rows other families share.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dynamics implements StandInServer.Family {

    private static final Pattern MENTION = Pattern.compile("@([^\\s@]+)");

    private final Store st;

    Dynamics(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "get-image-token": {
                Row v = c.viewer();
                int owner = v == null ? 0 : v.id();
                String token = Store.word(32);
                st.uploadTokens.put(token, owner);
                return new Row().set("token", token).set("path", "files/" + owner + "/");
            }
            case "check-forbidden": {
                Row me = c.reader();
                return new Row().set("countdown_time", Math.max(0, me.l("muted_until") - Store.now())).set("extras", new Row());
            }
            case "publish":
                return publish(c);
            case "list": {
                Row v = c.viewer();
                int partition = c.i("type") + 1;
                List<Row> list = new ArrayList<Row>();
                for (Row d : feed(v)) {
                    if (d.i("partition") == partition) {
                        list.add(d);
                    }
                }
                return feedAnswer(views(Store.page(list, c.page(), c.size(10)), v), c.page(), v);
            }
            case "recommend": {
                Row v = c.viewer();
                return feedAnswer(views(Store.page(feed(v), c.page(), c.size(10)), v), c.page(), v);
            }
            case "recommend-list":
                return recommendList(c);
            case "follow-list": {
                Row me = c.viewer();
                List<Row> list = new ArrayList<Row>();
                for (Row d : feed(me)) {
                    if (me != null && st.has("follow", me.id(), d.i("user_id"))) {
                        list.add(d);
                    }
                }
                return feedAnswer(views(Store.page(list, c.page(), c.size(10)), me), c.page(), me);
            }
            case "personal": {
                Row v = c.viewer();
                Row u = c.has("user_id") ? st.user(c.i("user_id")) : c.reader();
                return personal(st, Call.found(u, "用户"), v, c.page(), c.size(10));
            }
            case "topic-list": {
                Row v = c.viewer();
                Row t = Call.found(st.topics.get(c.i("topic_id")), "话题");
                List<Row> list = new ArrayList<Row>();
                for (Row d : feed(v)) {
                    if (topicIds(d).contains(t.id())) {
                        list.add(d);
                    }
                }
                return topicView(t, v).set("list", views(Store.page(list, c.page(), c.size(10)), v));
            }
            case "collection-list": {
                Row me = c.reader();
                List<Row> list = new ArrayList<Row>();
                for (int id : st.to("dynamic_collect", me.id())) {
                    Row d = st.dynamics.get(id);
                    if (d != null && d.i("deleted") == 0) {
                        list.add(d);
                    }
                }
                return views(Store.page(list, c.page(), c.size(10)), me);
            }
            case "details": {
                Row v = c.viewer();
                Row d = visible(Call.found(st.dynamics.get(c.i("id")), "动态"), v);
                Row view = view(st, d, v).set("is_like", st.has("dynamic_like", uid(v), d.id()) ? 1 : 0)
                        .set("collection", st.has("dynamic_collect", uid(v), d.id()) ? "1" : "0")
                        .set("countdown_time", v == null ? 0 : Math.max(0, v.l("muted_until") - Store.now()));
                return new Row().set("dynamics", view).set("comment", comments(st, "dynamic", d.id(), v, 1, 10, 0));
            }
            case "comment-list": {
                Row v = c.viewer();
                Call.found(st.dynamics.get(c.i("id")), "动态");
                return comments(st, "dynamic", c.i("id"), v, c.page(), c.size(10), c.i("order"));
            }
            case "comment-details": {
                Row v = c.viewer();
                return commentView(st, Call.found(st.comments.get(c.i("id")), "评论"), v, 1000);
            }
            case "comment": {
                Row me = c.me();
                Row d = Call.found(st.dynamics.get(c.i("id")), "动态");
                Row cm = addComment(st, c, me, "dynamic", d.id(), 0, 0, 0);
                st.notify(d.i("user_id"), me.id(), 2, cm.s("content"), cm.s("content"), d);
                mentions(cm.s("content"), me, d);
                return new Row().set("id", cm.id()).set("floor", cm.i("floor"));
            }
            case "reply": {
                Row me = c.me();
                Row parent = Call.found(st.comments.get(c.i("id")), "评论");
                Row cm = addComment(st, c, me, parent.s("kind"), parent.i("target"), parent.id(), c.i("reply_id"), c.i("reply_uid"));
                Row d = st.dynamics.get(parent.i("target"));
                int to = c.i("reply_uid") != 0 ? c.i("reply_uid") : parent.i("user_id");
                st.notify(to, me.id(), 2, cm.s("content"), parent.s("content"), d);
                return new Row().set("id", cm.id()).set("floor", parent.i("floor"));
            }
            case "del-comment":
            case "del-reply": {
                Row me = c.me();
                Row cm = Call.found(st.comments.get(c.i("id")), "评论");
                Row d = st.dynamics.get(cm.i("target"));
                if (cm.i("user_id") != me.id() && (d == null || d.i("user_id") != me.id())) {
                    throw Call.fail("403", "没有权限");
                }
                cm.set("deleted", 1);
                return null;
            }
            case "like":
            case "unlike": {
                Row me = c.me();
                boolean onComment = c.i("type") == 2;
                Row target = Call.found(onComment ? st.comments.get(c.i("id")) : st.dynamics.get(c.i("id")), onComment ? "评论" : "动态");
                String kind = onComment ? "comment_like" : "dynamic_like";
                if (c.action.equals("unlike")) {
                    st.unlink(kind, me.id(), target.id());
                } else if (st.link(kind, me.id(), target.id())) {
                    Row d = onComment ? st.dynamics.get(target.i("target")) : target;
                    st.notify(target.i("user_id"), me.id(), 1, onComment ? "赞了你的评论" : "赞了你的动态", target.s("content"), d);
                }
                return null;
            }
            case "collection":
                st.link("dynamic_collect", c.me().id(), Call.found(st.dynamics.get(c.i("id")), "动态").id());
                c.message = "收藏成功";
                return null;
            case "cancel-collection":
                st.unlink("dynamic_collect", c.me().id(), c.i("id"));
                return null;
            case "shield": {
                Row me = c.me();
                Row d = Call.found(st.dynamics.get(c.i("id")), "动态");
                if (d.i("user_id") == me.id()) {
                    throw Call.refuse("不能屏蔽自己");
                }
                st.link("shield", me.id(), d.i("user_id"));
                return null;
            }
            case "cancel-shield":
                st.unlink("shield", c.me().id(), c.i("user_id"));
                return null;
            case "top":
            case "cancel-top":
                Call.mine(st.dynamics.get(c.i("id")), c.me(), "动态").set("is_top", c.action.equals("top") ? 1 : 0);
                return null;
            case "delete":
                Call.mine(st.dynamics.get(c.i("id")), c.me(), "动态").set("deleted", 1);
                return null;
            case "watched": {
                c.viewer();
                Row d = st.dynamics.get(c.i("id"));
                if (d != null) {
                    d.add("views", 1);
                }
                return null;
            }
            case "hide-ad": {
                // The app names no ad: the user closes the one the 推荐 feed last served them.
                Row v = c.viewer();
                if (v != null && v.i("ad_shown") != 0) {
                    st.link("ad_hidden", v.id(), v.i("ad_shown"));
                }
                return null;
            }
            case "complete-answers":
                c.me().set("answered", 1);
                return null;
            case "daily-shared": {
                Row me = c.me();
                if (st.link("shared_on", me.id(), (int) (Store.now() / 86400L))) {
                    st.credit(me, "integral", "每日分享", 10);
                }
                return null;
            }
            case "message-notify": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row n : st.notices.newest()) {
                    if (n.i("to") == me.id() && n.i("type") == c.i("type")) {
                        n.set("read", 1);
                        Row from = st.user(n.i("send_user_id"));
                        out.add(st.brief(from, me).set("send_user_id", n.i("send_user_id")).set("content", n.s("content"))
                                .set("comment", n.s("comment")).set("message", n.s("message")).set("did", n.s("did"))
                                .set("first_image", n.s("first_image")).set("jump_type", n.s("jump_type"))
                                .set("create_time", Store.time(n.l("created"))));
                    }
                }
                return Store.page(out, c.page(), 20);
            }
            case "get-system-message": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row m : st.sysMessages.newest()) {
                    if (m.i("to") == me.id() && m.i("deleted") == 0) {
                        m.set("read", 1);
                        out.add(new Row().set("id", m.id()).set("content", m.s("content")).set("image", st.url(m.s("image")))
                                .set("jump_type", m.s("jump_type")).set("jump_id", m.s("jump_id"))
                                .set("create_time", Store.time(m.l("created"))));
                    }
                }
                return Store.page(out, c.page(), 20);
            }
            case "del-system-message": {
                Row me = c.me();
                Row m = Call.found(st.sysMessages.get(c.i("id")), "消息");
                if (m.i("to") != me.id()) {
                    throw Call.fail("403", "没有权限");
                }
                m.set("deleted", 1);
                return null;
            }
            case "report-comment":
                st.reports.add(new Row().set("user_id", c.me().id()).set("what", "dynamic-comment").set("target", c.i("id"))
                        .set("type", c.i("type")).set("content", c.s("content")).set("images", c.s("images")));
                c.message = "您的举报已收到，我们会尽快处理。";
                return null;
            case "search":
                return search(c, c.s("word").trim());
            case "search-recommend":
                return search(c, "");
            case "topic-create": {
                Row me = c.me();
                String name = cleanName(c.need("name", "请填写话题名称"));
                Row t = st.topics.first("name", name);
                if (t == null) {
                    t = st.topics.add(new Row().set("name", name).set("desc", "").set("image", "").set("user_id", me.id()));
                }
                return new Row().set("id", t.id()).set("name", t.s("name"));
            }
            case "topic-follow":
                st.link("topic_follow", c.me().id(), Call.found(st.topics.get(c.i("id")), "话题").id());
                return null;
            case "topic-cancel-follow":
                st.unlink("topic_follow", c.me().id(), c.i("id"));
                return null;
            case "topic-recommend":
            case "topic-search": {
                c.viewer();
                String name = c.s("name").trim();
                List<Row> out = new ArrayList<Row>();
                for (Row t : hotTopics()) {
                    if (name.length() == 0 || t.s("name").contains(name)) {
                        out.add(new Row().set("id", t.id()).set("name", t.s("name")));
                    }
                }
                return Store.page(out, 1, 30);
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    /** Names that go back through the app's data.toString() parse must keep to one plain word. */
    static String cleanName(String name) {
        if (!name.matches("[^\\s,={}\\[\\]\"':]+")) {
            throw Call.refuse("名称不能包含空格或标点符号");
        }
        return name;
    }

    private Object publish(Call c) {
        Row me = c.me();
        if (me.l("muted_until") > Store.now()) {
            throw Call.refuseContent("你已被禁言，暂时不能发布");
        }
        String content = c.need("content", "请填写发布内容");
        // The app sends 1 Moeet, 2 活动, 3 灌水, 4 个人主页 (its sections 2-5 less one); kept as 2-5.
        int partition = c.i("partition") + 1;
        if (partition < 2 || partition > 5) {
            throw Call.refuse("请选择分区");
        }
        List<String> images = keyList(c.s("images"));
        List<Integer> topics = Store.ids(c.s("topic_tag"));
        if (topics.size() > 3) {
            throw Call.refuse("最多可选择3个话题");
        }
        for (int t : topics) {
            Call.found(st.topics.get(t), "话题");
        }
        int repeat = 0;
        if (c.s("repeat_id").trim().length() > 0) {
            Row original = Call.found(st.dynamics.get(c.i("repeat_id")), "动态");
            repeat = original.i("repeat_id") != 0 ? original.i("repeat_id") : original.id();
        }
        Row d = st.dynamics.add(new Row().set("user_id", me.id()).set("content", content).set("type", c.i("type"))
                .set("partition", partition).set("images", images).set("topics", topics).set("repeat_id", repeat)
                .set("is_position", c.i("is_position")).set("position", c.i("is_position") == 1 ? c.s("position") : "")
                .set("longitude", c.s("longitude")).set("latitude", c.s("latitude"))
                .set("dress_up_ids", Store.ids(c.s("dress_up_id"))).set("suit_ids", Store.ids(c.s("suit_id")))
                .set("is_top", 0).set("deleted", 0));
        mentions(content, me, d);
        if (d.i("type") == 0) {
            for (int fan : st.from("care", me.id())) {
                Row n = st.notices.add(new Row().set("to", fan).set("send_user_id", me.id()).set("type", 4)
                        .set("content", me.s("nick_name") + "发布了新动态").set("did", d.id()).set("jump_type", 1).set("read", 0));
                n.set("comment", "");
            }
        }
        c.message = "发布成功";
        return new Row().set("id", d.id());
    }

    /** A JSON array of keys, or one plain key. */
    static List<String> keyList(String text) {
        List<String> out = new ArrayList<String>();
        text = text == null ? "" : text.trim();
        if (text.length() == 0 || text.equals("null")) {
            return out;
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                for (JsonElement k : a) {
                    if (k.isJsonPrimitive() && k.getAsString().length() > 0) {
                        out.add(k.getAsString());
                    }
                }
                return out;
            }
        } catch (RuntimeException notJson) {
            // a plain key
        }
        out.add(text);
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<String> keys(Row d) {
        Object v = d.get("images");
        return v instanceof List ? (List<String>) v : new ArrayList<String>();
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> topicIds(Row d) {
        Object v = d.get("topics");
        return v instanceof List ? (List<Integer>) v : new ArrayList<Integer>();
    }

    /** @-mentions of existing nicknames become notifications of type 3. */
    private void mentions(String content, Row me, Row d) {
        Matcher m = MENTION.matcher(content);
        while (m.find()) {
            Row u = st.users.first("nick_name", m.group(1));
            if (u != null) {
                st.notify(u.id(), me.id(), 3, content, "", d);
            }
        }
    }

    private static int uid(Row v) {
        return v == null ? 0 : v.id();
    }

    /** Whether the viewer may see the dynamic: deleted ones are gone, "only me" ones are the author's. */
    private Row visible(Row d, Row v) {
        if (d.i("type") == 2 && d.i("user_id") != uid(v)) {
            throw Call.refuse("动态不存在");
        }
        return d;
    }

    private boolean hidden(Row v, int author) {
        return v != null && (st.has("black", v.id(), author) || st.has("shield", v.id(), author));
    }

    /** Public community dynamics (sections 2-4) the viewer has not blocked or shielded, newest first. */
    private List<Row> feed(Row v) {
        List<Row> out = new ArrayList<Row>();
        for (Row d : st.dynamics.newest()) {
            if (d.i("deleted") == 0 && d.i("type") == 0 && d.i("partition") <= 4 && d.i("ad") == 0 && !hidden(v, d.i("user_id"))) {
                out.add(d);
            }
        }
        return out;
    }

    /** A user's own page: pinned first; "only me" dynamics for the author alone. */
    static List<Row> personal(Store st, Row u, Row v, int page, int size) {
        List<Row> top = new ArrayList<Row>();
        List<Row> rest = new ArrayList<Row>();
        boolean self = v != null && v.id() == u.id();
        for (Row d : st.dynamics.newest()) {
            if (d.i("user_id") == u.id() && d.i("deleted") == 0 && (self || d.i("type") != 2)) {
                (d.i("is_top") == 1 ? top : rest).add(d);
            }
        }
        top.addAll(rest);
        List<Row> out = new ArrayList<Row>();
        for (Row d : Store.page(top, page, size)) {
            out.add(view(st, d, v));
        }
        return out;
    }

    private List<Row> views(List<Row> list, Row v) {
        List<Row> out = new ArrayList<Row>();
        for (Row d : list) {
            out.add(view(st, d, v));
        }
        return out;
    }

    private Row feedAnswer(List<Row> list, int page, Row v) {
        List<Row> topics = new ArrayList<Row>();
        List<Row> banners = new ArrayList<Row>();
        List<Row> notices = new ArrayList<Row>();
        if (page == 1) {
            for (Row t : Store.page(hotTopics(), 1, 5)) {
                topics.add(new Row().set("id", t.id()).set("name", t.s("name")).set("desc", t.s("desc"))
                        .set("image", st.url(t.s("image"))).set("image_small", st.url(t.s("image")))
                        .set("number", topicCount(t.id())));
            }
            for (Row b : st.banners.newest()) {
                banners.add(new Row().set("image", st.url(b.s("image"))).set("jump_type", b.i("jump_type"))
                        .set("relation_id", b.i("relation_id")).set("title", ""));
            }
            // The notices 公告 lists; a notice row opens on its image alone, so it carries the content image.
            for (Row n : st.announcements.newest()) {
                if (n.i("is_notice") == 1) {
                    notices.add(new Row().set("image", st.url(n.s("content_img"))).set("jump_type", 2)
                            .set("relation_id", n.id()).set("title", n.s("title")));
                }
            }
        }
        Row answer = new Row().set("list", list).set("banner", banners).set("notice", notices)
                .set("topic", topics);
        Row vote = page == 1 ? runningVote() : null;
        return vote == null ? answer : answer.set("vote", voteView(vote, v));
    }

    /** The newest vote whose time window holds now, or null. */
    private Row runningVote() {
        for (Row vote : st.votes.newest()) {
            if (vote.l("start") <= Store.now() && Store.now() < vote.l("end")) {
                return vote;
            }
        }
        return null;
    }

    /** A vote with its options' shares of the voters and the viewer's choices. */
    @SuppressWarnings("unchecked")
    private Row voteView(Row vote, Row v) {
        int voters = st.count("voted", vote.id());
        List<Row> options = new ArrayList<Row>();
        List<String> descs = (List<String>) vote.get("options");
        for (int i = 0; i < descs.size(); i++) {
            int option = Activity.optionId(vote, i);
            int n = st.count("vote_option", option);
            options.add(new Row().set("id", option).set("vote_id", vote.id()).set("desc", descs.get(i))
                    .set("percentage", voters == 0 ? 0 : Math.round(100f * n / voters))
                    .set("is_selected", st.has("vote_option", uid(v), option) ? 1 : 0));
        }
        return new Row().set("title", vote.s("title")).set("type", descs.size() > 2 ? 2 : 1)
                .set("number", voters).set("limit_user", "每人限投1次")
                .set("start_time", Store.time(vote.l("start"))).set("end_time", Store.time(vote.l("end")))
                .set("option", options);
    }

    /** The 推荐 tab: public dynamics, items and suits on sale, newest first. */
    private Object recommendList(Call c) {
        Row v = c.viewer();
        List<Row> all = new ArrayList<Row>();
        all.addAll(feed(v));
        for (Row g : st.goods.all()) {
            if (g.i("sale") == 1 && g.i("deleted") == 0 && !hidden(v, g.i("user_id"))) {
                all.add(g);
            }
        }
        for (Row s : st.suits.all()) {
            if (s.i("sale") == 1 && s.i("deleted") == 0 && !hidden(v, s.i("user_id"))) {
                all.add(s);
            }
        }
        Collections.sort(all, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                long ta = a.l(a.containsKey("on_sale") ? "on_sale" : "created");
                long tb = b.l(b.containsKey("on_sale") ? "on_sale" : "created");
                return ta == tb ? 0 : ta > tb ? -1 : 1;
            }
        });
        List<Row> out = new ArrayList<Row>();
        for (Row r : Store.page(all, c.page(), c.size(20))) {
            if (r.containsKey("partition")) {
                out.add(view(st, r, v).set("type", "dynamics"));
            } else if (r.containsKey("item_ids")) {
                out.add(UserShop.suitItem(st, r, v).set("type", "suit").set("dress_ups", UserShop.suitParts(st, r)));
            } else {
                out.add(UserShop.item(st, r, v).set("type", "dress_up"));
            }
        }
        Row ad = c.page() == 1 ? ad(v) : null;
        if (ad != null) {
            out.add(0, view(st, ad, v).set("type", "dynamics").set("is_ad", 1));
        }
        return feedAnswer(out, c.page(), v);
    }

    /** The newest ad the viewer has not closed, noted as the one served to them; or null. */
    private Row ad(Row v) {
        for (Row d : st.dynamics.newest()) {
            if (d.i("ad") == 1 && d.i("deleted") == 0 && !st.has("ad_hidden", uid(v), d.id())) {
                if (v != null) {
                    v.set("ad_shown", d.id());
                }
                return d;
            }
        }
        return null;
    }

    private List<Row> hotTopics() {
        List<Row> list = st.topics.all();
        Collections.sort(list, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return topicCount(b.id()) - topicCount(a.id());
            }
        });
        return list;
    }

    private int topicCount(int topic) {
        int n = 0;
        for (Row d : st.dynamics.all()) {
            if (d.i("deleted") == 0 && topicIds(d).contains(topic)) {
                n++;
            }
        }
        return n;
    }

    private Row topicView(Row t, Row v) {
        return new Row().set("id", t.id()).set("name", t.s("name")).set("desc", t.s("desc")).set("image", st.url(t.s("image")))
                .set("number", topicCount(t.id())).set("is_follow", st.has("topic_follow", uid(v), t.id()) ? 1 : 0);
    }

    private Object search(Call c, String word) {
        Row v = c.viewer();
        List<Row> users = new ArrayList<Row>();
        List<Row> topics = new ArrayList<Row>();
        List<Row> list = new ArrayList<Row>();
        for (Row u : st.users.all()) {
            if (u.i("is_set") == 1 && (word.length() == 0 ? st.count("follow", u.id()) > 0
                    : u.s("nick_name").contains(word) || u.s("unique_id").equals(word))) {
                users.add(st.brief(u, v).set("id", u.id()));
            }
        }
        for (Row t : hotTopics()) {
            if (word.length() == 0 || t.s("name").contains(word)) {
                topics.add(new Row().set("id", t.id()).set("name", t.s("name")).set("desc", t.s("desc")).set("image", st.url(t.s("image"))));
            }
        }
        List<Row> shopTags = new ArrayList<Row>();
        if (word.length() > 0) {
            for (Row t : st.shopTags.all()) {
                if (t.s("name").contains(word)) {
                    shopTags.add(new Row().set("id", t.id()).set("name", t.s("name")).set("image", ""));
                }
            }
            for (Row d : feed(v)) {
                if (d.s("content").contains(word)) {
                    list.add(d);
                }
            }
        }
        return new Row().set("users", Store.page(users, 1, 20)).set("user_star", Store.page(users, 1, 5))
                .set("topic", Store.page(topics, 1, 5)).set("topic_list", Store.page(topics, 1, 20))
                .set("list", views(Store.page(list, c.page(), 10), v)).set("shop_tag", shopTags);
    }

    // ---- views shared with other families ----

    private static Row images(Store st, List<String> keys) {
        List<String> urls = new ArrayList<String>();
        for (String k : keys) {
            urls.add(st.url(k));
        }
        return new Row().set("original", urls).set("compress", urls);
    }

    private static List<Row> attached(Store st, Row d, String key, Store.Table table) {
        List<Row> out = new ArrayList<Row>();
        Object ids = d.get(key);
        if (ids instanceof List) {
            for (Object id : (List<?>) ids) {
                Row r = table.get((Integer) id);
                if (r != null) {
                    out.add(new Row().set("id", r.id()).set("name", r.s("name")).set("thumb", st.url(r.s("thumb"))));
                }
            }
        }
        return out;
    }

    /** A dynamic as the feeds read it (Dongtai). */
    static Row view(Store st, Row d, Row v) {
        Row author = st.user(d.i("user_id"));
        int viewer = uid(v);
        Row r = st.brief(author, v);
        r.set("id", d.id()).set("content", d.s("content")).set("create_time", Store.time(d.l("created")))
                .set("position", d.s("position")).set("partition", d.i("partition") - 1).set("type", d.s("type"))
                .set("images", images(st, keys(d))).set("is_liked", st.has("dynamic_like", viewer, d.id()) ? 1 : 0)
                .set("liked", st.count("dynamic_like", d.id())).set("is_top", d.s("is_top"))
                .set("is_official", 0).set("is_today_topic", 0).set("is_ad", 0).set("shard_link", st.base + "share/" + d.id()).set("title", "")
                .set("recommend_dress_up", attached(st, d, "dress_up_ids", st.goods))
                .set("recommend_suit", attached(st, d, "suit_ids", st.suits));
        List<Row> all = comments(st, "dynamic", d.id(), v, 1, Integer.MAX_VALUE, 1);
        List<Row> preview = new ArrayList<Row>();
        for (Row cm : Store.page(all, 1, 3)) {
            preview.add(new Row().set("avatar", cm.s("avatar")).set("content", cm.s("content")).set("nick_name", cm.s("nick_name")));
        }
        r.set("comment", all.size()).set("comment_list", preview);
        List<Row> topics = new ArrayList<Row>();
        for (int t : topicIds(d)) {
            Row topic = st.topics.get(t);
            if (topic != null) {
                topics.add(new Row().set("id", t).set("name", topic.s("name")).set("desc", topic.s("desc"))
                        .set("image", st.url(topic.s("image"))));
            }
        }
        r.set("topic_tag", topics);
        Row original = d.i("repeat_id") == 0 ? null : st.dynamics.get(d.i("repeat_id"));
        r.set("is_repeat", original == null ? 0 : 1);
        if (original != null) {
            Row o = st.user(original.i("user_id"));
            r.set("repeat_info", new Row().set("id", original.id()).set("user_id", original.i("user_id"))
                    .set("nick_name", o == null ? "" : o.s("nick_name"))
                    .set("content", original.i("deleted") == 1 ? "该动态已删除" : original.s("content"))
                    .set("images", images(st, original.i("deleted") == 1 ? new ArrayList<String>() : keys(original)))
                    .set("recommend_dress_up", attached(st, original, "dress_up_ids", st.goods))
                    .set("recommend_suit", attached(st, original, "suit_ids", st.suits)));
        }
        return r;
    }

    /** The page a dynamic's share link opens: its text; null for a deleted or private one. */
    static String sharePage(Store st, String id) {
        Row d = id.matches("\\d{1,9}") ? st.dynamics.get(Integer.parseInt(id)) : null;
        if (d == null || d.i("deleted") == 1 || d.i("type") == 2) {
            return null;
        }
        String text = d.s("content").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Moeet</title></head><body><p>" + text + "</p></body></html>";
    }

    /** Stores a comment (parent 0) or a reply; content is required, muted users are refused. */
    static Row addComment(Store st, Call c, Row me, String kind, int target, int parent, int replyId, int replyUid) {
        if (me.l("muted_until") > Store.now()) {
            throw Call.refuseContent("你已被禁言，暂时不能评论");
        }
        String content = c.s("content").trim();
        String image = c.s("image").trim();
        if (content.length() == 0 && image.length() == 0) {
            throw Call.refuseContent("请填写评论内容");
        }
        int floor = 0;
        if (parent == 0) {
            for (Row cm : st.comments.where("target", target)) {
                if (cm.s("kind").equals(kind) && cm.i("parent") == 0) {
                    floor = Math.max(floor, cm.i("floor"));
                }
            }
            floor++;
        }
        return st.comments.add(new Row().set("kind", kind).set("target", target).set("user_id", me.id())
                .set("content", content).set("image", image).set("parent", parent).set("reply_id", replyId)
                .set("reply_uid", replyUid).set("floor", floor).set("deleted", 0));
    }

    /** Top-level comments of a target; order 1 oldest first, otherwise newest first. */
    static List<Row> comments(Store st, String kind, int target, Row v, int page, int size, int order) {
        List<Row> list = new ArrayList<Row>();
        for (Row cm : order == 1 ? st.comments.all() : st.comments.newest()) {
            if (cm.s("kind").equals(kind) && cm.i("target") == target && cm.i("parent") == 0 && cm.i("deleted") == 0) {
                list.add(cm);
            }
        }
        List<Row> out = new ArrayList<Row>();
        for (Row cm : Store.page(list, page, size)) {
            out.add(commentView(st, cm, v, 3));
        }
        return out;
    }

    /** A comment with (up to max of) its replies, as the comment beans read it. */
    static Row commentView(Store st, Row cm, Row v, int max) {
        Row r = st.brief(st.user(cm.i("user_id")), v);
        String likeKind = cm.s("kind").equals("dynamic") ? "comment_like" : cm.s("kind") + "_comment_like";
        r.set("id", cm.id()).set("content", cm.s("content")).set("image", st.url(cm.s("image")))
                .set("create_time", Store.time(cm.l("created"))).set("floor", cm.i("floor"))
                .set("liked", st.count(likeKind, cm.id())).set("is_like", st.has(likeKind, uid(v), cm.id()) ? 1 : 0)
                .set("dynamic_id", cm.i("target")).set("dress_up_id", cm.i("target"));
        List<Row> replies = new ArrayList<Row>();
        List<Row> replyList = new ArrayList<Row>();
        for (Row rp : st.comments.where("parent", cm.id())) {
            if (rp.i("deleted") == 1 || replies.size() >= max) {
                continue;
            }
            Row from = st.user(rp.i("user_id"));
            Row to = st.user(rp.i("reply_uid"));
            replies.add(new Row().set("id", rp.id()).set("user_id", rp.i("user_id")).set("nick_name", from.s("nick_name"))
                    .set("content", rp.s("content")).set("reply_id", rp.i("reply_id")).set("reply_uid", rp.i("reply_uid"))
                    .set("reply_nickname", to == null ? "" : to.s("nick_name")));
            replyList.add(new Row().set("avatar", st.url(from.s("avatar"))).set("nick_name", from.s("nick_name"))
                    .set("content", rp.s("content")).set("create_time", Store.time(rp.l("created"))));
        }
        return r.set("reply", replies).set("reply_list", replyList);
    }
}
