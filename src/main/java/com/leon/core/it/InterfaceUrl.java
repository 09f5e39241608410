/*
 * Holds relative server paths and request parameter keys for the app's HTTP calls. Each nested
 * class covers one endpoint, with a PATH plus the key names its requests use. Callers pair these
 * keys with values. A field's name and its key string do not always match, and the string is what
 * goes into the request. UploadFile's path alone has no leading slash.
 */
package com.leon.core.it;

public class InterfaceUrl {
    /**
     * 上传文件
     */
    public final static class UploadFile {
        /**
         * Unlike every other PATH here, this one has no leading slash.
         */
        public final static String PATH = "sys/oss/uploadApp";

        /**
         * The key fields are static but not final, so any code can reassign them at run time.
         */
        public static String name = "name";

        public static String file = "file";
    }

    /**
     * 上报VPN及双点状态
     */
    public final static class vpnAndTwoDot {
        /**
         * Uses the same device, version and file keys as saveAppUserInfo, plus the isVpn and
         * isTwoDot flags.
         */
        public final static String PATH = "/renren-api/api/upDate/vpnAndTwoDot";

        public static String isVpn = "isVpn";

        public static String isTwoDot = "isTwoDot";

        public static String packageName = "packageName";

        public static String deviceVersion = "deviceVersion";

        public static String versionNumber =  "versionNumber";

        public static String agentId = "agentId";

        public static String productId = "productId";

        public static String deviceId = "deviceId";

        public static String fileId = "fileId";
    }

    /**
     * 获取隐私政策和用户政策和VIP信息
     */
    public final static class getPosivacyAndUserAndVip {
        public final static String PATH = "/renren-api/api/getAppProductBase";

        public static String type = "type";

        /**
         * The key string keeps the capital A, unlike the packageName keys of the other endpoints.
         */
        public static String packAgeName = "packAgeName";
    }
    /**
     * 获取pdf地址
     */
    public final static class getPdf {
        public final static String PATH = "/renren-api/api/getSysPdf";

        /**
         * The field is named packAgeName, but the key it sends is "packageName".
         */
        public static String packAgeName = "packageName";
    }
    /**
     * 上报信息
     */
    public final static class saveAppUserInfo {
        public final static String PATH = "/renren-api/api/saveAppUserInfo";

        public static String packageName = "packageName";

        public static String deviceVersion = "deviceVersion";

        public static String versionNumber =  "versionNumber";

        public static String agentId = "agentId";

        public static String productId = "productId";

        public static String deviceId = "deviceId";

        public static String fileId = "fileId";
    }

    /**
     * 获取备案号和APP信息
     */
    public final static class getBeianNum {
        public final static String PATH = "/renren-api/api/getAppInfo";

        public static String packageName = "packageName";
    }

    /**
     * 拉取APP信息
     */
    public final static class pullAPPInfo {
        public final static String PATH = "/renren-api/api/getAppInteface";

        public static String packageName = "packageName";
    }

    /**
     * 拉取用户预览数据
     */
    public final static class pullTouristInfo {
        /**
         * Shares its path with saveAppUserInfo; the key set is the same except that fileId is
         * absent.
         */
        public final static String PATH = "/renren-api/api/saveAppUserInfo";

        public static String packageName = "packageName";

        public static String deviceVersion = "deviceVersion";

        public static String versionNumber =  "versionNumber";

        public static String agentId = "agentId";

        public static String productId = "productId";

        public static String deviceId = "deviceId";
    }

    public final static class getOaIdContent {
        public final static String PATH = "/renren-api/api/getOaIdContent";

        public static String packageName = "packageName";
    }

    public final static class getIsDelay {
        public final static String PATH = "/renren-api/api/scene/expire_status";

        public static String packageName = "packageName";

        /**
         * The field names use underscores, but the keys sent are the camelCase deviceId and
         * fileId.
         */
        public static String device_id = "deviceId";

        public static String file_id = "fileId";

        public static String channel = "channel";
    }

    public final static class getADConfigInfo {
        public final static String PATH = "/renren-api/api/getAdLocationConfigurationInformation";

        public static String appId = "appId";

        public static String personnel = "personnel";

        public static String userId = "userId";

        public static String version = "version";

        public static String agentId = "agentId";

        public static String deviceId = "deviceId";
    }

    /**
     *功能列表
     */
    public final static class getfeatureList {
        public final static String PATH = "/renren-api/api/getfeatureList";

        public static String packageName = "packageName";

        public static String personnel = "personnel";

        public static String version = "version";

        public static String agentId = "agentId";
    }

    /**
     * 问题反馈
     */
    public final static class pullWenti {
        public final static String PATH = "/renren-api/api/appUser/feedback/save";

        /**
         * Keys in this class are sent exactly as spelled, including feedbackContennt and
         * deviceVesrion. The second differs from the deviceVersion key used by the other
         * endpoints, and renaming either string changes what the request carries.
         */
        public static String feedbackContennt = "feedbackContennt";

        public static String type = "type";

        public static String fileId = "fileId";

        public static String picUrl = "picUrl";


        public static String contactInformation = "contactInformation";

        public static String packageName = "packageName";

        public static String deviceVersion = "deviceVesrion";

        public static String agentId = "agentId";

        public static String deviceId = "deviceId";
    }

}
