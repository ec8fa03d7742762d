/*
 * Binds one media entry row from a state object held by the base class. It combines the state's
 * own fields with the merge status that NovaDownloader.updateAllData reports for the same source
 * URL. invalidateAll sets bit 0x2, and executeBindings clears the mask under the lock. When bit
 * 0x1 or 0x2 is set, it updates the visibility of the thumbnail, status icon, loading animation
 * and no-audio tag, along with the title, size and helper-bound views. Views come from a
 * twelve-slot array built by mapBindings with the companion map.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsHolder
import com.airbnb.lottie.LottieAnimationView
import com.synerix.android.downloader.NovaDownloader
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.view.view.VideoSizeView
import merge.MergeState
import app.util.UrlMatchers

class VideoItemBinding2 private constructor(
   view: View,
   bindings: Array<Any?>
) : VideoItemBaseBinding(
    null, // ignoredComponent
    view,
    bindings[7] as AppCompatImageView,
    bindings[8] as AppCompatImageView,
    bindings[2] as AppCompatTextView,
    bindings[0] as ConstraintLayout,
    bindings[6] as AppCompatTextView,
    bindings[1] as AppCompatImageView,
    bindings[3] as AppCompatTextView,
    bindings[5] as AppCompatTextView,
    bindings[4] as VideoSizeView
) {

    var mDirtyFlags = -1L

    /**
     * This view is not passed to the base class, so it is read from slot 9 in the init block
     * before invalidateAll asks for the first pass.
     */
    val loadingView: LinearLayout

    constructor(view: View) : this(view, mapBindings(null, view, 12, null, sViewsWithIds))

    init {
        thumbnail.setTag(null)
        iconView.setTag(null)
        titleView.setTag(null)
        infoLayout.setTag(null)

        loadingView = bindings[9] as LinearLayout
        loadingView.setTag(null)

        sizeView.setTag(null)
        badgeView.setTag(null)
        durationView.setTag(null)
        statusView.setTag(null)
        videoSizeView.setTag(null)
        setRootTag(view)

        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val state = this.state
        if ((dirtyFlags and 0x3L) != 0L) {
            if (state != null) {
                // Shown only for fileType 3; a null state leaves the current visibility unchanged.
                if (state.fileType == 3) {
                    thumbnail.visibility = View.VISIBLE
                } else {
                    thumbnail.visibility = View.GONE
                }
            }
            if (state != null) {
                val sourceUrl = state.sourceUrl
                val status = NovaDownloader.updateAllData.value?.firstOrNull {
                    it.sourceUrl == sourceUrl
                }?.mergeStatus
                // The first list entry with the same sourceUrl decides the status. A missing list
                // or no match gives null, which falls to the else branch. For example, an entry in
                // STATE_RUNNING makes the icon INVISIBLE, so it is hidden but keeps its layout
                // space.
                when (status) {
                    MergeState.STATE_WAIT,
                    MergeState.STATE_PRE,
                    MergeState.STATE_RUNNING -> {
                        iconView.visibility = View.INVISIBLE
                    }

                    MergeState.ALL_COMPLETE -> {
                        iconView.visibility = View.VISIBLE
                        iconView.setImageResource(2131231312)
                    }

                    else -> {
                        iconView.visibility = View.VISIBLE
                        iconView.setImageResource(2131231311)
                    }
                }
            }
            AppUtils.setFormatIcon(durationView, state)
            if (state != null) {
                val sourceUrl = state.sourceUrl
                // The same lookup is repeated for the loading view. Waiting, preparing or running
                // statuses show it and start the Lottie child found by the same key that the
                // companion map gives to slot 11. Any other status hides it and cancels the
                // animation.
                val mergeStateValue = NovaDownloader.updateAllData.value?.firstOrNull {
                    it.sourceUrl == sourceUrl
                }?.mergeStatus
                when (mergeStateValue) {
                    MergeState.STATE_WAIT,
                    MergeState.STATE_PRE,
                    MergeState.STATE_RUNNING -> {
                        loadingView.visibility = View.VISIBLE
                        (loadingView.findViewById<LottieAnimationView>(2131427975)).playAnimation()
                    }

                    else -> {
                        loadingView.visibility = View.INVISIBLE
                        (loadingView.findViewById<LottieAnimationView>(2131427975)).cancelAnimation()
                    }
                }
            }
            if (state != null) {
                // The first media URL, or null for an empty list, goes to hasAudio together with
                // the source and origin URLs.
                val hasAudio = UrlMatchers.hasAudio(
                    state.mediaUrlList.firstOrNull(),
                    state.sourceUrl,
                    state.fromUrl
                )
                AnalyticsHolder.eventBus.logLazily { "hasAudio: $hasAudio, type: ${state.fileType}" }
                // the tag is shown for video entries (type 3 is audio) that have no audio track
                if (state.fileType != 3 && !hasAudio && state.fileType == 1) {
                    sizeView.visibility = View.VISIBLE
                } else {
                    sizeView.visibility = View.GONE
                }
            }
            AppUtils.setThumbnailOverlay(badgeView, state)
            if (state != null) {
                titleView.text = state.name
            }
            AppUtils.setQuality(statusView, state)
            // A null state passes -1L to updateSize, while the title and the visibility settings
            // above keep their previous values.
            if (state != null) {
                videoSizeView.updateSize(state.totalSize)
            } else {
                videoSizeView.updateSize(-1L)
            }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids in this build: variables are set through their setters.
        return false
    }

    companion object {
        /**
         * Two entries, for slots 10 and 11, cover views reached only by id. The constructor's
         * count of 12 covers slots 0 to 11.
         */
        val sViewsWithIds: SparseIntArray

        init {
            val viewsWithIds = SparseIntArray()
            sViewsWithIds = viewsWithIds
            viewsWithIds.put(2131428040, 10)
            viewsWithIds.put(2131427975, 11)
        }
    }

}
