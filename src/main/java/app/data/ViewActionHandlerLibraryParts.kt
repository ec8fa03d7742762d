/*
 * Several unrelated jobs share the fields kind, target, source, store and registry, and the
 * constructor that ran decides what each field holds and which methods can run. With kind 7 it
 * adapts a platform ActionMode.Callback to compat action modes: getActionModeWrapper and
 * onCreateActionMode keep one wrapper per action mode in store and one wrapped menu per menu in
 * registry. With kind 3, zzb handles an ad open message: it reads the parameter map in target and
 * the action name in store, then expands the ad, loads a web app, opens a custom tab, launches an
 * app or fires an intent. sendPing sends a numbered ping now or after a delay, and get builds a
 * CompositeService or a WorkStarter from four providers.
 */
package app.data

// Library internals merged into ViewActionHandler (appcompat action-mode wrapper, GMS ads click and
// ping, datatransport WorkStarter/CompositeService factories): not built, the served libraries and
// stand-ins are used. Moved here unchanged.

import actionmode.ActionModeWrapper
import actionmode.CompatActionMode
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.room.s_2
import androidx.room.y_2
import app.db.dao.EntityWriteAdapter
import app.db.dao.RecentPlayInsertAdapter
import app.recycler.DragItemCallback
import app.recycler.ItemAdapter
import app.subtitle.SubtitleActions
import app.ui.binding.RecyclerPanelBinding
import app.video.ui.PlayerEventHandler
import browser.CustomTabsSupport
import collection.SimpleMap
import com.synerix.android.vidma.player.db.AppDatabase_Impl
import com.google.android.gms.ads.internal.client.zza
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.ads.internal.util.client.zzx
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.internal.ads.Da_2
import com.google.android.gms.internal.ads.G5_2
import com.google.android.gms.internal.ads.K7_2
import com.google.android.gms.internal.ads.Me
import com.google.android.gms.internal.ads.O9_2
import com.google.android.gms.internal.ads.P9_2
import com.google.android.gms.internal.ads.Q9_2
import com.google.android.gms.internal.ads.QH
import com.google.android.gms.internal.ads.bg
import com.google.android.gms.internal.ads.gy
import com.google.android.gms.internal.ads.jy
import com.google.android.gms.internal.ads.ml
import com.google.android.gms.internal.ads.oy
import com.google.android.gms.internal.ads.qy
import com.google.android.gms.internal.ads.sy
import com.google.android.gms.internal.ads.v3_2
import com.google.android.gms.internal.ads.wt
import com.google.android.gms.internal.ads.xt
import com.google.android.gms.internal.ads.y7_2
import com.google.android.gms.internal.ads.yt
import com.google.android.gms.internal.ads.yy
import component.Component
import component.ComponentRegistry
import dbutil.CursorColumns
import inject.Provider
import menu.CompatMenuItem
import persistence.EventStorage
import provider.Factory
import provider.InstanceFactory
import runtime.RuntimeFactory
import scheduling.Scheduler
import scheduling.WorkStarter
import service.CompositeService
import support.MenuItemWrapper
import support.MenuState
import support.MenuWrapper
import support.StringUtils
import sync.SyncGuard
import util.FutureValue
import util.ViewUtils
import wrapper.ObjectHolder
import java.net.URISyntaxException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
    /**
     * Kind 7. The Context in source is handed to every wrapper. The callback in target receives
     * the wrapped calls. The store list and the registry map (initial capacity 0) start empty and
     * fill lazily.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        this.kind = 7
        this.source = context
        this.target = callback
        this.store = ArrayList<ActionModeWrapper?>()
        this.registry = SimpleMap<Any?, Any?>(0)
    }
    /**
     * Kind 3, used by zzb. The parameter names do not match their roles: the map in target is read
     * and also written, source is cast to zza and bg, store is read as the action name, and
     * registry is cast to Q9_2.
     */
    constructor(events: Q9_2, foundEvents: Map<*, *>?, str: zza?, tabUrl: String?) {
        this.kind = 3
        this.target = foundEvents
        this.source = str
        this.store = tabUrl
        this.registry = events
    }

    /**
     * Kind 6. Both new arrays get the length arrayOfBooleans.a and start all false. The caller's
     * booleanArray is kept as it is in source.
     */
    constructor(arrayOfBooleans: QH, booleanArray: BooleanArray?) {
        this.kind = 6
        this.target = arrayOfBooleans
        this.source = booleanArray
        val size = arrayOfBooleans.a
        this.store = BooleanArray(size)
        this.registry = BooleanArray(size)
    }

    /**
     * Entries are matched by identity (===), and null entries are skipped. On a miss, a new
     * wrapper is created with the source Context and appended, so repeated calls for the same
     * compat mode return the same wrapper. This needs the kind 7 constructor; otherwise the cast
     * of store throws.
     */
    @Suppress("UNCHECKED_CAST")
    public fun getActionModeWrapper(actionMode: CompatActionMode): ActionModeWrapper {
        val wrappers = this.store as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.wrappedMode === actionMode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(this.source as Context, actionMode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * A new MenuItemWrapper is made on every call. menuItem must be a CompatMenuItem or the cast
     * throws.
     */
    public fun onActionItemSelected(actionMode: CompatActionMode, menuItem: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(actionMode)
        val wrappedItem = MenuItemWrapper(this.source as Context, menuItem as CompatMenuItem)
        return (this.target as ActionMode.Callback).onActionItemClicked(wrapper, wrappedItem)
    }

    /**
     * The menu wrapper is cached in registry, keyed by the compat menu, so later calls with the
     * same menu pass the callback the same Menu object. The callback's result is returned
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    public fun onCreateActionMode(actionMode: CompatActionMode, menu: MenuState): Boolean {
        val wrapper = getActionModeWrapper(actionMode)
        val menus = this.registry as SimpleMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(this.source as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (this.target as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }
    // The attempt number travels in the "pa" query parameter; past the limit the ping is buffered.
    public fun sendPing(i: Int, j: Long, str: String?): FutureValue {
        // An attempt above pingConfig.zzc() sends nothing. For example, if zzc() is 3, then i = 4
        // lands here. The ping is recorded with the current time and reported BUFFERED only when a
        // recorder is present in registry and zzd() is true; otherwise the result is
        // RETRIABLE_FAILURE.
        val pingConfig = this.target as zzx
        if (i > pingConfig.zzc()) {
            val request = this.registry as yt?
            val future: jy
            if (request != null && pingConfig.zzd()) {
                val currentTimeMillis = System.currentTimeMillis()
                val pingRecord = v3_2("", 2, str, currentTimeMillis)
                val recorder = request.a
                recorder.e(ml(recorder, 9, pingRecord))
                future = G5_2.u0(zzt.BUFFERED)
            } else {
                future = G5_2.u0(zzt.RETRIABLE_FAILURE)
            }
            return future
        }
        val pingUrl: String?
        if (zzbd.zzc().a(y7_2.C8) as Boolean) {
            val parse = Uri.parse(str)
            val encodedQuery = parse.encodedQuery
            val buildUpon = parse.buildUpon().clearQuery()
            buildUpon.appendQueryParameter("pa", Integer.toString(i))
            pingUrl = StringUtils.concat(buildUpon.build().toString(), "&", encodedQuery)
        } else {
            pingUrl = str
        }
        // The retry callback gets the original str, not pingUrl, so a retry rebuilds the "pa"
        // parameter rather than stacking a second one.
        val retryCallback = xt(this, i, j, str)
        val executor = this.store as oy
        // j is a delay in milliseconds. At 0 the task is submitted at once through the executor
        // cast to Me. Otherwise it is scheduled on the executor's c after j ms. Both paths are
        // passed with retryCallback and the same executor to G5_2.D0.
        if (j == 0L) {
            val pingTask = wt(this, pingUrl, 1)
            return G5_2.D0((executor as Me).b(pingTask), retryCallback, executor)
        }
        val pingTask = wt(this, pingUrl, 0)
        val unit = TimeUnit.MILLISECONDS
        val scheduledExecutor = executor as sy
        val task = yy(pingTask)
        val future = scheduledExecutor.c.schedule(task, j, unit)
        return G5_2.D0(qy(task, future), retryCallback, executor)
    }
    /**
     * Each call builds a new object. Kind 1 takes the current instances of four InstanceFactory
     * fields; every other kind asks four providers for their values.
     */
    override fun get(): Any {
        when (kind) {
            1 -> {
                val first = (this.target as InstanceFactory).instance as Component?
                val second = (this.source as InstanceFactory).instance as Component?
                val componentRegistry = (this.store as InstanceFactory).instance as ComponentRegistry?
                val executor = (this.registry as InstanceFactory).instance as Executor?
                return CompositeService(first, second, componentRegistry, executor)
            }
            else -> {
                // The providers are asked in the order executor, event storage, scheduler, sync
                // guard, and store must be a SchedulerFactory.
                val executor = (this.target as Provider).get() as Executor?
                val eventStorage = (this.source as Provider).get() as EventStorage?
                val scheduler = (this.store as SchedulerFactory).get() as Scheduler?
                val syncGuard = (this.registry as Provider).get() as SyncGuard?
                return WorkStarter(executor, eventStorage, scheduler, syncGuard)
            }
        }
    }
    /**
     * The failure is reported under this label and not rethrown.
     */
    override fun zza(throwable: Throwable) {
        zzv.zzp().h("OpenGmsgHandler.attributionReportingManager", throwable)
    }

    /**
     * obj is the URL for this action and may be null. The parameter map in target is read
     * throughout and written in some branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun zzb(obj: Any?) {
        var str = obj as String?
        val linkedHashMap = this.target as MutableMap<String?, String?>
        // With flag ba on, the URL is also written into the map under "u" before any branch reads
        // the map.
        if (zzbd.zzc().a(y7_2.ba) as Boolean) {
            linkedHashMap["u"] = str
        }
        val context = this.registry as Q9_2

        // source must implement both zza and bg, or these casts throw.
        val adWebView = this.source as zza
        val bg1 = adWebView as bg
        val config = bg1.h()
        val details = bg1.u0()
        val handlerToken: String?
        val handlerEnabled: Boolean

        // Without both config and details, handler routing is turned off and the token falls back
        // to an empty string.
        if (config != null && details != null) {
            handlerEnabled = config.b()
            handlerToken = details.b
        } else {
            handlerEnabled = false
            handlerToken = ""
        }

        // This is false only when flag Ja is on and the map holds "sc" equal to "0". A present key
        // with a null value would make the !! throw.
        var scAllowed = !(
                (zzbd.zzc().a(y7_2.Ja) as Boolean) && linkedHashMap.containsKey("sc") &&
                        linkedHashMap["sc"]!! == "0"
                )
        // True only when flag Ic is on and "ig_cl" is exactly "true".
        val ignoreClick = (zzbd.zzc().a(y7_2.Ic) as Boolean) && linkedHashMap.containsKey("ig_cl") &&
                linkedHashMap["ig_cl"]!! == "true"
        // The action name is compared case-insensitively below. An unknown or null action reaches
        // the final intent branch.
        val action = this.store as String?

        if ("expand".equals(action, ignoreCase = true)) {
            // An already expanded view only logs a message. Otherwise g(false) is called and the
            // view expands, with a custom close only when "custom_close" is "1".
            if (bg1.C()) {
                zzo.zzj("Cannot expand WebView that is already expanded.")
            } else {
                context.g(false)
                val customClose = "1" == linkedHashMap["custom_close"]
                bg1.o(Q9_2.a(linkedHashMap), customClose, scAllowed)
            }
        } else if ("webapp".equals(action, ignoreCase = true)) {
            // When a URL is given, it is loaded. Otherwise the "html" and "baseurl" entries from
            // the map are used.
            context.g(false)

            val allowedOnLockScreen =
                (zzbd.zzc().a(y7_2.Tb) as Boolean) && Objects.equals(linkedHashMap["is_allowed_for_lock_screen"], "1")

            if (str != null) {
                bg1.u("1" == linkedHashMap["custom_close"], Q9_2.a(linkedHashMap), str, scAllowed, allowedOnLockScreen)
            } else {
                bg1.k0(
                    "1" == linkedHashMap["custom_close"], Q9_2.a(
                        linkedHashMap
                    ), linkedHashMap["html"], scAllowed, linkedHashMap["baseurl"]
                )
            }
        } else {
            val isChromeCustomTab = "chrome_custom_tab".equals(action, ignoreCase = true)
            val handler = context.e
            if (isChromeCustomTab) {
                val context2 = bg1.getContext()

                // With opt-out flag Q4 on, i(10) is called and control falls through to the plain
                // browser open below.
                if (zzbd.zzc().a(y7_2.Q4) as Boolean) {
                    zze.zza("User opt out chrome custom tab.")
                    context.i(10)
                } else {
                    // With flag L4 on, support means a custom-tabs package was found; otherwise
                    // K7_2.a decides.
                    val supported = if (zzbd.zzc().a(y7_2.L4) as Boolean)
                        CustomTabsSupport.getPackageName(context2, null, false) != null
                    else K7_2.a(context2)
                    if (supported) {
                        context.g(true)
                        // g(true) has already been called. An empty or null URL then ends the call
                        // after i(7).
                        if (TextUtils.isEmpty(str)) {
                            zzo.zzj("Cannot open browser with null or empty url")
                            context.i(7)
                            return
                        }
                        val parse = Uri.parse(str)
                        val tabUri =
                            Q9_2.c(Q9_2.b(bg1.getContext(), bg1.f(), parse, bg1.zzF(), bg1.zzi(), bg1.W()))
                        // When handler routing is on and context.h returns true, the handler took
                        // the URL and nothing is launched here.
                        if (handlerEnabled && handler != null &&
                            context.h(adWebView, bg1.getContext(), tabUri.toString(), handlerToken)
                        ) {
                            return
                        }
                        // A new O9_2 is stored in context.g before launch, so the ObjectHolder
                        // passed to the tab wraps this call's listener.
                        context.g = O9_2(context)
                        val tabUrl = tabUri.toString()
                        val listener = context.g
                        val wrappedListener = ObjectHolder(listener)
                        bg1.g0(
                            zzc(
                                null,
                                tabUrl,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                wrappedListener,
                                true
                            ),
                            scAllowed, ignoreClick, handlerToken
                        )
                        return
                    }
                    // No custom-tabs support leads to i(4), then the same fallback as the opt-out
                    // case.
                    context.i(4)
                }
                // These two entries are set only for the custom-tab fallback; the "app" branch
                // below calls context.e without them.
                linkedHashMap["use_first_package"] = "true"
                linkedHashMap["use_running_process"] = "true"

                context.e(
                    adWebView, linkedHashMap, handlerEnabled, handlerToken, scAllowed, ignoreClick
                )
            } else if ("app".equals(action, ignoreCase = true) &&
                "true".equals(linkedHashMap["system_browser"], ignoreCase = true)
            ) {
                context.e(adWebView, linkedHashMap, handlerEnabled, handlerToken, scAllowed, ignoreClick)
            } else if ("open_app".equals(action, ignoreCase = true)) {
                // open_app does nothing at all while flag k8 is off. A package with no launch
                // intent is silently ignored.
                if (zzbd.zzc().a(y7_2.k8) as Boolean) {
                    context.g(true)

                    val packageName = linkedHashMap["p"]
                    if (packageName == null) {
                        zzo.zzj("Package name missing from open app action.")
                    } else if (!handlerEnabled || handler == null ||
                        !context.h(adWebView, bg1.getContext(), packageName, handlerToken)
                    ) {
                        val packageManager = bg1.getContext().packageManager
                        if (packageManager == null) {
                            zzo.zzj("Cannot get package manager from open app action.")
                        } else {
                            val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
                            if (launchIntentForPackage != null) {
                                val listener = context.g
                                bg1.g0(
                                    zzc(launchIntentForPackage, listener), scAllowed, ignoreClick, handlerToken
                                )
                            }
                        }
                    }
                }
            } else {
                // All other actions end here, including "intent_async". g(true) is called first.
                context.g(true)
                val intentUrl = linkedHashMap["intent_url"]
                var intent: Intent?
                if (!TextUtils.isEmpty(intentUrl)) {
                    try {
                        intent = Intent.parseUri(intentUrl, 0)
                    } catch (e: URISyntaxException) {
                        zzo.zzh("Error parsing the url: $intentUrl", e)
                        intent = null
                    }
                } else {
                    intent = null
                }
                // Only a non-empty data Uri is rewritten through Q9_2.b and Q9_2.c, using details
                // of the view.
                if (intent != null && intent.data != null) {
                    val data = intent.data
                    if (Uri.EMPTY != data) {
                        val rewritten = Q9_2.c(
                            Q9_2.b(
                                bg1.getContext(),
                                bg1.f(),
                                data,
                                bg1.zzF(),
                                bg1.zzi(),
                                bg1.W()
                            )
                        )
                        // Intent.setData clears any MIME type, so the type is kept only when flag
                        // l8 allows setDataAndType.
                        if (!TextUtils.isEmpty(intent.type)) {
                            if (zzbd.zzc().a(y7_2.l8) as Boolean) {
                                intent.setDataAndType(
                                    rewritten,
                                    intent
                                        .type
                                )
                            } else {
                                intent.setData(rewritten)
                            }
                        } else {
                            intent.setData(rewritten)
                        }
                    }
                }

                // Async reporting needs flag G8 on, the action "intent_async" and an "event_id"
                // entry; all three must hold.
                val isAsync = (zzbd.zzc().a(y7_2.G8) as Boolean) &&
                        "intent_async".equals(action, ignoreCase = true) &&
                        linkedHashMap.containsKey("event_id")

                val hashMap = HashMap<String?, Any?>()
                if (isAsync) {
                    // The async listener captures the original scAllowed before it is forced to
                    // false for the launch.
                    context.g = P9_2(
                        scAllowed,
                        adWebView, hashMap, linkedHashMap
                    )
                    scAllowed = false
                }
                if (intent != null) {
                    if (handlerEnabled && handler != null &&
                        context.h(
                            adWebView,
                            bg1.getContext(),
                            intent.data.toString(),
                            handlerToken
                        )
                    ) {
                        // When the handler takes the intent, an async caller still gets
                        // "openIntentAsync" with event_id mapped to TRUE.
                        if (isAsync) {
                            hashMap[linkedHashMap["event_id"]] = java.lang.Boolean.TRUE
                            (adWebView as Da_2).j("openIntentAsync", hashMap)
                        }
                    } else {
                        val listener = context.g
                        bg1.g0(
                            zzc(intent, listener), scAllowed, ignoreClick, handlerToken
                        )
                    }
                } else {
                    // Without an intent, the raw URL is rewritten the same way. The intent is then
                    // built from the "i", "m", "p", "c", "f" and "e" entries.
                    if (!TextUtils.isEmpty(str)) {
                        val uri = Uri.parse(str)
                        str = Q9_2.c(
                            Q9_2.b(
                                bg1.getContext(),
                                bg1.f(),
                                uri,
                                bg1.zzF(),
                                bg1.zzi(),
                                bg1.W()
                            )
                        ).toString()
                    }
                    if (handlerEnabled && handler != null &&
                        context.h(adWebView, bg1.getContext(), str, handlerToken)
                    ) {
                        if (isAsync) {
                            hashMap[linkedHashMap["event_id"]] = java.lang.Boolean.TRUE
                            (adWebView as Da_2).j("openIntentAsync", hashMap)
                        }
                    } else {
                        val intentClass = linkedHashMap["i"]
                        val mimeType = linkedHashMap["m"]
                        val packageName = linkedHashMap["p"]
                        val componentName = linkedHashMap["c"]
                        val flags = linkedHashMap["f"]
                        val extras = linkedHashMap["e"]
                        val listener = context.g
                        bg1.g0(
                            zzc(
                                intentClass, str,
                                mimeType, packageName, componentName,
                                flags, extras, listener
                            ),
                            scAllowed, ignoreClick, handlerToken
                        )
                    }
                }
            }
        }
    }
