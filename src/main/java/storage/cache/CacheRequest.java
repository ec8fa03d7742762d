/*
 * Abstract, serializable description of one cache request: a key, two CacheSource candidates, mode
 * and type codes, timeouts, size limits and a map of extras. Most members are plain getters and
 * setters. The source-dependent getters for length, URL, MIME type, freshness and capacity each
 * call isTrusted to choose between the fallback and the primary source, so changing that rule
 * changes all of them together. When the primary is chosen but is null, they return 0, null or
 * true instead of failing.
 */
package storage.cache;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

import storage.settings.CacheSettings;

public abstract class CacheRequest implements Serializable {

    private int flags;

    private String source;
    private String key;
    private int mode = 0;
    private int type = 0;
    private String mimeType;

    private int maxSize;

    /**
     * The default block size is 200 KiB, which is 204800.
     */
    private int blockSize = 200 * 1024;

    public int priority;
    public String tag;

    public final HashMap<String, Object> extras = new HashMap<>();

    private boolean readOnly;
    private boolean enabled;

    /**
     * All three timeouts start at 10000 until their setters change them.
     */
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private int writeTimeout = 10000;

    private int retryCount = 0;

    private CacheSource primary;
    private CacheSource fallback;

    private long expireTime;

    private int start = 0;
    private int pending = 0;

    public int index;

    /**
     * Starts as an empty JSON object; getCacheSize reads from it.
     */
    private JSONObject config = new JSONObject();

    public CacheRequest(String key, CacheSource primary, CacheSource fallback, int mode, int type) {
        this.key = key;
        this.primary = primary;
        this.fallback = fallback;
        this.mode = mode;
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public CacheSource getFallback() {
        return fallback;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * getExtra and putExtra are serialized on this request's monitor.
     */
    public synchronized Object getExtra(String key) {
        return extras.get(key);
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public long getLength() {
        long length = 0;
        boolean trusted = isTrusted();
        // The fallback is used without a null check because isTrusted has already required it to
        // be non-null.
        if (trusted) {
            length = fallback.length;
        } else {
            if (primary != null)
                length = primary.length;
        }
        return length;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        String url = null;
        boolean trusted = isTrusted();
        if (trusted) {
            url = fallback.url;
        } else {
            if (primary != null)
                url = primary.url;
        }

        return url;
    }

    /**
     * The MIME type comes from the chosen source; the mimeType field written by setMimeType is not
     * read here.
     */
    public String getMimeType() {
        String mimeType = null;
        boolean trusted = isTrusted();
        if (trusted) {
            mimeType = fallback.getMimeType();
        } else {
            if (primary != null)
                mimeType = primary.getMimeType();
        }
        return mimeType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getFlags() {
        return flags;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    /**
     * No percentage is computed; every request reports -1.
     */
    public float getPercent() {
        float percent = -1;
        return percent;
    }

    // The fallback source applies only to type 1 requests that carry a URL
    public boolean isTrusted() {
        // With CacheSettings.strategy 2 the mode is ignored and Android API 26 or later is
        // required; under any other strategy the mode must equal 1.
        if (type == 1 && fallback != null && !TextUtils.isEmpty(fallback.url) &&
                (CacheSettings.strategy == 2 ? Build.VERSION.SDK_INT >= 26 : mode == 1)) {
            return true;
        }

        return false;
    }

    public boolean isFresh() {
        boolean fresh = true;
        boolean trusted = isTrusted();
        if (trusted) {
            // A source counts as fresh only when its isDirty is 0; with no primary, the request is
            // treated as fresh.
            fresh = fallback.isDirty == 0;
        } else {
            if (primary != null)
                fresh = primary.isDirty == 0;
        }
        return fresh;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public CacheSource getPrimary() {
        return primary;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getKey() {
        return key;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getCacheSize() {
        // optInt returns 0 when the key is absent or cannot be read as a number.
        return config.optInt("pitaya_cache_size", 0);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public synchronized void putExtra(String key, Object o) {
        extras.put(key, o);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getCapacity() {
        int capacity = 0;
        boolean trusted = isTrusted();
        if (trusted) {
            // Capacity follows the same source choice and is 0 when the primary is null.
            capacity = fallback.getCapacity();
        } else {
            if (primary != null)
                capacity = primary.getCapacity();
        }
        return capacity;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
