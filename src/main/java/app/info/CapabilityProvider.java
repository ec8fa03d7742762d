/*
 * Singleton wrapper whose getCapability call forwards straight to PlatformInfo's static capability
 * value.
 */
package app.info;

import app.util4.PlatformInfo;

public final class CapabilityProvider {
    public static final CapabilityProvider instance = new CapabilityProvider();

    public final int getCapability() {
        return PlatformInfo.getCapability();
    }
}
