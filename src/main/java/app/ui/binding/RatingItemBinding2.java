/*
 * Binds a rating item layout to the seven views RatingItemBinding keeps. The one-argument
 * constructor has mapBindings fill a nine-slot array with no component, and the private
 * constructor passes slots to the base by index. Slot 1 is cast to ConstraintLayout, and the root
 * is tagged before the first rebind. With no variables, each pass just clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.synerix.android.widget.ratingbar.SimpleRatingBar;

public final class RatingItemBinding2
extends RatingItemBinding
{

    /**
     * Eight ids map to slots 1 to 8; slot 0 is the root, so the array has 9 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131427558, 1);
        sViewsWithIds.put(2131428743, 2);
        sViewsWithIds.put(2131428409, 3);
        sViewsWithIds.put(2131428543, 4);
        sViewsWithIds.put(2131427828, 5);
        sViewsWithIds.put(2131428836, 6);
        sViewsWithIds.put(2131427938, 7);
        sViewsWithIds.put(2131427836, 8);
    }

    public RatingItemBinding2(View view)
    {
        // Null component: neither mapBindings nor this binding gets a DataBindingComponent.
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private RatingItemBinding2(View view, Object aobj[])
    {
        // Slots 7, 5, 8, 3, 4, 2 and 6 go to the base in that order: slot 3 is the SimpleRatingBar
        // and slot 4 a plain View.
        super(null, view, (AppCompatImageView)aobj[7], (ImageView)aobj[5], (AppCompatImageView)aobj[8], (SimpleRatingBar)aobj[3], (View)aobj[4], (TextView)aobj[2], (TextView)aobj[6]);
        mDirtyFlags = -1L;
        // only type-checked, the layout itself is not kept
        ConstraintLayout constraintlayout = (ConstraintLayout)aobj[1];
        ((ConstraintLayout)aobj[0]).setTag(null);
        setRootTag(view);
        // Writes 1 over the -1 above and schedules the first pass.
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
