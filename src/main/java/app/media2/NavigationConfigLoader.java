package app.media2;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads the home navigation keyword from remote config; FirstActivity runs load() on an IO
 * coroutine.
 */
public final class NavigationConfigLoader {

    public static void load() {
        // Fetches the remote value only when none is set yet, so an existing keyword is never
        // replaced here.
        if (TextUtils.isEmpty(GlobalConfig.searchKeyword)) {
            GlobalConfig.searchKeyword = FirebaseRemoteConfig.getInstance().getString("vp_home_navigation");
        }
    }
}
