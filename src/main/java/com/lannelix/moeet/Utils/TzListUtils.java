/*
 * Builds and caches two fixed lists of eight named sets: a short list of thumb-and-name entries
 * and a detailed list in which each set carries its own list of picture items, each with a thumb
 * key, an image key and a category id. Both lists live in static fields and are filled on the
 * first call that finds them empty, and later calls return the same list objects. getTzList builds
 * the first three sets inline and hands the other five to private helpers, each filling a fresh
 * TZDetails that is then appended, so list order follows call order. The two public lists use the
 * same name order, so index i in each refers to the same set name.
 */
package com.lannelix.moeet.Utils;

import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserPictureBodyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state; the two getters are the only public entry points, and each builds and
 * returns its own cached list.
 */
public class TzListUtils {
    /**
     * Cache for the detailed sets; it starts as an empty list, never null, and getTzList fills it
     * only while it is empty. Because the getter hands out this very list, a caller that clears it
     * makes the next call rebuild all eight entries, while a caller that removes only some leaves
     * the remainder as the cached result.
     */
    private static List<TZDetails> all = new ArrayList<>();
    /**
     * Cache for the short thumb-and-name list, with the same empty-then-fill rule as all, driven
     * by getTzDressUpList.
     */
    private static List<DressUpBean> all2 = new ArrayList<>();

    /**
     * Returns the eight short entries, building them once. Each entry gets only a thumb key and a
     * display name. The names match the setName values in getTzList in the same order, first
     * "哥特公主" and last "职场少女", so index i in the two lists names the same set; when adding,
     * removing or reordering a set, change both methods together to keep them in step.
     */
    public static List<DressUpBean> getTzDressUpList() {
        // Emptiness, not null, triggers the build: the field is initialized at declaration, so the
        // first call sees size 0 and adds eight entries, and every later call goes straight to the
        // return.
        if (all2.size() == 0) {
            // A new DressUpBean is made for each entry, so no two positions share an object.
            DressUpBean object = new DressUpBean();
            object.setThumb("nvtz");
            object.setName("哥特公主");
            all2.add(object);
            DressUpBean object1 = new DressUpBean();
            object1.setThumb("nantz");
            object1.setName("夜曲执事");
            all2.add(object1);
            DressUpBean object2 = new DressUpBean();
            object2.setThumb("cwqs");
            object2.setName("橙味汽水");
            all2.add(object2);
            DressUpBean object3 = new DressUpBean();
            object3.setThumb("crjy");
            object3.setName("春日郊游");
            all2.add(object3);
            DressUpBean object4 = new DressUpBean();
            object4.setThumb("jtlq");
            object4.setName("街头篮球");
            all2.add(object4);
            DressUpBean object5 = new DressUpBean();
            object5.setThumb("nxxb");
            object5.setName("奶系学霸");
            all2.add(object5);
            DressUpBean object6 = new DressUpBean();
            object6.setThumb("qxxn");
            object6.setName("虔信修女");
            all2.add(object6);
            DressUpBean object7 = new DressUpBean();
            object7.setThumb("zcsn");
            object7.setName("职场少女");
            all2.add(object7);

        }
        // The shared field itself is returned, not a copy, so every caller sees and can change the
        // one cached list.
        return all2;
    }

