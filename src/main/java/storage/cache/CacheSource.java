package storage.cache;

import java.io.Serializable;

/**
 * One source a CacheRequest can read: the primary entry or the fallback (trusted) one. It carries
 * the source's URL, its length in bytes, its MIME type, its capacity and whether it is dirty
 * (isDirty 0 means fresh).
 */
public class CacheSource implements Serializable {
    public String url;
    public long length;
    public int isDirty;
    private String mimeType;
    private int capacity;

    public CacheSource() {
    }

    public CacheSource(String url, long length, String mimeType) {
        this.url = url;
        this.length = length;
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
