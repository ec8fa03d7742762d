package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.media4.BindingComponent;

import com.synerix.android.vidma.player.view.ActionItemLayout;

/**
 * Binding for seven action items, handed in already resolved.
 */
public final class ActionItemsBinding2 extends ActionItemsBindingBase {
    /**
     * Ids map to slots 1 to 8, and slot 0 is the root. The constructor does not read the table.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at 0, so nothing is pending until invalidateAll runs.
     */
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

    public ActionItemsBinding2(BindingComponent component, View root, ActionItemLayout firstAction,
            ActionItemLayout secondAction, ActionItemLayout thirdAction,
            ActionItemLayout fourthAction, ActionItemLayout fifthAction,
            ActionItemLayout sixthAction, ActionItemLayout seventhAction) {
        super(component, root, firstAction, secondAction, thirdAction, fourthAction, fifthAction,
                sixthAction, seventhAction);
    }

    /**
     * Only resets the flag, since there are no child bindings to flush.
     */
    @Override
    public final void clearDirtyFlags() {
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
        executeBindings();
    }

    /**
     * Always false, because there are no observed fields.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int mask, Object object) {
        return false;
    }
}
