/*
 * Builds a binding for an item with a rounded image and a text view. mapBindings fills a four-slot
 * array from the id table, and the private constructor hands three slots to the base class, clears
 * the tag on slot 0's view, records the binding and invalidates. The other methods keep just a
 * dirty flag, as no variables or observables exist.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kproduce.roundcorners.RoundImageView;


public final class RoundTextItemBinding extends BaseRoundTextBinding {

    /**
     * Three ids for slots 1 to 3; slot 0 is filled from a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427861, 1);
        sViewsWithIds.put(2131428739, 2);
        sViewsWithIds.put(2131427829, 3);
    }

    public long mDirtyFlags;

    /**
     * The iconView parameter fills the base field ivDel.
     */
    public RoundTextItemBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView iconView, final RoundImageView roundedImage, final TextView textView) {
        super(bindingComponent, root, iconView, roundedImage, textView);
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

    public RoundTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RoundTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes ivDel, slot 1 roundedImage and slot 2 textView.
        this(bindingComponent, root, (AppCompatImageView) bindings[3], (RoundImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so the library can later find the
        // binding from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
