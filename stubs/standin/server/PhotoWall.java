// Stand-in for the app's backend, for runs and tests: the v1/photo-wall family of the stand-in
// server (photo walls and their photos; visibility 0 everyone, 1 only the owner).
package standin.server;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.List;

final class PhotoWall implements StandInServer.Family {

    private static final int MAX_PHOTOS = 9;

    private final Store st;

    PhotoWall(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "create": {
                Row me = c.me();
                Row w = st.walls.add(new Row().set("user_id", me.id()).set("name", c.need("name", "请填写照片墙名称"))
                        .set("visibility", c.i("visibility")).set("desc", c.s("desc")).set("is_spell", c.i("is_spell")).set("deleted", 0));
                return new Row().set("id", w.id());
            }
            case "edit": {
                Row w = Call.mine(st.walls.get(c.i("id")), c.me(), "照片墙");
                w.set("name", c.need("name", "请填写照片墙名称")).set("visibility", c.i("visibility")).set("is_spell", c.i("is_spell"));
                c.message = "保存成功";
                return null;
            }
            case "delete":
                for (int id : Store.ids(c.s("id"))) {
                    Call.mine(st.walls.get(id), c.me(), "照片墙").set("deleted", 1);
                }
                return null;
            case "add-photo": {
                Row me = c.me();
                Row w = visible(Call.found(st.walls.get(c.i("wall_id")), "照片墙"), me);
                if (w.i("user_id") != me.id() && w.i("is_spell") != 1) {
                    throw Call.fail("403", "没有权限");
                }
                if (photos(w).size() >= MAX_PHOTOS) {
                    throw Call.refuse("每个照片墙最多能上传9张图片");
                }
                Row p = st.photos.add(new Row().set("wall_id", w.id()).set("user_id", me.id())
                        .set("image", c.need("image", "图片上传失败")).set("name", c.s("name")).set("deleted", 0));
                return new Row().set("id", p.id());
            }
            case "delete-photo": {
                Row me = c.me();
                for (int id : Store.ids(c.s("id"))) {
                    Row p = Call.found(st.photos.get(id), "照片");
                    Row w = st.walls.get(p.i("wall_id"));
                    if (p.i("user_id") != me.id() && w.i("user_id") != me.id()) {
                        throw Call.fail("403", "没有权限");
                    }
                    p.set("deleted", 1);
                }
                return null;
            }
            case "list-photo": {
                Row w = visible(Call.found(st.walls.get(c.i("id")), "照片墙"), c.viewer());
                List<Row> out = new ArrayList<Row>();
                for (Row p : photos(w)) {
                    out.add(new Row().set("id", p.id()).set("image", st.url(p.s("image"))));
                }
                return out;
            }
            case "my-list":
                return walls(c.reader(), c.reader());
            case "others-list":
                return walls(Call.found(st.user(c.i("user_id")), "用户"), c.viewer());
            default:
                throw Call.fail("404", "接口不存在");
        }
    }

    private Row visible(Row w, Row v) {
        if (w.i("visibility") == 1 && (v == null || v.id() != w.i("user_id"))) {
            throw Call.refuse("照片墙不存在");
        }
        return w;
    }

    private List<Row> photos(Row w) {
        List<Row> out = new ArrayList<Row>();
        for (Row p : st.photos.where("wall_id", w.id())) {
            if (p.i("deleted") == 0) {
                out.add(p);
            }
        }
        return out;
    }

    private List<Row> walls(Row owner, Row v) {
        List<Row> out = new ArrayList<Row>();
        for (Row w : st.walls.newest()) {
            if (w.i("user_id") == owner.id() && w.i("deleted") == 0
                    && (w.i("visibility") == 0 || (v != null && v.id() == owner.id()))) {
                List<Row> ps = photos(w);
                out.add(new Row().set("id", w.id()).set("name", w.s("name")).set("visibility", w.i("visibility"))
                        .set("is_spell", w.i("is_spell")).set("image", ps.isEmpty() ? "" : st.url(ps.get(0).s("image"))));
            }
        }
        return out;
    }
}
