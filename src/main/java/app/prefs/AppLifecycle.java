package app.prefs;

import androidx.lifecycle.K_2;

public abstract class AppLifecycle {
    /**
     * One shared instance, created when this class first loads.
     */
    public static final K_2 lifecycle = new K_2();
}
