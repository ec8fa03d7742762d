package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ItemDividerBinding extends BaseSingleViewBinding {
    public ItemDividerBinding(c0.e_2 component, View view, View view2) {
        super(component, view, view2);
    }

    /**
     * Keys pair with slot indexes 1 to 6; a repeated key would overwrite its earlier slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0; the constructor does not call h(), so g() stays false until h() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131427766, 1);
        viewIdMap.put(2131427756, 2);
        viewIdMap.put(2131428638, 3);
        viewIdMap.put(2131427470, 4);
        viewIdMap.put(2131427500, 5);
        viewIdMap.put(2131428262, 6);
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
