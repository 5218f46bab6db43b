package com.lannelix.moeet;

import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;

/**
 * Where the app talks to and where it keeps its files.
 */
public class AppPaths {

    /** The production server, used while no other address is saved. */
    private static final String RELEASE_URL = "https://i.app-server.example/";

    /**
     * The server address. It is the one saved in preferences "BASE_URL" under "url" (the settings
     * screen switches and saves it), else the production server. It is read when this class
     * loads, and ApiManager builds its client from it, so a new address takes effect on the next
     * start.
     */
    public static String baseUrl = SPUtils.getInstance("BASE_URL").getString("url", RELEASE_URL);

    /** Folder for the pictures the app saves: outfits, name cards, shared and edited images. */
    public static String imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + "/moeet";

    /**
     * Names of the dress-up categories, in the order of AndroidImageAssets2.getAll() and
     * getFenlei(); a category's index here is its index there.
     */
    public static final String[] categoryNames = {
            "眉毛", "眼睛", "嘴巴", "腮红", "妆容",
            "前发", "后发", "其他头发",
            "上衣", "裙子", "裤子", "外套", "姿势", "袜子", "鞋子",
            "颈饰", "耳饰", "手持", "包包", "头饰", "眼镜", "小装饰", "背饰", "背景"
    };
}
