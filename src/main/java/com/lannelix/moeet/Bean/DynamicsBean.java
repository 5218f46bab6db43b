/*
 * Holds one page of the dynamics feed together with the banners, notices, topics and vote shown
 * above it, in two nested types for topics and votes with vote options nested inside votes. No
 * constructor sets any field and the outer class has no setters, so its values come from outside
 * this class. Unset String and List fields read as null and unset int fields as 0. Only the vote
 * type and an option's percentage can be changed after the object is built.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * A page of dynamics with the banners, notices, topics and vote shown above it.
 */
public class DynamicsBean {
    private List<HomeBannerBean> banner;
    /**
     * Elements are declared as DynamicsItemFauther, so any list put here must hold that type for
     * getList to hand out rows that can be used as the caller's element type.
     */
    private List<DynamicsItemFauther> list;
    private List<HomeBannerBean> notice;
    private List<DynamicsBean.TopicBean> topic;
    /**
     * A single vote per page, not a list; it is null when no vote was set.
     */
    private DynamicsBean.VoteBean vote;

    public List<HomeBannerBean> getBanner() {
        return banner;
    }

    /**
     * The items are read as DynamicsItemFauther, which is a Dongtai; the caller's element
     * type picks the view it gets.
     */
    @SuppressWarnings("unchecked")
    public <T extends Dongtai> List<T> getList() {
        // Because of erasure this cast checks nothing at run time; a caller who picks a T that
        // DynamicsItemFauther is not assignable to gets a ClassCastException later, when an
        // element is read as T.
        return (List<T>) list;
    }

    public List<HomeBannerBean> getNotice() {
        return notice;
    }

    public List<DynamicsBean.TopicBean> getTopic() {
        return topic;
    }

    public DynamicsBean.VoteBean getVote() {
        return vote;
    }

    public static class TopicBean {
        private String desc;
        private String id;
        private String image;
        private String image_small;
        private String name;
        private String number;

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImage_small() {
            return image_small;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class VoteBean {
        private String end_time;
        private String limit_user;
        private String number;
        private List<DynamicsBean.VoteBean.OptionBean> option;
        private String start_time;
        private String title;
        /**
         * Numeric, unlike the other vote fields, which are Strings, and the only vote field with a
         * setter.
         */
        private int type;

        public String getEnd_time() {
            return end_time;
        }

        public String getLimit_user() {
            return limit_user;
        }

        public String getNumber() {
            return number;
        }

        public List<DynamicsBean.VoteBean.OptionBean> getOption() {
            return option;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class OptionBean {
            private String desc;
            private String id;
            /**
             * An int flag, so an unset value reads as 0.
             */
            private int is_selected;
            /**
             * Kept as a String, so any arithmetic on it needs parsing first; setPercentage
             * replaces it in place on the shared option object.
             */
            private String percentage;
            private String vote_id;

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public int getIs_selected() {
                return is_selected;
            }

            public String getPercentage() {
                return percentage;
            }

            public String getVote_id() {
                return vote_id;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }
        }
    }
}
