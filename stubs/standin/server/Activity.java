// Stand-in for the app's backend, for runs and tests: the v1/activity family of the stand-in
// server (official notices, official activities and votes, which only the operators publish).
package standin.server;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.List;

final class Activity implements StandInServer.Family {

    private final Store st;

    Activity(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "notice-list":
            case "activity-list": {
                c.viewer();
                boolean notices = c.action.equals("notice-list");
                List<Row> out = new ArrayList<Row>();
                for (Row n : st.announcements.newest()) {
                    if (n.i("is_notice") == (notices ? 1 : 0)) {
                        out.add(new Row().set("id", n.id()).set("title_img", st.url(n.s("image"))).set("image", st.url(n.s("image")))
                                .set("content_img", st.url(n.s("content_img"))).set("create_time", Store.time(n.l("created"))));
                    }
                }
                return Store.page(out, c.page(), 10);
            }
            case "notice-info": {
                c.viewer();
                Row n = Call.found(st.announcements.get(c.i("id")), "公告");
                return new Row().set("title", n.s("title")).set("content_img", st.url(n.s("content_img")));
            }
            case "vote-select": {
                Row me = c.me();
                Row vote = Call.found(st.votes.get(c.i("id")), "投票");
                List<Integer> chosen = Store.ids(c.s("option_ids"));
                if (chosen.isEmpty()) {
                    throw Call.refuse("请选择选项");
                }
                for (int option : chosen) {
                    if (option / 100 != vote.id() || option % 100 < 1 || option % 100 > ((List<?>) vote.get("options")).size()) {
                        throw Call.refuse("选项不存在");
                    }
                }
                if (Store.now() < vote.l("start") || Store.now() >= vote.l("end")) {
                    throw Call.refuse("不在投票时间内");
                }
                if (!st.link("voted", me.id(), vote.id())) {
                    throw Call.refuse("已经投过票了");
                }
                for (int option : chosen) {
                    st.link("vote_option", me.id(), option);
                }
                return null;
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    /** Option i (from 0) of a vote: the vote's id times 100 plus its place from 1. */
    static int optionId(Row vote, int i) {
        return vote.id() * 100 + i + 1;
    }
}
