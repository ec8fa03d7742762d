package app.swiperefresh.spinner;

/**
 * Notified once the spinner has started a refresh.
 */
public interface RefreshCallback {
    /**
     * Called only when layout.D is set and a callback is registered.
     */
    public abstract void onRefreshFinished();
}
