/*
 * Builds lists of image and thumbnail name pairs, one list per category, by looking up numbered
 * mipmap resource names. The initializer of all calls init_b, which runs getImage or getImagetoufa
 * on each category list. Each list gets a fixed "s_chexiao" entry first, then one bean for each
 * consecutive number from 0001 upward until a name has no resource id. The three hair lists also
 * carry twelve colour-variant names per entry. getAll hands out the shared list of 24 category
 * lists, and getFenlei hands out a list of 24 label strings.
 */
package com.lannelix.moeet.data;

import android.util.Log;

import com.lannelix.moeet.Bean.ToufaSourceBean;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ResourceMan;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the lists are filled during class initialization, so the first use of
 * getAll or getFenlei triggers every resource lookup, and it happens only once per class load.
 */
public class AndroidImageAssets2 {

    private static int awardNum = 1000;
    /**
     * Exclusive upper bound of the numbers that are probed, so 1 to 149 are tried. The largest,
     * 149, has three digits, so the zero-padded suffix always stays four characters, e.g. 0149.
     */
    private static int startNnm = 150;

    /**
     * The category lists are filled by init_b, so they must stay declared above all. Static fields
     * initialize in textual order and init_b runs from all's initializer, so any list declared
     * below all would still be null at that point.
     */
    private static final List<UserPictureBodyBean> beibuzhuangshi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> beijingse = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> jingbuzhuangshi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> kuzi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> meimao = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> qunzi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> shangyi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toubuzhuangshi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toufahou = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toufaqian = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> wazi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> waitao = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> zishi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> xiezi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> yanjing = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> zui = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> saihong = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> zhuangrong = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> shouchi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toufaqitaweizhi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> erhuan = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> bao = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> yanjingkuang = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> xiaozhuangshi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> chongwu = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> qipao = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> wenzi = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };

    private static final List<UserPictureBodyBean> beibuzhuangshi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> beijingse_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> jingbuzhuangshi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> kuzi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> meimao_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> qunzi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> shangyi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toubuzhuangshi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toufahou_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toufaqian_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> wazi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> waitao_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> zishi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> xiezi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> yanjing_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> zui_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> saihong_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> toufaqitaweizhi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> erhuan_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> bao_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> yanjingkuang_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> xiaozhuangshi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> chongwu_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> qipao_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };
    private static final List<UserPictureBodyBean> wenzi_a = new ArrayList<UserPictureBodyBean>() {
        {

        }
    };

    private static final List<UserPictureBodyBean> s_meimao = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_yanjing = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_zui = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_saihong = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toufaqian = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toufahou = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toufaqitaweizhi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_shangyi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_qunzi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_kuzi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_waitao = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_zishi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_wazi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_xiezi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_jingbuzhuangshi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_erhuan = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_bao = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toubuzhuangshi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_yanjingkuang = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_xiaozhuangshi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_beibuzhuangshi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_chongwu = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_qipao = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_wenzi = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_beijingse = new ArrayList<UserPictureBodyBean>() {};

    private static final List<UserPictureBodyBean> s_meimao_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_yanjing_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_zui_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_saihong_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toufaqian_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toufahou_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toufaqitaweizhi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_shangyi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_qunzi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_kuzi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_waitao_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_zishi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_wazi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_xiezi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_jingbuzhuangshi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_erhuan_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_bao_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_toubuzhuangshi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_yanjingkuang_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_xiaozhuangshi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_beibuzhuangshi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_chongwu_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_qipao_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_wenzi_a = new ArrayList<UserPictureBodyBean>() {};
    private static final List<UserPictureBodyBean> s_beijingse_a = new ArrayList<UserPictureBodyBean>() {};

    /**
     * Built in this instance initializer during class initialization. The order of the add calls
     * fixes each category's index in the result of getAll.
     */
    private static final List<List<UserPictureBodyBean>> all = new ArrayList<List<UserPictureBodyBean>>() {
        {
            // This call must come before the add calls so every list is populated when it is
            // collected. The list objects themselves are added, so any later change to a category
            // list also shows through all.
            init_b();

            add(meimao);
            add(yanjing);
            add(zui);
            add(saihong);
            add(zhuangrong);

            add(toufaqian);
            add(toufahou);
            add(toufaqitaweizhi);

            add(shangyi);
            add(qunzi);
            add(kuzi);
            add(waitao);
            add(zishi);
            add(wazi);
            add(xiezi);
            add(jingbuzhuangshi);
            add(erhuan);
            add(shouchi);
            add(bao);
            add(toubuzhuangshi);
            add(yanjingkuang);
            add(xiaozhuangshi);
            add(beibuzhuangshi);
            add(beijingse);
        }
    };

    /**
     * Holds 24 plain strings, the same count as the lists added to all. They are stored as names
     * and are not resolved to resource ids here.
     */
    private static final List<String> fenlei = new ArrayList<String>() {
        {
            add("selectdress_17");
            add("selectdress_19");
            add("selectdress_7");
            add("selectdress_27");
            add("selectdress_zhuangrong");
            add("selectdress_13");
            add("selectdress_15");
            add("selectdress_11");
            add("selectdress_1");
            add("selectdress_23");
            add("selectdress_33");
            add("selectdress_9");
            add("selectdress_zishi");
            add("selectdress_29");
            add("selectdress_35");
            add("selectdress_37");
            add("selectdress_25");
            add("selectdress_shouchi");
            add("selectdress_3");
            add("selectdress_5");
            add("selectdress_21");
            add("selectdress_31");
            add("selectdress_beibuzhuangshi");
            add("selectdress_beijing");
        }
    };

    /**
     * 按编号依次加载资源，遇到不存在的编号即停止
     * @param list
     * @param bsimage
     */
    private static void getImage(List<UserPictureBodyBean> list, String bsimage) {
        // Any exception thrown inside, such as one from the resource lookup, is caught below. The
        // list then keeps whatever beans were added before the failure.
        try {
            UserPictureBodyBean bean;

            // Every list starts with this fixed entry at index 0, whose image and thumb are both
            // s_chexiao. Numbered items therefore begin at index 1, or at index 2 for the
            // b_beijingse_ prefix.
            bean = new UserPictureBodyBean();
            bean.setImage("s_chexiao");
            bean.setThumb("s_chexiao");
            list.add(bean);

            // 背景色第一个“自定义”btn
            if (bsimage != null && bsimage.equals("b_beijingse_")) {
                // Only the b_beijingse_ prefix gets this second fixed entry, which pushes its
                // numbered items one place further down the list.
                bean = new UserPictureBodyBean();
                bean.setImage("zhuangbanye_ic_zidingyi");
                bean.setThumb("zhuangbanye_ic_zidingyi");
                list.add(bean);
            }


            String image;
            String thumb;
            // Probes numbers 1 to startNnm-1 in ascending order. On each pass tag is overwritten
            // with the lookup result for the current name.
            for (int i = 1, tag = 0; i < startNnm; i++) {
                // Pads i to four digits: 7 gives 0007, 42 gives 0042 and 123 gives 0123. So the
                // prefix b_meimao_ with i=7 probes the name b_meimao_0007.
                tag = i < 10 ?
                        ResourceMan.getResId(bsimage + "000" + i, R.mipmap.class) :
                        i < 100 ?
                                ResourceMan.getResId(bsimage + "00" + i, R.mipmap.class) :
                                ResourceMan.getResId(bsimage + "0" + i, R.mipmap.class);
                // Any result not above zero counts as missing and ends the whole scan, so a gap
                // hides every later number. For example, with 0001, 0002 and 0004 present, only
                // two numbered items are added.
                if (tag > 0) {
                    if (i < 10) {
                        image = bsimage + "000" + i;
                        // replaceFirst takes a regular expression and swaps only the first b,
                        // which for every prefix passed by init_b is the leading one. So
                        // b_meimao_0007 gets the thumb s_meimao_0007.
                        thumb = bsimage.replaceFirst("b", "s") + "000" + i;
                    } else if (i >= 10 && i < 100) {
                        image = bsimage + "00" + i;
                        thumb = bsimage.replaceFirst("b", "s") + "00" + i;
                    } else {
                        image = bsimage + "0" + i;
                        thumb = bsimage.replaceFirst("b", "s") + "0" + i;
                    }

                    // A fresh bean is made for each number, so no two entries share an instance.
                    bean = new UserPictureBodyBean();
                    bean.setImage(image);
                    bean.setThumb(thumb);
                    list.add(bean);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            // Only a fixed tag and message are logged; the exception itself and the prefix that
            // failed are not passed to the log.
            Log.e("PictureException", "获取图片失败");
        }
    }

    /**
     * 发型变色
     * @param bsimage
     */
    private static void getImagetoufa(List<UserPictureBodyBean> list, String bsimage) {
        // Failures are handled the same way as in getImage: they are caught, logged, and the beans
        // already added stay in the list.
        try {
            UserPictureBodyBean bean;

            // Uses the same fixed first entry as getImage. There is no extra second entry here,
            // whatever the prefix.
            bean = new UserPictureBodyBean();
            bean.setImage("s_chexiao");
            bean.setThumb("s_chexiao");
            list.add(bean);


            String image;
            String thumb;
            // Existence is judged by the _1 variant alone. For b_toufaqian_ and i=7, the probed
            // name is b_toufaqian_0007_1.
            for (int i = 1, tag = 0; i < startNnm; i++) {
                tag = i < 10 ?
                        ResourceMan.getResId(bsimage + "000" + i + "_1", R.mipmap.class) :
                        i < 100 ?
                                ResourceMan.getResId(bsimage + "00" + i +"_1", R.mipmap.class) :
                                ResourceMan.getResId(bsimage + "0" + i + "_1", R.mipmap.class);
                if (tag > 0) {
                    if (i < 10) {
                        // The full image is the _1 variant, while the thumb drops the variant
                        // suffix and swaps the first b. For example, the image is
                        // b_toufaqian_0007_1 and the thumb is s_toufaqian_0007.
                        image = bsimage + "000" + i + "_1";
                        thumb = bsimage.replaceFirst("b", "s") + "000" + i;
                    } else if (i >= 10 && i < 100) {
                        image = bsimage + "00" + i + "_1";
                        thumb = bsimage.replaceFirst("b", "s") + "00" + i;
                    } else {
                        image = bsimage + "0" + i + "_1";
                        thumb = bsimage.replaceFirst("b", "s") + "0" + i;
                    }

                    bean = new UserPictureBodyBean();
                    bean.setImage(image);
                    bean.setThumb(thumb);

                    // 处理变色资源
                    ToufaSourceBean toufabean = new ToufaSourceBean();
                    for (int j = 0; j < 12; j++) {
                        String val;
                        if (i < 10) {
                            val = bsimage + "000" + i + "_" + (j + 1);
                        } else if (i >= 10 && i < 100) {
                            val = bsimage + "00" + i + "_" + (j + 1);
                        } else {
                            val = bsimage + "0" + i + "_" + (j + 1);
                        }
                        // Maps j to a setter: 0 goes to setA with suffix _1, on through 11 to setL
                        // with suffix _12. The default branch cannot be reached because j stays
                        // below 12.
                        switch (j) {
                            case 0:
                                toufabean.setA(val);
                                break;
                            case 1:
                                toufabean.setB(val);
                                break;
                            case 2:
                                toufabean.setC(val);
                                break;
                            case 3:
                                toufabean.setD(val);
                                break;
                            case 4:
                                toufabean.setE(val);
                                break;
                            case 5:
                                toufabean.setF(val);
                                break;
                            case 6:
                                toufabean.setG(val);
                                break;
                            case 7:
                                toufabean.setH(val);
                                break;
                            case 8:
                                toufabean.setI(val);
                                break;
                            case 9:
                                toufabean.setJ(val);
                                break;
                            case 10:
                                toufabean.setK(val);
                                break;
                            case 11:
                                toufabean.setL(val);
                                break;
                            default:
                                break;
                        }
                    }
                    // The colour set is attached before the bean is added, so every numbered hair
                    // bean in the list carries all twelve names.
                    bean.setColour(toufabean);
                    list.add(bean);
                } else {
                    // As in getImage, the first missing number ends the scan for this prefix.
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("PictureException", "获取图片失败");
        }
    }

    /**
     * Fills each category list once with the prefix given. The prefix is not always the field
     * name: xiezi uses b_xie_, toufaqitaweizhi uses b_touface_ and yanjingkuang uses
     * b_yanjingzhuangshi_. So renaming a field must not change its prefix. Nothing clears the
     * lists, so a second call would append a second copy of every entry after the first.
     */
    private static void init_b() {
        getImage(meimao,"b_meimao_");
        getImage(yanjing,"b_yanjing_");
        getImage(zui,"b_zui_");
        getImage(saihong,"b_saihong_");
        getImage(zhuangrong,"b_zhuangrong_");
        // The three hair lists go through getImagetoufa, so their numbered beans carry colour
        // variants. Their existence checks use the _1 names, not the bare numbered names.
        getImagetoufa(toufaqian,"b_toufaqian_");
        getImagetoufa(toufahou,"b_toufahou_");
        getImagetoufa(toufaqitaweizhi,"b_touface_");
        getImage(shangyi,"b_shangyi_");
        getImage(qunzi,"b_qunzi_");
        getImage(kuzi,"b_kuzi_");
        getImage(waitao,"b_waitao_");
        getImage(zishi,"b_zishi_");
        getImage(wazi,"b_wazi_");
        getImage(xiezi,"b_xie_");
        getImage(jingbuzhuangshi,"b_jingbuzhuangshi_");
        getImage(erhuan,"b_erhuan_");
        getImage(shouchi,"b_shouchi_");
        getImage(bao,"b_bao_");
        getImage(toubuzhuangshi,"b_toubuzhuangshi_");
        getImage(yanjingkuang,"b_yanjingzhuangshi_");
        getImage(xiaozhuangshi,"b_xiaozhuangshi_");
        getImage(beibuzhuangshi,"b_beibuzhuangshi_");
        getImage(chongwu,"b_chongwu_");
        getImage(qipao,"b_qipao_");
        getImage(wenzi,"b_wenzi_");
        getImage(beijingse,"b_beijingse_");
    }

    /**
     * Returns the shared list itself rather than a copy. Any change a caller makes to it, or to a
     * category list inside it, is seen by every later caller.
     */
    public static final List<List<UserPictureBodyBean>> getAll() {
        return all;
    }

    /**
     * Also returns the shared label list directly, so changes made through it persist for the rest
     * of the class's lifetime.
     */
    public static List<String> getFenlei() {
        return fenlei;
    }

}