    /**
     * Returns the eight detailed sets, building them on first use. Each TZDetails gets the same
     * header values (flag true, nick name "官方", avatar key "xiaoxi_xitongtouxiang"), its own name
     * and a fresh item list. The first three are assembled inline; the last five are filled by the
     * private helpers and appended right after each one returns, so a set's index is fixed by the
     * order of the add calls here, not by where its helper is declared.
     */
    public static List<TZDetails> getTzList() {
        // Same empty-check caching as getTzDressUpList; a partly emptied list is not refilled,
        // only a fully empty one.
        if (all.size() == 0) {
            TZDetails object = new TZDetails();
            object.setIsUseTz(true);
            object.setNick_name("官方");
            object.setAvatar("xiaoxi_xitongtouxiang");
            object.setName("哥特公主");
            // The fresh list must be installed before the adds below, because each add goes
            // through getDress_up_list(); if this line moved lower, the earlier items would go
            // into whatever list the object held at that time and then be replaced.
            object.setDress_up_list(new ArrayList<>());

            // Each item has the same shape: a thumb key starting "s_", an image key starting "b_"
            // with the same body, and a category id. Every item is a new instance even where the
            // same keys appear in another set, so changing an item in one set does not touch the
            // others.
            UserPictureBodyBean u1 = new UserPictureBodyBean();
            u1.setThumb("s_meimao_0013");
            u1.setImage("b_meimao_0013");
            u1.setCategory_id("1");
            object.getDress_up_list().add(u1);

            UserPictureBodyBean u2 = new UserPictureBodyBean();
            u2.setThumb("s_yanjing_0020");
            u2.setImage("b_yanjing_0020");
            u2.setCategory_id("2");
            object.getDress_up_list().add(u2);

            UserPictureBodyBean u3 = new UserPictureBodyBean();
            u3.setThumb("s_zui_0001");
            u3.setImage("b_zui_0001");
            u3.setCategory_id("3");
            object.getDress_up_list().add(u3);

            UserPictureBodyBean u4 = new UserPictureBodyBean();
            u4.setThumb("s_zhuangrong_0007");
            u4.setImage("b_zhuangrong_0007");
            u4.setCategory_id("23");
            // Category ids are set as text, not numbers, and within a set they need not be
            // ascending or consecutive: here "23" is added between "3" and "5".
            object.getDress_up_list().add(u4);

            UserPictureBodyBean u5 = new UserPictureBodyBean();
            u5.setThumb("s_toufaqian_0045");
            // The image key for category "5", and for "6" below, carries an extra trailing suffix
            // that the thumb key lacks. In this set both use "_8", and in every set that has both
            // a "5" and a "6" item the two images share one suffix, for example "_1" in the second
            // set and "_5" in the last.
            u5.setImage("b_toufaqian_0045_8");
            u5.setCategory_id("5");
            object.getDress_up_list().add(u5);

            UserPictureBodyBean u6 = new UserPictureBodyBean();
            u6.setThumb("s_toufahou_0012");
            u6.setImage("b_toufahou_0012_8");
            u6.setCategory_id("6");
            object.getDress_up_list().add(u6);

            UserPictureBodyBean u7 = new UserPictureBodyBean();
            u7.setThumb("s_qunzi_0036");
            u7.setImage("b_qunzi_0036");
            u7.setCategory_id("9");
            object.getDress_up_list().add(u7);

            UserPictureBodyBean u9 = new UserPictureBodyBean();
            u9.setThumb("s_wazi_0018");
            u9.setImage("b_wazi_0018");
            u9.setCategory_id("13");
            object.getDress_up_list().add(u9);

            UserPictureBodyBean u0 = new UserPictureBodyBean();
            u0.setThumb("s_xie_0031");
            u0.setImage("b_xie_0031");
            u0.setCategory_id("14");
            object.getDress_up_list().add(u0);

            UserPictureBodyBean u11 = new UserPictureBodyBean();
            u11.setThumb("s_erhuan_0017");
            u11.setImage("b_erhuan_0017");
            u11.setCategory_id("16");
            object.getDress_up_list().add(u11);

            UserPictureBodyBean u12 = new UserPictureBodyBean();
            u12.setThumb("s_toubuzhuangshi_0056");
            u12.setImage("b_toubuzhuangshi_0056");
            u12.setCategory_id("18");
            object.getDress_up_list().add(u12);

            UserPictureBodyBean u13 = new UserPictureBodyBean();
            u13.setThumb("s_beibuzhuangshi_0021");
            u13.setImage("b_beibuzhuangshi_0021");
            u13.setCategory_id("21");
            object.getDress_up_list().add(u13);

            // The first set is appended at index 0 with twelve items, kept in the order they were
            // added.
            all.add(object);

            // Second set, built the same way with eleven items; its header values repeat the first
            // set's exactly, and only the name and items differ.
            TZDetails object2 = new TZDetails();
            object2.setIsUseTz(true);
            object2.setNick_name("官方");
            object2.setAvatar("xiaoxi_xitongtouxiang");
            object2.setName("夜曲执事");
            object2.setDress_up_list(new ArrayList<>());

            UserPictureBodyBean m1 = new UserPictureBodyBean();
            m1.setThumb("s_meimao_0013");
            m1.setImage("b_meimao_0013");
            m1.setCategory_id("1");
            object2.getDress_up_list().add(m1);

            UserPictureBodyBean m2 = new UserPictureBodyBean();
            m2.setThumb("s_yanjing_0018");
            m2.setImage("b_yanjing_0018");
            m2.setCategory_id("2");
            object2.getDress_up_list().add(m2);

            UserPictureBodyBean m3 = new UserPictureBodyBean();
            m3.setThumb("s_zui_0001");
            m3.setImage("b_zui_0001");
            m3.setCategory_id("3");
            object2.getDress_up_list().add(m3);

            UserPictureBodyBean m4 = new UserPictureBodyBean();
            m4.setThumb("s_zhuangrong_0007");
            m4.setImage("b_zhuangrong_0007");
            m4.setCategory_id("23");
            object2.getDress_up_list().add(m4);

            UserPictureBodyBean m5 = new UserPictureBodyBean();
            m5.setThumb("s_toufaqian_0037");
            m5.setImage("b_toufaqian_0037_1");
            m5.setCategory_id("5");
            object2.getDress_up_list().add(m5);

            UserPictureBodyBean m6 = new UserPictureBodyBean();
            m6.setThumb("s_toufahou_0007");
            m6.setImage("b_toufahou_0007_1");
            m6.setCategory_id("6");
            object2.getDress_up_list().add(m6);

            // Unlike the first set, this one has category "8" and "10" items and no category "9"
            // item.
            UserPictureBodyBean m7 = new UserPictureBodyBean();
            m7.setThumb("s_shangyi_0028");
            m7.setImage("b_shangyi_0028");
            m7.setCategory_id("8");
            object2.getDress_up_list().add(m7);

            UserPictureBodyBean m15 = new UserPictureBodyBean();
            m15.setThumb("s_kuzi_0008");
            m15.setImage("b_kuzi_0008");
            m15.setCategory_id("10");
            object2.getDress_up_list().add(m15);

            UserPictureBodyBean m8 = new UserPictureBodyBean();
            m8.setThumb("s_wazi_0017");
            m8.setImage("b_wazi_0017");
            m8.setCategory_id("13");
            object2.getDress_up_list().add(m8);

            UserPictureBodyBean m9 = new UserPictureBodyBean();
            m9.setThumb("b_xie_0038");
            m9.setImage("b_xie_0038");
            m9.setCategory_id("14");
            object2.getDress_up_list().add(m9);

            UserPictureBodyBean m0 = new UserPictureBodyBean();
            m0.setThumb("s_shouchi_0001");
            m0.setImage("b_shouchi_0001");
            m0.setCategory_id("24");
            object2.getDress_up_list().add(m0);

            // Appended at index 1, matching the second entry in getTzDressUpList.
            all.add(object2);

            // Third set, with twelve items; it holds the only category "4" item in any of the
            // eight sets.
            TZDetails object3 = new TZDetails();
            object3.setIsUseTz(true);
            object3.setNick_name("官方");
            object3.setAvatar("xiaoxi_xitongtouxiang");
            object3.setName("橙味汽水");
            object3.setDress_up_list(new ArrayList<>());

            UserPictureBodyBean n1 = new UserPictureBodyBean();
            n1.setThumb("s_meimao_0001");
            n1.setImage("b_meimao_0001");
            n1.setCategory_id("1");
            object3.getDress_up_list().add(n1);

            UserPictureBodyBean n2 = new UserPictureBodyBean();
            n2.setThumb("s_yanjing_0014");
            n2.setImage("b_yanjing_0014");
            n2.setCategory_id("2");
            object3.getDress_up_list().add(n2);

            UserPictureBodyBean n3 = new UserPictureBodyBean();
            n3.setThumb("s_zui_0001");
            n3.setImage("b_zui_0001");
            n3.setCategory_id("3");
            object3.getDress_up_list().add(n3);

            UserPictureBodyBean n6 = new UserPictureBodyBean();
            n6.setThumb("s_zhuangrong_0007");
            n6.setImage("b_zhuangrong_0007");
            n6.setCategory_id("23");
            object3.getDress_up_list().add(n6);

            UserPictureBodyBean n4 = new UserPictureBodyBean();
            n4.setThumb("s_toufaqian_0035");
            n4.setImage("b_toufaqian_0035_1");
            n4.setCategory_id("5");
            object3.getDress_up_list().add(n4);

            UserPictureBodyBean n5 = new UserPictureBodyBean();
            n5.setThumb("s_toufahou_0012");
            n5.setImage("b_toufahou_0012_1");
            n5.setCategory_id("6");
            object3.getDress_up_list().add(n5);

            UserPictureBodyBean n7 = new UserPictureBodyBean();
            n7.setThumb("s_wazi_0024");
            n7.setImage("b_wazi_0024");
            n7.setCategory_id("13");
            object3.getDress_up_list().add(n7);

            UserPictureBodyBean n8 = new UserPictureBodyBean();
            n8.setThumb("b_xie_0015");
            n8.setImage("b_xie_0015");
            n8.setCategory_id("14");
            object3.getDress_up_list().add(n8);

            UserPictureBodyBean n0 = new UserPictureBodyBean();
            n0.setThumb("s_beibuzhuangshi_0005");
            n0.setImage("b_beibuzhuangshi_0005");
            n0.setCategory_id("21");
            object3.getDress_up_list().add(n0);

            UserPictureBodyBean n11 = new UserPictureBodyBean();
            n11.setThumb("s_qunzi_0037");
            n11.setImage("b_qunzi_0037");
            n11.setCategory_id("9");
            object3.getDress_up_list().add(n11);

            UserPictureBodyBean n12 = new UserPictureBodyBean();
            n12.setThumb("s_saihong_0010");
            n12.setImage("b_saihong_0010");
            n12.setCategory_id("4");
            object3.getDress_up_list().add(n12);

            UserPictureBodyBean n13 = new UserPictureBodyBean();
            n13.setThumb("s_toubuzhuangshi_0053");
            n13.setImage("b_toubuzhuangshi_0053");
            n13.setCategory_id("18");
            object3.getDress_up_list().add(n13);

            // Appended at index 2.
            all.add(object3);

            // Each helper overwrites every header field and installs a fresh item list on the
            // object passed in, so the new TZDetails needs no setup before the call. The resulting
            // indexes are 3 to 7, in the call order setData, setData5, setData6, setData7,
            // setData8.
            TZDetails object4 = new TZDetails();
            setData(object4);
            all.add(object4);

            TZDetails object5 = new TZDetails();
            setData5(object5);
            all.add(object5);

            TZDetails object6 = new TZDetails();
            setData6(object6);
            all.add(object6);

            TZDetails object7 = new TZDetails();
            setData7(object7);
            all.add(object7);

            TZDetails object8 = new TZDetails();
            setData8(object8);
            all.add(object8);
        }

        // As in getTzDressUpList, the cached list itself is returned.
        return all;
    }

