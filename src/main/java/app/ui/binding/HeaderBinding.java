/*
 * Shows or hides parts of a header according to the Boolean in the view model's permissionGranted
 * LiveData. Slots 1–3 are tagged views mapped by mapBindings, and slots 4–8 come from
 * viewIdLookup; the constructor hands them to LinearPanelBinding. setViewModel sets bit 1,
 * invalidateAll sets bit 2 and a LiveData change arriving in onFieldChange sets bit 0.
 * executeBindings reacts to any of those three bits by re-reading the LiveData, keeping its
 * observer registered as local field 0, and setting visibilities.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import viewmodel.PermissionViewModel;

public final class HeaderBinding extends LinearPanelBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        // Slots 1–3 are absent here because mapBindings finds those views by their binding tags;
        // that is why the constructor clears the tags of iconView, container and labelThree.
        viewIdLookup = new SparseIntArray();
        HeaderBinding.viewIdLookup.put(2131427922, 4);
        HeaderBinding.viewIdLookup.put(2131428828, 5);
        HeaderBinding.viewIdLookup.put(2131428770, 6);
        HeaderBinding.viewIdLookup.put(2131428658, 7);
        HeaderBinding.viewIdLookup.put(2131428716, 8);
    }

    public HeaderBinding(final View rootElement) {
        this(rootElement, mapBindings(null, rootElement, 9, null, HeaderBinding.viewIdLookup));
    }

    private HeaderBinding(final View rootElement, final Object[] bindings) {
        // Slot 2 becomes the icon, slot 3 the container and slot 1 labelThree. Slots 7, 8, 6 and 5
        // fill the other text views in that parameter order.
        super(null, rootElement, (ImageView)bindings[2], (LinearLayout)bindings[3], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[1], (TextView)bindings[6], (TextView)bindings[5]);
        // the view at index 4 is only type-checked, the base class does not keep it
        final ImageView extraImage = (ImageView)bindings[4];
        // -1 leaves every bit set, so the first executeBindings passes the 7 mask and applies
        // visibilities without needing invalidateAll.
        this.dirtyFlags = -1L;
        this.iconView.setTag((Object)null);
        this.container.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.labelThree.setTag((Object)null);
        this.setRootTag(rootElement);
        this.requestRebind();
    }

    @Override
    public void setViewModel(PermissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 (0x2) marks the view model itself as changed; it is within the mask 7 that
            // executeBindings tests.
            this.dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives while bindings run
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PermissionViewModel selection = this.viewModel;
        // Mask 7 covers bit 0 (LiveData changed), bit 1 (view model replaced) and bit 2
        // (invalidateAll).
        final long changed = dirtyFlags & 7L;
        int visibility = 0;
        int labelVisibility;
        if (changed != 0L) {
            MutableLiveData collapsed;
            if (selection != null) {
                collapsed = selection.permissionGranted;
            }
            else {
                collapsed = null;
            }
            // Registers this LiveData as local field 0, so later value changes come back through
            // onFieldChange with localFieldId 0. Passing null when there is no view model drops
            // the registration.
            this.updateLiveDataRegistration(0, collapsed);
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // shows everything.
            final boolean isCollapsed = safeUnbox(collapsed != null ? (Boolean)collapsed.getValue() : null);
            if (changed != 0L) {
                // These bits go only into the local copy of the flags; the field was already
                // cleared above.
                dirtyFlags |= isCollapsed ? 80L : 40L;
            }
            // View.GONE is 8 and View.INVISIBLE is 4. When the value is true, the icon and
            // container are removed from layout and labelThree keeps its space while hidden; when
            // false, all three are VISIBLE (0).
            final int panelVisibility = isCollapsed ? 8 : 0;
            if (isCollapsed) {
                visibility = 4;
            }
            labelVisibility = visibility;
            visibility = panelVisibility;
        }
        else {
            labelVisibility = 0;
        }
        // The same mask as the earlier test, so views are touched only when the values above were
        // computed. For example, flags 4 from invalidateAll give 4 & 7 = 4.
        if ((dirtyFlags & 7L) != 0L) {
            this.iconView.setVisibility(visibility);
            this.container.setVisibility(visibility);
            this.labelThree.setVisibility(labelVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 (4) alone is enough to pass the 7 mask and re-read every value.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Only local field 0, the permissionGranted LiveData, is registered; any other id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        final MutableLiveData collapsed = (MutableLiveData)object;
        // Only fieldId 0 marks the binding dirty and returns true, which asks for a rebind; other
        // ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
