/*
 * Holds the event home data, with hot, new and past events in three lists of one shared row type.
 * No setters exist, so the lists and the two int values stay as they were when the object was
 * filled.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * The events home: hot, new and past events.
 */
public class HuoDongBean {
    private List<HuoDongBean.HostListBean> history_list;
    private List<HuoDongBean.HostListBean> host_list;
    /**
     * in_audit and publish_limit are ints and read as 0 when unset; nothing in this class compares
     * them.
     */
    private int in_audit;
    private List<HuoDongBean.HostListBean> new_list;
    private int publish_limit;

    public List<HuoDongBean.HostListBean> getHistory_list() {
        return history_list;
    }

    public List<HuoDongBean.HostListBean> getHost_list() {
        return host_list;
    }

    public int getIn_audit() {
        return in_audit;
    }

    public List<HuoDongBean.HostListBean> getNew_list() {
        return new_list;
    }

    public int getPublish_limit() {
        return publish_limit;
    }

    /**
     * Shared row type, so any field added here appears in all three lists.
     */
    public static class HostListBean {
        private String avatar;
        private String category_id;
        private String cover;
        private String id;
        private String nick_name;
        private String number;
        private String status;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getNumber() {
            return number;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
