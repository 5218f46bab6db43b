/*
 * Holds unread counts, with a total and a nested breakdown by kind, all ints.
 */
package com.lannelix.moeet.Bean;

/**
 * Unread message counts per kind.
 */
public class MessageReadBean {
    /**
     * Stored on its own; nothing here sums the ItemBean counts to produce it.
     */
    private int all_notify;
    private MessageReadBean.ItemBean item;

    public int getAll_notify() {
        return all_notify;
    }

    public MessageReadBean.ItemBean getItem() {
        return item;
    }

    /**
     * Null when unset, so callers need to check before reading the counts.
     */
    public static class ItemBean {
        private int at;
        private int comment;
        private int letter;
        private int like;
        private int system;

        public int getAt() {
            return at;
        }

        public int getComment() {
            return comment;
        }

        public int getLetter() {
            return letter;
        }

        public int getLike() {
            return like;
        }

        public int getSystem() {
            return system;
        }
    }
}
