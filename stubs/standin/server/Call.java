// Stand-in for the app's backend, for runs and tests: one form-encoded request to the stand-in
// server, with its fields, the session check and the failure answers an endpoint can give.
package standin.server;

import java.util.Map;

final class Call {

    /** A non-200 answer: its code, message and data. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final String code;
        final Object data;

        Fail(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    final Store st;
    final String action;
    private final Map<String, String> fields;
    /** The message of a successful answer. */
    String message = "ok";

    Call(Store st, String action, Map<String, String> fields) {
        this.st = st;
        this.action = action;
        this.fields = fields;
    }

    static Fail fail(String code, String message) {
        return new Fail(code, message, new Store.Row());
    }

    /** Refused input: the app shows the message. */
    static Fail refuse(String message) {
        return fail("400", message);
    }

    /** A comment or post refused for its content; the app shows data.message. */
    static Fail refuseContent(String message) {
        return new Fail("30402", message, new Store.Row().set("message", message));
    }

    boolean has(String name) {
        String v = fields.get(name);
        return v != null;
    }

    String s(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    int i(String name) {
        try {
            return (int) Double.parseDouble(s(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field that must be filled in. */
    String need(String name, String message) {
        String v = s(name).trim();
        if (v.length() == 0) {
            throw refuse(message);
        }
        return v;
    }

    int page() {
        return Math.max(1, i("page"));
    }

    int size(int otherwise) {
        int size = i("size");
        return size > 0 ? size : otherwise;
    }

    /**
     * The user the session pair names; null for a guest (loginId 0). A pair that names no session
     * is refused with "401", which sends the app to its login screen.
     */
    Store.Row viewer() {
        int loginId = i("loginId");
        if (loginId == 0) {
            return null;
        }
        Integer owner = st.sessions.get(s("token"));
        if (owner == null || owner != loginId || st.user(loginId) == null) {
            throw fail("401", "登录已失效，请重新登录");
        }
        return st.user(loginId);
    }

    /**
     * The user a read answers for: the logged-in user, or for a guest an empty account (id 0)
     * that owns nothing, so guests get the answers of a user with nothing rather than a "401".
     */
    Store.Row reader() {
        Store.Row u = viewer();
        return u != null ? u : new Store.Row().set("id", 0);
    }

    /** The logged-in user; guests are refused with "401". */
    Store.Row me() {
        Store.Row u = viewer();
        if (u == null) {
            throw fail("401", "请先登录");
        }
        return u;
    }

    /** A row that must exist. */
    static Store.Row found(Store.Row row, String what) {
        if (row == null || row.i("deleted") == 1) {
            throw refuse(what + "不存在");
        }
        return row;
    }

    /** A row that must exist and belong to the user. */
    static Store.Row mine(Store.Row row, Store.Row me, String what) {
        found(row, what);
        if (row.i("user_id") != me.id()) {
            throw fail("403", "没有权限");
        }
        return row;
    }
}
