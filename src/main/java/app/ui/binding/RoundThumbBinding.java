package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;

/**
 * Concrete card binding with no variables. onFieldChange always returns false.
 */
public final class RoundThumbBinding extends RoundCardBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428262, 1);
        sViewIds.put(2131427766, 2);
        sViewIds.put(2131427756, 3);
        sViewIds.put(2131427470, 4);
        sViewIds.put(2131427500, 5);
    }

    /**
     * Forwards views only. dirtyFlags stays 0 and nothing executes until requestRebind is called.
     */
    public RoundThumbBinding(BindingComponent bindingComponent, View view, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, RoundImageView thumbnailView, ImageView badgeView) {
        super(bindingComponent, view, titleText, subtitleText, detailText, thumbnailView, badgeView);
    }

    @Override
    public final void invalidateAll() {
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
            // 1 is the only flag used. invalidateAll clears it back to 0.
            this.dirtyFlags = 1L;
        }
        this.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
