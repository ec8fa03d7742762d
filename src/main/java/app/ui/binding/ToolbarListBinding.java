/*
 * Binds a layout with a LinearLayoutCompat root to ListToolbarBinding. mapBindings fills a
 * four-slot array: slot 1 becomes a nested ListHeaderBarBinding, slot 2 the Toolbar and slot 3 the
 * RecyclerView. The root is tagged and the first rebind requested. With no variables, each pass
 * clears mDirtyFlags and does nothing else.
 */
package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


public final class ToolbarListBinding
extends ListToolbarBinding
{

    /**
     * Three ids map to slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131427753, 1);
        sViewsWithIds.put(2131428621, 2);
        sViewsWithIds.put(2131428854, 3);
    }

    /**
     * Takes the nested header binding rather than its view, so the header's own views are reached
     * through that binding.
     */
    public ToolbarListBinding(DataBindingComponent bindingcomponent, View view, ListHeaderBarBinding actionhandler, Toolbar toolbar, RecyclerView recyclerview)
    {
        super(bindingcomponent, view, actionhandler, toolbar, recyclerview);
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

    public ToolbarListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * When the header view is absent, the nested binding passed up is null, and readers of that
     * field must allow for it.
     */
    private ToolbarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, bindings[1] != null ? ListHeaderBarBinding.bind((View) bindings[1]) : null, (Toolbar) bindings[2], (RecyclerView) bindings[3]);
        // Slot 1 is wrapped with ListHeaderBarBinding.bind only when present. Slot 0 is cast
        // to LinearLayoutCompat.
        this.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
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
