/*
 * Holds a MutableLiveData created with no starting value, so it reads null until set.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

public final class LoadingState {
    public final MutableLiveData liveData;

    {
        MutableLiveData data = new MutableLiveData();
        this.liveData = data;
    }
}
