/*
 * Builds a thumbnail item binding from an inflated root. mapBindings fills an eight-slot array
 * from the id table, and the private constructor passes a thumbnail, two text views and two nested
 * InputBoxBinding objects to the base class. It then clears the tag on slot 0's view, records the
 * binding on the root and invalidates. The binding state is only the dirty flag, as there are no
 * variables or observed fields.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


public final class ItemThumbBinding extends BaseItemThumbBinding {

    /**
     * Seven ids for slots 1 to 7; slot 0 is filled from a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428308, 1);
        sViewsWithIds.put(2131428845, 2);
        sViewsWithIds.put(2131428759, 3);
        sViewsWithIds.put(2131427824, 4);
        sViewsWithIds.put(2131428609, 5);
        sViewsWithIds.put(2131428614, 6);
        sViewsWithIds.put(2131428779, 7);
    }

    public long mDirtyFlags;

    public ItemThumbBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView thumbnail, final InputBoxBinding titleBox, final TextView titleText, final TextView durationText, final InputBoxBinding subtitleBox) {
        super(bindingComponent, root, thumbnail, titleBox, titleText, durationText, subtitleBox);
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
        return false;
    }

    public ItemThumbBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes thumbnail, slot 3 titleText and slot 7 durationText, while slot 1 feeds
        // titleBox and slot 2 subtitleBox. InputBoxBinding.bind is reached only for a non-null
        // view, so an absent include does not fail construction.
        this(bindingComponent, root, (AppCompatImageView) bindings[4], bindings[1] != null ? InputBoxBinding.bind((View) bindings[1]) : null, (TextView) bindings[3], (TextView) bindings[7], bindings[2] != null ? InputBoxBinding.bind((View) bindings[2]) : null);
        // Same optional wrapping as dialog_add_bookmark: slots 1 and 2 become a
        // InputBoxBinding or null.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
