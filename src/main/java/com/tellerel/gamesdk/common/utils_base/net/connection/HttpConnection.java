/*
 * Performs blocking HttpURLConnection requests behind the HttpClient interface. get and post wrap
 * this object, the url, params and callback in an HttpTask that an AsyncHttpTask runs. execute()
 * opens the connection and sends the params either as a URL query or as a form body. It returns
 * the body text on status 200; any other outcome goes to the ResponseCallback as code 1202 with an
 * empty string returned. The user agent and authorization fields are read when execute() builds
 * the headers.
 */
package com.tellerel.gamesdk.common.utils_base.net.connection;

import android.text.TextUtils;

import com.tellerel.gamesdk.common.utils_base.log.SdkLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpConnection implements HttpClient {

    private static final String TAG = "acmeHttpCon";


    private String userAgent;
    private String authorization;
    private AsyncHttpTask asyncHttpTask;

    /**
     * Encodes each entry as key=value with URLEncoder in UTF-8 and joins the entries with '&',
     * adding a leading '?' only when post is false. For example, GET with {q=a b, n=2} gives
     * "?q=a+b&n=2" in the map's iteration order. A null value leaves "key=", and a null map gives
     * "".
     */
    private static String buildQuery(Map<String, Object> params, Boolean post) throws UnsupportedEncodingException {
        if (params != null) {
            StringBuilder query = new StringBuilder();
            Set<Map.Entry<String, Object>> entries = params.entrySet();
            boolean hasParam = false;
            for (Map.Entry<String, Object> entry : entries) {
                if (hasParam) {
                    query.append("&");
                } else {
                    hasParam = true;
                    if (!post) {
                        query.append("?");
                    }
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=");
                if (entry.getValue() != null) {
                    query.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                }
            }
            return query.toString();
        } else {
            return "";
        }
    }

    /**
     * Null key and trust managers make init use the platform defaults; if the TLS context cannot
     * be created or initialised, null is returned.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Sends a GET with the params as its query, or a POST with them as a form body.
     */
    final String execute(String method, String requestUrl, Map<String, Object> params, ResponseCallback cb) {
        boolean post = "POST".equals(method);
        // 服务器返回的所有内容组成的字符串
        StringBuilder result = new StringBuilder();
        // This sets the default factory for every HttpsURLConnection in the process, not only this
        // request, and does so on each call.
        HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
        HttpURLConnection connection = null;
        try {
            // GET appends the params to the URL; POST keeps the URL as given and writes the params
            // to the body below.
            URL url = new URL(post ? requestUrl : requestUrl + buildQuery(params, false));
            // 建立链接
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setDoOutput(post);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Authorization", this.authorization);
            connection.setRequestProperty("User-Agent", this.userAgent);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded ");
            connection.setRequestProperty("accept", "application/json");

            // 向URL写入表单参数
            String paramStr = post ? buildQuery(params, true) : "";
            if (paramStr != null && !TextUtils.isEmpty(paramStr)) {
                // Content-Length and the written bytes both come from getBytes() in the platform
                // charset, so the two counts agree.
                connection.setRequestProperty("Content-Length", String.valueOf(paramStr.getBytes().length));
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(paramStr.getBytes());
                outputStream.flush();
                outputStream.close();
            }
            int status = connection.getResponseCode();
            // Only 200 counts as success; a 201 or 204 falls to the last branch and is reported as
            // a failure.
            if (status == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                // readLine strips line breaks, so a multi-line body comes back joined into one
                // line.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
            } else if (status == 404) {
                SdkLog.debug((Object) "Resource not found");
                // Every error status reports code 1202, and only the message tells them apart;
                // result stays empty, so "" is returned.
                cb.onFailure(1202, "Resource not found");
            } else if (status == 500) {
                SdkLog.debug((Object) "Internal server error");
                cb.onFailure(1202, "Internal server error");
            } else if (status == 400) {
                SdkLog.debug((Object) "Bad request");
                cb.onFailure(1202, "Bad request");
            } else if (status == 401) {
                SdkLog.debug((Object) "Unauthorized request");
                cb.onFailure(1202, "Unauthorized");
            } else {
                SdkLog.debug((Object) ("Other status code: " + connection.getResponseCode()));
                cb.onFailure(1202, "Other status code:" + connection.getResponseCode());
            }
            // 释放资源
            connection.disconnect();
        } catch (Exception e) {
            // Any exception, such as a timeout or malformed URL, becomes 1202 with a generic
            // message, and whatever was read so far is returned.
            SdkLog.debug((Object) (method + ": " + e.getMessage()));
            cb.onFailure(1202, "请求错误");
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result.toString();
    }

    @Override
    public void get(String url, Map<String, Object> params, ResponseCallback callback) {
        // Each call replaces asyncHttpTask, so cancel() reaches only the most recent get or post.
        asyncHttpTask = new AsyncHttpTask();
        asyncHttpTask.setTask(new HttpTask(this, "GET", url, params, callback));
        asyncHttpTask.execute();
    }


    @Override
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void post(final String url, final Map<String, Object> params, final ResponseCallback callback) {
        asyncHttpTask = new AsyncHttpTask();
        asyncHttpTask.setTask(new HttpTask(this, url, params, callback));
        asyncHttpTask.execute();
    }


    @Override
    public void cancel() {
        // A cancelled task never reaches onPostExecute, so its callback never comes.
        if (asyncHttpTask != null) {
            asyncHttpTask.cancel(true);
        }
    }


    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


}
