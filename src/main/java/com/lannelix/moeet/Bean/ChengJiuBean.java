/*
 * Models a named group whose entries are nested two deep: data holds DataBeanX entries, and each
 * of those holds its own list of DataBean entries with the per-item numbers. Everything is
 * read-only except is_received on DataBean, which has a setter so code can mark an entry after it
 * is loaded.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * One achievement group with its levels.
 */
public class ChengJiuBean {
    private List<ChengJiuBean.DataBeanX> data;
    private String name;

    public List<ChengJiuBean.DataBeanX> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public static class DataBeanX {
        private List<ChengJiuBean.DataBean> data;

        public List<ChengJiuBean.DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {
        private int id;
        private String name;
        private String image;
        /**
         * count and total are separate ints, so any progress figure such as 3 of 5 is left to
         * callers to work out from the two.
         */
        private int count;
        private int total;
        private int is_received;
        private int is_show;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }

        public void setIs_received(int is_received) {
            this.is_received = is_received;
        }

        public int getIs_received() {
            return is_received;
        }

        public int getIs_show() {
            return is_show;
        }
    }
}
