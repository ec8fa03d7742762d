package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.ContentLoader;
import app.media4.BindingComponent;

/**
 * The constructor does not call invalidateAll, so mDirtyFlags starts at 0 and nothing is pending
 * until invalidateAll runs.
 */
public final class DualSliderGroupBinding
extends DualSliderBinding
{

    public static final SparseIntArray sViewsWithIds;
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

    public DualSliderGroupBinding(BindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, ContentLoader contentloader, TextView textview, ContentLoader contentloader1)
    {
        // Forwarded by position; the two ContentLoader arguments become leftHolder then
        // rightHolder.
        super(bindingcomponent, view, appcompatimageview, contentloader, textview, contentloader1);
    }


    @Override
    public final void executeBindings()
    {
        synchronized(this)
        {
            // No variables are bound, so executing only clears the flag.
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        // No observable fields are registered, so a change never marks this dirty.
        return false;
    }
}
