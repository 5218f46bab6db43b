// Stand-in for the app's backend, for runs and tests: the v1/posts family of the stand-in server
// (user events: publishing, joining or applying, review of applications, players, comments).
// Events pass review when published, unless the operators refuse one (StandInServer.rejectPost);
// their status follows their start and end times.
package standin.server;

import standin.server.Store.Row;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Posts implements StandInServer.Family {

    private final Store st;

    Posts(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "index": {
                Row v = c.viewer();
                List<Row> hot = byPlayers(running());
                List<Row> fresh = running();
                List<Row> history = new ArrayList<Row>();
                boolean publishedToday = false;
                for (Row p : live()) {
                    if (status(p).equals("3")) {
                        history.add(p);
                    }
                    if (v != null && p.i("user_id") == v.id() && Store.date(p.l("created")).equals(Store.date(Store.now()))) {
                        publishedToday = true;
                    }
                }
                return new Row().set("host_list", items(Store.page(hot, 1, 2))).set("new_list", items(Store.page(fresh, 1, 2)))
                        .set("history_list", items(Store.page(history, 1, 2))).set("in_audit", 0)
                        .set("publish_limit", publishedToday ? 1 : 0).set("is_new", 0);
            }
            case "list": {
                c.viewer();
                String type = c.s("type");
                List<Row> list = new ArrayList<Row>();
                for (Row p : type.equals("rm") ? byPlayers(running()) : live()) {
                    boolean ended = status(p).equals("3");
                    if ((type.equals("wq") ? ended : !ended)
                            && (c.s("category_id").length() == 0 || p.s("category_id").equals(c.s("category_id")))) {
                        list.add(p);
                    }
                }
                return items(Store.page(list, c.page(), 10));
            }
            case "search": {
                c.viewer();
                String word = c.s("word").trim();
                List<Row> list = new ArrayList<Row>();
                for (Row p : live()) {
                    if (word.length() > 0 && (p.s("title").contains(word) || p.s("content").contains(word))) {
                        list.add(p);
                    }
                }
                return items(Store.page(list, c.page(), 10));
            }
            case "recommend":
                c.viewer();
                return items(Store.page(byPlayers(running()), 1, 10));
            case "my-join": {
                Row me = c.reader();
                List<Row> list = new ArrayList<Row>();
                for (Row p : live()) {
                    if (st.has("player", me.id(), p.id()) && p.i("user_id") != me.id()) {
                        list.add(p);
                    }
                }
                return items(Store.page(list, c.page(), 10));
            }
            case "my-publish": {
                Row me = c.reader();
                return items(Store.page(mine(me), c.page(), 10));
            }
            case "details":
                return details(c);
            case "publish": {
                Row me = c.me();
                String title = c.need("title", "请填写活动标题");
                String content = c.need("content", "请填写活动内容");
                long start = parse(c.need("start_time", "请选择活动时间"));
                long end = parse(c.need("end_time", "请选择活动时间"));
                if (end <= start) {
                    throw Call.refuse("结束时间应晚于开始时间");
                }
                for (Row p : st.posts.where("user_id", me.id())) {
                    if (Store.date(p.l("created")).equals(Store.date(Store.now()))) {
                        throw Call.refuse("每天只能发布一个活动");
                    }
                }
                Row p = st.posts.add(new Row().set("user_id", me.id()).set("title", title).set("content", content)
                        .set("category_id", c.i("category_id")).set("start_time", c.s("start_time")).set("end_time", c.s("end_time"))
                        .set("start", start).set("end", end).set("openness", c.i("openness")).set("cover", c.s("cover"))
                        .set("images", Dynamics.keyList(c.s("images"))).set("deleted", 0));
                // The app likes an event as a dynamic (user-dynamics/like, type 1, the event's id): the id is
                // also given to a dynamic standing for the event, that no list shows, so the like lands there.
                Row twin = st.dynamics.add(new Row().set("type", 2));
                while (twin.id() != p.id()) {
                    Store.Table behind = twin.id() < p.id() ? st.dynamics : st.posts;
                    behind.add(behind.remove(Math.min(twin.id(), p.id())));
                }
                st.link("player", me.id(), p.id());
                c.message = "活动申请成功，请等待管理员审核";
                return new Row().set("id", p.id());
            }
            case "edit":
                Call.mine(st.posts.get(c.i("id")), c.me(), "活动").set("content", c.need("content", "请填写活动内容"));
                c.message = "成功";
                return null;
            case "delete":
                Call.mine(st.posts.get(c.i("id")), c.me(), "活动").set("deleted", 1);
                return null;
            case "apply": {
                Row me = c.me();
                Row p = Call.found(st.posts.get(c.i("posts_id")), "活动");
                if (status(p).equals("3")) {
                    throw Call.refuse("活动已结束");
                }
                if (st.has("player", me.id(), p.id())) {
                    throw Call.refuse("已参加该活动");
                }
                if (p.i("openness") == 1) {
                    for (Row a : st.applies.where("posts_id", p.id())) {
                        if (a.i("apply_uid") == me.id() && a.i("state") == 0) {
                            throw Call.refuse("申请已提交");
                        }
                    }
                    st.applies.add(new Row().set("posts_id", p.id()).set("apply_uid", me.id()).set("state", 0));
                    c.message = "申请已提交";
                } else {
                    st.link("player", me.id(), p.id());
                    c.message = "参与成功";
                }
                return null;
            }
            case "withdraw": {
                Row me = c.me();
                Row p = Call.found(st.posts.get(c.i("posts_id")), "活动");
                if (p.i("user_id") == me.id()) {
                    throw Call.refuse("发起人不能退出活动");
                }
                if (!st.unlink("player", me.id(), p.id())) {
                    throw Call.refuse("未参加该活动");
                }
                return null;
            }
            case "apply-list": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row a : st.applies.newest()) {
                    Row p = st.posts.get(a.i("posts_id"));
                    if (a.i("state") == 0 && p.i("user_id") == me.id() && p.i("deleted") == 0) {
                        Row u = st.user(a.i("apply_uid"));
                        out.add(new Row().set("id", a.id()).set("apply_uid", u.id()).set("nick_name", u.s("nick_name"))
                                .set("avatar", st.url(u.s("avatar"))).set("posts_title", p.s("title")));
                    }
                }
                return Store.page(out, c.page(), 10);
            }
            case "examine": {
                Row me = c.me();
                Row a = Call.found(st.applies.get(c.i("id")), "申请");
                Row p = Call.mine(st.posts.get(a.i("posts_id")), me, "活动");
                if (a.i("state") != 0) {
                    throw Call.refuse("已处理");
                }
                boolean passed = c.i("passed") == 1;
                a.set("state", passed ? 1 : 2);
                if (passed) {
                    st.link("player", a.i("apply_uid"), p.id());
                }
                // A plain notice (jump_type 0): the app's notice list opens only dynamics (2) and notices (1).
                st.system(a.i("apply_uid"), "你参加活动「" + p.s("title") + "」的申请" + (passed ? "已通过" : "未通过"), 0, p.id());
                return null;
            }
            case "players": {
                Row v = c.viewer();
                Row p = Call.found(st.posts.get(c.i("posts_id")), "活动");
                List<Row> out = new ArrayList<Row>();
                for (int id : Store.page(st.from("player", p.id()), c.page(), c.size(10))) {
                    out.add(st.brief(st.user(id), v).set("create_time", Store.time(st.since("player", id, p.id()))));
                }
                return out;
            }
            case "comment": {
                Row me = c.me();
                Row p = Call.found(st.posts.get(c.i("posts_id")), "活动");
                if (!st.has("player", me.id(), p.id())) {
                    throw Call.refuseContent("未参加活动不能参与评论");
                }
                Row cm = Dynamics.addComment(st, c, me, "post", p.id(), 0, 0, 0);
                return new Row().set("id", cm.id()).set("floor", cm.i("floor"));
            }
            case "reply": {
                Row me = c.me();
                Row parent = comment(c.i("id"));
                Row cm = Dynamics.addComment(st, c, me, "post", parent.i("target"), parent.id(), c.i("reply_id"), c.i("reply_uid"));
                return new Row().set("id", cm.id()).set("floor", parent.i("floor"));
            }
            case "comment-delete":
            case "reply-delete": {
                Row me = c.me();
                Row cm = comment(c.i("id"));
                Row p = st.posts.get(cm.i("target"));
                if (cm.i("user_id") != me.id() && p.i("user_id") != me.id()) {
                    throw Call.fail("403", "没有权限");
                }
                cm.set("deleted", 1);
                return null;
            }
            case "comment-like":
                st.link("post_comment_like", c.me().id(), comment(c.i("id")).id());
                return null;
            case "comment-cancel-like":
                st.unlink("post_comment_like", c.me().id(), c.i("id"));
                return null;
            case "comment-list":
                Call.found(st.posts.get(c.i("id")), "活动");
                return Dynamics.comments(st, "post", c.i("id"), c.viewer(), c.page(), 10, c.i("order"));
            case "comment-details":
                return Dynamics.commentView(st, comment(c.i("id")), c.viewer(), 1000);
            case "report":
            case "comment-report":
                st.reports.add(new Row().set("user_id", c.me().id()).set("what", "posts/" + c.action).set("target", c.i("id"))
                        .set("type", c.i("type")).set("content", c.s("content")).set("images", c.s("images")));
                c.message = "您的举报已收到，我们会尽快处理。";
                return null;
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    /** "yyyy-M-d H:mm" as the app's pickers write it (seconds). */
    private static long parse(String text) {
        for (String pattern : new String[]{"yyyy-M-d H:mm", "yyyy-M-d"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text.trim()).getTime() / 1000L;
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw Call.refuse("时间格式错误");
    }

    /** "1" not started, "2" running, "3" ended, "4" refused by the operators. */
    private static String status(Row p) {
        if (p.i("rejected") == 1) {
            return "4";
        }
        long now = Store.now();
        return now < p.l("start") ? "1" : now <= p.l("end") ? "2" : "3";
    }

    private Row comment(int id) {
        Row cm = Call.found(st.comments.get(id), "评论");
        if (!cm.s("kind").equals("post")) {
            throw Call.refuse("评论不存在");
        }
        return cm;
    }

    private List<Row> live() {
        List<Row> out = new ArrayList<Row>();
        for (Row p : st.posts.newest()) {
            if (p.i("deleted") == 0 && p.i("rejected") == 0) {
                out.add(p);
            }
        }
        return out;
    }

    private List<Row> mine(Row me) {
        List<Row> out = new ArrayList<Row>();
        for (Row p : st.posts.newest()) {
            if (p.i("deleted") == 0 && p.i("user_id") == me.id()) {
                out.add(p);
            }
        }
        return out;
    }

    private List<Row> running() {
        List<Row> out = new ArrayList<Row>();
        for (Row p : live()) {
            if (!status(p).equals("3")) {
                out.add(p);
            }
        }
        return out;
    }

    private List<Row> byPlayers(List<Row> list) {
        List<Row> out = new ArrayList<Row>(list);
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return st.count("player", b.id()) - st.count("player", a.id());
            }
        });
        return out;
    }

    private List<Row> items(List<Row> list) {
        List<Row> out = new ArrayList<Row>();
        for (Row p : list) {
            Row u = st.user(p.i("user_id"));
            out.add(new Row().set("id", p.id()).set("title", p.s("title")).set("cover", st.url(p.s("cover")))
                    .set("category_id", p.i("category_id")).set("status", status(p)).set("number", st.count("player", p.id()))
                    .set("nick_name", u.s("nick_name")).set("avatar", st.url(u.s("avatar"))));
        }
        return out;
    }

    private Object details(Call c) {
        Row v = c.viewer();
        Row p = Call.found(st.posts.get(c.i("id")), "活动");
        Row r = st.brief(st.user(p.i("user_id")), v);
        int join = 0;
        if (v != null && st.has("player", v.id(), p.id())) {
            join = 1;
        } else if (v != null) {
            for (Row a : st.applies.where("posts_id", p.id())) {
                if (a.i("apply_uid") == v.id() && a.i("state") == 0) {
                    join = 2;
                }
            }
        }
        List<String> images = new ArrayList<String>();
        for (Object k : (List<?>) p.get("images")) {
            images.add(st.url(String.valueOf(k)));
        }
        List<Row> players = new ArrayList<Row>();
        for (int id : Store.page(st.from("player", p.id()), 1, 10)) {
            players.add(new Row().set("user_id", id).set("avatar", st.url(st.user(id).s("avatar"))));
        }
        return r.set("id", p.id()).set("title", p.s("title")).set("content", p.s("content")).set("cover", st.url(p.s("cover")))
                .set("images", images).set("category_id", p.i("category_id")).set("start_time", p.s("start_time"))
                .set("end_time", p.s("end_time")).set("openness", p.s("openness")).set("status", status(p)).set("cause", p.s("cause"))
                .set("create_time", Store.time(p.l("created"))).set("is_join", join).set("players", players)
                .set("is_like", st.has("dynamic_like", v == null ? 0 : v.id(), p.id()) ? 1 : 0).set("liked", st.count("dynamic_like", p.id()))
                .set("comment", Dynamics.comments(st, "post", p.id(), v, 1, 10, 0));
    }
}
