/*
 * Wraps a ConstraintLayout-rooted layout of seven ActionItemLayout views. The two-argument
 * constructor has mapBindings sort the view tree into slots by view id and passes seven slots by
 * position to the base fields. It then stores itself as the root tag and schedules a rebind.
 * dirtyFlags is set by invalidateAll and cleared by executeBindings, which writes nothing to the
 * views.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;


import com.synerix.android.vidma.player.view.ActionItemLayout;

public final class ActionItemsBinding2 extends ActionItemsBindingBase {
    /**
     * Keys are view ids looked up by mapBindings, and values are slots 1 to 8 in its result; no id
     * is mapped to slot 0.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131428773, 1);
        viewIdToIndex.put(2131428785, 2);
        viewIdToIndex.put(2131428682, 3);
        viewIdToIndex.put(2131428707, 4);
        viewIdToIndex.put(2131428826, 5);
        viewIdToIndex.put(2131428667, 6);
        viewIdToIndex.put(2131427580, 7);
        viewIdToIndex.put(2131428654, 8);
    }

    public ActionItemsBinding2(DataBindingComponent component, View root, ActionItemLayout firstAction,
            ActionItemLayout secondAction, ActionItemLayout thirdAction,
            ActionItemLayout fourthAction, ActionItemLayout fifthAction,
            ActionItemLayout sixthAction, ActionItemLayout seventhAction) {
        super(component, root, firstAction, secondAction, thirdAction, fourthAction, fifthAction,
                sixthAction, seventhAction);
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

    public ActionItemsBinding2(DataBindingComponent bindingComponent, View root) {
        // The size 9 must stay above the largest slot in viewIdToIndex, which is 8; a larger slot
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    private ActionItemsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base fields by position: bindings[8] becomes firstAction, bindings[4]
        // becomes tvInfo and bindings[5] becomes tvWebSite.
        this(bindingComponent, root, (ActionItemLayout) bindings[8], (ActionItemLayout) bindings[6], (ActionItemLayout) bindings[3], (ActionItemLayout) bindings[4], (ActionItemLayout) bindings[1], (ActionItemLayout) bindings[2], (ActionItemLayout) bindings[5]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 just stored with 1 and schedules a binding pass, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
