/*
 * Concrete binding for BaseTextQuadBinding. Four views are found by id, cast to three TextViews
 * and one AppCompatTextView, and passed to the parent's constructor. mapBindings runs with a count
 * of 5: the four table values plus the root at slot 0. The private constructor reads slots 1 to 4
 * in reverse order. Setup ends by clearing the root's plain tag, attaching the binding to the root
 * and queuing a first pass through invalidateAll.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class ProgressTextBinding extends BaseTextQuadBinding {
    /**
     * The id stored with 1 here also appears in other tables in this package with other slots.
     * Each class keeps its own array, so a slot number means something only within its own class.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428812, 1);
        sViewsWithIds.put(2131428728, 2);
        sViewsWithIds.put(2131427548, 3);
        sViewsWithIds.put(2131427503, 4);
    }
    
    public ProgressTextBinding(DataBindingComponent bindingComponent, View root, 
            TextView textView, TextView secondTextView, 
            AppCompatTextView appCompatTextView, TextView thirdTextView) {
        super(bindingComponent, root, textView, secondTextView, appCompatTextView, thirdTextView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0l;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProgressTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProgressTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read from 4 down to 1. The id stored with 4 becomes textView, 3 becomes
        // secondTextView, 2 becomes the AppCompatTextView and 1 becomes thirdTextView, so the
        // first parameter is not the first table entry.
        this(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (AppCompatTextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag from -1 to 1 and queues the pass that clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
