// Stand-in for EasyHttp (com.zhouyou.http), which is not served anywhere: the members the app
// calls, sending real HTTP requests to the base URL set at start-up.
package com.zhouyou.http;

import com.zhouyou.http.request.HttpRequest;

public class EasyHttp {

    private static final EasyHttp instance = new EasyHttp();

    private String baseUrl;

    public static EasyHttp getInstance() {
        return instance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public static HttpRequest post(String path) {
        return new HttpRequest("POST", path);
    }

    public static HttpRequest get(String path) {
        return new HttpRequest("GET", path);
    }
}