    /**
     * Fills the set that lands at index 3, named "春日郊游", with eleven items; the argument must be
     * non-null. It has no category "6" item, which each of the other seven sets has, and it shares
     * with setData6 alone the use of both a "11" and a "15" item.
     */
    private static void setData(TZDetails object4) {
        object4.setIsUseTz(true);
        object4.setNick_name("官方");
        object4.setAvatar("xiaoxi_xitongtouxiang");
        object4.setName("春日郊游");
        // Replaces any list the object already had, so calling this helper twice on one object
        // leaves the eleven items from the last call rather than twenty-two.
        object4.setDress_up_list(new ArrayList<>());

        UserPictureBodyBean n21 = new UserPictureBodyBean();
        n21.setThumb("s_meimao_0021");
        n21.setImage("b_meimao_0021");
        n21.setCategory_id("1");
        object4.getDress_up_list().add(n21);

        UserPictureBodyBean n22 = new UserPictureBodyBean();
        n22.setThumb("s_yanjing_0017");
        n22.setImage("b_yanjing_0017");
        n22.setCategory_id("2");
        object4.getDress_up_list().add(n22);

        UserPictureBodyBean n23 = new UserPictureBodyBean();
        n23.setThumb("s_zui_0019");
        n23.setImage("b_zui_0019");
        n23.setCategory_id("3");
        object4.getDress_up_list().add(n23);

        UserPictureBodyBean n24 = new UserPictureBodyBean();
        n24.setThumb("s_zhuangrong_0007");
        n24.setImage("b_zhuangrong_0007");
        n24.setCategory_id("23");
        object4.getDress_up_list().add(n24);

        UserPictureBodyBean n25 = new UserPictureBodyBean();
        n25.setThumb("s_toufaqian_0036");
        n25.setImage("b_toufaqian_0036_1");
        n25.setCategory_id("5");
        object4.getDress_up_list().add(n25);

        UserPictureBodyBean n0 = new UserPictureBodyBean();
        n0.setThumb("b_xie_0033");
        n0.setImage("b_xie_0033");
        n0.setCategory_id("14");
        object4.getDress_up_list().add(n0);

        UserPictureBodyBean n61 = new UserPictureBodyBean();
        n61.setThumb("s_waitao_0014");
        n61.setImage("b_waitao_0014");
        n61.setCategory_id("11");
        object4.getDress_up_list().add(n61);

        UserPictureBodyBean n63 = new UserPictureBodyBean();
        n63.setThumb("s_toubuzhuangshi_0033");
        n63.setImage("b_toubuzhuangshi_0033");
        n63.setCategory_id("18");
        object4.getDress_up_list().add(n63);

        UserPictureBodyBean n64 = new UserPictureBodyBean();
        n64.setThumb("s_jingbuzhuangshi_0015");
        n64.setImage("b_jingbuzhuangshi_0015");
        n64.setCategory_id("15");
        object4.getDress_up_list().add(n64);

        UserPictureBodyBean n65 = new UserPictureBodyBean();
        n65.setThumb("s_shangyi_0021");
        n65.setImage("b_shangyi_0021");
        n65.setCategory_id("8");
        object4.getDress_up_list().add(n65);

        UserPictureBodyBean n67 = new UserPictureBodyBean();
        n67.setThumb("s_shouchi_0002");
        n67.setImage("b_shouchi_0002");
        n67.setCategory_id("24");
        object4.getDress_up_list().add(n67);
    }

