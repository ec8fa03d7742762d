// Stand-in for HttpUrlConfig of the patched Aria build the app was made with, which no registry
// serves (the served Aria 3.8.16 has no such class): holds the redirect interceptor the
// downloader installs; the served Aria follows redirects itself and does not ask it.
package com.arialyy.aria.http;

public final class HttpUrlConfig {
    private static HttpDirectIntercept httpDirectIntercept;

    private HttpUrlConfig() {
    }

    /**
     * Chooses the URL to follow on an HTTP redirect (code) from the request's URI and the
     * Location header's.
     */
    public abstract static class HttpDirectIntercept {
        public abstract String httpDirectIntercept(int code, String baseUri, String referenceUri);
    }

    public static void setHttpDirectIntercept(HttpDirectIntercept intercept) {
        httpDirectIntercept = intercept;
    }

    public static HttpDirectIntercept getHttpDirectIntercept() {
        return httpDirectIntercept;
    }
}
