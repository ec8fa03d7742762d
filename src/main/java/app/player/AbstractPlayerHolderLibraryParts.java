/*
 * Holds one payload object whose type depends on kind, and groups several unrelated behaviours
 * that each cast payload to the type they expect. Kind 4 gets a reusable timeline window for the
 * live check and the next/previous seeking. Kind 9 gets a result buffer, and other kinds from the
 * int constructor get a deque for offer. The session constructor stores a SessionState for the
 * consent, component, context, tracker and config accessors. The frame methods read payload as a
 * list. The seeking code drives playback only through getCurrentTimeline,
 * getCurrentMediaItemIndex, getRepeatMode, getShuffleModeEnabled, getCurrentPosition and seekTo.
 */
package app.player;

// Library parts that the decompiler merged into AbstractPlayerHolder (media3 BasePlayer's
// command/timeline/seek code, Play services measurement session accessors, Lottie keyframe
// list, a Glide-style loader factory): moved here unchanged. Kept out of the build; the
// callers use the served libraries.

import app.dispatch5.PlayerControls;
import app.dispatch5.PlaybackTimeline;
import app.dispatch5.TimelineWindow;
import app.settings2.ComponentSlot;
import app.settings2.ConsentData;
import app.settings2.ConsentStore;
import app.settings2.SecondarySession;
import app.settings2.SessionState;
import app.settings2.SettingsListener;
import android.content.Context;
import com.google.android.gms.internal.ads.Wc;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import app.database.Loader;
import app.database.LoaderContext;
import app.database.LoaderRequest;
import app.database.RequestImpl;
import app.database.RequestData;

import app.dom.DomReadySignal;
import app.dom.ResultBuffer;
import app.anim.keyframes.ValueFrame;
import app.config.ServiceConfig;
import app.dialog.DialogListener;
import app.listener.Listener;
import app.tracking.AdTracker;
import app.util.CharTable;

abstract class AbstractPlayerHolderLibraryParts {
    public final int kind;
    public Object payload;

    public AbstractPlayerHolderLibraryParts(int kind) {
        this.kind = kind;
        // The one TimelineWindow is filled in place by every live check and seek, instead of a new
        // window being made per call.
        switch (kind) {
            case 4:
                payload = new TimelineWindow();
                return;
            case 9:
                payload = new ResultBuffer();
                return;
            default:
                {
                    char[] chars = CharTable.CHARS;
                    // The initial capacity of 20 matches the limit that offer enforces.
                    payload = new ArrayDeque<>(20);
                    return;
                }
        }
    }

    /**
     * Always kind 8; the given state becomes payload for the session accessors below.
     */
    public AbstractPlayerHolderLibraryParts(SessionState state) {
        kind = 8;
        com.google.android.gms.common.internal.B_2.h(state);
        payload = state;
    }

    public boolean isCommandAvailable(int command) {
        // True only if the command's bit is set in the available-command flags.
        return getAvailableCommands().flags.values.get(command);
    }

    public boolean isCurrentMediaItemLive() {
        PlaybackTimeline currentTimeline = getCurrentTimeline();
        // An empty timeline counts as not live without touching the window. Otherwise the current
        // item's window is written into the shared payload and asked whether it is live.
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(getCurrentMediaItemIndex(), (TimelineWindow) payload, 0L).isLive();
    }

    public void offer(DialogListener key) {
        ArrayDeque queue = (ArrayDeque) payload;
        // At most 20 entries: a 21st offer is dropped, and no older entry is evicted.
        if (queue.size() < 20) {
            queue.offer(key);
        }
    }

    public void seekToNext() {
        // Does nothing on an empty timeline or while an ad plays.
        if (!getCurrentTimeline().isEmpty() && !isPlayingAd()) {
            PlaybackTimeline timeline = getCurrentTimeline();
            int nextIndex;
            if (timeline.isEmpty()) {
                nextIndex = -1;
            } else {
                int index = getCurrentMediaItemIndex();
                int repeatMode = getRepeatMode();
                // Repeat mode 1 is queried as mode 0, and other modes pass unchanged: mode 2 stays
                // 2.
                nextIndex = timeline.getNextWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
            }
            // The next index is computed again from a fresh timeline before seeking, and -1 from
            // either lookup means there is no next item.
            if (nextIndex != -1) {
                PlaybackTimeline nextTimeline = getCurrentTimeline();
                int targetIndex;
                if (nextTimeline.isEmpty()) {
                    targetIndex = -1;
                } else {
                    int index = getCurrentMediaItemIndex();
                    int repeatMode = getRepeatMode();
                    targetIndex = nextTimeline.getNextWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
                }
                if (targetIndex != -1) {
                    seekTo(targetIndex, -9223372036854775807L);
                }
            } else if (isCurrentMediaItemLive()) {
                PlaybackTimeline liveTimeline = getCurrentTimeline();
                if (!liveTimeline.isEmpty() && liveTimeline.getWindow(getCurrentMediaItemIndex(), (TimelineWindow) payload, 0L).isDynamic) {
                    seekTo(getCurrentMediaItemIndex(), -9223372036854775807L);
                }
            }
        }
    }

