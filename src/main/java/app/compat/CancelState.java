/*
 * Keeps a cancel flag and a single listener under this object's monitor; installing a listener
 * waits while isLocked is set, and fires the listener at once if a cancel has already happened.
 */
package app.compat;

public final class CancelState {
    public boolean isCanceled;
    public CancelListener listener;
    public boolean isLocked;

    public final void setCancelListener(CancelListener event) {
        synchronized (this) {
            while (this.isLocked) {
                try {
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            if (this.listener == event) {
                return;
            }
            this.listener = event;
            if (!this.isCanceled || event == null) {
                return;
            }
        }
        // The callback runs only after the monitor is released, so it never holds this object's
        // lock.
        event.onCancel();
    }
}
