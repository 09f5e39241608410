/*
 * Holds the server base address, API path strings and integer codes shared across the app, such as
 * pay ways, agreement types and text colour modes.
 */
package com.leon.core.utils;

public class Const {
    /**
     * Not final, so code can reassign the base address at runtime; WECHAT_CONFIG,
     * TEXT_COLOR_MODEL_LIST and TEXT_COLOR_MODEL_BOARD are likewise mutable.
     */
    public static String BASE_URL = "https://203.0.113.10:8081";

    public static final String TAG = "leon_log";

    /**
     * Every path below starts with the same /renren-api/api prefix and carries no host.
     */
    public final static String DICT = "/renren-api/api/getDictLable";

    public final static String PROXY = "/renren-api/api/getAppProductBase";

    public final static String WECHAT_LOGIN = "/renren-api/api/weChatLogin";

    public final static String WECHAT_PAY_ORDER = "/renren-api/api/wx/pay/createOrderByConfig";

    public final static String ALI_PAY_ORDER = "/renren-api/api/alipay/appAilPay";

    public final static String VIP_LIST = "/renren-api/api/getAppConfigMembersPricePackage";

    public final static String FEED_BACK = "/renren-api/api/appUser/feedback/save";

    public final static String LOG_OUT = "/renren-api/api/logout";

    public final static String LOG_OFF = "/renren-api/api/logoff";

    public static String WECHAT_CONFIG = "/renren-api/api/getConfingwechatinfo";

    public final static String GUIDE_CONFIG = "/renren-api/api/getBootPageLink";

    public final static String AD_CONFIG = "/renren-api/api/getAdLocationConfigurationInformation";

    public final static String SCENE_CONFIG = "/renren-api/api/scene/info";

    public final static String SCENE_SAVE = "/renren-api/api/scene/data";

    public final static String SAVE_APP_INFO = "/renren-api/api/saveAppUserInfo";

    public final static String OAID_CONFIG = "/renren-api/api/getOaIdContent";

    public final static String VIP_OVER_TIME = "/renren-api/api/getOverTime";

    public final static String VIP_INFO = "/renren-api/api/vipInfo";


    public final static int PAY_WAY_WX = 1;

    public final static int PAY_WAY_ALI = 2;

    /**
     * AppUtils passes these codes 1, 2 and 3 to HttpUtils.proxyConfig from yongHuXieYi,
     * yinSiZhengCe and huiYuanFuWuXieYi respectively.
     */
    public final static int USER_PROXY = 1;

    public final static int PRIVATE_PROXY = 2;

    public final static int VIP_PROXY = 3;

    public static int TEXT_COLOR_MODEL_LIST = 1;

    public static int TEXT_COLOR_MODEL_BOARD = 2;

    public final static int VIP_LOGIN_CODE = 1123;

}
