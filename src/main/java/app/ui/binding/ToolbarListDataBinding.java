/*
 * Builds an AbstractToolbarListBinding straight from a root view: mapBindings runs without a
 * binding component, the RecyclerView at slot 2 and Toolbar at slot 1 go to the superclass, and
 * the ConstraintLayout at slot 0 has its tag cleared before setRootTag and invalidateAll. No
 * variables exist, so a rebind only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class ToolbarListDataBinding extends AbstractToolbarListBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Initialised to all bits set, then replaced with 1L by invalidateAll at the end of
     * construction.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(2131428621, 1);
        viewsWithIds.put(2131428414, 2);
    }

    public ToolbarListDataBinding(View view) {
        // Passes a null binding component, so mapBindings and the superclass run without a
        // DataBindingComponent.
        this(view, mapBindings(null, view, 3, null, viewsWithIds));
    }

    // Takes the views mapped once from the layout and hands them to the superclass.
    private ToolbarListDataBinding(View view, Object[] views) {
        super(null, view, (RecyclerView) views[2], (Toolbar) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
