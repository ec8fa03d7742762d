package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.media4.BindingComponent;

/**
 * A VideoInfoBinding with nothing bound. onFieldChange always returns false and the binding pass
 * only resets dirtyFlags.
 */
public final class DownloadOptionsBinding extends VideoInfoBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        // Maps layout view ids to binding slots 1 to 11, and each id appears once.
        viewIdLookup = new SparseIntArray();
        DownloadOptionsBinding.viewIdLookup.put(2131427538, 1);
        DownloadOptionsBinding.viewIdLookup.put(2131428821, 2);
        DownloadOptionsBinding.viewIdLookup.put(2131427534, 3);
        DownloadOptionsBinding.viewIdLookup.put(2131428737, 4);
        DownloadOptionsBinding.viewIdLookup.put(2131427530, 5);
        DownloadOptionsBinding.viewIdLookup.put(2131428674, 6);
        DownloadOptionsBinding.viewIdLookup.put(2131427880, 7);
        DownloadOptionsBinding.viewIdLookup.put(2131427535, 8);
        DownloadOptionsBinding.viewIdLookup.put(2131428754, 9);
        DownloadOptionsBinding.viewIdLookup.put(2131427533, 10);
        DownloadOptionsBinding.viewIdLookup.put(2131428734, 11);
    }

    /**
     * Arguments keep VideoInfoBinding's parameter order, which differs from its field order. No
     * rebind is requested here, so dirtyFlags stays 0 until requestRebind sets it to 1.
     */
    public DownloadOptionsBinding(final BindingComponent bindingComponent, final View view, final ConstraintLayout headerLayout, final ConstraintLayout bodyLayout, final ConstraintLayout footerLayout, final ConstraintLayout actionLayout, final ConstraintLayout detailLayout, final ImageView thumbnailImage, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView durationText, final AppCompatTextView viewCountText, final AppCompatTextView dateText) {
        super(bindingComponent, view, headerLayout, bodyLayout, footerLayout, actionLayout, detailLayout, thumbnailImage, titleText, subtitleText, durationText, viewCountText, dateText);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
