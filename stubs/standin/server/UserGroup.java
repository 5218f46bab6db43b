// Stand-in for the app's backend, for runs and tests: the v1/user-group family of the stand-in
// server (the records of group chats: names and avatars by chat-group id, and search by number).
// The chat itself runs in the chat service, not here; creating and deleting a record makes and
// dissolves its chat group there.
package standin.server;

import com.hyphenate.chat.EMServiceAdmin;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.List;

final class UserGroup implements StandInServer.Family {

    private final Store st;

    UserGroup(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "create": {
                Row me = c.me();
                Row g = st.groups.add(new Row().set("user_id", me.id()).set("name", c.need("group_name", "请填写群名称"))
                        .set("desc", c.s("desc")).set("avatar", c.s("avatar")).set("members", Store.ids(c.s("members")))
                        .set("max_users", c.i("max_users")).set("public", c.i("public")).set("deleted", 0));
                g.set("im_group_id", Store.digits(12));
                // The backend makes the chat group too, under that id, with the same owner and members.
                List<String> members = new ArrayList<String>();
                for (Integer id : Store.ids(c.s("members"))) {
                    members.add(String.valueOf(id));
                }
                EMServiceAdmin.createGroup(g.s("im_group_id"), g.s("name"), String.valueOf(me.id()), members,
                        c.i("members_only") == 1);
                return view(g);
            }
            case "update": {
                Row g = Call.mine(group(c.s("group_id")), c.me(), "群");
                if (c.has("avatar")) {
                    g.set("avatar", c.s("avatar"));
                }
                if (c.has("description")) {
                    g.set("desc", c.s("description"));
                    EMServiceAdmin.setDescription(g.s("im_group_id"), c.s("description"));
                }
                return null;
            }
            case "delete": {
                Row g = Call.mine(group(c.s("group_id")), c.me(), "群").set("deleted", 1);
                EMServiceAdmin.destroyGroup(g.s("im_group_id"));
                return null;
            }
            case "report":
                st.reports.add(new Row().set("user_id", c.me().id()).set("what", "group").set("target", c.i("group_id"))
                        .set("type", c.i("type")).set("content", c.s("content")));
                c.message = "您的举报已收到，我们会尽快处理。";
                return null;
            case "get-avatar": {
                c.viewer();
                List<Row> out = new ArrayList<Row>();
                for (String id : c.s("ids").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    Row g = group(id);
                    if (g != null && g.i("deleted") == 0) {
                        out.add(view(g));
                    }
                }
                return out;
            }
            case "search": {
                Row me = c.reader();
                String number = c.need("number", "请输入ID");
                Row u = st.users.first("unique_id", number);
                if (u != null) {
                    return st.brief(u, me).set("type", 1).set("is_reject_friends", u.i("is_reject_friends"))
                            .set("is_friends", st.has("follow", me.id(), u.id()) && st.has("follow", u.id(), me.id())
                                    || EMServiceAdmin.isContact(String.valueOf(me.id()), String.valueOf(u.id())) ? 1 : 0);
                }
                Row g = group(number);
                if (g == null || g.i("deleted") == 1) {
                    throw Call.refuse("查找失败,请检查ID号码!");
                }
                // Who is in the group now (joined or left since) is known to the chat service.
                boolean joined = g.i("user_id") == me.id() || EMServiceAdmin.isMember(g.s("im_group_id"), String.valueOf(me.id()));
                return new Row().set("type", 2).set("group_id", g.id()).set("im_group_id", g.s("im_group_id"))
                        .set("group_name", g.s("name")).set("group_avatar", st.url(g.s("avatar"))).set("is_join", joined ? 1 : 0);
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    /** A group by its chat-group id or its own id. */
    private Row group(String id) {
        Row g = st.groups.first("im_group_id", id.trim());
        if (g == null && id.trim().matches("[0-9]{1,9}")) {
            g = st.groups.get(Integer.parseInt(id.trim()));
        }
        return g;
    }

    private Row view(Row g) {
        return new Row().set("group_id", g.id()).set("im_group_id", g.s("im_group_id")).set("name", g.s("name"))
                .set("avatar", st.url(g.s("avatar")));
    }
}
