// Stand-in for the Google Mobile Ads ResponseInfo, which no registry serves (placeholder ads have none).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}
