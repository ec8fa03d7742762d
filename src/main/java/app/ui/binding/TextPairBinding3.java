/*
 * Binds a ConstraintLayout-rooted layout to one AppCompatTextView. The two-argument constructor
 * maps views into three slots by id, passes bindings[2] as labelText, clears the tag on
 * bindings[0], tags the root with this binding and schedules a rebind. dirtyFlags tracks whether
 * that pass is pending.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public final class TextPairBinding3 extends TextLabelBindingBase {
    /**
     * Two ids map to slots 1 and 2; mapBindings gets size 3 so that slot 2 fits.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427766, 1);
        viewIdToIndex.put(2131428609, 2);
    }

    public TextPairBinding3(DataBindingComponent component, View root, AppCompatTextView labelText) {
        super(component, root, labelText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mask) {
        return false;
    }

    public TextPairBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private TextPairBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id 2131428609, mapped to slot 2, becomes labelText.
        this(bindingComponent, root, (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 just set with 1 and requests a rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