    //奶系学霸
    private static void setData6(TZDetails object6) {
        // Fills the set appended at index 5: getTzList calls setData5 first, so this helper's
        // entry lands after the one setData5 builds. It adds twelve items, has no category "1"
        // item, and holds the only "17" and "19" items among the eight sets.
        object6.setIsUseTz(true);
        object6.setNick_name("官方");
        object6.setAvatar("xiaoxi_xitongtouxiang");
        object6.setName("奶系学霸");
        // Same replace-not-append rule as in setData: items from an earlier call on this object
        // are dropped.
        object6.setDress_up_list(new ArrayList<>());

        UserPictureBodyBean s1 = new UserPictureBodyBean();
        s1.setThumb("s_bao_0003");
        s1.setImage("b_bao_0003");
        s1.setCategory_id("17");
        object6.getDress_up_list().add(s1);

        UserPictureBodyBean s2 = new UserPictureBodyBean();
        s2.setThumb("s_yanjing_0031");
        s2.setImage("b_yanjing_0031");
        s2.setCategory_id("2");
        object6.getDress_up_list().add(s2);

        UserPictureBodyBean s21 = new UserPictureBodyBean();
        s21.setThumb("s_yanjingzhuangshi_0018");
        s21.setImage("b_yanjingzhuangshi_0018");
        s21.setCategory_id("19");
        object6.getDress_up_list().add(s21);

        UserPictureBodyBean s3 = new UserPictureBodyBean();
        s3.setThumb("s_zui_0001");
        s3.setImage("b_zui_0001");
        s3.setCategory_id("3");
        object6.getDress_up_list().add(s3);

        UserPictureBodyBean s4 = new UserPictureBodyBean();
        s4.setThumb("s_zhuangrong_0007");
        s4.setImage("b_zhuangrong_0007");
        s4.setCategory_id("23");
        object6.getDress_up_list().add(s4);

        UserPictureBodyBean s5 = new UserPictureBodyBean();
        s5.setThumb("s_toufaqian_0037");
        s5.setImage("b_toufaqian_0037_1");
        s5.setCategory_id("5");
        object6.getDress_up_list().add(s5);

        UserPictureBodyBean s6 = new UserPictureBodyBean();
        s6.setThumb("s_toufahou_0007");
        s6.setImage("b_toufahou_0007_1");
        s6.setCategory_id("6");
        object6.getDress_up_list().add(s6);

        UserPictureBodyBean s7 = new UserPictureBodyBean();
        s7.setThumb("b_xie_0009");
        s7.setImage("b_xie_0009");
        s7.setCategory_id("14");
        object6.getDress_up_list().add(s7);

        UserPictureBodyBean s8 = new UserPictureBodyBean();
        s8.setThumb("s_kuzi_0030");
        s8.setImage("b_kuzi_0030");
        s8.setCategory_id("10");
        object6.getDress_up_list().add(s8);

        UserPictureBodyBean s9 = new UserPictureBodyBean();
        s9.setThumb("s_jingbuzhuangshi_0026");
        s9.setImage("b_jingbuzhuangshi_0026");
        s9.setCategory_id("15");
        object6.getDress_up_list().add(s9);

        UserPictureBodyBean s10 = new UserPictureBodyBean();
        s10.setThumb("s_shangyi_0021");
        s10.setImage("b_shangyi_0021");
        s10.setCategory_id("8");
        object6.getDress_up_list().add(s10);

        UserPictureBodyBean s11 = new UserPictureBodyBean();
        s11.setThumb("s_waitao_0006");
        s11.setImage("b_waitao_0006");
        s11.setCategory_id("11");
        object6.getDress_up_list().add(s11);
    }

