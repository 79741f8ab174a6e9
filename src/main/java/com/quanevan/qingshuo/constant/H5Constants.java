/*
 * Holds absolute https addresses of the app's web pages, grouped into the audio column, radio,
 * user and mentor rule pages, plus short action names for the web bridge. Each URL is a complete
 * string with no query part, so any parameters have to be appended by the code that opens it.
 */
package com.quanevan.qingshuo.constant;

/**
 * @Description: H5页面所使用的请求路径
 */
public final class H5Constants {

    //音频专栏
    public static final String AUDIO_COLUMN_URL = "https://api.app.example/webTopic/detail";

    //电台的推荐页
    public static final String RADIO_RECOMMEND_URL = "https://api.app.example/program/index";
    //电台的搜索页面
    public static final String RADIO_SEARCH_URL = "https://api.app.example/program/search";
    //电台的频道列表
    public static final String RADIO_CHANNEL_LIST_URL = "https://api.app.example/program/channel";
    //电台的更多频道
    public static final String RADIO_CHANNEL_DETAIL_URL = "https://api.app.example/program/even-more";
    //电台的热播排行榜
    public static final String RADIO_HOT_URL = "https://api.app.example/program/hot";
    //电台的主播排行榜
    public static final String RADIO_ANCHOR_URL = "https://api.app.example/program/anchor";
    //电台的媒体详情
    public static final String RADIO_ALBUM_DETAIL_URL = "https://api.app.example/program/free-detail";
    //电台的主播详情
    public static final String RADIO_ANCHOR_DETAIL_URL = "https://api.app.example/anchor/info";
    //电台的图文详情
    public static final String RECORD_IMAGE_TEXT_URL = "https://api.app.example/program/radio-detail";

    //用户主页
    public static final String USER_DETAIL_URL = "https://api.app.example/user/user-info";


    /*************** bridge **************/

    //action 名称
    public static final String ACTION_BACK_CLICK = "back";//返回

    /**
     * Like the back action above, this value is a bare word, not an address.
     */
    public static final String ACTION_FOLLOW_CLICK = "follow";//关注

    /**
     * Unlike its neighbours, this name has no ACTION_ prefix, yet it sits in the bridge block with
     * a bare word value.
     */
    public static final String BANNER_CLICK = "bannerJump";//轮播图

    //导师服务规则
    public static final String MENTOR_SERVICE_RULE = "https://api.app.example/mentor/rules";
}
