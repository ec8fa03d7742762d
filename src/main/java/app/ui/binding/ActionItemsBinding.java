/*
 * Builds the action items binding from an inflated root. The public two-argument constructor has
 * mapBindings sort views into a nine-slot array using viewIds, and the private constructor casts
 * chosen slots into the base fields. One dirty flag drives the rebind cycle: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * writing to any view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.synerix.android.vidma.player.view.ActionItemLayout;

public final class ActionItemsBinding extends ActionItemsBaseBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Values run from 1 to 8,
     * and no entry uses slot 0.
     */
    public static final SparseIntArray viewIds;

    /**
     * A nonzero value means a bind is pending; the shown methods read and write it only inside
     * synchronized(this).
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428773, 1);
        viewIds.put(2131428785, 2);
        viewIds.put(2131428682, 3);
        viewIds.put(2131428666, 4);
        viewIds.put(2131428707, 5);
        viewIds.put(2131428667, 6);
        viewIds.put(2131427580, 7);
        viewIds.put(2131428654, 8);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActionItemsBinding(DataBindingComponent bindingComponent,
                              View root,
                              ActionItemLayout itemOne,
                              ActionItemLayout itemTwo,
                              ActionItemLayout itemThree,
                              ActionItemLayout itemFour,
                              ActionItemLayout itemFive,
                              ActionItemLayout itemSix,
                              ActionItemLayout itemSeven) {
        super(bindingComponent, root, itemOne,itemTwo,itemThree,itemFour,itemFive,itemSix,itemSeven);
    }

    public ActionItemsBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 9 is one more than the largest slot value in viewIds, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private ActionItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by position: 8 to itemOne, 4 to tvDebug, 6 to itemThree, 3 to
        // itemFour, 5 to tvInfo, 1 to itemSix and 2 to itemSeven. Slot 7 is mapped but never
        // stored.
        this(bindingComponent, root, (ActionItemLayout) bindings[8], (ActionItemLayout) bindings[4], (ActionItemLayout) bindings[6], (ActionItemLayout) bindings[3], (ActionItemLayout) bindings[5], (ActionItemLayout) bindings[1], (ActionItemLayout) bindings[2]);
        // All bits are set first, then invalidateAll below overwrites this with 0x1 and schedules
        // the first rebind.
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