    /**
     * Fills the set at index 4, named "街头篮球", with ten items, the fewest of the eight; its header
     * values match the other sets.
     */
    private static void setData5(TZDetails object5) {
        object5.setIsUseTz(true);
        object5.setNick_name("官方");
        object5.setAvatar("xiaoxi_xitongtouxiang");
        object5.setName("街头篮球");
        // A fresh list again, so any items the object held before are discarded.
        object5.setDress_up_list(new ArrayList<>());


        UserPictureBodyBean a1 = new UserPictureBodyBean();
        a1.setThumb("s_meimao_0019");
        a1.setImage("b_meimao_0019");
        a1.setCategory_id("1");
        object5.getDress_up_list().add(a1);

        UserPictureBodyBean a2 = new UserPictureBodyBean();
        a2.setThumb("s_yanjing_0018");
        a2.setImage("b_yanjing_0018");
        a2.setCategory_id("2");
        object5.getDress_up_list().add(a2);

        UserPictureBodyBean a3 = new UserPictureBodyBean();
        a3.setThumb("s_zui_0012");
        a3.setImage("b_zui_0012");
        a3.setCategory_id("3");
        object5.getDress_up_list().add(a3);

        UserPictureBodyBean a4 = new UserPictureBodyBean();
        a4.setThumb("s_zhuangrong_0007");
        a4.setImage("b_zhuangrong_0007");
        a4.setCategory_id("23");
        object5.getDress_up_list().add(a4);

        UserPictureBodyBean a5 = new UserPictureBodyBean();
        a5.setThumb("s_toufaqian_0034");
        a5.setImage("b_toufaqian_0034_1");
        a5.setCategory_id("5");
        object5.getDress_up_list().add(a5);

        UserPictureBodyBean a6 = new UserPictureBodyBean();
        a6.setThumb("s_toufahou_0007");
        a6.setImage("b_toufahou_0007_1");
        a6.setCategory_id("6");
        object5.getDress_up_list().add(a6);

        UserPictureBodyBean a7 = new UserPictureBodyBean();
        a7.setThumb("b_xie_0021");
        a7.setImage("b_xie_0021");
        a7.setCategory_id("14");
        object5.getDress_up_list().add(a7);

        UserPictureBodyBean a8 = new UserPictureBodyBean();
        a8.setThumb("s_shangyi_0022");
        a8.setImage("b_shangyi_0022");
        a8.setCategory_id("8");
        object5.getDress_up_list().add(a8);

        UserPictureBodyBean a9 = new UserPictureBodyBean();
        a9.setThumb("s_kuzi_0014");
        a9.setImage("b_kuzi_0014");
        a9.setCategory_id("10");
        object5.getDress_up_list().add(a9);

        UserPictureBodyBean a10 = new UserPictureBodyBean();
        a10.setThumb("s_wazi_0039");
        a10.setImage("b_wazi_0039");
        a10.setCategory_id("13");
        object5.getDress_up_list().add(a10);
    }

