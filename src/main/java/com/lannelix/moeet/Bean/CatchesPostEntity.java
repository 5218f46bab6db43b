/*
 * Collects everything one post submits: text, media items, an optional place, channel and section,
 * listing fields such as title and price, contact data, a nested CatchDetails and a QR flag. It
 * offers a no-argument constructor and one that sets every field, plus a getter and setter for
 * each field with no checks. Nested objects and the media list are held by reference, so changing
 * them after they are set also changes this post.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.List;

public class CatchesPostEntity implements Serializable {
    /** 动态主体内容 */
    private String content;

    /**
     * Starts as "post" only when the no-argument constructor is used; the full constructor
     * overwrites it with its argument, even null.
     */
    private String type = "post";

    /** 数据：图片 + 视频 */
    private List<CatchesPageEntity> page;

    /** 添加地点 (没有参数即无地点标签) */
    private CatchesGpsInfoEntity gpsInfoEntity;

    /** 频道动态 */
    private String identify;

    /** 分区动态 */
    private String channel;

    /**
     * An int with no constants defined in this class; it is 0 until set.
     */
    private int yuhuoType;

    /** 渔获资讯 */
    private String title;

    /** 价格 */
    private String price;

    /** 抓取图片描述 */
    private String desc;

    /** 年龄 */
    private int oldth;

    /** 外竿 / 台钓竿 */
    private String toolType;

    /** 微信、电话 */
    private String contactTel;

    /** 匹配渔具（台钓、路亚、溪流、特竿...） */
    private int tagTool;

    /** 钓法技巧 */
    private String fishingSkillInput;

    /** 活动申请 */
    private String applyHot;

    /** 钓获信息 */
    private CatchDetails catchDetails;

    /** 是否是二维码 */
    private boolean qrcode;

    public CatchesPostEntity() {
    }

    /**
     * Takes eighteen arguments in field declaration order. Several neighbours share a type, such
     * as title, price and desc, or oldth and tagTool around toolType and contactTel. A misplaced
     * argument of the same type therefore compiles without any error.
     */
    public CatchesPostEntity(String content, String type, List<CatchesPageEntity> page, CatchesGpsInfoEntity gpsInfoEntity, String identify, String channel, int yuhuoType, String title, String price, String desc, int oldth, String toolType, String contactTel, int tagTool, String fishingSkillInput, String applyHot, CatchDetails catchDetails,boolean qrcode) {
        this.content = content;
        this.type = type;
        this.page = page;
        this.gpsInfoEntity = gpsInfoEntity;
        this.identify = identify;
        this.channel = channel;
        this.yuhuoType = yuhuoType;
        this.title = title;
        this.price = price;
        this.desc = desc;
        this.oldth = oldth;
        this.toolType = toolType;
        this.contactTel = contactTel;
        this.tagTool = tagTool;
        this.fishingSkillInput = fishingSkillInput;
        this.applyHot = applyHot;
        this.catchDetails = catchDetails;
        this.qrcode = qrcode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CatchesPageEntity> getPage() {
        return page;
    }

    /**
     * Stores the given list itself, so later adds or removes on that list show up through getPage.
     */
    public void setPage(List<CatchesPageEntity> page) {
        this.page = page;
    }

    public CatchesGpsInfoEntity getGpsInfoEntity() {
        return gpsInfoEntity;
    }

    /**
     * Null is accepted and stored as is.
     */
    public void setGpsInfoEntity(CatchesGpsInfoEntity gpsInfoEntity) {
        this.gpsInfoEntity = gpsInfoEntity;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getYuhuoType() {
        return yuhuoType;
    }

    public void setYuhuoType(int yuhuoType) {
        this.yuhuoType = yuhuoType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOldth() {
        return oldth;
    }

    public void setOldth(int oldth) {
        this.oldth = oldth;
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * The qrcode accessors sit here, between contactTel and tagTool, even though the field is
     * declared last; their order has no effect on behaviour.
     */
    public boolean isQrcode() {
        return qrcode;
    }

    public void setQrcode(boolean qrcode) {
        this.qrcode = qrcode;
    }

    public int getTagTool() {
        return tagTool;
    }

    public void setTagTool(int tagTool) {
        this.tagTool = tagTool;
    }

    public String getFishingSkillInput() {
        return fishingSkillInput;
    }

    public void setFishingSkillInput(String fishingSkillInput) {
        this.fishingSkillInput = fishingSkillInput;
    }

    public String getApplyHot() {
        return applyHot;
    }

    public void setApplyHot(String applyHot) {
        this.applyHot = applyHot;
    }

    public CatchDetails getCatchDetails() {
        return catchDetails;
    }

    /**
     * Keeps the reference passed in; null clears the catch details, and getCatchDetails then
     * returns null.
     */
    public void setCatchDetails(CatchDetails catchDetails) {
        this.catchDetails = catchDetails;
    }
}
