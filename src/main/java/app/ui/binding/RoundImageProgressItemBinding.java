/*
 * Binds a list item with a rounded image, a progress bar and a text view into RoundImageBinding,
 * taking them from a five-slot array that mapBindings builds from the root and viewIdMap.
 * dirtyFlags, guarded by the object's lock, is the only mutable state: invalidateAll raises it to
 * 1, executeBindings lowers it to 0.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

public final class RoundImageProgressItemBinding extends RoundImageBinding {
    public RoundImageProgressItemBinding(DataBindingComponent component, View view, RoundImageView roundImageView, ProgressBar progressBar, AppCompatTextView appCompatTextView) {
        super(component, view, roundImageView, progressBar, appCompatTextView);
    }

    /**
     * Four ids mapped to slots 1 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131427917, 1);
        viewIdMap.put(2131427888, 2);
        viewIdMap.put(2131428681, 3);
        viewIdMap.put(2131428403, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so the 64-bit
     * value is never seen half-written.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RoundImageProgressItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private RoundImageProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the rounded image, 4 the progress bar and 3 the text view.
        this(bindingComponent, root, (RoundImageView) bindings[1], (ProgressBar) bindings[4], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so the rebind request follows full construction and the root tag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
