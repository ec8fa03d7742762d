package player;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Navigation state of the in-app web page (web_fragment): whether the page can go back or
 * forward, and whether its highlight (the found-media marker) is on.
 */
public class VideoViewModel extends ViewModel {
    public final MutableLiveData<Boolean> canGoBack = new MutableLiveData<>();
    public final MutableLiveData<Boolean> highlighted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canGoForward = new MutableLiveData<>();
}
