/*
 * Groups the details of one catch as plain values, with a no-argument constructor, a full
 * constructor and a getter and setter for each field. Most measurements, including both
 * coordinates, are kept as Strings, so any arithmetic or map use must parse them first. The class
 * is Serializable, so every object it holds, including whatever sits in the list, must be
 * serializable too.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.List;

public class CatchDetails implements Serializable {
    /**
     * Raw List with no element type, so callers must cast what they read from it.
     */
    private List diaohuo;//钓获类型
    private String erliao;//饵料
    private String weichang;
    private String weizhong;
    private String shuliang;//数量
    private String water;
    private String lon;
    private String lat;//钓获时的地点地理纬度
    /**
     * xinqing and displaytype are ints and stay 0 when the no-argument constructor is used.
     */
    private int xinqing;
    private int displaytype;

    public CatchDetails() {
    }

    /**
     * Arguments are assigned in declaration order. xinqing comes before displaytype, so swapping
     * the two int arguments still compiles but stores each value in the other field.
     */
    public CatchDetails(List diaohuo, String erliao, String weichang, String weizhong, String shuliang, String water, String lon, String lat, int xinqing,int displaytype, LocationEntity location) {
        this.diaohuo = diaohuo;
        this.erliao = erliao;
        this.weichang = weichang;
        this.weizhong = weizhong;
        this.shuliang = shuliang;
        this.water = water;
        this.lon = lon;
        this.lat = lat;
        this.xinqing = xinqing;
        this.displaytype =displaytype;
    }

    public List getDiaohuo() {
        return diaohuo;
    }

    public void setDiaohuo(List diaohuo) {
        this.diaohuo = diaohuo;
    }

    public String getErliao() {
        return erliao;
    }

    public void setErliao(String erliao) {
        this.erliao = erliao;
    }

    public String getWeichang() {
        return weichang;
    }

    public void setWeichang(String weichang) {
        this.weichang = weichang;
    }

    public String getWeizhong() {
        return weizhong;
    }

    public void setWeizhong(String weizhong) {
        this.weizhong = weizhong;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getXinqing() {
        return xinqing;
    }

    public void setXinqing(int xinqing) {
        this.xinqing = xinqing;
    }

    public int getDisplaytype() {
        return displaytype;
    }

    public void setDisplaytype(int displaytype) {
        this.displaytype = displaytype;
    }
}
