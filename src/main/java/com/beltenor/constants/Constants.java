/*
 * Gathers shared string keys, codes, numeric settings and switchable global flags in one static
 * class. Most members are final and act as names or fixed values that other code reads. DEBUG,
 * BASE_URL, URL_TYPE and the three ALLOW_/PERSONALIZED booleans are plain mutable statics, so
 * whichever code writes them last decides what every later reader sees.
 */
package com.beltenor.constants;

public class Constants {
    /**
     * Only the string values matter to readers: renaming a field is harmless, but editing a value
     * changes every key built from it.
     */
    public static final String UID = "uid";
    public static final String APPID = "appid";
    public static final String START = "start";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String EXPIRES_IN = "expires_in";
    public static final String UID_IN_ACCESS_TOKEN = "uid_in_access_token";
    /**
     * A fixed value rather than a key name, unlike its neighbours.
     */
    public static final String PLATFORM = "android";
    public static final String REGISTER_ID = "registerId";
    public static final String TIME_UNLOCK = "timeUnlock";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static final String LOCAL_API_VERSION = "1.0.0";
    /**
     * Non-final statics such as DEBUG and BASE_URL are read at runtime, so a reassignment is seen
     * by later readers. Final String and int constants are copied into callers at compile time, so
     * changing one needs those callers rebuilt.
     */
    public static boolean DEBUG = true;
    public static String BASE_URL = "https://api.vendor.example/";
    public static final int VIDEO_ENCRYPT_CHANGE_VERSION = 238;
    public static boolean ALLOW_URL_FILTER_VIDEO_LIVE = false;
    public static boolean ALLOW_NOTIFICATION_MSG = true;
    public static boolean PERSONALIZED_PUSH_ENABLED = true;

    public static final String FEED_NEW_UPDATE = "feed_new_update";
    public static final String FEED_FOLLOW_UPDATE = "feed_follow_update";
    public static final String FEED_NEW_UPDATE_AT = "feed_new_update_at";
    public static final String FEED_FOLLOW_UPDATE_AT = "feed_follow_update_at";
    public static final String FEED_BUBBLE_CHECK_AT = "feed_bubble_check_at";
    public static final String FEED_BUBBLE = "feed_bubble";
    public static final String PRIVACY_POLICY = "privacyPolicy";
    public static final String APP_DELETE = "app_delete";
    public static final String APP_UNREGISTER = "app_unregister";
    public static final String APP_ALLOW_URL_FILTER_SERVER = "app_allow_url_filter_server";
    public static final String APP_NETWORK_CHANGE_SERVER = "app_network_change_server";
    public static final String APP_NETWORK_CHANGE_USER = "app_network_change_user";
    public static final String APP_VERSION_LIST = "app_version_list";
    public static final String LOGO_URL = "logo";
    public static final String TAB = "tab";
    public static final String FAQ_INDEX = "faq_index";
    public static final String MARQUEE_TEXT = "marquee_text";
    public static final String MARQUEE_TIME_INTERVAL_MIN = "time_interval_min";
    public static final String MARQUEE_TIME_INTERVAL_MAX = "time_interval_max";
    public static final String MARQUEE_COLOR = "color";

    /**
     * Owner types share their strings with SHARE_MODULE_TEACHER and SHARE_MODULE_USER but are
     * separate fields, so changing one does not change the other.
     */
    public static final String OWNER_TYPE_TEACHER = "teacher";
    public static final String OWNER_TYPE_USER = "user";

    /**
     * Push type codes are kept as strings, so an int such as 1001 would not equal them under
     * equals.
     */
    public static final String PUSH_TYPE_LINK = "1001";
    public static final String PUSH_TYPE_RESOURCE = "1002";
    public static final String PUSH_TYPE_INNER_LINK = "1003";
    public static final String PUSH_TYPE_TAB = "1004";

    /**
     * Media type string in one piece; its embedded 1.0.0 is separate from LOCAL_API_VERSION and
     * does not follow it if that changes.
     */
    public static final String API_ACCEPT = "application/x.api-app.1.0.0+json";

