/*
 * Holds the user's wallet amounts and draw progress as values with getters only. Most amounts are
 * strings, so any arithmetic needs them parsed first; is_withdraw and progress are ints and read 0
 * until assigned. Draw data nests: DrawInfoBean holds a list of DrawListBean entries and one
 * Next_drawBean.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * The user's wallet: coins, diamonds, points, withdrawal state and the draw progress.
 */
public class AssetBean {
    private String diamonds;
    private AssetBean.DrawInfoBean draw_info;
    private String id_card;
    private String integral;
    private String is_pay;
    private int is_withdraw;
    private String meng_surplus;
    private String real_name;

    public String getDiamonds() {
        return diamonds;
    }

    public AssetBean.DrawInfoBean getDraw_info() {
        return draw_info;
    }

    public String getId_card() {
        return id_card;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public int getIs_withdraw() {
        return is_withdraw;
    }

    public String getMeng_surplus() {
        return meng_surplus;
    }

    public String getReal_name() {
        return real_name;
    }

    public static class DrawInfoBean {
        private String count;
        /**
         * Stays null until assigned, so check it before iterating the entries.
         */
        private List<AssetBean.DrawInfoBean.DrawListBean> draw_list;
        /**
         * Next_drawBean is declared directly inside AssetBean, not inside DrawInfoBean, though
         * only this field and its getter use it.
         */
        private AssetBean.Next_drawBean next_draw;
        private int progress;

        public String getCount() {
            return count;
        }

        public List<AssetBean.DrawInfoBean.DrawListBean> getDraw_list() {
            return draw_list;
        }

        public AssetBean.Next_drawBean getNext_draw() {
            return next_draw;
        }

        public int getProgress() {
            return progress;
        }

        public static class DrawListBean {
            private int is_receive;
            private int is_show;

            public int getIs_receive() {
                return is_receive;
            }

            public int getIs_show() {
                return is_show;
            }
        }
    }

    public static class Next_drawBean {
        /**
         * Both count and draw are strings, like DrawInfoBean's count.
         */
        private String count;
        private String draw;

        public String getCount() {
            return count;
        }

        public String getDraw() {
            return draw;
        }
    }
}
