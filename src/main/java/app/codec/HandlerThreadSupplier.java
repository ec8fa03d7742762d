/*
 * Supplies a new, unstarted HandlerThread on each get(), naming it from one of two fixed prefixes
 * and the index.
 */
package app.codec;

import android.os.HandlerThread;

import com.google.android.gms.internal.ads.Do;

import app.function.ValueSupplier;

public final class HandlerThreadSupplier implements ValueSupplier {
    public final int kind;
    public final int index;

    /**
     * Arguments are index first and kind second, the reverse of the field order.
     */
    public HandlerThreadSupplier(int i, int i2) {
        this.kind = i2;
        this.index = i;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 2 use the async adapter prefix, while 1 and every other value use the
        // queueing prefix; kinds 0 and 1 format the name through Do.n, the rest through Do.o.
        switch (kind) {
            case 0:
                return new HandlerThread(Do.n(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
            case 1:
                return new HandlerThread(Do.n(index, "ExoPlayer:MediaCodecQueueingThread:"));
            case 2:
                return new HandlerThread(Do.o(index, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(Do.o(index, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
