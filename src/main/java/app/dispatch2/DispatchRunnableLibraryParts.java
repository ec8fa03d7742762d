/*
 * Runs one deferred step chosen by index. run() switches on that index, casts target and argument
 * to the types the case expects, and acts on them. The steps include applying a seek map to a
 * media period, applying a playback-info update to a player, delivering a message, completing a
 * task or future, swapping a surface, and forwarding a search or script to a web view. The
 * constructor sets the three fields once and only run() reads them, so the index must match the
 * runtime types of target and argument or a cast throws ClassCastException.
 */
package app.dispatch2;

import D0.d0;
import D0.f0_2;
import D0.h0_2;

import app.dispatch5.b0_2;
import app.dispatch5.m0_2;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Surface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.download.ui.MergeTaskDialog;
import app.web.parse.ParseSession;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;

import free.video.downloader.converter.music.web.ui.WebFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import w0.Y_2;
import w0.a0_2;
import w0.k0_2;

/**
 * Runs one of several deferred actions, chosen by {@code index}, on a target with an argument.
 */
/*
 * Library internals merged into DispatchRunnable (ExoPlayer player/period/surface events,
 * datatransport job service, GMS tasks, FCM intents): not built, the served libraries are
 * used. Moved here unchanged from DispatchRunnable.java, which keeps the app's cases (web
 * search, merge-task list).
 */
final class DispatchRunnableLibraryParts implements Runnable {
    public final Object argument;
    /**
     * Selects the case in run(). Any value outside 0 to 27 falls to the default message-delivery
     * branch.
     */
    public final int index;
    public final Object target;

