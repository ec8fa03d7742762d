/*
 * Holds one shared, untyped MutableLiveData created when the class loads.
 */
package app.prefs;

import androidx.lifecycle.MutableLiveData;

public abstract class AppLifecycle {
    public static final MutableLiveData lifecycle = new MutableLiveData();
}
