/*
 * Keeps a single untyped MutableLiveData, created when the class loads and shared by every caller.
 */
package app.ui.style;

import androidx.lifecycle.MutableLiveData;

public abstract class LifecycleStores {

    public static final MutableLiveData viewModelStore = new MutableLiveData();

}