    /**
     * Fills the set at index 6, named "虔信修女", with eleven items. It reuses keys found in other
     * sets, such as the category "2" keys from setData6 and the category "3" keys from the first
     * three sets, but each item here is its own new instance.
     */
    private static void setData7(TZDetails object7) {
        object7.setIsUseTz(true);
        object7.setNick_name("官方");
        object7.setAvatar("xiaoxi_xitongtouxiang");
        object7.setName("虔信修女");
        // As in the other helpers, this must come before the adds so that they reach the new list.
        object7.setDress_up_list(new ArrayList<>());

        UserPictureBodyBean x1 = new UserPictureBodyBean();
        x1.setThumb("s_meimao_0013");
        x1.setImage("b_meimao_0013");
        x1.setCategory_id("1");
        object7.getDress_up_list().add(x1);

        UserPictureBodyBean x2 = new UserPictureBodyBean();
        x2.setThumb("s_yanjing_0031");
        x2.setImage("b_yanjing_0031");
        x2.setCategory_id("2");
        object7.getDress_up_list().add(x2);

        UserPictureBodyBean x3 = new UserPictureBodyBean();
        x3.setThumb("s_zui_0001");
        x3.setImage("b_zui_0001");
        x3.setCategory_id("3");
        object7.getDress_up_list().add(x3);

        UserPictureBodyBean x4 = new UserPictureBodyBean();
        x4.setThumb("s_zhuangrong_0007");
        x4.setImage("b_zhuangrong_0007");
        x4.setCategory_id("23");
        object7.getDress_up_list().add(x4);

        UserPictureBodyBean x5 = new UserPictureBodyBean();
        x5.setThumb("s_toufaqian_0029");
        x5.setImage("b_toufaqian_0029_1");
        x5.setCategory_id("5");
        object7.getDress_up_list().add(x5);

        UserPictureBodyBean x6 = new UserPictureBodyBean();
        x6.setThumb("s_toufahou_0015");
        x6.setImage("b_toufahou_0015_1");
        x6.setCategory_id("6");
        object7.getDress_up_list().add(x6);

        UserPictureBodyBean x7 = new UserPictureBodyBean();
        x7.setThumb("b_xie_0040");
        x7.setImage("b_xie_0040");
        x7.setCategory_id("14");
        object7.getDress_up_list().add(x7);

        UserPictureBodyBean x8 = new UserPictureBodyBean();
        x8.setThumb("s_wazi_0028");
        x8.setImage("b_wazi_0028");
        x8.setCategory_id("13");
        object7.getDress_up_list().add(x8);

        UserPictureBodyBean x9 = new UserPictureBodyBean();
        x9.setThumb("s_erhuan_0008");
        x9.setImage("b_erhuan_0008");
        x9.setCategory_id("16");
        object7.getDress_up_list().add(x9);

        UserPictureBodyBean x71 = new UserPictureBodyBean();
        x71.setThumb("s_qunzi_0046");
        x71.setImage("b_qunzi_0046");
        x71.setCategory_id("9");
        object7.getDress_up_list().add(x71);

        UserPictureBodyBean x72 = new UserPictureBodyBean();
        x72.setThumb("s_toubuzhuangshi_0055");
        x72.setImage("b_toubuzhuangshi_0055");
        x72.setCategory_id("18");
        object7.getDress_up_list().add(x72);
    }

