/*
 * Binds a layout of nine id-keyed views to the four view fields of SearchBarBinding, and holds no
 * variables or observed fields. The public two-argument constructor walks the view tree with
 * mapBindings, which uses sViewsWithIds to put each view in a fixed array slot. The private
 * constructor then casts four of those slots into the parent's fields. mDirtyFlags is the only
 * mutable state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the lock on this.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditDialogBinding extends SearchBarBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Every value must stay
     * below the count of 10 passed at the call, and slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428812, 1);
        sViewsWithIds.put(2131427994, 2);
        sViewsWithIds.put(2131427864, 3);
        sViewsWithIds.put(2131428426, 4);
        sViewsWithIds.put(2131427822, 5);
        sViewsWithIds.put(2131428760, 6);
        sViewsWithIds.put(2131427995, 7);
        sViewsWithIds.put(2131428719, 8);
        sViewsWithIds.put(2131428757, 9);
    }
    
    public EditDialogBinding(DataBindingComponent bindingComponent, View root, 
            AppCompatImageView appCompatImageView, AppCompatEditText appCompatEditText, 
            ConstraintLayout constraintLayout, TextView textView) {
        super(bindingComponent, root, appCompatImageView, appCompatEditText, constraintLayout, textView);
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
        // Called after the lock is released, so the binding pass is queued without holding this
        // binding's monitor.
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public EditDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private EditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Which field gets which view depends only on the table. The id stored with 5 becomes
        // iconView, 7 becomes inputField, 8 becomes rootLayout and 6 becomes hintText, so changing
        // a value in the table moves a view to another field.
        this(bindingComponent, root, (AppCompatImageView) bindings[5], (AppCompatEditText) bindings[7], (ConstraintLayout) bindings[8], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the -1 above and leaves the flag at 1, so the first binding pass sees pending
        // work.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
