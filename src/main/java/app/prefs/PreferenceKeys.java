package app.prefs;

import app.library.ui.ProviderFactory;
import app.util2.SynchronizedLazy;
import app.prineren.ViewUtilsBase;

/**
 * Each field's number matches the index given to its factory, so storedValueN always wraps factory
 * index N. Keep the two in step when adding or moving fields.
 */
public abstract class PreferenceKeys {
    /**
     * Static fields initialise in textual order, not numeric order, so every factory object here
     * is constructed in this sequence when the class loads.
     */
    public static final SynchronizedLazy storedValue21 = ViewUtilsBase.newLazy(new ProviderFactory(21));
    public static final SynchronizedLazy storedValue23 = ViewUtilsBase.newLazy(new ProviderFactory(23));
    /**
     * Indexes 0 to 19 go to PrefsFactory; 21 to 29 go to ProviderFactory, and index 20 is built in
     * StoreDefaults.
     */
    public static final SynchronizedLazy storedValue4 = ViewUtilsBase.newLazy(new PrefsFactory(4));
    public static final SynchronizedLazy storedValue5 = ViewUtilsBase.newLazy(new PrefsFactory(5));
    public static final SynchronizedLazy storedValue6 = ViewUtilsBase.newLazy(new PrefsFactory(6));
    public static final SynchronizedLazy storedValue7 = ViewUtilsBase.newLazy(new PrefsFactory(7));
    public static final SynchronizedLazy storedValue8 = ViewUtilsBase.newLazy(new PrefsFactory(8));
    public static final SynchronizedLazy storedValue9 = ViewUtilsBase.newLazy(new PrefsFactory(9));
    public static final SynchronizedLazy storedValue10 = ViewUtilsBase.newLazy(new PrefsFactory(10));
    public static final SynchronizedLazy storedValue11 = ViewUtilsBase.newLazy(new PrefsFactory(11));
    public static final SynchronizedLazy storedValue2 = ViewUtilsBase.newLazy(new PrefsFactory(2));
    public static final SynchronizedLazy storedValue12 = ViewUtilsBase.newLazy(new PrefsFactory(12));
    public static final SynchronizedLazy storedValue13 = ViewUtilsBase.newLazy(new PrefsFactory(13));
    public static final SynchronizedLazy storedValue14 = ViewUtilsBase.newLazy(new PrefsFactory(14));
    public static final SynchronizedLazy storedValue15 = ViewUtilsBase.newLazy(new PrefsFactory(15));
    public static final SynchronizedLazy storedValue16 = ViewUtilsBase.newLazy(new PrefsFactory(16));
    public static final SynchronizedLazy storedValue17 = ViewUtilsBase.newLazy(new PrefsFactory(17));
    public static final SynchronizedLazy storedValue18 = ViewUtilsBase.newLazy(new PrefsFactory(18));
    public static final SynchronizedLazy storedValue19 = ViewUtilsBase.newLazy(new PrefsFactory(19));
    public static final SynchronizedLazy storedValue22 = ViewUtilsBase.newLazy(new ProviderFactory(22));
    public static final SynchronizedLazy storedValue24 = ViewUtilsBase.newLazy(new ProviderFactory(24));
    public static final SynchronizedLazy storedValue25 = ViewUtilsBase.newLazy(new ProviderFactory(25));
    public static final SynchronizedLazy storedValue26 = ViewUtilsBase.newLazy(new ProviderFactory(26));
    public static final SynchronizedLazy storedValue27 = ViewUtilsBase.newLazy(new ProviderFactory(27));
    public static final SynchronizedLazy storedValue28 = ViewUtilsBase.newLazy(new ProviderFactory(28));
    public static final SynchronizedLazy storedValue29 = ViewUtilsBase.newLazy(new ProviderFactory(29));
    /**
     * Indexes 0, 1 and 3 are declared last, but their numbering stays unchanged.
     */
    public static final SynchronizedLazy storedValue0 = ViewUtilsBase.newLazy(new PrefsFactory(0));
    public static final SynchronizedLazy storedValue1 = ViewUtilsBase.newLazy(new PrefsFactory(1));
    public static final SynchronizedLazy storedValue3 = ViewUtilsBase.newLazy(new PrefsFactory(3));
}
