/*
 * Holds a MutableLiveData that an instance initializer creates with the starting value -2000.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

public final class ErrorState {
    public final MutableLiveData liveData;

    {
        MutableLiveData data = new MutableLiveData(Integer.valueOf(-2000));
        this.liveData = data;
    }
}
