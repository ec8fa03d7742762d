/*
 * Binds a ConstraintLayout list screen through BaseItemBinding without keeping any view fields.
 * The single-argument constructor maps four ids into a 5-slot array, casts slots 1 to 4 to check
 * their types, and then discards them. It then clears the root's tag, tags the root and schedules
 * one rebind. Pending state is only dirtyFlags, guarded by the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerListBinding extends BaseItemBinding {
    /**
     * Four ids take slots 1 to 4; slot 0 is the root, so mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    /**
     * The initializer gives -1 after super returns; invalidateAll then sets the flags to 1.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(2131428714, 1);
        VIEW_ID_INDEX.put(2131428021, 2);
        VIEW_ID_INDEX.put(2131427815, 3);
        VIEW_ID_INDEX.put(2131428449, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags finishes the rebind, since this binding holds no views or
            // variables to update.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RecyclerListBinding(View root) {
        // Uses a null DataBindingComponent, and the same null goes to the base.
        this(root, mapBindings(null, root, 5, null, VIEW_ID_INDEX));
    }

    private RecyclerListBinding(View root, Object[] bindings) {
        // Same argument order as FileListItemBinding's three-argument constructor: root, a local
        // field count of 0, then a null component.
        super(root, 0, null);
        // These views are only type-checked, not kept
        final TextView bottomText = (TextView) bindings[3];
        final LinearLayout fixTopLayout = (LinearLayout) bindings[2];
        final RecyclerView fileRecyclerView = (RecyclerView) bindings[4];
        final TextView headerText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root after its tag was cleared on the line before.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
