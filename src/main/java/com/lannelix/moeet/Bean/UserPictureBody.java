/*
 * Stores one user's layered body picture: a user id and picture id, a design id, a from string, an
 * IsCu flag, a UserPictureBodyBean for each of 27 named slots, a list of xiaozhuangshi entries and
 * an int sutixiaoren flag. It is Serializable, so writing it succeeds only if every non-null
 * UserPictureBodyBean it holds can itself be serialized. clear() empties the slots, the list and
 * the flag, but it keeps UserId, pictureId, design_id, from and IsCu.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存用户的人体图片信息
 */
public class UserPictureBody implements Serializable {

    /**
     * A fixed stream version id; keeping it unchanged lets saved instances be read back after
     * compatible field changes. It is package-private and exposed through getSerialVersionUID.
     */
    static final long serialVersionUID = -15515456L;

    /**
     * Boxed Long, so both ids are null rather than 0 until set, and unboxing an unset one throws
     * NullPointerException.
     */
    private Long UserId, pictureId;

    /**
     * Declared apart from the other slots, but clear() nulls it like them.
     */
    private UserPictureBodyBean zishi;

    /**
     * A free-form string with no check; clear() keeps it.
     */
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isCu() {
        return IsCu;
    }

    public void setCu(boolean cu) {
        IsCu = cu;
    }

    /**
     * Defaults to true and is not reset by clear(); its accessors are isCu and setCu.
     */
    private boolean IsCu = true;
    private UserPictureBodyBean meimao;
    private UserPictureBodyBean yanjing;
    private UserPictureBodyBean zui;
    private UserPictureBodyBean saihong;
    private UserPictureBodyBean shangyi;
    /**
     * Kept by clear(), like the ids, from and IsCu.
     */
    private int design_id;

    private UserPictureBodyBean qunzi;
    private UserPictureBodyBean kuzi;
    private UserPictureBodyBean waitao;
    private UserPictureBodyBean wazi;
    private UserPictureBodyBean xiezi;
    private UserPictureBodyBean toubuzhuangshi;//头部装饰
    private UserPictureBodyBean yanjingzhuangshi;//眼镜
    private UserPictureBodyBean toufaqian;
    private UserPictureBodyBean toufahou;
    private UserPictureBodyBean touface;
    private UserPictureBodyBean erhuan;//耳环
    private UserPictureBodyBean bao;//包包
    private UserPictureBodyBean beibuzhuangshi;//背部装饰
    private UserPictureBodyBean jingbuzhuangshi;//颈部装饰
    private UserPictureBodyBean wenzi;//文字
    private UserPictureBodyBean qipao;//气泡
    private UserPictureBodyBean chongwu;//宠物
    /**
     * A UserPictureBodyBean rather than a path string; clear() nulls it like the other slots.
     */
    private UserPictureBodyBean picturePath;//全身图
    private UserPictureBodyBean beijingse;//背景色
    private UserPictureBodyBean shouchi;//手持
    private UserPictureBodyBean zhuangrong;//立绘装饰

    public UserPictureBodyBean getZhuangrong() {
        return zhuangrong;
    }

    public void setZhuangrong(UserPictureBodyBean zhuangrong) {
        this.zhuangrong = zhuangrong;
    }

    public UserPictureBodyBean getShouchi() {
        return shouchi;
    }

    public void setShouchi(UserPictureBodyBean shouchi) {
        this.shouchi = shouchi;
    }

    public int getDesign_id() {
        return design_id;
    }

    public void setDesign_id(int design_id) {
        this.design_id = design_id;
    }

    /**
     * Null until set; after clear() it is an empty ArrayList, so code that iterates it must handle
     * both null and empty.
     */
    private List<UserPictureBodyBean> xiaozhuangshi;//小装饰

    /**
     * An int flag that clear() sets back to 0, its default.
     */
    private int sutixiaoren;   //是否是宿体小人

    public UserPictureBodyBean getZishi() {
        return zishi;
    }

    public void setZishi(UserPictureBodyBean zishi) {
        this.zishi = zishi;
    }

    /**
     * Static, so it can be read without an instance; it returns -15515456.
     */
    public  static long getSerialVersionUID() {
        return UserPictureBody.serialVersionUID;
    }

    public Long getPictureId() {
        return pictureId;
    }

    public void setPictureId(Long pictureId) {
        this.pictureId = pictureId;
    }

    public Long getUserId() {
        return UserId;
    }

    public void setUserId(Long userId) {
        UserId = userId;
    }


    public UserPictureBodyBean getMeimao() {
        return meimao;
    }

    public void setMeimao(UserPictureBodyBean meimao) {
        this.meimao = meimao;
    }

    public UserPictureBodyBean getYanjing() {
        return yanjing;
    }

    public void setYanjing(UserPictureBodyBean yanjing) {
        this.yanjing = yanjing;
    }

    public UserPictureBodyBean getZui() {
        return zui;
    }

    public void setZui(UserPictureBodyBean zui) {
        this.zui = zui;
    }

    public UserPictureBodyBean getSaihong() {
        return saihong;
    }

    public void setSaihong(UserPictureBodyBean saihong) {
        this.saihong = saihong;
    }

    public UserPictureBodyBean getShangyi() {
        return shangyi;
    }

    public void setShangyi(UserPictureBodyBean shangyi) {
        this.shangyi = shangyi;
    }

    public UserPictureBodyBean getQunzi() {
        return qunzi;
    }

    public void setQunzi(UserPictureBodyBean qunzi) {
        this.qunzi = qunzi;
    }

