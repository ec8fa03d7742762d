/*
 * Holds the state of the subtitle panel: the subtitle tracks, the chosen track, the timing offset
 * and the drop-down popup. Callers inflate the panel with createView and fill it with setTracks.
 * bindViews then loads the saved offset and wires the controls, and updateLabel refreshes the
 * title. Picked files arrive through onSubtitleFileResult, which launches ImportSubtitleCoroutine
 * in PrefsKt.scope. observeSubtitles watches the SubtitleBean table through Room LiveData.
 * onDismissed closes the popup, reports a changed offset and drops the listener.
 */
package app.subtitle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import binding.*
import app.ui.callback.DispatchCallback
import app.ui.callback.ObserverAdapter
import com.synerix.android.media.player.misc.ITrackInfo
import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.db.AppDatabase_Impl
import app.data.MediaSubtitle
import app.data.QueryCallable
import database.DatabaseProvider
import kotlinx.coroutines.launch
import app.ui.media.MenuActionHandler
import app.prefs.PrefsKt
import app.util3.AppHelpers

class SubtitleViewHandler {

    /**
     * Holds only type-3 tracks from setTracks, and is cleared and rebuilt on each call.
     */
    val tracks = mutableListOf<TrackInfo>()
    private var binding: SubtitleBinding? = null
    /**
     * Stays -1 until setTracks assigns it.
     */
    var selectedIndex: Int = -1
    /**
     * Volatile, so a write on one thread is seen by others. It is set only in onDismissed.
     */
    @Volatile
    var dismissed: Boolean = false
    @JvmField
    var listener: SubtitleListener? = null
    /**
     * The offset captured by bindViews. onDismissed compares against it to decide whether the
     * listener needs the new value.
     */
    private var initialOffsetMs = 0
    var offsetMs = 0
    var defaultTrack: TrackInfo? = null
    var selectedTrack: TrackInfo? = null
    private var subtitleInfo: MediaSubtitle? = null
    /**
     * Created lazily by SubtitleOptionClickListener and kept for reuse until hidePopup dismisses
     * it.
     */
    var popup: PopupWindow? = null

    /**
     * ShowToastOnMainCoroutine switches to the main dispatcher itself, so this can be called from
     * any thread.
     */
    fun showToast(context: Context) {
        PrefsKt.scope.launch {
            ShowToastOnMainCoroutine(context).invoke()
        }
    }

