package com.lannelix.moeet;

/**
 * Fixed lists the screens show.
 */
public class Constants {

    /** The labels a shop can carry; a label's number is its index here plus one. */
    public static final String[] SHOP_LABELS = {
            "原创", "同人", "日常", "古风", "洛丽塔", "JK制服",
            "甜美", "帅气", "复古", "暗黑", "萌系", "节日"
    };
}
