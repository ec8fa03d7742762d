/*
 * Acts as a single function object whose behaviour is fixed by the id passed at construction;
 * invoke casts its argument to whatever that id expects. Most ids take an event parameter Bundle,
 * write fixed string keys such as "type", "entrance" or "content" into it, and return Unit. Others
 * take download task lists and return a new MutableLiveData holding a count, a filtered list or a
 * total size. The rest react to connectivity, ad entitlement, or a tap that logs an event and
 * posts a navigation action. Id 16 builds an EventTagLambda(17) to fill in the parameters of the
 * event it logs.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.ads2.AdFactory
import app.home.ui.NavAction
import app.home.ui.NavDestination
import app.media2.GlobalConfig
import app.util3.AppHelpers
import com.bumptech.glide.AppUtils
import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.downloader.NovaDownloader
import com.synerix.android.downloader.db.task.NovaTask
import merge.MergeState
import java.util.concurrent.CopyOnWriteArrayList

// Event parameter builders and download task mappers, selected by id.
class EventTagLambda(val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The argument's runtime type must match the branch: each branch uses an unchecked "as"
        // cast, so passing, say, a List where a Bundle is expected throws ClassCastException.
        return when (id) {
            0 -> {
                val list = o as CopyOnWriteArrayList<NovaTask>
                val liveData = MutableLiveData<Int>()
                // Counts tasks whose merge is not fully complete; for example, 5 tasks with 2 at
                // ALL_COMPLETE post 3. postValue may be called off the main thread, and observers
                // receive the value later on the main thread.
                liveData.postValue(list.count { it.mergeStatus != MergeState.ALL_COMPLETE })
                liveData
            }
            1 -> {
                o as Int?
                Unit
            }
            2 -> {
                val param = o as Bundle
                param.putString("type", "instruc_of_dl")
                Unit
            }
            3 -> {
                (o as Bundle).putString("is_first", if (GlobalConfig.isNewUserActivation) "yes" else "no")
                Unit
            }
            4 -> {
                val connected = o as Boolean
                // Fills in the downloader's context from the app holder only when it is still
                // null, and does so before any pause or resume call below.
                if (NovaDownloader.applicationContext == null) {
                    NovaDownloader.applicationContext = AppContextHolder.appContext
                }
                // Connectivity changes act only when wifi-only mode is on, meaning the value is
                // exactly true; false or null skips both. In that mode, true resumes tasks and
                // false pauses all of them.
                if (NovaDownloader.wifiOnlyConfig.wifiOnly.value == true) {
                    if (connected) {
                        NovaDownloader.resumeTaskBecauseWifiConnect()
                    } else {
                        NovaDownloader.pauseAllTaskBecauseWifiDisconnect()
                    }
                }
                Unit
            }
            5 -> {
                // Only true clears both ad maps; false leaves them as they are.
                if (o as Boolean) {
                    if (AppHelpers.isLoggable(Log.WARN)) {
                        Log.w("rec-ad", "release ad resources for full entitlement users")
                    }
                    AdFactory.adsById.clear()
                    AdFactory.adsByPlacement.clear()
                }
                Unit
            }
            6 -> {
                val list = o as CopyOnWriteArrayList<NovaTask>
                val liveData = MutableLiveData<Int>()
                liveData.postValue(list.count { it.mergeStatus != MergeState.ALL_COMPLETE })
                liveData
            }
            7 -> {
                val param = o as Bundle
                param.putString("entrance", "online")
                param.putString("type", "online")
                Unit
            }
            8 -> {
                val param = o as Bundle
                param.putString("entrance", "discover")
                param.putString("type", "discover")
                Unit
            }
            9 -> {
                val param = o as Bundle
                param.putString("entrance", "more")
                param.putString("type", "more")
                Unit
            }
            10 -> {
                val param = o as Bundle
                param.putString("type", "theme")
                Unit
            }
            11 -> {
                val param = o as Bundle
                param.putString("type", "download")
                Unit
            }
            12 -> {
                val param = o as Bundle
                param.putString("type", "setting")
                Unit
            }
            13 -> {
                val param = o as Bundle
                param.putString("type", "rate_us")
                Unit
            }
            14 -> {
                val param = o as Bundle
                param.putString("type", "feedback")
                Unit
            }
            15 -> {
                val param = o as Bundle
                param.putString("type", "share")
                Unit
            }
            16 -> {
                o as View
                // Logs the tap using id 17 as the parameter builder, which sets type to
                // "network_stream". It then pushes a navigation action; setValue, unlike
                // postValue, delivers immediately and must run on the main thread.
                AppUtils.logEventWithBuilder("vp_1_8_more_func_tap", EventTagLambda(17))
                // resultLiveData carries the NavAction that HomeEventHandler reads (declared Unit? there).
                (GlobalConfig.resultLiveData as MutableLiveData<Any?>).setValue(NavAction(NavDestination.NETWORK_STREAM, null))
                Unit
            }
            17 -> {
                val param = o as Bundle
                param.putString("type", "network_stream")
                Unit
            }
            18 -> {
                val param = o as Bundle
                param.putString("entrance", "allsongs")
                Unit
            }
            19 -> {
                val param = o as Bundle
                param.putString("type", "page_allow")
                param.putString("entrance", "home_music")
                Unit
            }
            20 -> {
                val param = o as Bundle
                param.putString("entrance", "search")
                Unit
            }
            21 -> {
                val tasks = o as CopyOnWriteArrayList<NovaTask>
                val liveData = MutableLiveData<List<NovaTask>>()
                // Drops private files. A task with a null localUri is checked as "".
                liveData.postValue(tasks.filter { !NovaDownloader.isPrivateFile(it.localUri ?: "") })
                liveData
            }
            22 -> {
                val list = o as List<NovaTask>
                val liveData = MutableLiveData<Long>()
                // Sums totalSize over the list; an empty list posts 0.
                liveData.postValue(list.sumOf { it.totalSize })
                liveData
            }
            23 -> {
                val param = o as Bundle
                param.putString("entrance", "web")
                param.putString("content", "custom")
                Unit
            }
            24 -> {
                val param = o as Bundle
                param.putString("type", "paste")
                Unit
            }
            25 -> {
                val param = o as Bundle
                param.putString("type", "manual")
                Unit
            }
            26 -> {
                val list = o as CopyOnWriteArrayList<NovaTask>
                val liveData = MutableLiveData<Int>()
                liveData.postValue(list.count { it.mergeStatus != MergeState.ALL_COMPLETE })
                liveData
            }
            27 -> {
                val tasks = o as CopyOnWriteArrayList<NovaTask>
                val liveData = MutableLiveData<List<NovaTask>>()
                // Keeps only tasks that pass newRecordFilter, that is, tasks that are complete and
                // not private.
                liveData.postValue(tasks.filter { newRecordFilter(it) })
                liveData
            }
            28 -> {
                val param = o as Bundle
                param.putString("entrance", "home")
                param.putString("content", "custom")
                Unit
            }
            else -> {
                // Reached for any id outside 0–28, and treats the argument as a Bundle.
                val param = o as Bundle
                param.putString("type", "video")
                Unit
            }
        }
    }
}

/**
 * Returns true only for a task that is complete and not a private file; for example, a complete
 * private task returns false, and so does an incomplete public one.
 */
private fun newRecordFilter(task: NovaTask): Boolean {
    val isPrivate = NovaDownloader.isPrivateFile(task.localUri ?: "")
    return if (isPrivate || !task.isComplete) {
        false
    } else {
        true
    }
}
