package app.webui;

import androidx.lifecycle.K_2;
import androidx.lifecycle.k0_2;

public final class WebViewModel extends k0_2 {
    /**
     * Final, so every observer reads the same instance for this model's lifetime.
     */
    public final K_2 loadState = new K_2();
}
