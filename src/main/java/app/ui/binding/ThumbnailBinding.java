/*
 * Builds a thumbnail binding from an inflated root. mapBindings fills a four-slot array from
 * viewIds, and the private constructor stores two views in ThumbnailBaseBinding's fields and
 * clears slot 0's tag. The dirty flag is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, which writes to no view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

public final class ThumbnailBinding extends ThumbnailBaseBinding {
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        // Three entries map view ids to slots 1 to 3. Slot 2 is filled but never read.
        viewIds = new SparseIntArray();
        viewIds.put(2131427917, 1);
        viewIds.put(2131427888, 2);
        viewIds.put(2131428681, 3);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ThumbnailBinding(DataBindingComponent bindingComponent, View root, RoundImageView thumbnailImage, AppCompatTextView titleLabel) {
        // The titleLabel argument ends up in the base field tvDuration, because the base
        // constructor takes it in that position.
        super(bindingComponent, root, thumbnailImage, titleLabel);
    }

    public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 4 is one more than the largest slot value in viewIds, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes ivThumbnail and slot 3 becomes tvDuration.
        this(bindingComponent, root, (RoundImageView) bindings[1], (AppCompatTextView) bindings[3]);
        // All bits are set first, then invalidateAll overwrites this with 0x1 and schedules the
        // first rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
