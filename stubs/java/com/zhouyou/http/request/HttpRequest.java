// Stand-in for EasyHttp's requests (com.zhouyou.http): POST sends the json() keys as a JSON body,
// GET sends the params() as a query string; the reply arrives on the main thread.
package com.zhouyou.http.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {

    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String method;
    private final String path;
    private final Map<String, Object> json = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private LifecycleOwner owner;

    public HttpRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /**
     * The reply is dropped when the owner has been destroyed before it arrives.
     */
    public HttpRequest bindLife(LifecycleOwner owner) {
        this.owner = owner;
        return this;
    }

    public HttpRequest json(String key, Object value) {
        json.put(key, value);
        return this;
    }

    public HttpRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public <T> void execute(SimpleCallBack<T> callBack) {
        Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        new Thread(() -> {
            T result = null;
            ApiException error = null;
            try {
                String body = send();
                JsonObject reply = gson.fromJson(body, JsonObject.class);
                int code = reply.get("code").getAsInt();
                if (code != 0) {
                    error = new ApiException(code, reply.has("msg") ? reply.get("msg").getAsString() : null);
                } else {
                    // The whole reply body is parsed into T here, while EasyHttp's default result
                    // handling gives onSuccess only the reply's data field.
                    result = gson.fromJson(body, type);
                }
            } catch (IOException | RuntimeException e) {
                error = new ApiException(ApiException.NETWORK_ERROR, e.toString());
            }
            T success = result;
            ApiException failure = error;
            mainHandler.post(() -> {
                if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (failure != null) {
                    callBack.onError(failure);
                } else {
                    callBack.onSuccess(success);
                }
            });
        }).start();
    }

    private String send() throws IOException {
        Uri.Builder url = Uri.parse(EasyHttp.getInstance().getBaseUrl() + path).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                url.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(json).getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }
}
