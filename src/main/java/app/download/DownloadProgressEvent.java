/*
 * DownloadResult variant carrying a progress value. Equality uses Float.compare, so two NaN values
 * match while 0.0 and -0.0 differ, and hashCode uses Float.hashCode to stay consistent with that.
 */
package app.download;

public final class DownloadProgressEvent extends DownloadResult {
    public final float progress;

    public DownloadProgressEvent(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgressEvent)) {
            return false;
        }
        DownloadProgressEvent other = (DownloadProgressEvent) obj;
        return Float.compare(this.progress, other.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "download progress: " + this.progress;
    }
}
