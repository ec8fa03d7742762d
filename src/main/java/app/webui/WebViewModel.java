/*
 * Holds an observable load state that outlives configuration changes.
 */
package app.webui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class WebViewModel extends ViewModel {
    public final MutableLiveData loadState = new MutableLiveData();
}
