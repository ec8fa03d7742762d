/*
 * Binds a layout whose only mapped view, a LinearLayoutCompat in slot 1, is type-checked and then
 * dropped. The one constructor maps a 2-slot array with no binding component, passes root, 0 and
 * null to BaseDataBinding, clears slot 0's tag, tags the root and requests a rebind. The remaining
 * methods only track whether a rebind is pending through dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class EmptyStateBinding2 extends BaseDataBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        // The single entry sends its layout view id to slot 1; slot 0 is the root.
        EmptyStateBinding2.viewIdLookup.put(2131427554, 1);
    }

    public EmptyStateBinding2(final View rootElement) {
        // Passes null as the binding component, so views are mapped without one.
        this(rootElement, mapBindings(null, rootElement, 2, null, EmptyStateBinding2.viewIdLookup));
    }

    private EmptyStateBinding2(final View rootElement, final Object[] bindings) {
        super(rootElement, 0, (Object)null);
        // the view at index 1 is only type-checked, the base class does not keep it
        final LinearLayoutCompat content = (LinearLayoutCompat)bindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(rootElement);
        // Calls requestRebind directly instead of invalidateAll, so dirtyFlags stays -1 until the
        // first executeBindings sets it to 0.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
