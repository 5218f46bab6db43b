package com.lannelix.moeet.Utils;

/**
 * Converts between the local category index (the order of AndroidImageAssets2's lists, the
 * category tabs and AppPaths.categoryNames) and the server's category_id.
 */
public class CatgraryUtils {

    /**
     * Server category_id for each local index: meimao, yanjing, zui, saihong, zhuangrong,
     * toufaqian, toufahou, touface, shangyi, qunzi, kuzi, waitao, zishi, wazi, xiezi,
     * jingbuzhuangshi, erhuan, shouchi, bao, toubuzhuangshi, yanjingzhuangshi, xiaozhuangshi,
     * beibuzhuangshi, beijingse.
     */
    private static final int[] CATEGORY_IDS = {
            1, 2, 3, 4, 23,
            5, 6, 7,
            8, 9, 10, 11, 12, 13, 14, 15, 16, 24, 17, 18, 19, 20, 21, 22
    };

    /**
     * @return the server category_id of a local index, or the value itself when it is no index
     */
    public static int getCatary(int index) {
        // Values outside 0..23 pass through unchanged, e.g. -1 stays -1.
        if (index >= 0 && index < CATEGORY_IDS.length) {
            return CATEGORY_IDS[index];
        }
        return index;
    }

    /**
     * @return the local index of a server category_id, or 0 for an unknown id
     */
    public static int getIndex(int categoryId) {
        // Index 4 maps to 23 and index 17 to 24, so ids and indexes part ways after 3. A search is
        // needed, not arithmetic.
        for (int i = 0; i < CATEGORY_IDS.length; i++) {
            if (CATEGORY_IDS[i] == categoryId) {
                return i;
            }
        }
        // An unknown id gives 0, the same answer as category_id 1, so callers cannot tell them
        // apart.
        return 0;
    }
}
