/*
 * A reply to a WeChat login. Data holds the user's id, nickname and headImgUrl together with the
 * token and refresh token. All of them are read-only strings. Data is null when unset, so callers
 * check it before reading any field.
 */
package com.leon.core.result;

public class WechatLoginResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String nickname;
        private String headImgUrl;
        private String token;
        private String refreshToken;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