    /**
     * Fills the last set, index 7, named "职场少女", with twelve items. It is the only set whose
     * category "23" item uses "s_zhuangrong_0005" rather than "_0007". Its category "8" item is
     * added after the "24" item, so item order within a set follows the add calls, not the
     * category ids.
     */
    private static void setData8(TZDetails object8) {
        object8.setIsUseTz(true);
        object8.setNick_name("官方");
        object8.setAvatar("xiaoxi_xitongtouxiang");
        object8.setName("职场少女");
        object8.setDress_up_list(new ArrayList<>());

        UserPictureBodyBean y1 = new UserPictureBodyBean();
        y1.setThumb("s_meimao_0006");
        y1.setImage("b_meimao_0006");
        y1.setCategory_id("1");
        object8.getDress_up_list().add(y1);

        UserPictureBodyBean y2 = new UserPictureBodyBean();
        y2.setThumb("s_yanjing_0003");
        y2.setImage("b_yanjing_0003");
        y2.setCategory_id("2");
        object8.getDress_up_list().add(y2);

        UserPictureBodyBean y3 = new UserPictureBodyBean();
        y3.setThumb("s_zui_0025");
        y3.setImage("b_zui_0025");
        y3.setCategory_id("3");
        object8.getDress_up_list().add(y3);

        UserPictureBodyBean y4 = new UserPictureBodyBean();
        y4.setThumb("s_zhuangrong_0005");
        y4.setImage("b_zhuangrong_0005");
        y4.setCategory_id("23");
        object8.getDress_up_list().add(y4);

        UserPictureBodyBean y5 = new UserPictureBodyBean();
        y5.setThumb("s_toufaqian_0024");
        y5.setImage("b_toufaqian_0024_5");
        y5.setCategory_id("5");
        object8.getDress_up_list().add(y5);

        UserPictureBodyBean y6 = new UserPictureBodyBean();
        y6.setThumb("s_toufahou_0019");
        y6.setImage("b_toufahou_0019_5");
        y6.setCategory_id("6");
        object8.getDress_up_list().add(y6);

        UserPictureBodyBean y7 = new UserPictureBodyBean();
        y7.setThumb("b_xie_0031");
        y7.setImage("b_xie_0031");
        y7.setCategory_id("14");
        object8.getDress_up_list().add(y7);

        UserPictureBodyBean y8 = new UserPictureBodyBean();
        y8.setThumb("s_wazi_0002");
        y8.setImage("b_wazi_0002");
        y8.setCategory_id("13");
        object8.getDress_up_list().add(y8);

        UserPictureBodyBean y9 = new UserPictureBodyBean();
        y9.setThumb("s_erhuan_0017");
        y9.setImage("b_erhuan_0017");
        y9.setCategory_id("16");
        object8.getDress_up_list().add(y9);

        UserPictureBodyBean y91 = new UserPictureBodyBean();
        y91.setThumb("s_qunzi_0024");
        y91.setImage("b_qunzi_0024");
        y91.setCategory_id("9");
        object8.getDress_up_list().add(y91);

        UserPictureBodyBean y93 = new UserPictureBodyBean();
        y93.setThumb("s_shouchi_0008");
        y93.setImage("b_shouchi_0008");
        y93.setCategory_id("24");
        object8.getDress_up_list().add(y93);

        UserPictureBodyBean y92 = new UserPictureBodyBean();
        y92.setThumb("s_shangyi_0013");
        y92.setImage("b_shangyi_0013");
        y92.setCategory_id("8");
        // This add is the last step of the build, since getTzList appends this object only after
        // the helper returns.
        object8.getDress_up_list().add(y92);
    }
}
