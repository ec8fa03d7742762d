package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

/**
 * Binding for four text views handed in ready-made.
 */
public final class TextGridBinding extends FourTextBindingBase {
    /**
     * Twelve ids map to slots 1 to 12, with slot 0 being the root. The constructor does not read
     * the table.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Stays zero until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427824, 1);
        viewIdToIndex.put(2131427921, 2);
        viewIdToIndex.put(2131428476, 3);
        viewIdToIndex.put(2131428812, 4);
        viewIdToIndex.put(2131428016, 5);
        viewIdToIndex.put(2131428709, 6);
        viewIdToIndex.put(2131428017, 7);
        viewIdToIndex.put(2131428710, 8);
        viewIdToIndex.put(2131428018, 9);
        viewIdToIndex.put(2131428711, 10);
        viewIdToIndex.put(2131428019, 11);
        viewIdToIndex.put(2131428712, 12);
    }

    public TextGridBinding(BindingComponent component, View root, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText) {
        super(component, root, firstText, secondText, thirdText, fourthText);
    }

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
     * There are no observed fields, so this always returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int mask, Object object) {
        return false;
    }
}
