/*
 * Concrete binding for TwoTextBinding. Six views are located by id, and two of them, both
 * AppCompatTextView, become the parent's titleText and subtitleText. mapBindings runs with a count
 * of 7: table slots 1 to 6 plus the root at 0. The private constructor then clears the root's
 * plain tag, attaches the binding and queues a first pass.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextPairBinding extends TwoTextBinding {
    /**
     * Values must stay below 7, the count passed to mapBindings, since slot 0 belongs to the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428812, 1);
        sViewsWithIds.put(2131428698, 2);
        sViewsWithIds.put(2131427845, 3);
        sViewsWithIds.put(2131427833, 4);
        sViewsWithIds.put(2131427464, 5);
        sViewsWithIds.put(2131428695, 6);
    }
    
    public TextPairBinding(DataBindingComponent bindingComponent, View root, 
            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, titleText, subtitleText);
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

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes titleText and slot 2 becomes subtitleText. The id stored with 6 is the
        // last table entry, so field order does not follow table order. Both views share one type,
        // so swapping the indexes would compile.
        this(bindingComponent, root, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 after the -1 just set, so hasPendingBindings reports true until
        // the first pass runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