    public void seekToPrevious() {
        // Same guard as seekToNext: an empty timeline or a playing ad makes this a no-op.
        if (!getCurrentTimeline().isEmpty() && !isPlayingAd()) {
            PlaybackTimeline timeline = getCurrentTimeline();
            int previousIndex;
            if (timeline.isEmpty()) {
                previousIndex = -1;
            } else {
                int index = getCurrentMediaItemIndex();
                int repeatMode = getRepeatMode();
                previousIndex = timeline.getPreviousWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
            }
            boolean hasPrevious = previousIndex != -1;
            if (isCurrentMediaItemLive()) {
                PlaybackTimeline liveTimeline = getCurrentTimeline();
                // A live item that is not seekable never restarts: it either moves to the previous
                // item or does nothing.
                if (!(!liveTimeline.isEmpty() && liveTimeline.getWindow(getCurrentMediaItemIndex(), (TimelineWindow) payload, 0L).isSeekable)) {
                    if (hasPrevious) {
                        PlaybackTimeline previousTimeline = getCurrentTimeline();
                        int targetIndex;
                        if (previousTimeline.isEmpty()) {
                            targetIndex = -1;
                        } else {
                            int index = getCurrentMediaItemIndex();
                            int repeatMode = getRepeatMode();
                            targetIndex = previousTimeline.getPreviousWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
                        }
                        if (targetIndex != -1) {
                            seekTo(targetIndex, -9223372036854775807L);
                            return;
                        }
                    }
                    return;
                }
            }
            if (hasPrevious) {
                long currentPosition = getCurrentPosition();
                getMaxSeekToPreviousPosition();
                // The cut-off is the fixed 3000. At position 2500 with a previous item it seeks
                // there; at 4000 it falls through and restarts the current item at 0.
                if (currentPosition <= 3000L) {
                    PlaybackTimeline previousTimeline = getCurrentTimeline();
                    int targetIndex;
                    if (previousTimeline.isEmpty()) {
                        targetIndex = -1;
                    } else {
                        int index = getCurrentMediaItemIndex();
                        int repeatMode = getRepeatMode();
                        targetIndex = previousTimeline.getPreviousWindowIndex(index, repeatMode == 1 ? 0 : repeatMode, getShuffleModeEnabled());
                    }
                    if (targetIndex != -1) {
                        seekTo(targetIndex, -9223372036854775807L);
                    }
                    return;
                }
            }
            // Reached when there is no previous item, or when the position is past 3000 on a
            // seekable item.
            seekTo(getCurrentMediaItemIndex(), 0L);
        }
    }

    public abstract void setUp();

    public ConsentStore getConsentStore() {
        ConsentStore store = ((SessionState) payload).consentStore;
        // The consent getters pass their component through ensureInitialized, while the slot and
        // secondary-session getters use ensureRegistered.
        SessionState.ensureInitialized(store);
        return store;
    }

    public ConsentData getConsentData() {
        ConsentData data = ((SessionState) payload).consentData;
        SessionState.ensureInitialized(data);
        return data;
    }

    public void verifyComponentSlot() {
        ComponentSlot slot = ((SessionState) payload).componentSlot;
        SessionState.ensureRegistered(slot);
        // verify runs only after ensureRegistered has returned for the same slot.
        slot.verify();
    }

    @Override
    public LoaderRequest build(LoaderContext context) {
        // Wraps payload as the request data, with the fixed code 2.
        return new RequestImpl(2, (RequestData) payload);
    }

    @Override
    public List getFrames() {
        return (List) payload;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7:
                {
                    StringBuilder builder = new StringBuilder();
                    List frames = (List) payload;
                    // For kind 7, an empty frame list gives an empty string, and otherwise
                    // "values=" followed by the frames in array form.
                    if (!frames.isEmpty()) {
                        builder.append("values=");
                        builder.append(Arrays.toString(frames.toArray()));
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public boolean isStatic() {
        List frames = (List) payload;
        // Static when there are no frames, or exactly one frame that itself reports static; two or
        // more frames are never static.
        return frames.isEmpty() || frames.size() == 1 && ((ValueFrame) frames.get(0)).isStatic();
    }

    public abstract void process(Wc request);

    public abstract String getName();

    @Override
    public Context getContext() {
        // Context, tracker and config are returned straight from the state, with no ensure check.
        return ((SessionState) payload).context;
    }

    @Override
    public AdTracker getAdTracker() {
        return ((SessionState) payload).adTracker;
    }

    @Override
    public ServiceConfig getConfig() {
        return ((SessionState) payload).config;
    }

    @Override
    public SecondarySession getSecondarySession() {
        SecondarySession session = ((SessionState) payload).secondarySession;
        SessionState.ensureRegistered(session);
        return session;
    }

    @Override
    public ComponentSlot getComponentSlot() {
        ComponentSlot slot = ((SessionState) payload).componentSlot;
        SessionState.ensureRegistered(slot);
        return slot;
    }
}
