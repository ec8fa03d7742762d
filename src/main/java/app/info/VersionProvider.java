/*
 * Singleton wrapper whose getVersion call forwards straight to PlatformInfo's static version
 * value.
 */
package app.info;

import app.util4.PlatformInfo;

public final class VersionProvider {
    public static final VersionProvider instance = new VersionProvider();

    public final int getVersion() {
        return PlatformInfo.getVersion();
    }
}
