package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.handler.ActionHandler;
import app.media4.BindingComponent;

/**
 * This constructor never calls invalidateAll, so mDirtyFlags starts at the default 0 and
 * hasPendingBindings stays false until invalidateAll runs.
 */
public final class ToolbarListBinding
extends ListToolbarBinding
{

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

    public ToolbarListBinding(BindingComponent bindingcomponent, View view, ActionHandler actionhandler, Toolbar toolbar, RecyclerView recyclerview)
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
        // Runs after the synchronized block ends, so this object's lock is not held while a rebind
        // is requested.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        return false;
    }
}
