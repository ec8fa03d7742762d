/*
 * Binds a ConstraintLayout preview with one image view and two text views, which it hands to
 * AbstractImageTextBinding. The public two-argument constructor maps three view ids into a 4-slot
 * array and passes slots 1 to 3 on in reverse order. It then clears the root's tag, tags the root
 * with this binding and schedules a single rebind. Bind work is only the locked reset of
 * dirtyFlags, so no variable or observed field ever drives the views.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public final class ImagePreviewBinding extends AbstractImageTextBinding {
    /**
     * Three ids fill slots 1 to 3; slot 0 is the root, giving the array size of 4 used below.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131428739, 1);
        VIEW_ID_INDEX.put(2131428645, 2);
        VIEW_ID_INDEX.put(2131427813, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the dirty state is reset; the views keep whatever content callers set directly.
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

    public ImagePreviewBinding(DataBindingComponent bindingComponent,
            View root, AppCompatImageView defaultIconView, AppCompatTextView infoList, AppCompatTextView remark1View) {
        super(bindingComponent, root, defaultIconView, infoList, remark1View);
    }

    public ImagePreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Every mapped slot is used, so the views in slots 1 to 3 are all passed to the super
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_INDEX));
    }

    private ImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reverses the slot order: slot 3 becomes defaultIconView, slot 2 infoList and slot 1
        // remark1View.
        this(bindingComponent, root, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        // Set to all ones after the super chain returns, then cut to 1 by invalidateAll; either
        // value keeps hasPendingBindings true.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings stays true.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
