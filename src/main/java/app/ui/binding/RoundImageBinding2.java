/*
 * Binds a ConstraintLayout with one RtlCompatImageView, which it passes to
 * AbstractRtlImageBinding. The public two-argument constructor maps three ids into a 4-slot array
 * and keeps only slot 1. It then clears the root's tag, tags the root with this binding and
 * schedules one rebind. The bind step only clears dirtyFlags under the instance lock, and neither
 * variables nor observed fields are supported.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import free.video.downloader.converter.music.view.view.RtlCompatImageView;


public final class RoundImageBinding2 extends AbstractRtlImageBinding {
    /**
     * Three ids fill slots 1 to 3 with the root at slot 0, giving a size of 4.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131427817, 1);
        VIEW_ID_INDEX.put(2131428001, 2);
        VIEW_ID_INDEX.put(2131427810, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The reset is the whole bind; the icon is set on iconView elsewhere.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RoundImageBinding2(DataBindingComponent bindingComponent,
            View root, RtlCompatImageView iconView) {
        super(bindingComponent, root, iconView);
    }

    public RoundImageBinding2(DataBindingComponent bindingComponent, View root) {
        // Slots 2 and 3 are mapped but not kept, so only slot 1 reaches a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_INDEX));
    }

    private RoundImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes iconView; if that view is not an RtlCompatImageView the cast throws.
        this(bindingComponent, root, (RtlCompatImageView) bindings[1]);
        // Every bit is set until invalidateAll narrows the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind only after setRootTag, so the root already maps to this
        // binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
