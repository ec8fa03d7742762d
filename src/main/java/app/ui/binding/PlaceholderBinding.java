/*
 * Minimal binding over a layout whose only mapped view is the root, which is a text view.
 * mapBindings is called with a count of 1 and no id table, so only slot 0, the root, is filled.
 * The private constructor clears that view's plain tag, attaches the binding to the root and marks
 * the binding dirty.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import android.view.View;

/**
 * Extends ViewDataBinding directly, with no view fields and no key map; only the dirty flag is added.
 */
public final class PlaceholderBinding extends ViewDataBinding {
    public long mDirtyFlags;
    
    /**
     * This constructor takes root, count, component, in a different order from the base class, and
     * passes them to ViewDataBinding in the base class's order.
     */
    public PlaceholderBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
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

    public PlaceholderBinding(DataBindingComponent bindingComponent, View root) {
        // With a null id table, mapBindings can fill slots only from binding tags. The root must
        // carry its layout tag for slot 0 to be filled before the cast below uses it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers 0 observable fields, which matches onFieldChange returning false for every
        // field.
        this(root, 0, bindingComponent);
        this.mDirtyFlags = -1L;
        ((AppCompatTextView) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the -1 with 1 and requests the first pass, which executeBindings ends by
        // clearing the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
