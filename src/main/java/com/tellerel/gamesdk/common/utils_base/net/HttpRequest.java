/*
 * Collects method, url, params, headers and callback through Builder and, on execute(), hands them
 * to a new HttpConnection. The user agent and Authorization come from RequestHelper when the
 * builder left them null. Only GET and POST are sent, and cancel() acts on the connection made by
 * the latest execute().
 */
package com.tellerel.gamesdk.common.utils_base.net;

import com.tellerel.gamesdk.common.utils_base.net.connection.HttpClient;
import com.tellerel.gamesdk.common.utils_base.net.connection.HttpConnection;
import com.tellerel.gamesdk.common.utils_base.net.connection.ResponseCallback;
import com.tellerel.gamesdk.common.utils_base.net.impl.RequestHelper;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    private String method;
    private String url;
    private String header;
    private String userAgent;
    private Map<String, Object> params;
    private ResponseCallback callback;
    /**
     * Assigned only in execute(), so cancel() must follow an execute() call.
     */
    private HttpClient client;

    private HttpRequest(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.header = builder.header;
        this.userAgent = builder.userAgent;
        this.params = builder.params;
        this.callback = builder.callback;
    }

    public void execute() {
        // Each execute() creates a new connection and replaces client, so cancel() reaches only
        // the latest one.
        client = new HttpConnection();
        client.setUserAgent(userAgent != null ? userAgent : RequestHelper.buildUserAgent());
        // Unless the builder set a header, the authorization is derived from method, url and
        // params, so all three must be set on the builder before execute().
        client.setAuthorization(header != null ? header : RequestHelper.buildAuthorization(method, url, params));
        // Any other method, such as null when only setUrl was used, sends nothing, and the
        // callback is never called.
        if (METHOD_GET.equals(method)) {
            client.get(url, params, callback);
        } else if (METHOD_POST.equals(method)) {
            client.post(url, params, callback);
        }
    }

    public void cancel() {
        client.cancel();
    }

    public static class Builder {
        private String method;
        private String url;
        private String header;
        private String userAgent;
        private Map<String, Object> params;
        private ResponseCallback callback;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * post and get set method and url together; setUrl changes only the url and leaves the
         * method as it was.
         */
        public Builder post(String url) {
            this.method = METHOD_POST;
            this.url = url;
            return this;
        }

        public Builder get(String url) {
            this.method = METHOD_GET;
            this.url = url;
            return this;
        }

        public Builder setParams(HashMap<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setHeader(String header) {
            this.header = header;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }

}
