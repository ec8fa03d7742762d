/*
 * Binds a ConstraintLayout-rooted layout holding one title text to SingleTextBinding. mapBindings
 * fills a two-slot array, slot 1 becomes titleView, and the root is tagged before the first
 * rebind. Each pass only clears mDirtyFlags, because the layout has no variables.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public final class TitleOnlyBinding
extends SingleTextBinding
{

    /**
     * A single id maps to slot 1; with the root at slot 0, the array has 2 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131428693, 1);
    }

    public TitleOnlyBinding(DataBindingComponent bindingcomponent, View view, AppCompatTextView appcompattextview)
    {
        super(bindingcomponent, view, appcompattextview);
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

    public TitleOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the single slot, 1, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TitleOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout has no view with that id, slot 1 stays null and titleView is null.
        this(bindingComponent, root, (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Writes 1 over the -1 above and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
