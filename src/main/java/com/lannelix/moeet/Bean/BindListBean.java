/*
 * Holds the three withdrawal accounts as separate nested objects, one per payment method. Each has
 * its own id; the bank one adds bank name and card number, WeChat a nickname, Alipay a name.
 */
package com.lannelix.moeet.Bean;

/**
 * Payment accounts bound for withdrawal: bank card, WeChat and Alipay.
 */
public class BindListBean {
    /**
     * Each of these three fields stays null unless assigned, so check it before reading the nested
     * account.
     */
    private BindListBean.Bind_bankBean bind_bank;
    private BindListBean.Bind_wechatBean bind_wechat;
    private BindListBean.Bind_zhifubaoBean bind_zhifubao;

    public BindListBean.Bind_bankBean getBind_bank() {
        return bind_bank;
    }

    public BindListBean.Bind_wechatBean getBind_wechat() {
        return bind_wechat;
    }

    public BindListBean.Bind_zhifubaoBean getBind_zhifubao() {
        return bind_zhifubao;
    }

    public static class Bind_bankBean {
        private String bank_name;
        private String card_number;
        private String id;

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getId() {
            return id;
        }
    }

    public static class Bind_wechatBean {
        private String id;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * Alipay account; its display value comes from getName, while the WeChat one uses getNickname.
     */
    public static class Bind_zhifubaoBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
