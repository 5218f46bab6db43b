// Stand-in for the app's backend, for runs and tests: the v1/system family of the stand-in server
// (file domain, start-up state, latest version, feedback).
package standin.server;

import standin.server.Store.Row;

final class SystemFamily implements StandInServer.Family {

    private final Store st;

    SystemFamily(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "get-config-domain":
                c.viewer();
                return new Row().set("file_domain", st.base);
            case "init": {
                Row v = c.viewer();
                return new Row().set("is_answer", v == null ? 0 : v.i("answered")).set("home_reminder", new Row().set("image", ""));
            }
            case "get-latest-version": {
                // The release published for the package and platform (StandInServer.publishRelease).
                Row latest = Call.found(st.releases.first("pk", c.s("pk") + "|" + c.s("platform")), "版本信息");
                return new Row().set("code", latest.i("code")).set("download_url", latest.s("download_url"));
            }
            case "feedback": {
                Row me = c.me();
                st.reports.add(new Row().set("user_id", me.id()).set("what", "feedback")
                        .set("content", c.need("content", "请填写反馈内容")).set("images", c.s("image")));
                c.message = "提交成功";
                return null;
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }
}
