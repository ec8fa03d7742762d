/*
 * Binds an editor panel layout to ListPanelBinding's fields, including a ViewStubProxy around a
 * ViewStub whose inflated layout gets its own binding. The constructor has mapBindings fill twelve
 * slots with no component, wraps slot 10 in the proxy and links the proxy back to this binding
 * before tagging the root and requesting a rebind. executeBindings clears the flags and then runs
 * the pending work of the stub's inflated binding, so that nested binding is driven from here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.player.base.widget.FDEditorViewContainer;

import androidx.databinding.ViewStubProxy;

public final class EditorPanelBinding
extends ListPanelBinding
{

    /**
     * Eleven ids map to slots 1 to 11, giving the 12-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(2131427936, 1);
        sViewsWithIds.put(2131428837, 2);
        sViewsWithIds.put(2131427536, 3);
        sViewsWithIds.put(2131427647, 4);
        sViewsWithIds.put(2131427707, 5);
        sViewsWithIds.put(2131427706, 6);
        sViewsWithIds.put(2131427602, 7);
        sViewsWithIds.put(2131427899, 8);
        sViewsWithIds.put(2131428452, 9);
        sViewsWithIds.put(2131427633, 10);
        sViewsWithIds.put(2131428403, 11);
    }

    public EditorPanelBinding(View view)
    {
        this(view, mapBindings(null, view, 12, null, sViewsWithIds));
    }

    /**
     * Slot 7 becomes contentView, 10 the stub, 5 queryInput, 1 iconView, 8 thumbView, 11
     * loadingBar, 9 panelList and 2 emptyText; slots 3, 4 and 6 are cast below.
     */
    private EditorPanelBinding(View view, Object aobj[])
    {
        // The ViewStubProxy is built inside this call, so it can only be reached through emptyStub
        // once super returns.
        super(null, view, (View)aobj[7], new ViewStubProxy((ViewStub)aobj[10]), (EditText)aobj[5], (AppCompatImageView)aobj[1], (ImageView)aobj[8], (ProgressBar)aobj[11], (RecyclerView)aobj[9], (AppCompatTextView)aobj[2]);
        mDirtyFlags = -1L;
        // only type-checked, these views are not kept
        ConstraintLayout constraintlayout = (ConstraintLayout)aobj[3];
        // A view of another type at one of these slots throws ClassCastException here, so a
        // mismatched layout fails while the binding is built.
        FDEditorViewContainer fdeditorviewcontainer = (FDEditorViewContainer)aobj[4];
        ImageView imageview = (ImageView)aobj[6];
        // Links the proxy to this binding, whose component the proxy uses when it binds the
        // inflated layout; here that component is null.
        emptyStub.setContainingBinding(this);
        ((ConstraintLayout)aobj[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public final void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0L;
        }
        // the binding inflated from the stub, if any, runs its own bindings
        ViewDataBinding viewbinding = emptyStub.getBinding();
        // getBinding stays null until the stub inflates, so before that a pass only clears the
        // flags.
        if(viewbinding != null)
            viewbinding.executePendingBindings();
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
