package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.media4.BindingComponent;
import com.synerix.android.vidma.player.view.ActionItemLayout;

public final class ActionItemsBinding extends ActionItemsBaseBinding {
    public static final SparseIntArray viewIds;

    /**
     * Zero means no pending bindings; every access holds the lock on this.
     */
    public long dirtyFlags;

    @Override
    public final void clearDirtyFlags() {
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
    public final void requestRebind() {
        synchronized(this) {
            // Marks bit 0x1, then executeBindings runs with the lock released.
            this.dirtyFlags = 0x1L;
        }
        this.executeBindings();
    }

    static {
        // Eight ids map to slots 1 to 8. This constructor takes its views directly rather than
        // reading them through this table.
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Items are forwarded to the base in the same order they arrive.
     */
    public ActionItemsBinding(BindingComponent bindingComponent,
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
}
