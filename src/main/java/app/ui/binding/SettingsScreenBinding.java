/*
 * Wraps a settings layout in a BaseItemBinding; the two-argument constructor builds a 21-slot
 * array with mapBindings and viewIdMap, then delegates to the three-argument constructor with 0
 * observed fields and the binding component as its last argument. From the array it touches slot 0
 * alone, clearing that ConstraintLayout's tag before registering the root and calling
 * invalidateAll.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public final class SettingsScreenBinding extends BaseItemBinding {
    public SettingsScreenBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }

    /**
     * Twenty ids mapped to slots 1 to 20, one fewer than the array size passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131428025, 1);
        viewIdMap.put(2131428003, 2);
        viewIdMap.put(2131428007, 3);
        viewIdMap.put(2131428014, 4);
        viewIdMap.put(2131428010, 5);
        viewIdMap.put(2131427827, 6);
        viewIdMap.put(2131428468, 7);
        viewIdMap.put(2131428024, 8);
        viewIdMap.put(2131428023, 9);
        viewIdMap.put(2131427892, 10);
        viewIdMap.put(2131428771, 11);
        viewIdMap.put(2131428401, 12);
        viewIdMap.put(2131428002, 13);
        viewIdMap.put(2131427811, 14);
        viewIdMap.put(2131427400, 15);
        viewIdMap.put(2131428011, 16);
        viewIdMap.put(2131427832, 17);
        viewIdMap.put(2131428673, 18);
        viewIdMap.put(2131428469, 19);
        viewIdMap.put(2131428030, 20);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag before requestRebind so hasPendingBindings already reports true when the
     * rebind is scheduled.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SettingsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order flips here: BaseItemBinding takes the view, the field count and then the
        // component.
        this(root, 0, bindingComponent);
        // Overwritten by the invalidateAll call below, which leaves 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
