/*
 * Fills the DividerItemBinding3 fields from a 5-slot mapBindings array and keeps a single dirty
 * flag, since the row has no variables. The two-argument constructor runs mapBindings. The private
 * one casts the slots, clears the tag on slot 0, records the binding on the root and calls
 * invalidateAll. The six-argument constructor only stores the given views.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.divider.MaterialDivider;


public final class DividerListItemBinding extends DividerItemBinding3 {
    /**
     * Keys are view ids and values are slots 1 to 4 in the bindings array; slot 0 is read as the
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        sparseIntArray.put(2131427766, 1);
        sparseIntArray.put(2131428609, 2);
        sparseIntArray.put(2131428669, 3);
        sparseIntArray.put(2131427601, 4);
    }

    public long dirtyFlags;

    public DividerListItemBinding(DataBindingComponent dataBindingComponent, View view, MaterialDivider divider,
                                  AppCompatImageView icon, AppCompatTextView titleText,
                                  AppCompatTextView subtitleText) {
        super(dataBindingComponent, view, divider, icon, titleText, subtitleText);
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
     * Any nonzero value counts as pending; only executeBindings sets it back to 0.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DividerListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private DividerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes divider, 1 icon, 2 titleText and 3 subtitleText, so viewIds and these
        // casts have to change together.
        this(bindingComponent, root, (MaterialDivider) bindings[4], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        // The -1 is overwritten by invalidateAll three lines down, which leaves the flag at 1.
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
