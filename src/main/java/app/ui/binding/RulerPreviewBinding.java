/*
 * Binds a ruler preview layout to the views AbstractRulerBinding holds, including a RulerView. The
 * public two-argument constructor maps four ids into a 5-slot array and passes all five slots to
 * the base, with the root going in as layoutText. It then marks every flag dirty, clears the tag
 * on the inherited rootLayout, tags the root and schedules one rebind. The bind step only clears
 * dirtyFlags under the instance lock.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.synerix.android.vidma.player.preview.view.RulerView;

public final class RulerPreviewBinding extends AbstractRulerBinding {
    /**
     * Four ids take slots 1 to 4; slot 0 is the root, so mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131427754, 1);
        VIEW_ID_INDEX.put(2131428796, 2);
        VIEW_ID_INDEX.put(2131428797, 3);
        VIEW_ID_INDEX.put(2131428443, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all the bind does; the ruler and its labels are updated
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
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RulerPreviewBinding(DataBindingComponent bindingComponent,
            View root, View bgText, ConstraintLayout layoutText, RulerView rulerPreview, TextView tvRulerUnit, AppCompatTextView tvRulerValue) {
        super(bindingComponent, root, bgText, layoutText, rulerPreview, tvRulerUnit, tvRulerValue);
    }

    public RulerPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Every slot from 0 to 4 is used, so no mapped view is dropped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_INDEX));
    }

    private RulerPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes bgText, slot 0 (the root, cast to ConstraintLayout) layoutText, 4
        // rulerPreview, 2 tvRulerUnit and 3 tvRulerValue.
        this(bindingComponent, root, (View) bindings[1], (ConstraintLayout) bindings[0], (RulerView) bindings[4], (TextView) bindings[2], (AppCompatTextView) bindings[3]);
        // Sets all bits until invalidateAll narrows the flags to 1.
        this.dirtyFlags = -1L;
        // Clears the tag on the inherited rootLayout view before setRootTag tags the root with
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
