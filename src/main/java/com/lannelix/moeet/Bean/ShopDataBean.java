/*
 * Carries the shop home data: banner, daily, weekly and hot-shop lists, the user's diamonds and
 * integral strings, int flags, audit details, and a nested pair of download links. Every field is
 * read-only except status, which setStatus overwrites in place, so that one value can change
 * without rebuilding the bean.
 */
package com.lannelix.moeet.Bean;

import java.util.List;

/**
 * The shop home: banners, hot goods and shops, and the user's shop state.
 */
public class ShopDataBean {
    private String audit_id;
    private List<HomeBannerBean> banners;
    private String diamonds;
    private ShopDataBean.File_downloadBean file_download;
    private List<DressUpBean> hot_day;
    private List<ShopUserBean> hot_shop;
    private List<DressUpBean> hot_week;
    private String integral;
    private int is_black;
    private int is_shop;
    private String reason;
    /**
     * An int that reads 0 when never set; reason and audit_id are separate strings that setStatus
     * leaves unchanged.
     */
    private int status;
    private int user_level;

    public String getAudit_id() {
        return audit_id;
    }

    public List<HomeBannerBean> getBanners() {
        return banners;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public ShopDataBean.File_downloadBean getFile_download() {
        return file_download;
    }

    public List<DressUpBean> getHot_day() {
        return hot_day;
    }

    public List<ShopUserBean> getHot_shop() {
        return hot_shop;
    }

    public List<DressUpBean> getHot_week() {
        return hot_week;
    }

    public String getIntegral() {
        return integral;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_shop() {
        return is_shop;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, read-only holder of the png and psd strings; getFile_download returns this
     * same instance, or null when none was set.
     */
    public static class File_downloadBean {
        private String png;
        private String psd;

        public String getPng() {
            return png;
        }

        public String getPsd() {
            return psd;
        }
    }
}
