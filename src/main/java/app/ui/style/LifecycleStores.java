package app.ui.style;

import androidx.lifecycle.K_2;

public abstract class LifecycleStores {

    /**
     * One shared instance, created at class load and never reassigned.
     */
    public static final K_2 viewModelStore = new K_2();

}
