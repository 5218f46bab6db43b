// Stand-in for the app's backend, for runs and tests: the v1/user-design family of the stand-in
// server (the design library, the main design, name cards and the card plaza).
package standin.server;

import standin.server.Store.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers each user-design action from two Store tables, designs and cards, whose rows are keyed
 * by user_id. Save reuses the first unused design slot, or adds a new one if the count stays under
 * BASE_DESIGN_SLOTS plus design_slots. The account's first saved design becomes its master, and is
 * copied into the user row's design_master_id, design_img and source. Master clears is_master on
 * the user's other designs first. The first card added becomes the master card, and the plaza
 * shuffles other users' master cards and returns the first page of nine. Unknown actions fail with
 * 404.
 */
final class UserDesign implements StandInServer.Family {

    /** Design-library places every account has; design_slot props add more. */
    static final int BASE_DESIGN_SLOTS = 6;

    private final Store st;

    UserDesign(Store st) {
        this.st = st;
    }

    @Override
    public Object answer(Call c) {
        switch (c.action) {
            case "save": {
                Row me = c.me();
                Row d = null;
                List<Row> mine = st.designs.where("user_id", me.id());
                for (Row slot : mine) {
                    if (slot.i("is_used") == 0 && d == null) {
                        d = slot;
                    }
                }
                if (d == null) {
                    if (mine.size() >= BASE_DESIGN_SLOTS + me.i("design_slots")) {
                        throw Call.fail("30509", "形象库已满");
                    }
                    d = st.designs.add(new Row().set("user_id", me.id()));
                }
                d.set("source", c.need("source", "请先装扮")).set("image", c.s("image")).set("is_used", 1).set("is_master", 0);
                // An account's first girl (its first dressing saves here) becomes its main design.
                if (me.i("design_master_id") == 0) {
                    d.set("is_master", 1);
                    me.set("design_master_id", d.id()).set("design_img", c.s("image")).set("source", c.s("source"));
                }
                c.message = "保存成功";
                return new Row().set("design_id", d.id());
            }
            case "master": {
                Row me = c.me();
                Row d = st.designs.get(c.i("id"));
                if (d == null || d.i("user_id") != me.id()) {
                    d = st.designs.add(new Row().set("user_id", me.id()).set("is_used", 1));
                }
                for (Row other : st.designs.where("user_id", me.id())) {
                    other.set("is_master", 0);
                }
                d.set("source", c.need("source", "请先装扮")).set("image", c.s("image")).set("is_master", 1);
                me.set("design_master_id", d.id()).set("design_img", c.s("image")).set("source", c.s("source"));
                c.message = "设置成功";
                return new Row().set("design_id", d.id());
            }
            case "delete": {
                Row me = c.me();
                if (c.i("is_all") == 1) {
                    for (Row d : st.designs.where("user_id", me.id())) {
                        st.designs.remove(d.id());
                    }
                } else {
                    Call.mine(st.designs.get(c.i("id")), me, "形象").set("is_used", 0).set("image", "").set("source", "").set("is_master", 0);
                }
                return null;
            }
            case "list": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row d : st.designs.where("user_id", me.id())) {
                    out.add(new Row().set("id", d.id()).set("image", st.url(d.s("image"))).set("source", d.s("source"))
                            .set("is_master", d.s("is_master")).set("is_used", d.i("is_used")));
                }
                return out;
            }
            case "change-design-intro":
                c.me().set("introduce", c.s("intro").trim());
                return null;
            case "add-card": {
                Row me = c.me();
                Row card = st.cards.add(new Row().set("user_id", me.id()).set("image", c.need("image", "图片上传失败"))
                        .set("template_id", c.i("template_id")).set("is_master", st.cards.where("user_id", me.id()).isEmpty() ? 1 : 0));
                c.message = "保存成功";
                return new Row().set("id", card.id());
            }
            case "card-list": {
                Row me = c.reader();
                List<Row> out = new ArrayList<Row>();
                for (Row card : st.cards.where("user_id", me.id())) {
                    out.add(new Row().set("id", card.id()).set("image", st.url(card.s("image"))).set("is_master", card.s("is_master")));
                }
                Collections.reverse(out);
                return out;
            }
            case "set-master-card": {
                Row me = c.me();
                Row card = Call.mine(st.cards.get(c.i("id")), me, "名片");
                for (Row other : st.cards.where("user_id", me.id())) {
                    other.set("is_master", 0);
                }
                card.set("is_master", 1);
                return null;
            }
            case "del-card":
                st.cards.remove(Call.mine(st.cards.get(c.i("id")), c.me(), "名片").id());
                return null;
            case "show-plaza": {
                Row v = c.viewer();
                List<Row> out = new ArrayList<Row>();
                for (Row card : st.cards.all()) {
                    if (card.i("is_master") == 1 && (v == null || card.i("user_id") != v.id())) {
                        out.add(new Row().set("user_id", card.i("user_id")).set("image", st.url(card.s("image"))));
                    }
                }
                Collections.shuffle(out);
                return Store.page(out, 1, 9);
            }
            default:
                throw Call.fail("404", "接口不存在");
        }
    }
}