    /**
     * Parameters come as target, index, argument, which is a different order from the field
     * declarations.
     */
    DispatchRunnableLibraryParts(Object obj, int i, Object obj2) {
        this.index = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Case 9. The empty synchronized block on the callback does nothing of its own. Entering and
     * leaving that monitor makes writes made under the same lock on another thread visible here.
     * Then event code 1013 is reported with an event time computed from collector.d.f.
     */
    private final void notifyPlayerEvent() {
        F0.l_2 eventDispatcher = (F0.l_2) this.target;
        D0.f_2 frameCallback = (D0.f_2) this.argument;
        // getClass() is called only for its effect: a null target throws NullPointerException
        // here, before anything else runs.
        eventDispatcher.getClass();
        synchronized (frameCallback) {
        }
        D0.C_2 listener = eventDispatcher.b;
        int i = z0.q_2.a;
        E0.e_2 collector = listener.a.s;
        collector.p(collector.e((J0.v_2) collector.d.f), 1013, new B6.I_2(28));
    }

    /**
     * Case 15. It follows the same barrier-then-report pattern as case 9, but reports code 1020
     * and passes both the event time and the callback into the event object.
     */
    private final void notifyPlayerEventWithSession() {
        F0.l_2 eventDispatcher = (F0.l_2) this.target;
        D0.f_2 frameCallback = (D0.f_2) this.argument;
        eventDispatcher.getClass();
        synchronized (frameCallback) {
        }
        D0.C_2 listener = eventDispatcher.b;
        int i = z0.q_2.a;
        E0.e_2 collector = listener.a.s;
        E0.a_2 eventTime = collector.e((J0.v_2) collector.d.f);
        collector.p(eventTime, 1020, new B6.E_2(eventTime, frameCallback, 6));
    }

    /**
     * Case 19. It repeats the case 15 pattern for a different dispatcher type, reporting code 1020
     * through collector.x instead of p.
     */
    private final void notifyPlayerEventWithTrack() {
        Q8.h_2 eventDispatcher = (Q8.h_2) this.target;
        D0.f_2 frameCallback = (D0.f_2) this.argument;
        eventDispatcher.getClass();
        synchronized (frameCallback) {
        }
        a6.q_2 componentListener = (a6.q_2) eventDispatcher.c;
        int i = T6.B_2.a;
        b6.d_2 collector = componentListener.a.r;
        b6.a_2 eventTime = collector.d((B6.q_2) collector.d.f);
        collector.x(eventTime, 1020, new a6.n_2(eventTime, frameCallback, 4));
    }

    @Override
    public final void run() {
        // Shared defaults for the cases below. The long sentinel equals Long.MIN_VALUE + 1 and is
        // the value getDurationUs() is compared against. hasDiscontinuity starts true and only
        // cases 1 and 27 clear it.
        String url = null;
        int liveDataType = 7;
        long positionUs = -9223372036854775807L;
        boolean isLive = false;
        boolean hasDiscontinuity = true;
        int which = this.index;
        switch (which) {
            case 0:
                B6.C_2 mediaPeriod = (B6.C_2) this.target;
                w6.b_2 icyHeaders = mediaPeriod.q;
                f6.q_2 seekMap = (f6.q_2) this.argument;
                // When icyHeaders is set, a fresh seek map built with the sentinel replaces the
                // given one. The duration on the next line is still read from the given map, not
                // from the replacement.
                f6.q_2 appliedSeekMap = icyHeaders == null ? seekMap : new f6.m_2(-9223372036854775807L);
                mediaPeriod.x = appliedSeekMap;
                mediaPeriod.y = seekMap.getDurationUs();
                // isLive becomes true only when E is false and the given map reports the sentinel
                // duration. A is then set to 7; otherwise it is set to 1.
                if (!mediaPeriod.E && seekMap.getDurationUs() == -9223372036854775807L) {
                    isLive = true;
                }
                mediaPeriod.z = isLive;
                mediaPeriod.A = !isLive ? 1 : liveDataType;
                long durationUs = mediaPeriod.y;
                boolean isSeekable = seekMap.isSeekable();
                boolean isAnimated = mediaPeriod.z;
                mediaPeriod.g.p(durationUs, isSeekable, isAnimated);
                // j() runs only while u is false.
                if (!mediaPeriod.u) {
                    mediaPeriod.j();
                }
                return;
            case 1:
                D0.F_2 player = (D0.F_2) this.target;
                D0.K_2 update = (D0.K_2) this.argument;
                // Subtracts the update's count c from the pending count E. The timeline work below
                // runs only when E reaches exactly zero. For example, E=2 and c=1 leaves 1, so
                // only F, G and H are recorded before returning.
                int remaining = player.E -= update.c;
                // F and H are overwritten on every flagged update, even while more are pending, so
                // the last flagged value is the one applied. G stays true until a zero count
                // consumes it.
                if (update.d) {
                    player.F = update.e;
                    player.G = true;
                }
                if (update.f) {
                    player.H = update.g;
                }
                if (remaining == 0) {
                    a0_2 timeline = ((d0) update.h).a;
                    // When p() is false for the current Z.a and true for the new timeline, a0 and
                    // b0 reset to -1 and 0.
                    if (!player.Z.a.p() && timeline.p()) {
                        player.a0 = -1;
                        player.b0 = 0L;
                    }
                    if (!timeline.p()) {
                        // The size comparison is passed to z0.a_2.i before the loop. Each element
                        // of p then gets the entry of h at the same index, so the two are expected
                        // to line up one to one.
                        List asList = Arrays.asList(((h0_2) timeline).h);
                        z0.a_2.i(asList.size() == player.p.size());
                        for (int timelineIndex = 0; timelineIndex < asList.size(); timelineIndex++) {
                            ((D0.E_2) player.p.get(timelineIndex)).b = (a0_2) asList.get(timelineIndex);
                        }
                    }
                    // With G set, a discontinuity is reported unless the new b equals Z.b and the
                    // new d equals Z.r. Without G it is never reported.
                    if (player.G) {
                        if (((d0) update.h).b.equals(player.Z.b) && ((d0) update.h).d == player.Z.r) {
                            hasDiscontinuity = false;
                        }
                        if (hasDiscontinuity) {
                            // The position is d itself when p() or b.b() holds. Otherwise it is
                            // the period's e plus d, with the period looked up by uid; for
                            // example, e=5000 and d=2000 give 7000.
                            if (timeline.p() || ((d0) update.h).b.b()) {
                                positionUs = ((d0) update.h).d;
                            } else {
                                d0 playbackInfo = (d0) update.h;
                                Object periodUid = playbackInfo.b.a;
                                Y_2 period = player.o;
                                timeline.g(periodUid, period);
                                positionUs = period.e + playbackInfo.d;
                            }
                        }
                    } else {
                        hasDiscontinuity = false;
                    }
                    // G is cleared before c0 so the next batch starts unflagged. positionUs stays
                    // at the sentinel when no discontinuity is reported.
                    player.G = false;
                    player.c0((d0) update.h, 1, player.H, hasDiscontinuity, player.F, positionUs, -1);
                }
                return;
            case 2:
                f0_2 message = (f0_2) this.argument;
                ((D0.N_2) this.target).getClass();
                try {
                    // The empty block again only orders memory against the message's lock.
                    synchronized (message) {
                    }
                    try {
                        message.a.handleMessage(message.e, message.f);
                    } finally {
                        // b(true) runs in finally, so it is called whether or not handleMessage
                        // throws.
                        message.b(true);
                    }
                    return;
                } catch (ExoPlaybackException e) {
                    // ExoPlaybackException is logged and rethrown wrapped in RuntimeException, so
                    // it propagates out of run() on whatever thread executes this.
                    z0.a_2.n("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 3:
                D8.p_2 values = (D8.p_2) this.target;
                S8.c_2 task = (S8.c_2) this.argument;
                // Throws unless b still equals the shared marker D8.p_2.d, so this case succeeds
                // at most once per target. a and b are swapped under the lock, but the callback's
                // c runs after the lock is released.
                if (values.b != D8.p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                S8.a_2 onSuccessListener;
                synchronized (values) {
                    onSuccessListener = values.a;
                    values.a = null;
                    values.b = task;
                }
                onSuccessListener.c(task);
                return;
            case 4:
                D8.o_2 values2 = (D8.o_2) this.target;
                S8.c_2 task2 = (S8.c_2) this.argument;
                // Under the target's lock: while b is null the task itself is queued in a. Once b
                // exists, the task's get() result is added to b instead.
                synchronized (values2) {
                    if (values2.b == null) {
                        values2.a.add(task2);
                    } else {
                        values2.b.add(task2.get());
                    }
                }
                return;
            case 5:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                initializer.getClass();
                // On API 28 and above the handler comes from E1.h_2.a; below that, a plain
                // main-looper Handler is used.
                Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? E1.h_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the post fires 5000 to
                // 5999 ms later.
                mainHandler.postDelayed(new E1.e_2((Context) this.argument, 0), random.nextInt(Math.max(1000, 1)) + 5000);
                return;
            case 6:
                E8.a_2 threadFactory = (E8.a_2) this.target;
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the wrapped runnable runs, so both affect that runnable.
                android.os.Process.setThreadPriority(threadFactory.c);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            case 7:
                // The callable's result completes the future through i, and any Exception it
                // throws completes the future through k. An Error is not caught and escapes run().
                Callable callable = (Callable) this.target;
                x.g_2 future = (E8.i_2) ((ta.a_2) this.argument).b;
                try {
                    future.i(callable.call());
                    return;
                } catch (Exception e) {
                    future.k(e);
                    return;
                }
            case 8:
                Runnable runnable = (Runnable) this.argument;
                E8.l_2 limitedExecutor = (E8.l_2) this.target;
                Semaphore semaphore = (Semaphore) limitedExecutor.c;
                // The permit release and a() sit in finally, so a runnable that throws still frees
                // its slot before the exception propagates.
                try {
                    runnable.run();
                    return;
                } finally {
                    semaphore.release();
                    limitedExecutor.a();
                }
            case 9:
                notifyPlayerEvent();
                return;
            case 10:
                F0.D_2 eventData = (F0.D_2) this.argument;
                F0.l_2 audioDispatcher = ((F0.F_2) ((t2.c_2) this.target).b).G0;
                Handler handler = audioDispatcher.a;
                // The event is posted to the dispatcher's handler. With no handler it is silently
                // dropped.
                if (handler != null) {
                    handler.post(new F0.j(audioDispatcher, eventData, 2));
                    return;
                }
                return;
            case 11:
                G0.e_2 drmReference = (G0.e_2) this.target;
                G0.f_2 drmManager = drmReference.d;
                // Acquisition happens only when p is non-zero and the reference's c flag is false.
                // The looper's getClass() throws if t is null. The result goes to b and the
                // reference is added to n.
                if (drmManager.p != 0 && !drmReference.c) {
                    Looper looper = drmManager.t;
                    looper.getClass();
                    drmReference.b = drmManager.a(looper, drmReference.a, (w0.r_2) this.argument, false);
                    drmManager.n.add(drmReference);
                    return;
                }
                return;
            case 12:
                J0.I_2 extractorPeriod = (J0.I_2) this.target;
                b1.b_2 icyHeaders2 = extractorPeriod.s;
                P0.D_2 seekMap2 = (P0.D_2) this.argument;
                // Same replacement rule as case 0: icyHeaders swaps in a seek map built with the
                // sentinel.
                extractorPeriod.z = icyHeaders2 == null ? seekMap2 : new P0.t_2(-9223372036854775807L);
                // The wrap into J0.E_2 happens only when the given map has no duration while A
                // still holds a real one. This test must come before A is overwritten on the
                // following lines.
                if (seekMap2.getDurationUs() == -9223372036854775807L && extractorPeriod.A != -9223372036854775807L) {
                    extractorPeriod.z = new J0.E_2(extractorPeriod, extractorPeriod.z);
                }
                // A is read from z, so after wrapping it comes from the wrapper rather than the
                // given map.
                extractorPeriod.A = extractorPeriod.z.getDurationUs();
                if (!extractorPeriod.G && seekMap2.getDurationUs() == -9223372036854775807L) {
                    isLive = true;
                }
                extractorPeriod.B = isLive;
                extractorPeriod.C = !isLive ? 1 : liveDataType;
                long durationUs2 = extractorPeriod.A;
                boolean isSeekable2 = seekMap2.isSeekable();
                boolean isAnimated2 = extractorPeriod.B;
                extractorPeriod.g.t(durationUs2, isSeekable2, isAnimated2);
                // k() runs only while w is false.
                if (!extractorPeriod.w) {
                    extractorPeriod.k();
                    return;
                }
                return;
            case 13:
                K.b_2 fontCallback = (K.b_2) this.target;
                fontCallback.j((Typeface) this.argument);
                return;
            case 14:
                F0.l_2 dispatcher = (F0.l_2) this.target;
                dispatcher.getClass();
                int ignored = z0.q_2.a;
                // The metadata is stored in X first, then event 25 carrying a wrapper of it is
                // sent through m.e.
                D0.F_2 exoPlayerImpl = dispatcher.b.a;
                k0_2 metadata = (k0_2) this.argument;
                exoPlayerImpl.X = metadata;
                D0.A_2 videoSizeEvent = new D0.A_2(metadata);
                exoPlayerImpl.m.e(25, videoSizeEvent);
                return;
            case 15:
                notifyPlayerEventWithSession();
                return;
            case 16:
                // The argument is evaluated as JavaScript with no result callback. Nothing happens
                // when the session's task is null.
                WebView webView = ((ParseSession) this.target).task;
                if (webView != null) {
                    webView.evaluateJavascript((String) this.argument, null);
                    return;
                }
                return;
            case 17:
                // The id from c() is handed to the argument's a().
                int id = ((T6.t_2) this.target).c();
                ((S6.l_2) this.argument).a(id);
                return;
            case 18:
                // Mirrors case 14 for another player type: i0 is stored, then event 25 is sent
                // through m.c.
                Q8.h_2 videoDispatcher = (Q8.h_2) this.target;
                videoDispatcher.getClass();
                int ignored2 = T6.B_2.a;
                a6.t_2 player2 = ((a6.q_2) videoDispatcher.c).a;
                U6.n_2 videoSize = (U6.n_2) this.argument;
                player2.i0 = videoSize;
                a6.p_2 videoSizeEvent2 = new a6.p_2(videoSize);
                player2.m.c(25, videoSizeEvent2);
                return;
            case 19:
                notifyPlayerEventWithTrack();
                return;
            case 20:
                ((WebFragment) this.target).search((String) this.argument);
                return;
            case 21:
                // url stays null when the request or its Uri is null, and search is then called
                // with null.
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.argument;
                if (webResourceRequest != null) {
                    Uri requestUrl = webResourceRequest.getUrl();
                    if (requestUrl != null) {
                        url = requestUrl.toString();
                    }
                }
                ((WebFragment) this.target).search(url);
                return;
            // jobFinished is called with wantsReschedule false, so the finished job is not
            // rescheduled.
            case 22:
                int ignored3 = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            case 23:
                V6.k sphericalView = (V6.k) this.target;
                SurfaceTexture oldSurfaceTexture = sphericalView.g;
                Surface oldSurface = sphericalView.h;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The new texture is wrapped and stored, and every listener gets the new surface
                // through Z. Only afterwards are the previous texture and surface released, each
                // only if one existed.
                Surface surface = new Surface(surfaceTexture);
                sphericalView.g = surfaceTexture;
                sphericalView.h = surface;
                for (a6.q_2 componentListener : (CopyOnWriteArrayList<a6.q_2>) sphericalView.a) {
                    componentListener.a.Z(surface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 24:
                ((MergeTaskDialog) this.target).updateEmptyState((List) this.argument, true);
                return;
            case 25:
                ((Z8.j) this.target).a((Intent) this.argument);
                return;
            case 26:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                // setResult receives h()'s value, and an Exception from h() goes to setException
                // instead.
                Z8.o_2 source = (Z8.o_2) this.target;
                source.getClass();
                try {
                    taskCompletionSource.setResult(source.h());
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
            case 27:
                a6.t_2 exoPlayer = (a6.t_2) this.target;
                D0.K_2 playbackUpdate = (D0.K_2) this.argument;
                // Mirrors case 1 for another player type. The differences are that the period
                // check uses b.a(), the position is d plus e, and c0 takes an extra false before
                // hasDiscontinuity.
                int remaining2 = exoPlayer.H -= playbackUpdate.c;
                if (playbackUpdate.d) {
                    exoPlayer.I = playbackUpdate.e;
                    exoPlayer.J = true;
                }
                if (playbackUpdate.f) {
                    exoPlayer.K = playbackUpdate.g;
                }
                // When the pending count H is non-zero, the update only records I, J and K, as in
                // case 1.
                if (remaining2 == 0) {
                    m0_2 newTimeline = ((app.dispatch5.S_2) playbackUpdate.h).a;
                    if (!exoPlayer.k0.a.p() && newTimeline.p()) {
                        exoPlayer.l0 = -1;
                        exoPlayer.m0 = 0L;
                    }
                    if (!newTimeline.p()) {
                        List asList2 = Arrays.asList(((b0_2) newTimeline).h);
                        T6.a_2.i(asList2.size() == exoPlayer.p.size());
                        for (int periodIndex = 0; periodIndex < asList2.size(); periodIndex++) {
                            ((a6.s_2) exoPlayer.p.get(periodIndex)).b = (m0_2) asList2.get(periodIndex);
                        }
                    }
                    // Same rule as case 1: a discontinuity is reported only when J is set and the
                    // new b or d differs from k0.b or k0.r.
                    if (exoPlayer.J) {
                        if (((app.dispatch5.S_2) playbackUpdate.h).b.equals(exoPlayer.k0.b) && ((app.dispatch5.S_2) playbackUpdate.h).d == exoPlayer.k0.r) {
                            hasDiscontinuity = false;
                        }
                        if (hasDiscontinuity) {
                            if (newTimeline.p() || ((app.dispatch5.S_2) playbackUpdate.h).b.a()) {
                                positionUs = ((app.dispatch5.S_2) playbackUpdate.h).d;
                            } else {
                                app.dispatch5.S_2 newPlaybackInfo = (app.dispatch5.S_2) playbackUpdate.h;
                                B6.p_2 newPeriodId = newPlaybackInfo.b;
                                Object newPeriodUid = newPeriodId.a;
                                a6.k0_2 newPeriod = exoPlayer.o;
                                newTimeline.g(newPeriodUid, newPeriod);
                                positionUs = newPlaybackInfo.d + newPeriod.e;
                            }
                        }
                    } else {
                        hasDiscontinuity = false;
                    }
                    // J is cleared before c0 so the next batch starts unflagged.
                    exoPlayer.J = false;
                    exoPlayer.c0((app.dispatch5.S_2) playbackUpdate.h, 1, exoPlayer.K, false, hasDiscontinuity, exoPlayer.I, positionUs, -1);
                    return;
                }
                return;
            default:
                // Same delivery as case 2 for another message type. b(true) runs in finally, and
                // this type's ExoPlaybackException is logged, then rethrown wrapped in
                // RuntimeException.
                a6.a0_2 message2 = (a6.a0_2) this.argument;
                ((a6.x_2) this.target).getClass();
                try {
                    synchronized (message2) {
                    }
                    try {
                        message2.a.handleMessage(message2.d, message2.e);
                    } finally {
                        message2.b(true);
                    }
                    return;
                } catch (com.google.android.exoplayer2.ExoPlaybackException e) {
                    T6.a_2.p("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
        }
    }
}
