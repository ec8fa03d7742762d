/*
 * DownloadResult variant carrying a byte count. Events with the same count are equal and hash
 * alike, while toString prints fixed text that leaves the count out.
 */
package app.download;

public final class DownloadSuccessEvent extends DownloadResult {
    public final long bytes;

    public DownloadSuccessEvent(long bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadSuccessEvent)) {
            return false;
        }
        DownloadSuccessEvent other = (DownloadSuccessEvent) obj;
        return this.bytes == other.bytes;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "download success";
    }
}
