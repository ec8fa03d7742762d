package app.media.handler

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Pair
import android.view.WindowManager
import androidx.room.y_2
import playback.ui.DeferredLogAction
import app.player.ui2.NetworkStreamAction
import app.player.ui2.gestureVideo
import app.player.ui2.ConfirmDialogFragment
import app.player.ui2.DialogAction
import app.player.ui2.dialog
import app.player.ui2.PlaylistManager
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity
import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity
import com.bumptech.glide.AppUtils
import java.lang.ref.WeakReference
import net.ixrino.NetworkMonitor
/* Library-copy imports (not built; see the note on MessageHandler):
import android.support.v4.media.session.k
import android.support.v4.media.session.m_2
import app.codec.AsyncCodecQueue
import app.codec.CryptoInfoHolder
import app.decoder.DecoderInputBuffer
import app.decoder.DecoderInputQueue
import app.session.N_2
import app.util.MediaUtil
import com.google.android.gms.internal.ads.MG
import com.google.android.gms.internal.ads.NG
import com.google.android.gms.internal.ads.l4_2
import hb.i_2
import l8.B_2
import app.store.keys.w_2
*/

/**
 * One Handler type serving unrelated callers: kind picks the branch in handleMessage, and target
 * must be the type that branch casts to, or the cast throws ClassCastException.
 */
class MessageHandler : Handler {
    var target: Any? = null
    val kind: Int
    /**
     * The no-argument Handler constructor binds to the calling thread's Looper.
     */
    constructor() : super() { kind = 6 }
    constructor(t: Handler) : super() { kind = 3; target = t }
    constructor(t: Any?, l: Looper, k: Int) : super(l) { kind = k; target = t }
    /**
     * Bound to the main Looper, so session updates are handled on the main thread.
     */
    /* Library copy, not built (Firebase sessions lifecycle client, kind 8):
    constructor(context: i_2) : super(Looper.getMainLooper()) { kind = 8; target = context }
    */

    /* Library copies, not built: ExoPlayer's and the ads SDK's asynchronous MediaCodec input
     * enqueuers (kinds 7 and 5).
    private fun handleDecoderInput(msg: Message) {
        val q = target as DecoderInputQueue
        when (msg.what) {
            0, 1, 2 -> {}
            else -> {
                // Records the error unless one is already pending
                val pendingError = q.pendingError
                val error = IllegalStateException(msg.what.toString())
                // The loop exits once an error is stored, so the first error recorded wins and
                // later ones are dropped.
                while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {}
                return
            }
        }
        var info: DecoderInputBuffer? = null
        when {
            msg.what == 0 -> {
                info = msg.obj as DecoderInputBuffer
                try {
                    q.codec.queueInputBuffer(info.index, 0, info.size, info.presentationTimeUs, info.flags)
                } catch (e: RuntimeException) {
                    val pendingError = q.pendingError
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                }
            }
            msg.what == 1 -> {
                info = msg.obj as DecoderInputBuffer
                try {
                    // The lock is static, so secure queueing is serialized across every instance,
                    // not just this queue.
                    synchronized(DecoderInputQueue.poolLock) {
                        q.codec.queueSecureInputBuffer(info.index, 0, info.cryptoInfo, info.presentationTimeUs, info.flags)
                    }
                } catch (e: RuntimeException) {
                    val pendingError = q.pendingError
                    while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                }
            }
            msg.what == 2 -> {
                // Messages on one Looper run in order, so opening the condition here means every
                // input queued before this message has already been handed to the codec.
                q.conditionVariable.open()
            }
        }
        // The buffer goes back to the pool even when queueing threw, since the add follows the
        // try/catch; a what of 2 carries no buffer and returns nothing.
        info?.let {
            synchronized(DecoderInputQueue.pool) {
                DecoderInputQueue.pool.add(it)
            }
        }
    }

    private fun handleCodecInput(msg: Message) {
        val q = target as NG
        var info: MG? = null
        when {
            msg.what == 1 -> {
                info = msg.obj as MG
                try {
                    q.a.queueInputBuffer(info.a, 0, info.b, info.d, info.e)
                } catch (e: RuntimeException) {
                    l4_2.s(q.d, e)
                }
            }
            msg.what == 2 -> {
                info = msg.obj as MG
                try {
                    synchronized(NG.h) {
                        q.a.queueSecureInputBuffer(info.a, 0, info.c, info.d, info.e)
                    }
                } catch (e: RuntimeException) {
                    l4_2.s(q.d, e)
                }
            }
            msg.what == 3 -> {
                q.e.e()
            }
            msg.what == 4 -> {
                val o = msg.obj as Bundle
                try {
                    q.a.setParameters(o)
                } catch (e: RuntimeException) {
                    l4_2.s(q.d, e)
                }
            }
            else -> {
                l4_2.s(q.d, IllegalStateException(msg.what.toString()))
            }
        }
        info?.let {
            synchronized(NG.g) {
                NG.g.add(it)
            }
        }
    }
    */

