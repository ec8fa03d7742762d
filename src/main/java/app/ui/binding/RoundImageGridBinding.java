/*
 * Binds a grid item layout to RoundImageTextBinding's four views. mapBindings fills a six-slot
 * array, and the private constructor passes slots 5, 1, 3 and 4 as the menu icon, the round image,
 * the duration text and the subtitle text. The root is tagged before the first rebind is
 * requested. Without variables, each pass only clears mDirtyFlags.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


public final class RoundImageGridBinding
extends RoundImageTextBinding
{

    /**
     * Five ids map to slots 1 to 5; slot 2 is found but not passed on.
     */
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

    /**
     * Forwards unchanged; the private constructor passes slot 3 first, as the duration, and slot 4
     * second, as the subtitle.
     */
    public RoundImageGridBinding(DataBindingComponent bindingcomponent, View view, AppCompatImageView appcompatimageview, RoundImageView roundimageview, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1)
    {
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
        // Schedules a pass that ends in executeBindings clearing the flags.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    public RoundImageGridBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the largest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RoundImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppCompatImageView) bindings[5], (RoundImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        // invalidateAll two lines down replaces this with 1.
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
