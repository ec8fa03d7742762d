/*
 * Binds a header layout to a ParseInfo view model held by the base class, using a two-bit dirty
 * mask. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and each asks for a rebind.
 * executeBindings clears the mask under the lock and refreshes the format icon, overlay and
 * duration label on either bit, but refreshes the left label only on 0x2. Views come from a
 * twelve-slot array that mapBindings fills using the companion id map.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.airbnb.lottie.LottieAnimationView
import com.synerix.android.downloader.NovaDownloader
import com.bumptech.glide.AppUtils
import free.video.downloader.converter.music.view.view.MaxRecyclerView
import parse.ParseInfo
import app.util.FormatUtils

class ListHeaderBinding(
        bindingComponent: DataBindingComponent?, root: View,
        titleView: AppCompatTextView, container: ConstraintLayout,
        subtitle: AppCompatTextView, thumbnail: AppCompatImageView, actionIcon: AppCompatImageView,
        loadingView: LottieAnimationView, loadingLayout: LinearLayout, recyclerView: MaxRecyclerView,
        leftLabel: AppCompatTextView, rightLabel: AppCompatTextView
) : MainContentBinding(
        bindingComponent, root, titleView, container, subtitle,
        thumbnail, actionIcon, loadingView, loadingLayout, recyclerView,
        leftLabel, rightLabel
) {
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, root: View, b: Array<Any?>) :
        this(bindingComponent, root, b[11] as AppCompatTextView, b[10] as ConstraintLayout, b[2] as AppCompatTextView, b[6] as AppCompatImageView, b[1] as AppCompatImageView, b[9] as LottieAnimationView, b[8] as LinearLayout, b[7] as MaxRecyclerView, b[3] as AppCompatTextView, b[4] as AppCompatTextView) {
        // Runs after the property initializer of mDirtyFlags, since a secondary-constructor body
        // follows it. The invalidateAll call below then narrows the mask to 0x2.
        mDirtyFlags = -1L
        // The views bound by tag (no id in the map) drop their binding tags.
        for (i in 0 until 12) {
            // Slots 5 to 11 are values in the map, so indexOfValue is negative only for slots 0 to
            // 4. For example, slot 3, the left label, loses its tag, while slot 7, the recycler
            // view, keeps it.
            if (sViewsWithIds.indexOfValue(i) < 0) (b[i] as View?)?.tag = null
        }
        setRootTag(root)
        invalidateAll()
    }

    var mDirtyFlags: Long = 0

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * The field is stored before the bit is set, so a pass triggered by this request already sees
     * the new value. notifyPropertyChanged(9) informs property listeners of this binding.
     */
    override fun setViewModel(viewModel: ParseInfo?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so no field change ever sets a bit in the mask.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: ParseInfo? = viewModel

        // Either bit rebinds the view-model fields. A null viewModel still reaches the helpers,
        // but the right label keeps its old text; it shows the duration as time, or nothing when
        // it is not above 0.
        if ((dirtyFlags and 0x3L) != 0L) {
            AppUtils.setFormatIcon(subtitle, viewModel)
            AppUtils.setThumbnailOverlay(this.actionIcon, viewModel)
            if (viewModel != null) {
                this.rightLabel.text = if (viewModel.duration > 0f) FormatUtils.formatDuration(viewModel.duration) else ""
            }
        }

        // Bit 0x2 comes only from invalidateAll, so a later setViewModel on its own never rewrites
        // the left label with getVideoPublicDir's value.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.leftLabel.text = NovaDownloader.getVideoPublicDir()
        }

    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No BR ids in this build: variables are set through their setters.
        return false
    }

    companion object {

        /**
         * Filled once for all instances. Its seven entries map view ids to slots 5 to 11, and the
         * constructor's tag loop uses them to tell id-bound views from tag-bound ones.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131428046, 5)
            sViewsWithIds.put(2131427894, 6)
            sViewsWithIds.put(2131428445, 7)
            sViewsWithIds.put(2131428022, 8)
            sViewsWithIds.put(2131427976, 9)
            sViewsWithIds.put(2131427604, 10)
            sViewsWithIds.put(2131427501, 11)
        }
    }


}
