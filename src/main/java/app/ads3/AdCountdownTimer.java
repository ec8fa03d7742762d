/*
 * Publishes a countdown into the shared AdTimerState: each tick posts the remaining milliseconds,
 * and finishing posts zero and clears AdTimerState.timer.
 */
package app.ads3;

import android.os.CountDownTimer;

public final class AdCountdownTimer extends CountDownTimer {

    public AdCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        AdTimerState.remainingMillis.setValue(0L);
        AdTimerState.timer = null;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Caps the posted value, e.g. 90000 left with maxMillis 60000 posts 60000.
        long min = Long.min(millisUntilFinished, AdTimerState.maxMillis);
        AdTimerState.remainingMillis.setValue(min);
    }
}
