/*
 * Binds a ConstraintLayout-rooted form to the three views that InputFieldBinding keeps.
 * mapBindings fills an eight-slot array from sViewsWithIds, the private constructor passes slots
 * 6, 5 and 3 up by position, and invalidateAll schedules the first pass. With no variables or
 * observed fields, each pass only clears mDirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


public final class EditFormBinding
extends InputFieldBinding
{

    /**
     * Seven ids map to slots 1 to 7; slot 0 is the root, so the array passed to mapBindings has 8
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131428613, 1);
        sViewsWithIds.put(2131427960, 2);
        sViewsWithIds.put(2131427707, 3);
        sViewsWithIds.put(2131427706, 4);
        sViewsWithIds.put(2131427548, 5);
        sViewsWithIds.put(2131427503, 6);
        sViewsWithIds.put(2131428526, 7);
    }

    /**
     * Argument order decides which TextView lands in which field; the private constructor passes
     * slot 6 first and slot 5 second.
     */
    public EditFormBinding(DataBindingComponent bindingcomponent, View view, TextView textview, TextView textview1, AppCompatEditText appcompatedittext)
    {
        super(bindingcomponent, view, textview, textview1, appcompatedittext);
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

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4 and 7 are found but not kept. A view missing from the layout leaves its
        // slot null, and that null is passed on as the field.
        this(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[5], (AppCompatEditText) bindings[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 1, so the binding starts out pending.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
