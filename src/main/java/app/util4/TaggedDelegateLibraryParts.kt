/*
 * One private class serves many unrelated callback interfaces. Each constructor fixes a kind
 * number and builds or takes a delegate object, and each method casts delegate to the type it
 * needs. A method therefore works only on an instance whose constructor supplied a matching
 * delegate, and any other instance raises ClassCastException. Apart from kind, the delegate is the
 * only state, and it is shared by every method. recycle locks the instance, update locks the
 * buffer and nextJobId locks TaggedDelegate's class.
 */
package app.util4

// Library internals merged into TaggedDelegate (Glide loaders/encoders, appcompat cascading
// popup, CoordinatorLayout insets, Retrofit call adapter, Pangle/Mintegral callbacks, FCM
// restore check, WorkManager ids, datatransport): not built, the served libraries are used.
// Moved here unchanged from TaggedDelegate.kt, which keeps the app role (the bookmark list's
// drag listener).

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y0_2
import androidx.work.impl.WorkDatabase
import app.AppComponent
import appopen.AppOpenAdHolder
import arrays.ArrayBufferPool
import calls.CallFuture
import calls.RemoteCall
import calls.ResponseAdapter
import com.synerix.android.vidma.player.home.online.bookmark.BookMarkListActivity
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.internal.ads.h6_2
import com.mbridge.msdk.out.SDKInitStatusListener
import components.ComponentProvider
import coordinator.ChildLayoutParams
import defaults.DefaultProvider
import dragdrop.DragSortCallback
import dragdrop.ItemTouchListener
import encoding.DataEncoder
import encoding.EncodeOptions
import encoding.KeyUpdater
import events.EventSink
import geometry.RectJson
import handlers.HandlerHolder
import holders.TaggedHolder
import inject.InstanceFactory
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import modelloader.CachedLoader
import modelloader.ContextLoader
import app.database.Loader
import modelloader.LoaderCache
import modelloader.LoaderFactory
import modelloader.LoaderRegistry
import modules.ContextModule
import modules.ValueProvider
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.json.JSONObject
import payload.Payload
import pooling.PooledEntry
import popup.ItemHoverListener
import popup.PopupCallback
import popup.PopupListener
import providers.CachedProvider
import shared.AdErrors
import shared.Database
import util.CharTable
import viewcompat.InsetsListener
import viewcompat.ViewState
import viewcompat.WindowInsetsHolder
import viewutil.ViewFeedback
import workmodel.PreferenceEntry
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects

/**
 * Multi-purpose callback: [kind] selects the behaviour and [delegate] holds the
 * kind-specific target object.
 */
