/*
 * Binds a ConstraintLayout-rooted card with two ImageViews and an optional included tool-bar icon
 * layout, handing all three to BaseImageBinding. mapBindings fills a four-slot array: slot 0 is
 * the root and slots 1 to 3 come from the id table. The private constructor builds the nested
 * binding from slot 1's view when that slot is set. It then clears the root's tag, stores this
 * binding on the root and marks it dirty. Rebinding only resets the flags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;


public final class ImageCardBinding extends BaseImageBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428265, 1);
        sViewIds.put(2131427869, 2);
        sViewIds.put(2131427935, 3);
    }

    public ImageCardBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, ImageView mirrorView, HomeToolBarIconsBinding viewModel) {
        super(bindingComponent, root, iconView, mirrorView, viewModel);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags, including the -1 or 1 left by the constructor, mean a pass is still
            // due.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        // No fields are observed, so changes are never reported as affecting this binding.
        return false;
    }

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, then the three ids mapped to 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the root of the included tool-bar icons; when it is empty the binding
        // gets null in place of them.
        this(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[3], bindings[1] != null ? HomeToolBarIconsBinding.bind((View) bindings[1]) : null);
        // All bits are set, then narrowed to 1 by the invalidateAll call below.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
