package app.video2

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * One callback object serves several interfaces. Each method casts target to the type it needs, so
 * the wrong target fails with ClassCastException.
 */
class MultiCallback(private val target: Any) : ActivityResultCallback<ActivityResult>, c8.m_2,
    SuccessContinuation<q9.d_2, q9.f_2>, r6.m_2, M5.e_2 {
    override fun apply(value: Any?): Any? {
        val event = value as app.session.E_2
        val valueData = app.session.F_2.b.l(event)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return valueData.toByteArray()
    }

    override fun c(value: Any?): Int {
        val format = target as app.dispatch5.A_2
        val codecSelector = value as r6.g_2
        var supports: Int
        // The result is 1 when the selector accepts the format, 0 when it does not, and -1 when
        // the decoder query throws.
        supports = try {
            if (codecSelector.c(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
        return supports
    }

    /**
     * The pending action runs only on RESULT_OK. It is cleared before it runs, so it can fire at
     * most once.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as VideoListFragment
        if (result.resultCode == Activity.RESULT_OK) {
            val action = fragment.pendingAction
            fragment.pendingAction = null
            if (action != null) {
                action()
            }
        } else {
            fragment.pendingAction = null
        }
    }

    override fun e(tab: c8.h_2, index: Int) {
        val fragment = target as VideoFragment
        // An index past the end of the list leaves the tab untouched instead of throwing.
        if (index < (fragment.viewModel.value as List<*>).size) {
            tab.a((fragment.viewModel.value as List<*>).get(index) as CharSequence)
        }
    }

    /**
     * The incoming value is ignored, and the task resolves at once with the config held in target.
     */
    override fun then(info: q9.d_2?): Task<q9.f_2> {
        val config = target as q9.f_2
        return Tasks.forResult(config)
    }
}
