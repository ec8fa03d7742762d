package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds no data. Its map matches SettingsRowBinding key for key, so keep the two in step.
 */
public final class PlainSettingsBinding extends BaseItemBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428611, 1);
        viewIds.put(2131427920, 2);
        viewIds.put(2131428812, 3);
        viewIds.put(2131427862, 4);
        viewIds.put(2131428670, 5);
    }

    public PlainSettingsBinding(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * The flag is set before requestRebind, so hasPendingBindings stays true until the next
     * executeBindings.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
