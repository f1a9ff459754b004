/*
 * Sends GET and POST requests through one OkHttpClient, built in the constructor with 5-second
 * timeouts and shared by all calls. Each call is enqueued asynchronously. createCallback posts the
 * outcome through a main-looper Handler, so callers receive onSuccess or onFailure on the main
 * thread. setHeader and setUserAgent store values that setHeaders reads as each request is built,
 * so they affect only requests started afterwards.
 */
package com.tellerel.gamesdk.common.utils_base.net.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tellerel.gamesdk.common.utils_base.log.SdkLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpOkHttpRequestManager implements IRequestManager {
    private static final String TAG = "acmeOkHttp";
    private final OkHttpClient client; // 仅初始化一次
    private final Handler mainHandler; // 主线程Handler
    private String userAgent;
    private String header;

    public HttpOkHttpRequestManager() {
        this.client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS) // 连接超时
                .readTimeout(5, TimeUnit.SECONDS) // 读取超时
                .build();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void get(String url, Map<String, Object> params, RequestCallback requestCallback) {
        // The params go into the query string; when params are null or empty, the URL is used
        // unchanged.
        String getUrl = url + mapToGetStr(params, false);
        Request.Builder requestBuilder = new Request.Builder().url(getUrl).get();
        setHeaders(requestBuilder);
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(createCallback(requestCallback));
    }

    @Override
    public void post(String url, Map<String, Object> params, RequestCallback requestCallback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null value is sent as an empty string; FormBody does the encoding, so the raw
                // text is passed in.
                formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
            }
        }
        FormBody formBody = formBuilder.build(); // 自动处理URLEncoder

        Request.Builder requestBuilder = new Request.Builder().url(url).post(formBody);
        setHeaders(requestBuilder);
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(createCallback(requestCallback));
    }

    private void setHeaders(Request.Builder builder) {
        // User-Agent and Authorization are added only when non-empty; header() replaces any
        // earlier value under the same name.
        if (!TextUtils.isEmpty(userAgent)) builder.header("User-Agent", userAgent);
        if (!TextUtils.isEmpty(header)) builder.header("Authorization", header);
        builder.header("Connection", "Keep-Alive");
        builder.header("Charset", "UTF-8");
        builder.header("Content-Type", "application/x-www-form-urlencoded");
        builder.header("Accept", "application/json");
    }

    private Callback createCallback(RequestCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancelled calls arrive here, and the caller sees
                // only code 1202 with a generic message.
                SdkLog.debug((Object) ("OkHttp onFailure: " + e.getMessage()));
                mainHandler.post(() -> callback.onFailure(1202, "请求错误"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers 200-299. Any other code closes the response here and puts
                // the code in the message, for example "HTTP error code: 404".
                if (!response.isSuccessful()) {
                    String errorMsg = "HTTP error code: " + response.code();
                    SdkLog.debug((Object) errorMsg);
                    response.close();
                    mainHandler.post(() -> callback.onFailure(1202, errorMsg));
                    return;
                }
                // The body is read on OkHttp's thread before posting, since string() consumes it;
                // only the finished String crosses to the main thread.
                String responseBody = response.body() != null ? response.body().string() : "";
                mainHandler.post(() -> callback.onSuccess(responseBody));
            }
        };
    }

    private String mapToGetStr(Map<String, Object> params, boolean isPost) {
        // Only called with isPost false, so a non-empty map starts with '?'. For example, {id=7,
        // name=a b} gives "?id=7&name=a+b" in the map's order.
        if (params == null || params.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        boolean firstParam = true;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (firstParam) {
                firstParam = false;
                if (!isPost) builder.append("?");
            } else {
                builder.append("&");
            }
            try {
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue() != null ? entry.getValue().toString() : "", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                SdkLog.debug((Object) ("Encoding error: " + e.getMessage()));
            }
        }
        return builder.toString();
    }

    @Override
    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void cancel() {
        // The client belongs to this manager alone, so its calls are the ones this manager started.
        client.dispatcher().cancelAll();
    }
}
