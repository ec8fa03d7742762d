/*
 * Builds the icon-row binding from an inflated root. mapBindings fills a six-slot array from the
 * id table, and the private constructor passes four chosen slots to the base class, clears the tag
 * on slot 0's view, records the binding on the root and invalidates. With no variables or observed
 * fields, the methods only keep a dirty flag that construction sets and executeBindings clears.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public final class IconRowBinding extends BaseIconRowBinding {

    /**
     * Five ids for slots 1 to 5; slot 0 is filled from a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427884, 1);
        sViewsWithIds.put(2131427908, 2);
        sViewsWithIds.put(2131427870, 3);
        sViewsWithIds.put(2131428643, 4);
        sViewsWithIds.put(2131428768, 5);
    }

    public long mDirtyFlags;

    public IconRowBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView iconOne, final AppCompatImageView iconTwo, final AppCompatImageView iconThree, final AppCompatTextView labelText) {
        super(bindingComponent, root, iconOne, iconTwo, iconThree, labelText);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false: with a local field count of 0, no observable is ever registered.
        return false;
    }

    public IconRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private IconRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes iconOne, slot 1 iconTwo, slot 2 iconThree and slot 5 labelText, following
        // the id table rather than field order.
        this(bindingComponent, root, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1L;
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
