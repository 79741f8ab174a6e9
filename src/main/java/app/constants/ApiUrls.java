/*
 * Holds fixed strings: absolute endpoint URLs, all on one API host, mixed with a few bare keywords
 * that are not URLs. Nothing here is computed, so callers read the values as they are.
 */
package app.constants;

public final class ApiUrls {
    /**
     * BACK and FOLLOW are plain words with no host or path. They should not be passed where a URL
     * is expected.
     */
    public static final String BACK = "back";
    public static final String FOLLOW = "follow";
    /**
     * Each URL spells out the full host, so moving to another host means editing every URL entry.
     */
    public static final String WEB_TOPIC_DETAIL_URL = "https://api.service.example/webTopic/detail";
    public static final String PROGRAM_INDEX_URL = "https://api.service.example/program/index";
    public static final String PROGRAM_HOT_URL = "https://api.service.example/program/hot";
    public static final String PROGRAM_CHANNEL_URL = "https://api.service.example/program/channel";
    public static final String PROGRAM_ANCHOR_URL = "https://api.service.example/program/anchor";
    public static final String PROGRAM_FREE_DETAIL_URL = "https://api.service.example/program/free-detail";
    public static final String PROGRAM_RADIO_DETAIL_URL = "https://api.service.example/program/radio-detail";
    public static final String ANCHOR_INFO_URL = "https://api.service.example/anchor/info";
    public static final String PROGRAM_SEARCH_URL = "https://api.service.example/program/search";
    public static final String PROGRAM_EVEN_MORE_URL = "https://api.service.example/program/even-more";
    /**
     * This is another bare keyword among the URLs, not an address.
     */
    public static final String BANNER_JUMP = "bannerJump";
    public static final String MENTOR_RULES_URL = "https://api.service.example/mentor/rules";
    public static final String USER_INFO_URL = "https://api.service.example/user/user-info";
}
