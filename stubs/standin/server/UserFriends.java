// Stand-in for the app's backend, for runs and tests: the v1/user-friends family of the stand-in
// server (the alias a user gives another user, shown in feeds and profiles).
package standin.server;

import standin.server.Store.Row;

final class UserFriends implements StandInServer.Family {

    private final Store st;

    UserFriends(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        if (!c.action.equals("alias")) {
            throw Call.fail("404", "接口不存在");
        }
        Row me = c.me();
        Row u = Call.found(st.user(c.i("user_id")), "用户");
        String name = c.s("name").trim();
        if (name.length() == 0) {
            st.aliases.remove(me.id() + ":" + u.id());
        } else {
            st.aliases.put(me.id() + ":" + u.id(), name);
        }
        return null;
    }
}