    public static final String SMS_SCENE_SMS_LOGIN = "sms_login";
    public static final String SMS_SCENE_EDIT_MOBILE = "edit-mobile";
    public static final String SMS_SCENE_FINDPWD = "findpwd";

    /**
     * Yes and no are the strings "1" and "0", not booleans.
     */
    public static final String SMS_MOBILE_CHECK_YES = "1";
    public static final String SMS_MOBILE_CHECK_NO = "0";

    public static final String ENCRYPTTYPECHANGED = "encrypttypechanged";
    public static final String NOTIFICATION = "notification";
    public static final String ALLOW_URL_FILTER = "allow_url_filter";
    public static final String EXTRAS = "extras";
    public static final String PUSHLINK = "pushlink";

    public static final String FEED_PUBLISH_CHECK = "feedPublishCheck";
    public static final String TOPIC_ID = "topicId";

    /**
     * Three sort types are numeric strings while the distance type is a word, so not every sort
     * value parses as a number.
     */
    public static final String SORT_TYPE_NEW = "1";
    public static final String SORT_TYPE_HOT = "2";
    public static final String SORT_TYPE_DEFAULT = "3";
    public static final String SORT_TYPE_DISTANCE = "distance";

    public static final String SHARE_MODULE_SERIES_PRESENT = "series-present";
    public static final String SHARE_MODULE_VIDEO = "video";
    public static final String SHARE_MODULE_TEACHER = "teacher";
    public static final String SHARE_MODULE_BRAND = "brand";
    public static final String SHARE_MODULE_USER = "user";
    /**
     * Share module values use hyphens and the spelling practise, which differ from the field names
     * around them.
     */
    public static final String SHARE_MODULE_PRACTICE_LOG = "practise-log";
    public static final String SHARE_MODULE_INVITE_CODE = "invite-code";
    public static final String SHARE_MODULE_COMMON_BANNER = "common-banner";

    public static final String PLAY_DETAIL = "detail";
    public static final String PLAY_OFFLINE = "offline";
    public static final String PLAY_FAQ = "play_faq";

    public static final String ERROR_REPORT_TYPE = "1";

    public static final String EDIT_INFO_TYPE_NICKNAME = "nickname";
    public static final String EDIT_INFO_TYPE_MOBILE = "mobile";

    public static final String ABOUT_LEVEL = "about_level";
    public static final String ABOUT_SERIES = "about_series";
    public static final String ABOUT_CATEGORY = "about_category";
    public static final String ABOUT_BELTENOR = "about_beltenor";

    public static final String PROTOCOL_USER = "protocol_user";
    public static final String PROTOCOL_PRIVACY = "protocol_privacy";

    public static final String URL_ENVIRONMENT = "environment";

    public static final String DNS_TOOL = "dns_tool";
    public static final String CDN_DOMAIN = "cdn_domain";
    public static final String NETTEST1 = "net_test1";
    public static final String NETTEST2 = "net_test2";

    public static final String LOCATION_ADDRESS = "address";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Mutable int starting at 0, with no range enforced here.
     */
    public static int URL_TYPE = 0;

    public static final String SERIES_ID = "series_id";
    public static final String COUPONDESC = "coupondesc";

    /**
     * Two long durations with no unit stated in this class.
     */
    public static final long VIDEO_PLAY_POSITION_VALID_TIME = 172800L;
    public static final long CONTINUE_PRACTISE_INTERVAL = 180L;

    public static final String PRACTISE_STATS = "practise_stats";
    public static final String NEWEST_ACTIVITY_ID = "newest_activity_id";
    public static final String PRACTISE_MIN_PLAY_TIME = "practise_min_play_time";

    /**
     * These key names are separate from the boolean flags PERSONALIZED_PUSH_ENABLED and
     * ALLOW_NOTIFICATION_MSG; nothing here keeps a key and its flag in step.
     */
    public static final String PERSONALIZED_PUSH = "personalized_push_enabled";
    public static final String ALLOW_MSG = "allow_msg_notification";

}
