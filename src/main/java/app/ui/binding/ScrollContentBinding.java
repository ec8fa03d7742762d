/*
 * Binds a scrolling content layout that keeps a single view. The one-argument constructor has
 * mapBindings fill an eleven-slot array with no component, passes slot 9 to TitleTextBinding as
 * titleView, and casts nine more slots to their types without storing them. The root is then
 * tagged and the first rebind requested. With no variables, each pass just clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kproduce.roundcorners.RoundImageView;


public final class ScrollContentBinding
extends TitleTextBinding
{

    /**
     * Ten ids map to slots 1 to 10, so the array has 11 slots with the root at 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131428613, 1);
        sViewsWithIds.put(2131428476, 2);
        sViewsWithIds.put(2131427529, 3);
        sViewsWithIds.put(2131428282, 4);
        sViewsWithIds.put(2131428799, 5);
        sViewsWithIds.put(2131427911, 6);
        sViewsWithIds.put(2131428800, 7);
        sViewsWithIds.put(2131427912, 8);
        sViewsWithIds.put(2131428695, 9);
        sViewsWithIds.put(2131428526, 10);
    }

    public ScrollContentBinding(View view)
    {
        // 11 is the largest slot, 10, plus one.
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private ScrollContentBinding(View view, Object aobj[])
    {
        // Only slot 9 is kept, as titleView.
        super(null, view, (AppCompatTextView)aobj[9]);
        mDirtyFlags = -1L;
        // only type-checked, these views are not kept
        ConstraintLayout constraintlayout = (ConstraintLayout)aobj[3];
        // Each cast throws ClassCastException if the view at that slot has another type, so a
        // mismatched layout fails while this binding is built; a slot left null passes its cast.
        RoundImageView roundimageview = (RoundImageView)aobj[6];
        RoundImageView roundimageview1 = (RoundImageView)aobj[8];
        AppCompatTextView appcompattextview = (AppCompatTextView)aobj[4];
        ScrollView scrollview = (ScrollView)aobj[2];
        Space space = (Space)aobj[10];
        AppCompatTextView appcompattextview1 = (AppCompatTextView)aobj[1];
        AppCompatTextView appcompattextview2 = (AppCompatTextView)aobj[5];
        AppCompatTextView appcompattextview3 = (AppCompatTextView)aobj[7];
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
