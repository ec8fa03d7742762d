package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import free.video.downloader.converter.music.view.view.RtlCompatImageView;

import app.media4.BindingComponent;

public final class RoundImageBinding2 extends AbstractRtlImageBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        // The id at slot 1 appears at slot 20 in PreviewControlsBinding. Slot numbers are local to
        // each map.
        VIEW_ID_INDEX.put(2131427817, 1);
        VIEW_ID_INDEX.put(2131428001, 2);
        VIEW_ID_INDEX.put(2131427810, 3);
    }

    /**
     * Only resets the flag; there are no bound expressions to evaluate.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public RoundImageBinding2(BindingComponent bindingComponent,
            View root, RtlCompatImageView iconView) {
        super(bindingComponent, root, iconView);
    }
}
