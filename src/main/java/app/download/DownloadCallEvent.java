/*
 * DownloadResult variant that carries the OkHttp Call of a download. Two events are equal exactly
 * when their calls are equal, and hashing follows the call. toString returns fixed text without
 * call details.
 */
package app.download;

import okhttp3.Call;

public final class DownloadCallEvent extends DownloadResult {
    public final Call call;

    public DownloadCallEvent(Call call) {
        this.call = call;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadCallEvent)) {
            return false;
        }
        DownloadCallEvent other = (DownloadCallEvent) obj;
        if (!this.call.equals(other.call)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.call.hashCode();
    }

    @Override
    public final String toString() {
        return "download call";
    }
}
