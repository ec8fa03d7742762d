/*
 * Routes MediaCodec frame-rendered callbacks to a BannerWrapper, choosing one of four behaviours
 * by the type given at construction. Types 0 and 1 pass the render time to handleFrameRendered
 * directly on API 30 and above; below that, they post it to the front of the wrapper's handler
 * queue. Type 2 and any other value post the same way below API 30. On API 30 and above they drive
 * the wrapper's SelectionObserver in place: they mark the first frame, or render the frame, update
 * state and counters and report the timestamp.
 */
package app.codec;

import app.scan.RefreshScanCoroutine;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.internal.ads.Do;

import app.render.BannerWrapper;
import app.selection.SelectionObserver;
import app.common.MediaUtil;
import app.data.MultiTypeHolder;
import app.data.ContentLoader;

public final class OnFrameRenderedAdapter implements MediaCodec.OnFrameRenderedListener {
    public final int type;
    public final Object owner;
    public final Handler.Callback callback;

    /**
     * The type selector comes last in the argument list; owner is only cast and checked, while
     * callback must be a BannerWrapper for onFrameRendered to work.
     */
    public OnFrameRenderedAdapter(Object owner, Handler.Callback callback, int i) {
        this.type = i;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long j, long j2) {
        switch (this.type) {
            case 0:
                ((Do) this.owner).getClass();
                BannerWrapper bannerWrapper = (BannerWrapper) this.callback;
                if (MediaUtil.sdkInt >= 30) {
                    bannerWrapper.handleFrameRendered(j);
                    return;
                } else {
                    // Message arguments are ints, so the 64-bit time is split: arg1 holds the high
                    // 32 bits and arg2 the low ones. For example, j = 4294967301 gives arg1 = 1
                    // and arg2 = 5. Posting at the front lets the message run ahead of work
                    // already queued.
                    bannerWrapper.handler.sendMessageAtFrontOfQueue(Message.obtain(bannerWrapper.handler, 0, (int) (j >> 32), (int) j));
                    return;
                }
            case 1:
                ((MultiTypeHolder) this.owner).getClass();
                BannerWrapper bannerWrapper2 = (BannerWrapper) this.callback;
                if (MediaUtil.sdkInt >= 30) {
                    bannerWrapper2.handleFrameRendered(j);
                    return;
                } else {
                    bannerWrapper2.handler.sendMessageAtFrontOfQueue(Message.obtain(bannerWrapper2.handler, 0, (int) (j >> 32), (int) j));
                    return;
                }
            case 2:
                ((Do) this.owner).getClass();
                BannerWrapper bannerWrapper3 = (BannerWrapper) this.callback;
                // Unlike cases 0 and 1, this branch reads the SDK level from RefreshScanCoroutine
                // rather than MediaUtil.
                if (RefreshScanCoroutine.sdkInt >= 30) {
                    SelectionObserver selectionObserver = (SelectionObserver) bannerWrapper3.target;
                    // Callbacks for a wrapper that is no longer the observer's active renderer are
                    // dropped.
                    if (bannerWrapper3 == selectionObserver.activeRenderer) {
                        // Long.MAX_VALUE is handled as a marker: it only sets renderedFirstFrame
                        // and renders nothing.
                        if (j == Long.MAX_VALUE) {
                            selectionObserver.renderedFirstFrame = true;
                            return;
                        }
                        // The steps run in order; if renderFrame throws, the state update, counter
                        // increment and notifications for that frame are skipped.
                        try {
                            selectionObserver.renderFrame(j);
                            selectionObserver.updateState();
                            selectionObserver.counters.renderedCount++;
                            selectionObserver.notifyFrame();
                            selectionObserver.onFrameTimestamp(j);
                            return;
                        } catch (ExoPlaybackException e) {
                            // The listener method cannot throw checked exceptions, so the error is
                            // kept on the observer instead of propagating.
                            selectionObserver.pendingError = e;
                            return;
                        }
                    }
                    return;
                }
                bannerWrapper3.handler.sendMessageAtFrontOfQueue(Message.obtain(bannerWrapper3.handler, 0, (int) (j >> 32), (int) j));
                return;
            // Mirrors case 2, except that owner must be a ContentLoader.
            default:
                ((ContentLoader) this.owner).getClass();
                BannerWrapper bannerWrapper4 = (BannerWrapper) this.callback;
                if (RefreshScanCoroutine.sdkInt >= 30) {
                    SelectionObserver selectionObserver2 = (SelectionObserver) bannerWrapper4.target;
                    if (bannerWrapper4 == selectionObserver2.activeRenderer) {
                        if (j == Long.MAX_VALUE) {
                            selectionObserver2.renderedFirstFrame = true;
                            return;
                        }
                        try {
                            selectionObserver2.renderFrame(j);
                            selectionObserver2.updateState();
                            selectionObserver2.counters.renderedCount++;
                            selectionObserver2.notifyFrame();
                            selectionObserver2.onFrameTimestamp(j);
                            return;
                        } catch (ExoPlaybackException e2) {
                            selectionObserver2.pendingError = e2;
                            return;
                        }
                    }
                    return;
                }
                bannerWrapper4.handler.sendMessageAtFrontOfQueue(Message.obtain(bannerWrapper4.handler, 0, (int) (j >> 32), (int) j));
                return;
        }
    }
}
