// Stand-in for the app's backend, for runs and tests: the v1/user family of the stand-in server
// (accounts and sign-in, profile, follows, blacklist, letters, medals, nameplates, invitations,
// VIP, wallet records and withdrawal).
package standin.server;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class User implements StandInServer.Family {

    /** Invitation rewards: how many invited friends each needs, and the coins it gives. */
    private static final int[] INVITES_NEEDED = {1, 3, 5, 10};
    private static final int[] INVITE_REWARD = {50, 100, 200, 500};

    private final Store st;

    User(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            // ---- sign-in and registration (no session) ----
            case "is-register":
                return new Row().set("is_register", st.userByMobile(c.s("mobile"), c.i("area_code")) == null ? 0 : 1);
            case "send-code":
                return sendCode(c);
            case "check-code": {
                String mobile = c.need("mobile", "请输入手机号");
                checkSms(mobile, c.i("area_code"), c.s("scene"), c.s("code"));
                String token = Store.word(24);
                st.validated.put(token, mobile + "|" + c.i("area_code") + "|" + c.s("scene"));
                return new Row().set("validate_token", token);
            }
            case "code-login":
                return login(c, true);
            case "login":
                return login(c, false);
            case "code-register":
                return register(c, "");
            case "register":
                return register(c, c.need("password", "请输入密码"));
            case "reset-password": {
                String mobile = c.need("mobile", "请输入手机号");
                validated(c, mobile, "resetPassword");
                Row u = Call.found(st.userByMobile(mobile, c.i("area_code")), "账号");
                u.set("password", c.need("password", "请输入密码")).set("is_setPassword", 1);
                c.message = "重置成功";
                return null;
            }
            case "third-login-no-auth":
            case "third-register": {
                Row u = byOpenId(c.s("type"), c.need("openId", "授权失败"));
                if (u == null) {
                    u = st.newUser();
                    u.set(openField(c.s("type")), c.s("openId"));
                    if (c.s("nickName").trim().length() > 0) {
                        u.set("nick_name", c.s("nickName").trim());
                    }
                    u.set("gender", c.i("gender"));
                }
                return st.tokenAnswer(u);
            }
            case "third-bind": {
                String mobile = c.need("mobile", "请输入正确的手机号码");
                checkSms(mobile, c.i("area_code"), c.s("scene"), c.s("code"));
                Row other = byOpenId(c.s("type"), c.need("openId", "授权失败"));
                Row u = st.userByMobile(mobile, c.i("area_code"));
                if (other != null && other != u) {
                    throw Call.refuse("该账号已绑定其他手机号");
                }
                if (u == null) {
                    u = st.newUser();
                    u.set("mobile", mobile).set("area_code", c.i("area_code")).set("is_bindPhone", 1);
                }
                u.set(openField(c.s("type")), c.s("openId"));
                return st.tokenAnswer(u);
            }

            // ---- profile ----
            case "get-user-info": {
                Row me = c.reader();
                return st.userInfo(me, me);
            }
            case "personal-info":
                return st.userInfo(Call.found(st.user(c.i("user_id")), "用户"), c.viewer());
            case "get-user-home":
                return home(c);
            case "modify-user-info":
            case "set-user-info":
                return modify(c);
            case "change-password": {
                Row me = c.me();
                if (!me.s("password").equals(c.s("old_password"))) {
                    throw Call.refuse("原密码错误");
                }
                if (!c.s("password").equals(c.s("re_password"))) {
                    throw Call.refuse("两次输入的密码不一致");
                }
                me.set("password", c.need("password", "请输入新密码")).set("is_setPassword", 1);
                return null;
            }
            case "set-password-with-empty": {
                Row me = c.me();
                if (me.s("password").length() > 0) {
                    throw Call.refuse("已设置过密码");
                }
                me.set("password", c.need("password", "请输入密码")).set("is_setPassword", 1);
                return null;
            }
            case "bind-mobile": {
                Row me = c.me();
                String mobile = c.need("mobile", "请输入手机号");
                checkSms(mobile, c.i("area_code"), c.s("scene"), c.s("code"));
                Row other = st.userByMobile(mobile, c.i("area_code"));
                if (other != null && other != me) {
                    throw Call.refuse("该手机号已被绑定");
                }
                me.set("mobile", mobile).set("area_code", c.i("area_code")).set("is_bindPhone", 1);
                return new Row().set("is_bindPhone", 1).set("is_setPassword", me.i("is_setPassword"));
            }
            case "change-bind-mobile": {
                Row me = c.me();
                validated(c, me.s("mobile"), null);
                String mobile = c.need("mobile", "请输入手机号");
                checkSms(mobile, c.i("area_code"), c.s("scene"), c.s("code"));
                if (st.userByMobile(mobile, c.i("area_code")) != null) {
                    throw Call.refuse("该手机号已被绑定");
                }
                me.set("mobile", mobile).set("area_code", c.i("area_code")).set("is_bindPhone", 1);
                return null;
            }
            case "bind-third": {
                Row me = c.me();
                Row other = byOpenId(c.s("type"), c.need("openId", "授权失败"));
                if (other != null && other != me) {
                    throw Call.refuse("该账号已绑定其他用户");
                }
                me.set(openField(c.s("type")), c.s("openId"));
                c.message = "绑定成功";
                return null;
            }
            case "unbind-third":
                c.me().set(openField(c.s("type")), "");
                return null;
            case "modify-notify":
                c.me().set("is_notify", c.i("is_notify"));
                return null;
            case "set-reject-friends":
                c.me().set("is_reject_friends", c.i("value"));
                return null;
            case "get-avatar-token": {
                Row me = c.reader();
                String token = Store.word(32);
                st.uploadTokens.put(token, me.id());
                return new Row().set("upToken", token).set("key", "files/" + me.id() + "/avatar_" + Store.word(12) + ".png");
            }
            case "get-multiple-user": {
                Row v = c.viewer();
                List<Row> out = new ArrayList<Row>();
                for (int id : Store.ids(c.s("ids"))) {
                    Row u = st.user(id);
                    if (u != null) {
                        out.add(st.brief(u, v).set("type", 0));
                    }
                }
                return out;
            }
            case "get-recommend-user":
                return recommendUsers(c);

            // ---- follows, special follows, super-likes, blacklist ----
            case "follow": {
                Row me = c.me();
                Row u = Call.found(st.user(c.i("follow_id")), "用户");
                if (u == me) {
                    throw Call.refuse("不能关注自己");
                }
                if (st.to("follow", me.id()).size() >= 1000) {
                    throw Call.fail("30264", "您的关注已经达到1000");
                }
                st.link("follow", me.id(), u.id());
                c.message = "关注成功";
                return null;
            }
            case "unfollow": {
                Row me = c.me();
                st.unlink("follow", me.id(), c.i("follow_id"));
                st.unlink("care", me.id(), c.i("follow_id"));
                return null;
            }
            case "follower":
                return people(c.reader(), st.to("follow", c.reader().id()), c.page(), c.size(20), "");
            case "fans": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row f : people(me, st.from("follow", me.id()), c.page(), c.size(20), "")) {
                    out.add(f.set("type", st.has("follow", me.id(), f.i("user_id")) ? 1 : 0));
                }
                return out;
            }
            case "fans-search": {
                Row me = c.reader();
                List<Integer> ids = c.s("type").equals("fans") ? st.from("follow", me.id()) : st.to("follow", me.id());
                return people(me, ids, 1, 1000, c.s("nickname").trim());
            }
            case "remove-fans":
                st.unlink("follow", c.i("user_id"), c.me().id());
                return null;
            case "care": {
                Row me = c.me();
                Row u = Call.found(st.user(c.i("follow_id")), "用户");
                if (!st.has("follow", me.id(), u.id())) {
                    throw Call.refuse("请先关注该用户");
                }
                st.link("care", me.id(), u.id());
                return null;
            }
            case "cancel-care":
                st.unlink("care", c.me().id(), c.i("follow_id"));
                return null;
            case "care-list":
                return people(c.reader(), st.to("care", c.reader().id()), 1, 1000, "");
            case "care-notice": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row n : Store.page(st.notices.newest(), 1, Integer.MAX_VALUE)) {
                    if (n.i("to") == me.id() && n.i("type") == 4) {
                        n.set("read", 1);
                        // jump_type as the notice list reads it: 2 opens the dynamic, 1 the sender's shop.
                        out.add(new Row().set("content", n.s("content")).set("create_time", Store.time(n.l("created")))
                                .set("jump_type", n.i("did") > 0 ? 2 : 1).set("jump_id", n.i("did") > 0 ? n.s("did") : n.s("send_user_id")));
                    }
                }
                return Store.page(out, c.page(), 10);
            }
            case "like": {
                Row me = c.me();
                Row u = Call.found(st.user(c.i("user_id")), "用户");
                if (u == me) {
                    throw Call.refuse("不能给自己超赞");
                }
                if (!st.link("user_like", me.id(), u.id())) {
                    throw Call.refuse("已经超赞过了");
                }
                return null;
            }
            case "like-records": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (int id : Store.page(st.from("user_like", me.id()), c.page(), c.size(10))) {
                    out.add(st.brief(st.user(id), me).set("create_time", Store.time(st.since("user_like", id, me.id()))));
                }
                return out;
            }
            case "pull-black": {
                Row me = c.me();
                Call.found(st.user(c.i("user_id")), "用户");
                st.link("black", me.id(), c.i("user_id"));
                // The chat service's blacklist too, which the app clears itself on unblocking.
                com.hyphenate.chat.EMServiceAdmin.block(String.valueOf(me.id()), String.valueOf(c.i("user_id")));
                st.unlink("follow", me.id(), c.i("user_id"));
                st.unlink("follow", c.i("user_id"), me.id());
                return null;
            }
            case "remove-black":
                st.unlink("black", c.me().id(), c.i("user_id"));
                return null;
            case "blacklist": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (int id : Store.page(st.to("black", me.id()), c.page(), c.size(10))) {
                    out.add(st.brief(st.user(id), me).set("type", 0));
                }
                return out;
            }

            // ---- reports and contributions ----
            case "report":
            case "common-report":
            case "contribute":
                if (c.action.equals("contribute")) {
                    c.need("content", "请填写发布内容");
                }
                st.reports.add(new Row().set("user_id", c.me().id()).set("what", "user/" + c.action).set("target", c.i("id"))
                        .set("target_user", c.i("user_id")).set("type", c.i("type")).set("from", c.i("from"))
                        .set("content", c.s("content")).set("images", c.s("images")));
                c.message = c.action.equals("contribute") ? "上传成功" : "您的举报已收到，我们会尽快处理。";
                return null;

            // ---- letters and unread state ----
            case "send-letter": {
                Row me = c.me();
                Row u = Call.found(st.user(c.i("user_id")), "用户");
                String content = c.need("content", "发送内容不能为空");
                if (st.has("black", u.id(), me.id())) {
                    throw Call.refuse("对方已将你拉黑");
                }
                st.letters.add(new Row().set("from", me.id()).set("to", u.id()).set("content", content)
                        .set("type", c.i("type")).set("read", 0));
                return null;
            }
            case "last-letter":
                return conversations(c);
            case "letter-dialog": {
                Row me = c.reader();
                Row u = Call.found(st.user(c.i("user_id")), "用户");
                List<Row> out = new ArrayList<Row>();
                for (Row l : st.letters.newest()) {
                    boolean mine = l.i("from") == me.id() && l.i("to") == u.id();
                    boolean theirs = l.i("from") == u.id() && l.i("to") == me.id();
                    if (mine || theirs) {
                        if (theirs) {
                            l.set("read", 1);
                        }
                        out.add(new Row().set("content", l.s("content")).set("create_time", Store.time(l.l("created")))
                                .set("is_self", mine ? 1 : 0).set("is_shield", st.has("black", me.id(), u.id()) ? "1" : "0")
                                .set("send_user_id", l.i("from")).set("receive_avatar", st.url(st.user(l.i("from")).s("avatar"))));
                    }
                }
                return Store.page(out, c.page(), 20);
            }
            case "message-read": {
                Row me = c.viewer();
                int like = 0, comment = 0, at = 0, system = 0, letter = 0;
                int id = me == null ? 0 : me.id();
                for (Row n : st.notices.where("to", id)) {
                    if (n.i("read") == 0) {
                        like += n.i("type") == 1 ? 1 : 0;
                        comment += n.i("type") == 2 ? 1 : 0;
                        at += n.i("type") == 3 ? 1 : 0;
                    }
                }
                for (Row m : st.sysMessages.where("to", id)) {
                    system += m.i("read") == 0 && m.i("deleted") == 0 ? 1 : 0;
                }
                for (Row l : st.letters.where("to", id)) {
                    letter += l.i("read") == 0 ? 1 : 0;
                }
                Row item = new Row().set("like", like > 0 ? 1 : 0).set("comment", comment > 0 ? 1 : 0)
                        .set("at", at > 0 ? 1 : 0).set("letter", letter > 0 ? 1 : 0).set("system", system > 0 ? 1 : 0);
                return new Row().set("all_notify", like + comment + at + system + letter > 0 ? 1 : 0).set("item", item);
            }

            // ---- address ----
            case "get-receiving-address": {
                Row me = c.reader();
                return new Row().set("name", me.s("addr_name")).set("mobile", me.s("addr_mobile")).set("address", me.s("addr_address"));
            }
            case "set-receiving-address": {
                Row me = c.me();
                me.set("addr_name", c.need("name", "请填写完整信息")).set("addr_mobile", c.need("mobile", "请填写完整信息"))
                        .set("addr_address", c.need("address", "请填写完整信息"));
                c.message = "保存成功";
                return null;
            }

            // ---- growth: achievements, medals, nameplates, invitations ----
            case "achievement":
                return achievements(c.reader());
            case "achievement-receive": {
                Row me = c.me();
                Row a = Call.found(st.achievements.get(c.i("id")), "成就");
                if (st.counter(me, a.s("counter")) < a.i("need")) {
                    throw Call.refuse("尚未达成");
                }
                if (!st.link("achieved", me.id(), a.id())) {
                    throw Call.refuse("已领取");
                }
                if (a.i("medal") > 0) {
                    st.link("medal", me.id(), a.i("medal"));
                }
                return null;
            }
            case "achievement-remind": {
                Row me = c.reader();
                int remind = 0;
                for (Row a : st.achievements.all()) {
                    if (st.counter(me, a.s("counter")) >= a.i("need") && !st.has("achieved", me.id(), a.id())) {
                        remind = 1;
                    }
                }
                return new Row().set("is_remind", remind);
            }
            case "avatar-decorate": {
                Row me = c.reader();
                List<Row> tags = new ArrayList<Row>();
                List<Row> frames = new ArrayList<Row>();
                for (Row m : st.medals.all()) {
                    Row r = new Row().set("id", m.id()).set("name", m.s("name")).set("image", st.url(m.s("image")))
                            .set("introduce", m.s("introduce")).set("is_have", st.has("medal", me.id(), m.id()) ? 1 : 0);
                    (m.i("kind") == 1 ? tags : frames).add(r);
                }
                return new Row().set("avatar", st.url(me.s("avatar"))).set("head_tag", st.medalImage(me.i("head_tag")))
                        .set("head_ornament", st.medalImage(me.i("head_ornament"))).set("head_tag_list", tags)
                        .set("head_ornament_list", frames);
            }
            case "use-medal":
            case "use-ornament": {
                Row me = c.me();
                Row m = Call.found(st.medals.get(c.i("id")), "勋章");
                if (!st.has("medal", me.id(), m.id())) {
                    throw Call.refuse("尚未获得");
                }
                me.set(m.i("kind") == 1 ? "head_tag" : "head_ornament", m.id());
                return null;
            }
            case "clear-ornament":
                c.me().set("head_tag", 0).set("head_ornament", 0);
                return null;
            case "my-nameplate": {
                Row me = c.reader();
                me.set("seen_nameplates", st.ownedNameplates(me).size());
                return nameplates(me);
            }
            case "other-nameplate":
                return nameplates(Call.found(st.user(c.i("user_id")), "用户"));
            case "nameplate-info": {
                c.viewer();
                Row n = Call.found(st.nameplates.get(c.i("id")), "铭牌");
                return new Row().set("name", n.s("name")).set("image", st.url(n.s("image")));
            }
            case "invitation-list": {
                Row me = c.reader();
                int invited = st.users.where("invited_by", me.id()).size();
                List<Row> list = new ArrayList<Row>();
                for (int i = 0; i < INVITES_NEEDED.length; i++) {
                    // As YaoQingActivity reads it: 1 claimed, 0 reached and claimable, 2 not reached yet.
                    int status = st.has("invite_award", me.id(), i + 1) ? 1 : invited >= INVITES_NEEDED[i] ? 0 : 2;
                    list.add(new Row().set("id", i + 1).set("status", status));
                }
                return new Row().set("invite_code", me.s("invite_code")).set("list", list);
            }
            case "receive-invitation-award": {
                Row me = c.me();
                int id = c.i("id");
                if (id < 1 || id > INVITES_NEEDED.length) {
                    throw Call.refuse("奖励不存在");
                }
                if (st.users.where("invited_by", me.id()).size() < INVITES_NEEDED[id - 1]) {
                    throw Call.refuse("邀请人数不足");
                }
                if (!st.link("invite_award", me.id(), id)) {
                    throw Call.refuse("已领取");
                }
                st.credit(me, "integral", "邀请奖励", INVITE_REWARD[id - 1]);
                return null;
            }

            // ---- VIP ----
            case "get-vip-info": {
                Row me = c.viewer();
                if (me == null) {
                    return new Row().set("is_vip", 0).set("vip_end_time", "").set("gift_id", 0).set("gift_receive", 0);
                }
                expireVip(me);
                return new Row().set("is_vip", me.i("is_vip")).set("vip_end_time", me.s("vip_end_time"))
                        .set("gift_id", me.i("vip_gift_id")).set("gift_receive", me.i("vip_gift"));
            }
            case "wx-buy-vip":
            case "ali-buy-vip":
            case "qq-buy-vip": {
                Row me = c.me();
                String type = c.s("type");
                int months = type.equals("year") ? 12 : type.equals("quarter") ? 3 : type.equals("cost") ? 1 : 0;
                if (months == 0) {
                    throw Call.refuse("请选择类型");
                }
                String method = c.action.startsWith("wx") ? "weixin" : c.action.startsWith("ali") ? "zhifubao" : "qq";
                String amount = months == 12 ? "108" : months == 3 ? "30" : "12";
                return st.orderAnswer(st.order(me, "vip", months, method, amount));
            }
            case "receive-vip-gift": {
                Row me = c.me();
                if (me.i("vip_gift") != 1 || me.i("vip_gift_id") != c.i("id")) {
                    throw Call.refuse("没有可领取的礼包");
                }
                IntegralShop.give(st, me, st.catalog.get(me.i("vip_gift_id")), Math.max(1, me.i("vip_gift_count")));
                me.set("vip_gift", 2);
                c.message = "领取成功,请到我的道具中使用";
                return null;
            }

            // ---- wallet ----
            case "recharge-diamonds": {
                Row me = c.me();
                int tier = c.i("type");
                if (tier != 1 && tier != 6 && tier != 18 && tier != 30) {
                    throw Call.refuse("请选择充值金额");
                }
                return st.orderAnswer(st.order(me, "diamonds", tier * 10, c.s("method"), String.valueOf(tier)));
            }
            case "diamonds-records":
                return records(c, "diamonds");
            case "meng-surplus-records":
                return records(c, "meng_surplus");
            case "cash-records":
                return records(c, "cash");
            case "cash-withdraw":
                return withdraw(c);
            case "user-like-rank":
                return likeRank(c);
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    // ---- sign-in helpers ----

    private Object sendCode(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        if (!mobile.matches("[0-9]{5,15}")) {
            throw Call.refuse("手机号格式错误");
        }
        String scene = c.s("scene");
        Row u = st.userByMobile(mobile, c.i("area_code"));
        if (scene.equals("register") && u != null) {
            throw Call.refuse("该手机号已注册");
        }
        if ((scene.equals("codeLogin") || scene.equals("resetPassword")) && u == null) {
            throw Call.refuse("该手机号未注册");
        }
        String code = Store.digits(5);
        st.smsCodes.put(mobile + "|" + c.i("area_code") + "|" + scene, code);
        c.message = "验证码发送成功";
        return new Row().set("code", code);
    }

    /** The SMS code last sent to the number for the scene must match; it is used up. */
    private void checkSms(String mobile, int areaCode, String scene, String code) {
        String key = mobile + "|" + areaCode + "|" + scene;
        String sent = st.smsCodes.get(key);
        if (sent == null || !sent.equals(code.trim())) {
            throw Call.refuse("验证码错误");
        }
        st.smsCodes.remove(key);
    }

    /** The validate_token must come from a checked code for this number (and scene, when given). */
    private void validated(Call c, String mobile, String scene) {
        String v = st.validated.get(c.s("validate_token"));
        if (v == null || !v.startsWith(mobile + "|") || (scene != null && !v.endsWith("|" + scene))) {
            throw Call.refuse("验证已失效，请重新获取验证码");
        }
        st.validated.remove(c.s("validate_token"));
    }

    /** Code login takes the SMS code sent for "codeLogin"; password login the account's password. */
    private Object login(Call c, boolean bySms) {
        String mobile = c.need("mobile", "请输入手机号");
        Row u = st.userByMobile(mobile, c.i("area_code"));
        if (u == null) {
            throw Call.refuse("该手机号未注册");
        }
        if (bySms) {
            checkSms(mobile, c.i("area_code"), "codeLogin", c.s("code"));
        } else if (c.s("password").length() == 0 || !c.s("password").equals(u.s("password"))) {
            throw Call.refuse("账号或密码错误");
        }
        return st.tokenAnswer(u);
    }

    private Object register(Call c, String password) {
        String mobile = c.need("mobile", "请输入手机号");
        validated(c, mobile, "register");
        if (st.userByMobile(mobile, c.i("area_code")) != null) {
            throw Call.refuse("该手机号已注册");
        }
        Row u = st.newUser();
        u.set("mobile", mobile).set("area_code", c.i("area_code")).set("is_bindPhone", 1).set("channel", c.s("channel"))
                .set("password", password).set("is_setPassword", password.length() > 0 ? 1 : 0);
        return st.tokenAnswer(u);
    }

    private static String openField(String type) {
        return type.equals("qq") ? "qq_open" : "wx_open";
    }

    private Row byOpenId(String type, String openId) {
        return st.users.first(openField(type), openId);
    }

    // ---- profile helpers ----

    private Object modify(Call c) {
        Row me = c.me();
        if (c.has("nick_name")) {
            String nick = c.s("nick_name").trim();
            if (nick.length() == 0) {
                throw Call.refuse("请填写用户信息");
            }
            Row other = st.users.first("nick_name", nick);
            if (other != null && other != me) {
                throw Call.refuse("该昵称已被使用");
            }
        }
        if (c.action.equals("set-user-info")) {
            if (c.i("gender") != 1 && c.i("gender") != 2) {
                throw Call.refuse("请选择性别");
            }
            c.need("nick_name", "请填写用户信息");
            c.need("birthday", "请填写用户信息");
            String code = c.s("invite_code").trim();
            if (code.length() > 0 && me.i("invited_by") == 0) {
                Row inviter = st.users.first("invite_code", code.toUpperCase());
                if (inviter == null || inviter == me) {
                    throw Call.refuse("邀请码不存在");
                }
                me.set("invited_by", inviter.id());
            }
            me.set("is_set", 1);
        }
        for (String field : new String[]{"nick_name", "birthday", "email", "avatar"}) {
            if (c.has(field)) {
                me.set(field, c.s(field).trim());
            }
        }
        // Like a null nickname, a gender of 0 (not chosen) leaves the stored one.
        if (c.has("gender") && c.i("gender") != 0) {
            me.set("gender", c.i("gender"));
        }
        return null;
    }

    private Object home(Call c) {
        Row v = c.viewer();
        Row u = c.has("id") ? st.user(c.i("id")) : st.users.first("nick_name", c.s("nickname").trim());
        Call.found(u, "用户");
        Row r = st.userInfo(u, v);
        Row card = null;
        for (Row k : st.cards.where("user_id", u.id())) {
            if (k.i("is_master") == 1) {
                card = k;
            }
        }
        r.set("show_img", card == null ? "" : st.url(card.s("image")));
        r.set("dynamics", Dynamics.personal(st, u, v, 1, 10));
        return r;
    }

    private Object recommendUsers(Call c) {
        Row me = c.viewer();
        List<Row> candidates = new ArrayList<Row>();
        for (Row u : st.users.all()) {
            if ((me == null || (u != me && !st.has("follow", me.id(), u.id()) && !st.has("black", me.id(), u.id())))
                    && u.i("is_set") == 1) {
                candidates.add(u);
            }
        }
        Collections.sort(candidates, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return st.count("follow", b.id()) - st.count("follow", a.id());
            }
        });
        List<Row> out = new ArrayList<Row>();
        for (Row u : Store.page(candidates, 1, Math.max(1, c.i("count")))) {
            out.add(new Row().set("id", u.id()).set("avatar", st.url(u.s("avatar"))).set("nick_name", u.s("nick_name"))
                    .set("intro", u.s("introduce")).set("liked", st.count("user_like", u.id())).set("isGuanzhu", 0));
        }
        return out;
    }

    /** Follow-style rows (GuanZhuBean / FansBean) for the given users, filtered by name. */
    private List<Row> people(Row me, List<Integer> ids, int page, int size, String name) {
        List<Row> out = new ArrayList<Row>();
        for (int id : ids) {
            Row u = st.user(id);
            if (u == null || (name.length() > 0 && !u.s("nick_name").contains(name) && !st.alias(me.id(), id).contains(name))) {
                continue;
            }
            out.add(st.brief(u, me).set("id", id).set("is_care", st.has("care", me.id(), id) ? 1 : 0)
                    .set("isguanzhu", st.has("follow", me.id(), id) ? 1 : 0));
        }
        return Store.page(out, page, size);
    }

    private Object conversations(Call c) {
        Row me = c.reader();
        Map<Integer, Row> byUser = new LinkedHashMap<Integer, Row>();
        for (Row l : st.letters.newest()) {
            int other = l.i("from") == me.id() ? l.i("to") : l.i("to") == me.id() ? l.i("from") : 0;
            if (other == 0) {
                continue;
            }
            Row conv = byUser.get(other);
            if (conv == null) {
                conv = st.brief(st.user(other), me).set("content", l.s("content")).set("date", Store.time(l.l("created"))).set("count", 0);
                byUser.put(other, conv);
            }
            if (l.i("to") == me.id() && l.i("read") == 0) {
                conv.add("count", 1);
            }
        }
        return Store.page(new ArrayList<Row>(byUser.values()), c.page(), 20);
    }

    private Object achievements(Row me) {
        List<Row> out = new ArrayList<Row>();
        String[] names = {"装扮", "社交"};
        for (int tab = 0; tab < names.length; tab++) {
            List<Row> leaves = new ArrayList<Row>();
            for (Row a : st.achievements.where("tab", tab)) {
                int have = st.counter(me, a.s("counter"));
                leaves.add(new Row().set("id", a.id()).set("name", a.s("name")).set("count", Math.min(have, a.i("need")))
                        .set("total", a.i("need")).set("is_show", have >= a.i("need") ? 1 : 0)
                        .set("is_received", st.has("achieved", me.id(), a.id()) ? 1 : 0)
                        .set("image", a.i("medal") > 0 ? st.medalImage(a.i("medal")) : ""));
            }
            List<Row> groups = new ArrayList<Row>();
            groups.add(new Row().set("data", leaves));
            out.add(new Row().set("name", names[tab]).set("data", groups));
        }
        return out;
    }

    private Object nameplates(Row u) {
        List<Row> have = st.ownedNameplates(u);
        List<Row> out = new ArrayList<Row>();
        for (Row n : st.nameplates.all()) {
            out.add(new Row().set("id", n.id()).set("name", n.s("name")).set("desc", n.s("desc"))
                    .set("image", st.url(n.s("image"))).set("is_have", have.contains(n) ? 1 : 0));
        }
        return out;
    }

    // ---- VIP and wallet helpers ----

    /** Adds months of VIP, with its gift (a design-library place card per month) and frame. */
    static void addVip(Store st, Row u, int months) {
        Calendar cal = Calendar.getInstance();
        if (u.i("is_vip") == 1 && u.l("vip_until") > Store.now()) {
            cal.setTimeInMillis(u.l("vip_until") * 1000L);
        }
        cal.add(Calendar.MONTH, months);
        long until = cal.getTimeInMillis() / 1000L;
        u.set("is_vip", 1).set("vip_until", until).set("vip_end_time", Store.date(until))
                .set("vip_gift", 1).set("vip_gift_id", 1).set("vip_gift_count", months);
        st.link("medal", u.id(), 4);
    }

    private static void expireVip(Row u) {
        if (u.i("is_vip") == 1 && u.l("vip_until") < Store.now()) {
            u.set("is_vip", 0);
        }
    }

    private Object records(Call c, String kind) {
        Row me = c.reader();
        List<Row> out = new ArrayList<Row>();
        for (Row r : st.records.newest()) {
            if (r.i("user_id") == me.id() && r.s("kind").equals(kind)) {
                out.add(new Row().set("type", r.s("type")).set("opt", r.s("opt")).set("count", r.i("count"))
                        .set("create_time", Store.time(r.l("created"))));
            }
        }
        return Store.page(out, c.page(), 20);
    }

    private Object withdraw(Call c) {
        Row me = c.me();
        Row account = st.payouts.get(c.i("id"));
        if (account == null || account.i("user_id") != me.id()) {
            throw Call.refuse("请选择提现方式");
        }
        int amount = c.i("number");
        if (amount < 1000) {
            throw Call.refuse("提现萌鱼数最小为1000");
        }
        if (amount % 1000 != 0) {
            throw Call.refuse("提现萌鱼请填1000的整数倍");
        }
        if (amount > me.i("meng_surplus")) {
            throw Call.refuse("萌鱼不足");
        }
        checkSms(me.s("mobile"), me.i("area_code"), "withdraw", c.s("code"));
        st.credit(me, "meng_surplus", "提现", -amount);
        st.record(me, "cash", "提现到" + account.s("method"), amount);
        return null;
    }

    private Object likeRank(Call c) {
        final Row v = c.viewer();
        String type = c.s("type");
        long since = Store.now() - (type.equals("day") ? 86400L : type.equals("week") ? 7 * 86400L : 30 * 86400L);
        final Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (Row u : st.users.all()) {
            int n = 0;
            for (int liker : st.from("user_like", u.id())) {
                if (st.since("user_like", liker, u.id()) >= since) {
                    n++;
                }
            }
            if (n > 0) {
                counts.put(u.id(), n);
            }
        }
        List<Integer> ids = new ArrayList<Integer>(counts.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return counts.get(b) - counts.get(a);
            }
        });
        List<Row> out = new ArrayList<Row>();
        for (int id : Store.page(ids, 1, 50)) {
            out.add(st.brief(st.user(id), v).set("id", id).set("number", counts.get(id)));
        }
        return out;
    }
}
