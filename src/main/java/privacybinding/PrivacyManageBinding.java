/*
 * Binds the privacy centre page. mapBindings finds the root and eight views by id through
 * viewsWithIds, and the constructor passes them to ListBinding. setViewModel and invalidateAll set
 * dirty bits and request a rebind; executeBindings then only clears the bits, since the model's
 * state is not written into any view.
 */
package privacybinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.list.ListBinding;
import privacy.PrivacyManageViewModel;

import com.synerix.android.vidma.player.R;

/**
 * Binding of activity_privacy_manage.
 */
public final class PrivacyManageBinding extends ListBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_close, 1);
        viewsWithIds.put(R.id.tv_privacy_org, 2);
        viewsWithIds.put(R.id.tv_your_data, 3);
        viewsWithIds.put(R.id.tv_download_personal_data, 4);
        viewsWithIds.put(R.id.tv_delete_personal_data, 5);
        viewsWithIds.put(R.id.tv_privacy_notice, 6);
        viewsWithIds.put(R.id.tv_clear_data, 7);
        viewsWithIds.put(R.id.tv_clear_cookie, 8);
    }

    public long dirtyFlags;

    public PrivacyManageBinding(View root) {
        this(null, root);
    }

    public PrivacyManageBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private PrivacyManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(PrivacyManageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 records the new model; it is ORed in, so an already pending full rebind
            // (0x2) is kept.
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
            // Bit 0x2 is the full rebind; assigning rather than ORing drops a pending 0x1, which
            // executeBindings would clear anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change report never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
