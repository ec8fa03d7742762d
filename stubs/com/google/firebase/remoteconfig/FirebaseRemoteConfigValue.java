// Stand-in for Firebase Remote Config's value type, which no registry serves: one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();

    long asLong();
}
