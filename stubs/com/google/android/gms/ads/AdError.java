// Stand-in for the Google Mobile Ads AdError, which no registry serves: an ad error's code and message.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