    /**
     * Must run before bindViews and updateLabel, which do nothing while binding is null. In
     * compact mode the info bar becomes INVISIBLE, keeping its space, and the background is
     * swapped.
     */
    fun createView(context: Context, compact: Boolean): View? {
        binding = androidx.databinding.DataBindingUtil.inflate<SubtitleBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_video_subtitle,
            null,
            false
        ) as SubtitleBinding
        if (compact) {
            binding?.infoBar?.visibility = View.INVISIBLE
            binding?.container?.setBackgroundResource(R.drawable.bg_edit_status_bar)
        }
        return binding?.root
    }

    fun onDismissed() {
        dismissed = true
        hidePopup()
        if (AppHelpers.isAtLeastTwo(2))
            Log.v(TAG, "onDismiss...")
        // Example: an offset of 0 at bind time that is raised by two plus clicks sends 200 to
        // onIndexSelected. An unchanged offset sends nothing.
        if (initialOffsetMs != offsetMs) {
            listener?.onIndexSelected(offsetMs)
        }
        // Cleared so that later calls cannot reach a listener from an earlier setTracks.
        listener = null
    }

    private companion object Keys {
        const val TAG = "SubtitleViewHandler"
    }

    fun formatOffset(): String {
        // Float division keeps tenths, so 1500 gives "1.5s" and -100 gives "-0.1s". format uses
        // the default locale, so the decimal separator can be a comma.
        val seconds = offsetMs / 1000f
        val formatted = "%.1f".format(seconds) + "s"
        return formatted
    }

    fun hidePopup() {
        // Any failure in the icon lookup or in the dismiss is ignored. The arrow is reset to its
        // white drop-down icon.
        runCatching {
            binding?.let { bd ->
                bd.tvSubtitle.let {
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        it.context.resources?.getDrawable(R.drawable.ic_drop_down_white),
                        null
                    )
                }
            }
            popup?.dismiss()
        }
    }

    fun observeSubtitles(owner: LifecycleOwner) {
        // The query returns at most 100 rows, newest update_time first. The LiveData reruns
        // whenever the SubtitleBean table is invalidated and is observed for the owner's
        // lifecycle.
        val callback = DispatchCallback(22, this)
        val dao = DatabaseProvider.getInstance().subtitleDao()
        val query = roomQuery(
            0,
            "SELECT * FROM SubtitleBean ORDER BY `update_time` DESC LIMIT 100"
        )
        (dao.db as AppDatabase_Impl).invalidationTracker
            .createLiveData(arrayOf("SubtitleBean"), QueryCallable(dao, 3, query))
            .observe(owner, ObserverAdapter(15, callback))
    }

    fun bindViews() {
        // Falls back to 0 when setTracks received no MediaSubtitle, so bindViews must come after
        // setTracks.
        offsetMs = subtitleInfo?.offsetMs ?: 0
        initialOffsetMs = offsetMs
        binding?.let { bd ->
            bd.tvSubtitle.setOnClickListener(SubtitleOptionClickListener(this, bd, 0))
            bd.btnCc.setOnClickListener(CcClickListener(this, 0))
            bd.btnPlus.setOnClickListener(SubtitleOptionClickListener(this, bd, 1))
            bd.btnMinus.setOnClickListener(SubtitleOptionClickListener(this, bd, 2))
            bd.tvOffset.text = formatOffset()
        }
    }

    fun onSubtitleFileResult(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: () -> Unit
    ) {
        val isDebug = AppHelpers.isAtLeastTwo(2);
        // Only request code 123 with RESULT_OK and non-null data starts an import. Everything else
        // is logged as a cancel when logging is on.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {

            val uri = data.data
            if (uri != null) {
                val onImported = MenuActionHandler(this, context, callback, 10)
                if (isDebug) Log.v(TAG, "select path = ${uri.path}")
                // The import runs asynchronously, so this method returns before the file is
                // copied.
                PrefsKt.scope.launch {
                    ImportSubtitleCoroutine(
                        uri,
                        context,
                        this@SubtitleViewHandler,
                        onImported
                    ).invoke()
                }
            }
        } else {
            if (isDebug) Log.v(TAG, "cancel")
        }
    }

    fun setTracks(
        context: Context,
        showList: Array<ITrackInfo>?,
        selectedIndex: Int,
        info: MediaSubtitle?,
        listener: SubtitleListener?
    ) {
        this.listener = listener
        tracks.clear()
        this.selectedIndex = selectedIndex
        subtitleInfo = info
        // A null list leaves tracks empty. index is the position in the full list, not the count
        // among subtitle tracks.
        showList?.forEachIndexed { index, track ->
            if (track.trackType == 3) {
                val prefix = context.getString(R.string.subtitle)
                val lang = track.language
                // Example: subtitle tracks "und" at index 1 and "eng" at index 2 are named with
                // the subtitle prefix plus "1" and "[eng]". The number is the subtitle's position
                // counted from 1.
                val language = if (lang == "und") (tracks.size + 1).toString() else "[$lang]"
                val mst = TrackInfo(index, "$prefix $language", track.trackType)
                if (selectedIndex == index) {
                    selectedTrack = mst
                }
                tracks.add(mst)
            }
            if (AppHelpers.isAtLeastTwo(2))
                Log.v(
                    TAG,
                    "index: $index : " + track.infoInline
                )

        }
    }

    fun updateLabel() {
        var isSeleSub = false
        var mSub = selectedTrack
        // A selected track whose trackIndex is -2 makes the label row visible.
        if (mSub != null && mSub.trackIndex == -2) {
            isSeleSub = true
        }
        if (tracks.isEmpty()) {
            binding?.tvSubtitle?.setText(R.string.no_subtitle)
        } else {
            // The title comes from the selected track, else the default track, else the first
            // track.
            var finalTrack = mSub ?: (defaultTrack ?: tracks[0])
            val mSub = selectedTrack
            // With no selected track but a MediaSubtitle present, the title shows its displayName
            // and the label row is shown.
            if (mSub == null && subtitleInfo != null) {
                binding?.tvSubtitle?.text = subtitleInfo?.displayName ?: finalTrack.name
                isSeleSub = true
            } else {
                binding?.tvSubtitle?.text = finalTrack.name
            }
        }
        // INVISIBLE keeps the row's layout space when it is hidden.
        binding?.labelRow?.visibility = if (isSeleSub) View.VISIBLE else View.INVISIBLE
    }
}

/** A Room query of [sql] with [argCount] bound arguments. */
private fun roomQuery(argCount: Int, sql: String) = androidx.room.RoomSQLiteQuery.acquire(sql, argCount)

/** The database the subtitle DAO reads. */
private val app.data.SubtitleDao.db get() = database
