package com.lannelix.moeet.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MyRandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * Draws n different whole numbers from min to max, both included.
     *
     * @return the numbers in the order drawn, or null when max is below min or the range holds
     * fewer than n numbers
     */
    public static int[] randomCommon(int min, int max, int n) {
        // A negative n also gives null. An n of 0 gives an empty array.
        if (max < min || n < 0 || n > max - min + 1) {
            return null;
        }
        // The whole range is built and shuffled, so memory grows with max - min + 1, not with n.
        List<Integer> pool = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            pool.add(i);
        }
        Collections.shuffle(pool, RANDOM);
        int[] result = new int[n];
        for (int i = 0; i < n; i++) {
            result[i] = pool.get(i);
        }
        return result;
    }
}