    override fun handleMessage(msg: Message) {
        when (kind) {
            /* Library copies, not built: ExoPlayer's DRM session handlers (kinds 0 and 1) and its
             * asynchronous MediaCodec buffer enqueuer (kind 2).
            0 -> {
                val pair = msg.obj as Pair<*, *>
                val sessionId = pair.first
                val obj = pair.second
                when (msg.what) {
                    0 -> {
                        val t = target as SelectionObserver
                        // Identity check on the request object drops responses to a superseded or
                        // cancelled request, and responses arriving while the session is neither
                        // provisioning nor opened.
                        if (sessionId !== t.currentProvisionRequest || !(t.state == 2 || t.isOpened())) return
                        // Cleared before handling, so a duplicate response for the same request
                        // fails the identity check and is ignored.
                        t.currentProvisionRequest = null
                        val manager = t.provisioningManager
                        if (obj is Exception) {
                            manager.onProvisionError(obj, false)
                        } else {
                            try {
                                t.mediaDrm.provideProvisionResponse(obj as ByteArray)
                            } catch (e: Exception) {
                                manager.onProvisionError(e, true)
                                return
                            }
                            manager.provisioningSession = null
                            val sessions = manager.pendingSessions as HashSet<*>
                            // Sessions are walked from a snapshot, so the set can be cleared
                            // first, and changes to it during openSession or requestKeys do not
                            // disturb this loop.
                            val snapshot = B_2.t(sessions)
                            sessions.clear()
                            val iterator = snapshot.listIterator(0)
                            while (iterator.hasNext()) {
                                val session = iterator.next() as SelectionObserver
                                if (session.openSession()) {
                                    session.requestKeys(true)
                                }
                            }
                        }
                    }
                    1 -> {
                        val t = target as SelectionObserver
                        if (sessionId !== t.currentKeyRequest || !t.isOpened()) return
                        t.currentKeyRequest = null
                        if (obj is Exception) {
                            t.onKeysError(obj, false)
                        } else {
                            try {
                                val s = obj as ByteArray
                                val keySetId = t.mediaDrm.provideKeyResponse(t.sessionId, s)
                                // A new key set id is kept only if this session already held an
                                // offline id and the response returned a non-empty one; otherwise
                                // the field is left as is.
                                if (t.offlineKeySetId != null && keySetId != null && keySetId.isNotEmpty()) {
                                    t.offlineKeySetId = keySetId
                                }
                                // State is set to 4 before listeners run, so they observe the
                                // loaded state.
                                t.state = 4
                                val eventListeners = t.eventListeners
                                // The set is read under the lock, but the callbacks run after it
                                // is released.
                                val listeners = synchronized(eventListeners.lock) {
                                    eventListeners.listeners
                                }
                                for (listener in listeners as Set<KeyLoadListener>) {
                                    listener.onKeysLoaded()
                                }
                            } catch (e: Exception) {
                                t.onKeysError(e, true)
                            }
                        }
                    }
                }
            }
            1 -> {
                // A message with no session id is ignored.
                val sessionId = msg.obj as ByteArray? ?: return
                val t = target as BannerFragment
                // verifyState runs on each session visited until the first id match; the loop
                // returns on that match whether or not keys are refreshed.
                for (k in t.sessions) {
                    k.verifyState()
                    if (sessionId.contentEquals(k.sessionId)) {
                        // Keys are requested again only for a what of 2 on a session whose state
                        // is 4.
                        if (msg.what == 2 && k.state == 4) {
                            val sdkInt = MediaUtil.sdkInt
                            k.requestKeys(false)
                        }
                        return
                    }
                }
            }
            2 -> {
                val q = target as AsyncCodecQueue
                var info: CryptoInfoHolder? = null
                when {
                    msg.what == 0 -> {
                        info = msg.obj as CryptoInfoHolder
                        try {
                            q.codec.queueInputBuffer(info.mode, 0, info.count, info.presentationTimeUs, info.flags)
                        } catch (e: RuntimeException) {
                            val pendingError = q.pendingError
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                    }
                    msg.what == 1 -> {
                        info = msg.obj as CryptoInfoHolder
                        try {
                            synchronized(AsyncCodecQueue.poolLock) {
                                q.codec.queueSecureInputBuffer(info.mode, 0, info.cryptoInfo, info.presentationTimeUs, info.flags)
                            }
                        } catch (e: RuntimeException) {
                            val pendingError = q.pendingError
                            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {}
                        }
                    }
                    msg.what == 2 -> {
                        q.conditionVariable.open()
                    }
                    else -> {
                        val pendingError = q.pendingError
                        val error = IllegalStateException(msg.what.toString())
                        while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {}
                    }
                }
                info?.let {
                    synchronized(AsyncCodecQueue.pool) {
                        AsyncCodecQueue.pool.add(it)
                    }
                }
            }
            */
            3 -> {
                try {
                    (target as Handler).handleMessage(msg)
                } catch (e: WindowManager.BadTokenException) {
                    // A window whose token is gone throws BadTokenException; it is logged so a
                    // late message does not crash the app.
                    Log.e("DEBUG_TAG", "HandlerProxy.handleMessage: $e")
                }
            }
            /* Library copies, not built: MediaSessionCompat's callback handler (kind 4), the codec
             * input enqueuers (5, 7), AlertController's button handler (6) and the Firebase sessions
             * lifecycle client (8).
            4 -> {
                if (msg.what == 1) {
                    val session: m_2?
                    val callback: k
                    val handler: MessageHandler?
                    synchronized((target as k).a) {
                        session = (target as k).d.get() as m_2?
                        callback = target as k
                        handler = callback.e
                    }
                    // Work proceeds only if this callback is still the session's current one and a
                    // handler is set; the message object is attached to the session only for the
                    // call and cleared after it.
                    if (session != null && callback === session.b() && handler != null) {
                        session.f(msg.obj as u0.a_2)
                        (target as k).a(session, handler)
                        session.f(null)
                    }
                }
            }
            5 -> {
                handleCodecInput(msg)
            }
            6 -> {
                // -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                // BUTTON_POSITIVE.
                if (msg.what in arrayOf(-3, -2, -1)) {
                    val o = msg.obj as DialogInterface.OnClickListener
                    // The dialog is held weakly, so the listener may be passed null once it has
                    // been collected.
                    o.onClick((target as WeakReference<DialogInterface>).get(), msg.what)
                } else if (msg.what == 1) {
                    val o = msg.obj as DialogInterface
                    o.dismiss()
                }
            }
            7 -> {
                handleDecoderInput(msg)
            }
            8 -> {
                if (msg.what == 3) {
                    // A missing extra or bundle yields an empty description.
                    val description = msg.data?.getString("SessionUpdateExtra").orEmpty()
                    Log.d("SessionLifecycleClient", "Session update received.")
                    w_2.n(w_2.a(target as i_2), null, N_2(description, null), 3)
                } else {
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: $msg")
                    // Unknown events are logged and passed to the base Handler.
                    super.handleMessage(msg)
                }
            }
            */
            9 -> {
                super.handleMessage(msg)
                when (msg.what) {
                    1001 -> {
                        val t = target as NetworkStreamActivity
                        if (t.binding.videoView.isShowingControls()) {
                            t.updateProgress(false)
                            t.hideTitle()
                        } else if (t.binding.videoView.canShowControls()) {
                            t.updateProgress(true)
                        }
                        val currentTime = System.currentTimeMillis()
                        val t2 = target as NetworkStreamActivity
                        // 300000 ms is 5 minutes: the start time is reset only once more than 5
                        // minutes have passed since the last reset.
                        if (currentTime - t2.startTime > 300000L) {
                            t2.startTime = System.currentTimeMillis()
                        }
                    }
                    1002 -> {
                        val t = target as NetworkStreamActivity
                        t.updateTitle(true)
                    }
                    1003 -> {
                        val t = target as NetworkStreamActivity
                        val overlay = t.binding.videoView.gestureDetector
                        overlay.dismissDialog()
                    }
                    1004 -> {
                        AppUtils.logEvent("vp_2_11_video_stream_play_fail")
                        val t = target as NetworkStreamActivity
                        AppUtils.logEvent("vp_2_11_video_stream_play_error_show")
                        // Stays true unless the monitor, its state and its value all exist, so an
                        // unknown state is treated as online.
                        var isOnline = true
                        val monitor = NetworkMonitor.instance
                        if (monitor != null) {
                            val onlineState = monitor.connected
                            if (onlineState != null) {
                                val value = onlineState.value as Boolean?
                                if (value != null) {
                                    isOnline = value
                                }
                            }
                        }
                        val dialog = ConfirmDialogFragment()
                        dialog.onConfirm = NetworkStreamAction(isOnline, t, 3)
                        dialog.onCancel = NetworkStreamAction(t, 4)
                        dialog.onDismissed = DialogAction(0)
                        val bundle = Bundle()
                        bundle.putString("key_title", t.getString(2132018036))
                        // The online flag picks both the message text and the confirm label.
                        bundle.putString("key_content", t.getString(if (isOnline) 2132018194 else 2132017668))
                        bundle.putString("key_confirm_value", t.getString(if (isOnline) 2132018120 else 2132017652))
                        dialog.arguments = bundle
                        val fragmentManager = t.supportFragmentManager
                        dialog.show(fragmentManager, "MessageDialog")
                        AppUtils.logEventWithBuilder("dev_player_on_error_network", { putString("online", isOnline.toString()) })
                    }
                }
            }
            else -> {
                super.handleMessage(msg)
                when (msg.what) {
                    1001 -> {
                        val t = target as VidmaVideoActivity
                        if (t.binding.gestureVideo.isShowingControls()) {
                            t.updateProgressUi(false)
                            t.hideTitle()
                        } else if (t.binding.gestureVideo.canShowControls()) {
                            t.updateProgressUi(true)
                        }
                        val currentTime = System.currentTimeMillis()
                        val t2 = target as VidmaVideoActivity
                        // Watch history is written at most once per 5-minute window, on the first
                        // progress tick after it lapses.
                        if (currentTime - t2.startTimeMillis > 300000L) {
                            t2.startTimeMillis = System.currentTimeMillis()
                            t2.updateWatchHistory()
                        }
                    }
                    1002 -> {
                        val t = target as VidmaVideoActivity
                        t.updateTitle(true)
                    }
                    1003 -> {
                        val t = target as VidmaVideoActivity
                        val overlay = t.binding.gestureVideo.gestureDetector
                        overlay.dismissDialog()
                    }
                    1004 -> {
                        PlaylistManager.playNext(false)
                    }
                    1005 -> {
                        val t = target as VidmaVideoActivity
                        val mediaInfo2 = t.dialog
                        // The posted action runs only for a dialog that is set and differs from
                        // cueDialog; dialog is cleared in every case.
                        if (mediaInfo2 != null && !mediaInfo2.equals(t.currentVideo)) {
                            (target as VidmaVideoActivity).runOnUiThread(
                                y_2(target as VidmaVideoActivity, 20, mediaInfo2)
                            )
                        }
                        (target as VidmaVideoActivity).dialog = null
                    }
                }
            }
        }
    }
}
