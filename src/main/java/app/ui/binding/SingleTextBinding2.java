/*
 * Binds a ConstraintLayout with one TextView, which it passes to TitleTextBindingBase. The public
 * two-argument constructor maps two ids into a 3-slot array and keeps only slot 2. It then marks
 * every flag dirty, clears the root's tag, tags the root and schedules one rebind. The bind step
 * only clears dirtyFlags under the instance lock.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class SingleTextBinding2 extends TitleTextBindingBase {
    /**
     * Two ids fill slots 1 and 2; slot 0 is the root, giving a size of 3.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131428812, 1);
        VIEW_ID_INDEX.put(2131428750, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The reset completes the rebind; the text itself is set through the textView field.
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

    public SingleTextBinding2(DataBindingComponent bindingComponent,
            View root, TextView textView) {
        super(bindingComponent, root, textView);
    }

    public SingleTextBinding2(DataBindingComponent bindingComponent, View root) {
        // Slot 1 is mapped but not kept, so only slot 2 reaches a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_INDEX));
    }

    private SingleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes textView; a view of another type there makes the cast throw.
        this(bindingComponent, root, (TextView) bindings[2]);
        // Every bit is set until invalidateAll narrows the flags to 1.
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
