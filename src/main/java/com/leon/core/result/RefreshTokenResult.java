/*
 * A reply whose data pairs a token with a refresh token. Both are read-only strings and are null
 * when unset.
 */
package com.leon.core.result;

public class RefreshTokenResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;
        private String refreshToken;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
