package app.prefs;

import app.library.ui.ProviderFactory;
import app.prineren.ViewUtilsBase;

public abstract class StoreDefaults {
    public static final int defaultValue = 0;

    static {
        // Loading this class creates a lazy holder for factory 20 and discards it.
        ViewUtilsBase.newLazy(new ProviderFactory(20));
    }
}