    public UserPictureBodyBean getKuzi() {
        return kuzi;
    }

    public void setKuzi(UserPictureBodyBean kuzi) {
        this.kuzi = kuzi;
    }

    public UserPictureBodyBean getWaitao() {
        return waitao;
    }

    public void setWaitao(UserPictureBodyBean waitao) {
        this.waitao = waitao;
    }

    public UserPictureBodyBean getWazi() {
        return wazi;
    }

    public void setWazi(UserPictureBodyBean wazi) {
        this.wazi = wazi;
    }

    public UserPictureBodyBean getXiezi() {
        return xiezi;
    }

    public void setXiezi(UserPictureBodyBean xiezi) {
        this.xiezi = xiezi;
    }

    public UserPictureBodyBean getJingbuzhuangshi() {
        return jingbuzhuangshi;
    }

    public void setJingbuzhuangshi(UserPictureBodyBean jingbuzhuangshi) {
        this.jingbuzhuangshi = jingbuzhuangshi;
    }

    public UserPictureBodyBean getErhuan() {
        return erhuan;
    }

    public void setErhuan(UserPictureBodyBean erhuan) {
        this.erhuan = erhuan;
    }

    public UserPictureBodyBean getBao() {
        return bao;
    }

    public void setBao(UserPictureBodyBean bao) {
        this.bao = bao;
    }

    public UserPictureBodyBean getToubuzhuangshi() {
        return toubuzhuangshi;
    }

    public void setToubuzhuangshi(UserPictureBodyBean toubuzhuangshi) {
        this.toubuzhuangshi = toubuzhuangshi;
    }

    public UserPictureBodyBean getYanjingzhuangshi() {
        return yanjingzhuangshi;
    }

    public void setYanjingzhuangshi(UserPictureBodyBean yanjingzhuangshi) {
        this.yanjingzhuangshi = yanjingzhuangshi;
    }

    public List<UserPictureBodyBean> getXiaozhuangshi() {
        return xiaozhuangshi;
    }

    public void setXiaozhuangshi(List<UserPictureBodyBean> xiaozhuangshi) {
        this.xiaozhuangshi = xiaozhuangshi;
    }

    public UserPictureBodyBean getBeibuzhuangshi() {
        return beibuzhuangshi;
    }

    public void setBeibuzhuangshi(UserPictureBodyBean beibuzhuangshi) {
        this.beibuzhuangshi = beibuzhuangshi;
    }

    public UserPictureBodyBean getChongwu() {
        return chongwu;
    }

    public void setChongwu(UserPictureBodyBean chongwu) {
        this.chongwu = chongwu;
    }

    public UserPictureBodyBean getQipao() {
        return qipao;
    }

    public void setQipao(UserPictureBodyBean qipao) {
        this.qipao = qipao;
    }

    public UserPictureBodyBean getWenzi() {
        return wenzi;
    }

    public void setWenzi(UserPictureBodyBean wenzi) {
        this.wenzi = wenzi;
    }

    public UserPictureBodyBean getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(UserPictureBodyBean picturePath) {
        this.picturePath = picturePath;
    }

    public int getSutixiaoren() {
        return sutixiaoren;
    }

    public void setSutixiaoren(int sutixiaoren) {
        this.sutixiaoren = sutixiaoren;
    }

    public UserPictureBodyBean getToufaqian() {
        return toufaqian;
    }

    public void setToufaqian(UserPictureBodyBean toufaqian) {
        this.toufaqian = toufaqian;
    }

    public UserPictureBodyBean getToufahou() {
        return toufahou;
    }

    public void setToufahou(UserPictureBodyBean toufahou) {
        this.toufahou = toufahou;
    }

    public UserPictureBodyBean getTouface() {
        return touface;
    }

    public void setTouface(UserPictureBodyBean touface) {
        this.touface = touface;
    }

    public UserPictureBodyBean getBeijingse() {
        return beijingse;
    }

    public void setBeijingse(UserPictureBodyBean beijingse) {
        this.beijingse = beijingse;
    }

    /**
     * Nulls all 27 single UserPictureBodyBean slots, one line each, so a slot added later must
     * also be added here or it will survive a reset. Identity and settings (UserId, pictureId,
     * design_id, from, IsCu) are left as they are, so the same object can be refilled for the same
     * picture.
     */
    public void clear() {
        this.meimao = null;
        this.yanjing = null;
        this.zui = null;
        this.saihong = null;
        this.toufaqian = null;
        this.toufahou = null;
        this.touface = null;
        this.shangyi = null;
        this.qunzi = null;
        this.kuzi = null;
        this.waitao = null;
        this.wazi = null;
        this.xiezi = null;
        this.jingbuzhuangshi = null;
        this.erhuan = null;
        this.bao = null;
        this.toubuzhuangshi = null;
        this.yanjingzhuangshi = null;
        this.beibuzhuangshi = null;
        this.chongwu = null;
        this.qipao = null;
        this.wenzi = null;
        this.beijingse = null;
        this.picturePath = null;
        this.zishi = null;
        this.zhuangrong = null;
        this.shouchi = null;
        // Assigns a new list instead of emptying the old one, so a list handed in through
        // setXiaozhuangshi stays intact for whoever else holds it.
        this.xiaozhuangshi = new ArrayList<UserPictureBodyBean>();
        // After this, getSutixiaoren returns 0 and getXiaozhuangshi returns an empty list rather
        // than null.
        this.sutixiaoren = 0;
    }
}
