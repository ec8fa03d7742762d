/*
 * A boolean flag guarded by this object's monitor. trySignal and tryAcquire set the flag and wake
 * all waiters only if it was clear, and they report whether this call did the setting. awaitSignal
 * and awaitSignalQuietly block until the flag is set, and clear resets it.
 */
package app.html;

public final class BooleanGate {

	public final int mode;
    public boolean signaled;

    public BooleanGate(int mode) {
        this.mode = mode;
    }
	
    public synchronized void awaitSignal() {
        boolean interrupted = false;
        // The wait runs in a loop so that spurious wakeups are absorbed. An interrupt is
        // remembered instead of ending the wait, and the thread's interrupt status is restored
        // once the flag is seen.
        while (!signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Nothing is notified here, because waiters only wait for the flag to become set.
     */
    public void clear() {
        synchronized (this) {
            switch (mode) {
                case 2:
                    signaled = false;
                    break;
                default:
                    signaled = false;
                    break;
            }
        }
    }

    /**
     * Only the call that turns the flag from false to true gets true. Every later call gets false
     * until clear runs.
     */
    public boolean tryAcquire() {
		boolean result;
        synchronized (this) {
            switch (mode) {
                case 2:
                    if (signaled) {
                        result = false;
                    } else {
                        signaled = true;
                        notifyAll();
                        result = true;
                    }
                    break;
                default:
                    if (signaled) {
                        result = false;
                    } else {
                        signaled = true;
                        notifyAll();
                        result = true;
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Passing initial true starts the gate signaled: waiters return at once, and the first
     * trySignal returns false.
     */
    public BooleanGate(boolean initial, int mode) {
        this.mode = mode;
        signaled = initial;
    }
	
    public synchronized void awaitSignalQuietly() {
        boolean wasInterrupted = false;
        while (!signaled) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Works like tryAcquire: only the call that flips the flag returns true, and it wakes every
     * thread blocked in awaitSignal or awaitSignalQuietly.
     */
    public synchronized boolean trySignal() {
        if (signaled) {
            return false;
        } else {
            signaled = true;
            notifyAll();
            return true;
        }
    }
}