private class TaggedDelegateLibraryParts(
    @JvmField val kind: Int,
    @JvmField val delegate: Any?
) : LoaderFactory<Any, Any>, PopupListener, PopupCallback, ItemTouchListener, ItemHoverListener,
    ResponseAdapter<Any, Any>, ValueProvider<Any>, InsetsListener, SDKInitStatusListener,
    KeyUpdater<Any>, PAGAppOpenAdInteractionListener, EventSink, DataEncoder<Any>, InstanceFactory<Any> {

    /**
     * Without a context, kind picks the delegate: 10 a loader cache, 11 a hash map, 16 the
     * four-byte buffer update uses, 18 an empty deque that recycle fills, and any other kind the
     * two-int array viewRectJson writes into.
     */
    constructor(kind: Int) : this(
        kind = kind,
        delegate = when (kind) {
            10 -> LoaderCache(7)
            11 -> HashMap<Any, Any>()
            16 -> ByteBuffer.allocate(4)
            18 -> {
                val chars = CharTable.chars
                ArrayDeque<Any>(0)
            }
            else -> IntArray(2)
        }
    )

    /**
     * With a context, kind 23 builds a chain of cached providers around a context loader; every
     * other kind takes the named shared preferences and runs the restore check below.
     */
    constructor(context: Context, kind: Int) : this(
        kind = kind,
        delegate = when (kind) {
            23 -> {
                val contextLoader = ContextLoader(context, 3)
                val km = CachedProvider.of(DefaultProvider.INSTANCE)
                val gk = CachedProvider.of(android.support.v4.media.session.h_2(contextLoader, 15, km))
                CachedProvider.of(ComponentProvider(22, gk))
            }
            else -> context.getSharedPreferences("com.google.android.gms.appid", 0)
        }
    ) {
        if (kind != 23) {
            val sp = delegate as SharedPreferences
            // The flag file sits in the no-backup directory, so it is absent after a restore even
            // when the preferences came back; only its absence starts the check.
            val flagFile = File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
            if (!flagFile.exists()) {
                try {
                    // createNewFile returns false when the file already exists, so only the caller
                    // that creates it clears the preferences.
                    if (flagFile.createNewFile()) {
                        // Preferences found here came back with a restore; they are wiped with a
                        // synchronous commit, while an empty store is left alone.
                        val empty = synchronized(this) { sp.all.isEmpty() }
                        if (!empty) {
                            Log.i("FirebaseMessaging", "App restored, clearing state")
                            synchronized(this) {
                                sp.edit().clear().commit()
                            }
                        }
                    }
                } catch (ex: IOException) {
                    // A failure to create the flag file is logged at debug level only, and the
                    // check runs again next time because the file still does not exist.
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Error creating file in no backup dir: ${ex.message}")
                    }
                }
            }
        }
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) : this(
        kind = 9,
        delegate = GestureDetector(context, listener, null)
    )

    constructor(editText: EditText) : this(
        kind = 27,
        delegate = androidx.recyclerview.widget.d_2(editText)
    )

    /**
     * Kind 19 keeps a read-only copy of the holder's map, so later changes to the source map do
     * not show through.
     */
    constructor(handler: TaggedHolder) : this(
        kind = 19,
        delegate = Collections.unmodifiableMap(HashMap(handler.value as HashMap<Any?, Any?>))
    )

    /**
     * A null view gives an all-zero rect. Otherwise the two-int delegate is reused as the output
     * of getLocationOnScreen and holds the screen x and y, which are joined with the view's
     * current width and height.
     */
    fun viewRectJson(view: View?): JSONObject {
        if (view == null) {
            return RectJson.of(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        val workspace = delegate as IntArray
        view.getLocationOnScreen(workspace)
        return RectJson.of(workspace[0], workspace[1], width, height)
    }

    /**
     * Hands out job ids from a counter stored in the work database. Inside one transaction it
     * reads next_job_scheduler_id (0 when absent), stores the successor and keeps the read value.
     * The class lock keeps two callers in this process from reading the same value.
     */
    fun nextJobId(maxId: Int): Int {
        var result = 0
        synchronized(TaggedDelegate::class.java) {
            val db = delegate as WorkDatabase
            db.beginTransaction()
            val current = try {
                val stored = db.d().getLongValue("next_job_scheduler_id")
                val value = stored?.toInt() ?: 0
                // A stored 41 writes 42 and returns 41; Int.MAX_VALUE wraps the stored successor
                // to 0.
                val nextValue = if (value == Int.MAX_VALUE) 0 else value + 1
                db.d().insertPreference(PreferenceEntry("next_job_scheduler_id", nextValue.toLong()))
                db.setTransactionSuccessful()
                value
            } finally {
                db.endTransaction()
            }
            // A value outside 0..maxId is not returned. Result stays 0 and the counter is set to
            // 1, so with maxId 100 a stored 101 yields 0 now and 1 on the next call.
            if (current in 0..maxId) {
                result = current
            } else {
                (delegate as WorkDatabase).d().insertPreference(PreferenceEntry("next_job_scheduler_id", 1L))
            }
        }
        return result
    }

    /**
     * The key and value are cleared before the entry goes back to the deque, so a pooled entry
     * holds no old objects.
     */
    @Synchronized
    fun recycle(node: PooledEntry) {
        node.key = null
        node.value = null
        (delegate as ArrayDeque<PooledEntry>).offer(node)
    }

    fun enableForceDark() {
        val webSettings = delegate as WebSettingsBoundaryInterface
        webSettings.setForceDark(2)
    }

    /**
     * The key bytes go into the digest, followed by the int as four big-endian bytes; a value of 1
     * adds 00 00 00 01. A null value adds nothing, not even the key bytes.
     */
    override fun update(bytes: ByteArray, value: Any?, digest: MessageDigest) {
        val intValue = value as Int?
        if (intValue != null) {
            digest.update(bytes)
            // The shared buffer is rewound under its own lock, so putInt always fills the same
            // four bytes and concurrent updates cannot mix their values.
            synchronized(delegate as ByteBuffer) {
                ((delegate as ByteBuffer) as Buffer).position(0)
                digest.update((delegate as ByteBuffer).putInt(intValue).array())
            }
        }
    }

    override fun onSwiped(viewHolder: y0_2, direction: Int) {
        val binding = (delegate as BookMarkListActivity).binding
        binding.itemList.adapter?.notifyItemRemoved(direction)
    }

    /**
     * Kind 14 supplies the module context's package name and throws when it is null. Any other
     * kind returns the component's database after passing it to e_2.j.
     */
    override fun get(): Any {
        return when (kind) {
            14 -> {
                val packageName: String? = ((delegate as ContextModule).context as Context).packageName
                if (packageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                packageName
            }
            else -> {
                val db = (delegate as AppComponent).database as Database
                com.bumptech.glide.e_2.j(db)
                db
            }
        }
    }

    /**
     * The registry is ignored, and every loader built wraps the same delegate cache, so all of
     * them share it.
     */
    override fun build(registry: LoaderRegistry): Loader<Any, Any> {
        return CachedLoader(1, delegate as LoaderCache)
    }

    /**
     * Ends a drag: clears the dragging flag when a touch config exists and shrinks the row from
     * onSelected's 1.1 scale back to normal.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: y0_2) {
        val activity = delegate as BookMarkListActivity
        val config = activity.touchConfig
        if (config != null) {
            config.isDragging = false
        }
        viewHolder.itemView.apply {
            this.alpha = 1.0f
            scaleX = 1.0f
            scaleY = 1.0f
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        val coordinator = delegate as CoordinatorLayout
        if (!Objects.equals(coordinator.n, insets)) {
            coordinator.n = insets
            coordinator.o = insets.getTopInset() > 0
            coordinator.setWillNotDraw(!coordinator.o && (coordinator.background == null))
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = coordinator.childCount
                for (index in 0 until childCount) {
                    val child = coordinator.getChildAt(index)
                    val weakViews = ViewState.weakViews
                    if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            // A change of insets requests a new layout; the insets are returned as received either
            // way.
            coordinator.requestLayout()
        }
        return insets
    }

    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        (delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun responseType(): Type = delegate as Type

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the pool. It returns
     * true only when the copy and the close both finish without an IOException.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val poolRef = delegate as ArrayBufferPool
        val buffer = poolRef.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val count = stream.read(buffer)
                if (count == -1) break
                output.write(buffer, 0, count)
            }
            // Closing inside the try makes a failed final write count as failure; the close in
            // finally covers the error paths, and its IOException is ignored.
            output.close()
            success = true
        } catch (ex: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on success and on failure alike.
            poolRef.put(buffer)
        }
        return success
    }

    /**
     * Entering an item cancels every pending hover task. If the hovered menu is among the shown
     * menus, a new task tokened by that menu is posted 200 ms later; onItemHoverExit removes only
     * the tasks with that token.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = delegate as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val shown = popup.showingMenus
        val index = shown.indexOfFirst { (it as ShownMenu).menu === menu }
        // A menu that is not among the showing menus gets no delayed task.
        if (index == -1) return
        // The task receives the menu shown after the hovered one, or null when the hovered menu is
        // the last.
        val next = shown.getOrNull(index + 1) as ShownMenu?
        val task = h6_2(this, next, item, menu, 4, false)
        popup.hoverHandler.postAtTime(task, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun onAdClicked() {
        val callback = (delegate as AppOpenAdHolder).adCallback
        callback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val callback = (delegate as AppOpenAdHolder).adCallback
        callback?.onAdClosed()
    }

    /**
     * The open and the impression are reported together, and only when a callback is set; with no
     * callback, clicks, dismissals and shows are dropped.
     */
    override fun onAdShowed() {
        val holder = delegate as AppOpenAdHolder
        val callback = holder.adCallback
        if (callback != null) {
            callback.onAdOpened()
            holder.adCallback.reportAdImpression()
        }
    }

    /**
     * A failed init becomes error 105 carrying the SDK's message. Its message goes to the
     * mediation callback, and the whole error is logged as a warning.
     */
    override fun onInitFail(message: String) {
        val error = AdErrors.create(105, message)
        val initCallback = delegate as InitializationCompleteCallback
        initCallback.onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    override fun onInitSuccess() {
        val initCallback = delegate as InitializationCompleteCallback
        initCallback.onInitializationSucceeded()
    }

    /**
     * The swap is handed to DragSortCallback.swapItems with the adapter and the activity's
     * selected items, and only while a touch config exists.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        val activity = delegate as BookMarkListActivity
        if (activity.touchConfig != null) {
            val binding = activity.binding
            val adapter = binding.itemList.adapter
            DragSortCallback.swapItems(adapter, activity.selectedItems, fromPosition, toPosition)
        }
    }

    /**
     * Feedback runs only when the row is at normal scale, so a row already lifted to 1.1 does not
     * trigger it again.
     */
    override fun onSelected(viewHolder: y0_2) {
        if (viewHolder.itemView.scaleX == 1.0f) {
            val itemView = viewHolder.itemView
            ViewFeedback.performFeedback(itemView)
        }
        viewHolder.itemView.apply {
            this.alpha = 1.0f
            scaleX = 1.1f
            scaleY = 1.1f
        }
    }

    override fun onEvent(payload: Payload) {
        val launcher = (delegate as HandlerHolder).handler()
        launcher.handle(payload, false)
    }

    /**
     * Returns the future at once. The call runs through enqueue, whose callback is a kind-26
     * holder wrapping that same future.
     */
    override fun adapt(call: RemoteCall<Any>): Any {
        val future = CallFuture(call)
        call.enqueue(TaggedHolder(26, future))
        return future
    }
}
