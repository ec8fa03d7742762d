package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;

import app.media4.BindingComponent;

/**
 * Binds no data. Views are passed in directly, and dirtyFlags starts at 0, so nothing is pending
 * until invalidateAll runs.
 */
public final class EqualizerScrollBinding extends EqualizerBinding2 {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        sparseIntArray.put(2131427641, 1);
    }

    public long dirtyFlags;

    public EqualizerScrollBinding(BindingComponent dataBindingComponent, View root, EqualizerLayout equalizer,
                                  ScrollView scrollView) {
        super(dataBindingComponent, root, equalizer, scrollView);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * The flag is set before requestRebind, so the requested pass sees pending work.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * No data is observed, so no change ever marks this binding dirty.
     */
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
