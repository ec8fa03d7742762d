package storage.settings;

/**
 * Process-wide cache settings. strategy picks when a CacheRequest trusts its fallback source:
 * 2 means by SDK level (Android 8.0, API 26, and up); any other value leaves it to the request's
 * own mode.
 */
public final class CacheSettings {
    public static int strategy = 0;

    private CacheSettings() {
    }
}
