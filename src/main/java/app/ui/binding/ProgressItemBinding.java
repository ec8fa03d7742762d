/*
 * Binds a ConstraintLayout progress item to the views AbstractProgressBinding holds. The public
 * two-argument constructor maps ten ids into an 11-slot array and passes eight entries to the
 * base, including the root itself as listContent. It then marks every flag dirty, clears the
 * root's tag, tags the root and schedules one rebind. The bind step only clears dirtyFlags under
 * the instance lock, and no field is observed.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class ProgressItemBinding extends AbstractProgressBinding {
    /**
     * Ten ids fill slots 1 to 10 with the root at slot 0, giving mapBindings a size of 11.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131427754, 1);
        VIEW_ID_INDEX.put(2131428812, 2);
        VIEW_ID_INDEX.put(2131427914, 3);
        VIEW_ID_INDEX.put(2131428803, 4);
        VIEW_ID_INDEX.put(2131427833, 5);
        VIEW_ID_INDEX.put(2131428675, 6);
        VIEW_ID_INDEX.put(2131428344, 7);
        VIEW_ID_INDEX.put(2131427813, 8);
        VIEW_ID_INDEX.put(2131428752, 9);
        VIEW_ID_INDEX.put(2131427913, 10);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all the rebind does; progress and text are set on the views
            // elsewhere.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Non-zero means invalidateAll ran with no executeBindings since, so a rebind is
                // still pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProgressItemBinding(DataBindingComponent bindingComponent,
            View root, View contentDivider, AppCompatImageView defaultIconView, AppCompatImageView dragIcon, ConstraintLayout layoutRoot, ConstraintLayout listContent, TextView label1View, AppCompatTextView label2View, TextView remark1View) {
        super(bindingComponent, root, contentDivider, defaultIconView, dragIcon, layoutRoot, listContent, label1View, label2View, remark1View);
    }

    public ProgressItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 2, 3 and 5 are mapped but not passed on, so no field holds those views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_ID_INDEX));
    }

    private ProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes contentDivider, 8 defaultIconView, 10 dragIcon, 7 layoutRoot, 0 (the
        // root) listContent, 6 label1View, 9 label2View and 4 remark1View. The root is also cast
        // to ConstraintLayout here, so a different root type fails before any field is set.
        this(bindingComponent, root, (View) bindings[1], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[6], (AppCompatTextView) bindings[9], (TextView) bindings[4]);
        // All bits are marked dirty until invalidateAll narrows them to 1.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared first so that setRootTag can attach this binding to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
