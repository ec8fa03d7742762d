/*
 * Binds the storage permission page. mapBindings finds the root and the description, agree and
 * cancel views by id, and the constructor hands those three to ActivityStoragePermissionBinding.
 * Setting the view model or invalidating sets a dirty bit and requests a rebind; executeBindings
 * only clears the bits.
 */
package privacybinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import storageui.StoragePermissionViewModel;

import com.synerix.android.vidma.player.R;

/**
 * Binding of activity_storage_permission.
 */
public final class StoragePermissionBinding extends ActivityStoragePermissionBinding {
    /**
     * Maps view id to bindings slot: 1 description, 2 agree, 3 cancel; slot 0 holds the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.description_text, 1);
        viewsWithIds.put(R.id.agree_button, 2);
        viewsWithIds.put(R.id.cancel_button, 3);
    }

    public long dirtyFlags;

    public StoragePermissionBinding(View root) {
        this(null, root);
    }

    public StoragePermissionBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private StoragePermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(StoragePermissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 marks a new model and is ORed in, so a pending 0x2 survives until
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit set at construction; hasPendingBindings reports true
            // until executeBindings zeroes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so generic setVariable callers cannot set the model;
     * setViewModel must be used.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
