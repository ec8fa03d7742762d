/*
 * Holds a MediaCodec together with the HandlerThread and message handler that serve it, plus a
 * static pool of CryptoInfoHolder objects shared by every instance. obtainCryptoInfo hands out a
 * pooled holder or a new one while locked on the pool. When released is set, blockUntilFlushed
 * drops every pending handler message, closes the gate and posts message 2. It then waits until
 * the gate is signaled, so the caller resumes only after that point.
 */
package app.codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import app.html.BooleanGate;
import app.media.handler.MessageHandler;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecQueue {
    public static final ArrayDeque pool = new ArrayDeque();
    public static final Object poolLock = new Object();
    public final MediaCodec codec;
    public final HandlerThread thread;
    public final BooleanGate conditionVariable;
    public final AtomicReference pendingException;
    public MessageHandler handler;
    public boolean released;

    public AsyncCodecQueue(MediaCodec mediaCodec, HandlerThread handlerThread) {
        BooleanGate booleanGate = new BooleanGate(11);
        this.codec = mediaCodec;
        this.thread = handlerThread;
        this.conditionVariable = booleanGate;
        this.pendingException = new AtomicReference();
    }

    public static CryptoInfoHolder obtainCryptoInfo() {
        // The pool itself is the lock, so every access to it must synchronize on pool; a reused
        // holder comes back with whatever field values it last held.
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return (CryptoInfoHolder) pool.removeFirst();
            }
            return new CryptoInfoHolder();
        }
    }

    public final void blockUntilFlushed() {
        if (this.released) {
            try {
                Handler handler = this.handler;
                // getClass() throws NullPointerException when no handler has been set, so the call
                // fails here instead of partway through.
                handler.getClass();
                handler.removeCallbacksAndMessages(null);
                BooleanGate booleanGate = this.conditionVariable;
                // Closing before posting the message keeps a signal left from an earlier round
                // from letting the wait below return early.
                booleanGate.close();
                Handler handler2 = this.handler;
                handler2.getClass();
                handler2.obtainMessage(2).sendToTarget();
                synchronized (booleanGate) {
                    // Looping on signaled re-checks the flag after every wakeup, since wait() may
                    // return spuriously.
                    while (!booleanGate.signaled) {
                        booleanGate.wait();
                    }
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored before wrapping, so callers further up can still
                // see the interruption.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }
}
