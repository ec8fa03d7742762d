package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;

/**
 * The constructor does not inflate or call invalidateAll, so mDirtyFlags starts at 0 and nothing
 * is pending until invalidateAll runs.
 */
public final class RoundImageGridBinding
extends RoundImageTextBinding
{

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131427917, 1);
        sViewsWithIds.put(2131427888, 2);
        sViewsWithIds.put(2131428681, 3);
        sViewsWithIds.put(2131428739, 4);
        sViewsWithIds.put(2131427873, 5);
    }

    public RoundImageGridBinding(BindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, RoundImageView roundimageview, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1)
    {
        // Arguments are forwarded in the same positions; the two AppCompatTextView arguments
        // become titleText then subtitleText.
        super(bindingcomponent, view, appcompatimageview, roundimageview, appcompattextview, appcompattextview1);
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        // No observable fields are registered, so field changes never mark this dirty.
        return false;
    }
}
