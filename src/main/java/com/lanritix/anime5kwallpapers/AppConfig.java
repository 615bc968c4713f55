/*
 * Holds app-wide constants: five tab title resources with matching indexes, an empty list of test
 * device IDs, and the API base URL.
 */
package com.lanritix.anime5kwallpapers;

public class AppConfig {
    public static final int[] TAB_TITLES = new int[]{
            R.string.tab_recent,
            R.string.tab_categories,
            R.string.tab_most_used,
            R.string.tab_most_viewed,
            R.string.tab_best_rated
    };
    /**
     * Entry i holds i, so each index equals the position of its title in TAB_TITLES.
     */
    public static final int[] TAB_INDEXES = new int[]{
            0,
            1,
            2,
            3,
            4
    };
    public static final String[] TEST_DEVICE_IDS = new String[]{};
    public static String BASE_URL = "http://api.example/";
}
