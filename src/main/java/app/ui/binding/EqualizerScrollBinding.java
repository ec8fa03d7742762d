/*
 * Binds a layout holding one EqualizerLayout and a ScrollView; it has no variables. mapBindings
 * fills a 2-slot array, and the private constructor passes slot 1 as the equalizer and slot 0 as
 * the scrollView. It then clears that view's tag, records the binding on the root and marks itself
 * dirty.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;


public final class EqualizerScrollBinding extends EqualizerBinding2 {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        // Only one id is mapped, into slot 1; slot 0 is the ScrollView.
        sparseIntArray.put(2131427641, 1);
    }

    public long dirtyFlags;

    public EqualizerScrollBinding(DataBindingComponent dataBindingComponent, View root, EqualizerLayout equalizer,
                                  ScrollView scrollView) {
        super(dataBindingComponent, root, equalizer, scrollView);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, which only resets the flag and
        // touches no view.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public EqualizerScrollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private EqualizerScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (EqualizerLayout) bindings[1], (ScrollView) bindings[0]);
        this.dirtyFlags = -1L;
        // Goes through the field rather than the array because scrollView already holds slot 0;
        // its tag is cleared before setRootTag puts this binding on root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
