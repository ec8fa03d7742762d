/*
 * Binds a layout whose root is a ConstraintLayout to seven image, text and divider views. The
 * two-argument constructor lets mapBindings place views by id into a nine-slot array and passes
 * seven slots by position to the base constructor. It then clears the tag on bindings[0], stores
 * itself as the root tag and schedules a rebind. dirtyFlags is read and written under the instance
 * lock after construction and records whether that pass is still pending; executeBindings only
 * clears it.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import com.google.android.material.divider.MaterialDivider;

public final class DividerItemBinding extends DividerItemBaseBinding {
    /**
     * Maps each view id to its slot in the mapBindings result; slots run from 1 to 8, so the size
     * 9 passed below has room for all of them and for slot 0.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427766, 1);
        viewIdToIndex.put(2131428609, 2);
        viewIdToIndex.put(2131427585, 3);
        viewIdToIndex.put(2131428431, 4);
        viewIdToIndex.put(2131427446, 5);
        viewIdToIndex.put(2131427951, 6);
        viewIdToIndex.put(2131428835, 7);
        viewIdToIndex.put(2131427601, 8);
    }

    public DividerItemBinding(DataBindingComponent component, View root, AppCompatImageView shapeNoticeIcon,
            AppCompatTextView recentPlayEditBtn, MaterialDivider cellLayout, AppCompatImageView title,
            AppCompatImageView fragmentHeading, AppCompatTextView spaceUnified,
            AppCompatTextView settingsResumeHardwareDecoding) {
        super(component, root, shapeNoticeIcon, recentPlayEditBtn, cellLayout, title, fragmentHeading,
                spaceUnified, settingsResumeHardwareDecoding);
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

    public DividerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    private DividerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the constructor above by position: bindings[5] becomes
        // shapeNoticeIcon, bindings[8], a MaterialDivider, becomes cellLayout, and bindings[1]
        // becomes title. A cast throws ClassCastException if the view found for that id has
        // another type.
        this(bindingComponent, root, (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[3], (MaterialDivider) bindings[8], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[7]);
        // -1 sets every bit, so the binding counts as pending; invalidateAll then lowers it to 1,
        // which keeps it non-zero.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
