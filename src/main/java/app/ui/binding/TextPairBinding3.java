package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;

/**
 * Binding with one label view passed in ready-made.
 */
public final class TextPairBinding3 extends TextLabelBindingBase {
    /**
     * Two ids map to slots 1 and 2, and slot 0 is the root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Stays zero until invalidateAll runs. The constructor never calls it.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427766, 1);
        viewIdToIndex.put(2131428609, 2);
    }

    public TextPairBinding3(BindingComponent component, View root, AppCompatTextView labelText) {
        super(component, root, labelText);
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
