/*
 * Binds a ConstraintLayout-rooted layout to DualSliderBinding's icon, label and two
 * InputBoxBinding halves. The (component, root) constructor has mapBindings fill a seven-slot
 * array from sViewsWithIds, the private constructor picks slots out of it by index, and
 * invalidateAll then schedules the first pass. With no variables or observed fields, a binding
 * pass only clears mDirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


public final class DualSliderGroupBinding
extends DualSliderBinding
{

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the six entries take
     * slots 1 to 6, and slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero means no pass is pending; any other value means one is.
     */
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131428308, 1);
        sViewsWithIds.put(2131428845, 2);
        sViewsWithIds.put(2131427824, 3);
        sViewsWithIds.put(2131428609, 4);
        sViewsWithIds.put(2131428614, 5);
        sViewsWithIds.put(2131428779, 6);
    }

    public DualSliderGroupBinding(DataBindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, InputBoxBinding contentloader, TextView textview, InputBoxBinding contentloader1)
    {
        // Forwarded by position; the two InputBoxBinding arguments become leftHolder then
        // rightHolder.
        super(bindingcomponent, view, appcompatimageview, contentloader, textview, contentloader1);
    }


    @Override
    public final void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    public DualSliderGroupBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the largest slot in sViewsWithIds, 6, plus one; a new map entry needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DualSliderGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes iconView, slot 1 leftHolder, slot 6 labelText and slot 2 rightHolder;
        // slots 4 and 5 are found by mapBindings but not passed on.
        this(bindingComponent, root, (AppCompatImageView) bindings[3], bindings[1] != null ? InputBoxBinding.bind((View) bindings[1]) : null, (TextView) bindings[6], bindings[2] != null ? InputBoxBinding.bind((View) bindings[2]) : null);
        // Slots 1 and 2 may be empty. InputBoxBinding.of is called only for a view that
        // is present, and the binding receives null otherwise. Code reading those two
        // fields must expect null.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Writes 1 over the -1 set above and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
