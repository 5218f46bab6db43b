/*
 * Holds the shop's tags as a two-level list: each category has a name and its own tag list, and
 * each tag carries only a name.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * All shop tags, grouped by category.
 */
public class AllTagBean {
    /**
     * Stays null until assigned, since nothing in this class sets it.
     */
    private List<AllTagBean.CategoryBean> category;

    public List<AllTagBean.CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        private String name;
        private List<AllTagBean.CategoryBean.TagBean> tag;

        public String getName() {
            return name;
        }

        public List<AllTagBean.CategoryBean.TagBean> getTag() {
            return tag;
        }

        public static class TagBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
