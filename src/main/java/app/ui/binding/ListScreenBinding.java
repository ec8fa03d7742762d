/*
 * Binds a list screen with no variables or observed data. The public constructor has mapBindings
 * fill a 9-slot array from viewIdLookup. The private constructor casts slots by position into
 * RecyclerPanelBinding's parameters, then clears slot 0's tag, tags the root and calls
 * invalidateAll. executeBindings only resets dirtyFlags, so the rebind cycle does no work on the
 * views themselves.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class ListScreenBinding extends RecyclerPanelBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        // Keys are layout view ids, values their slots 1–8; slot 0 is the root, which matches the
        // array size of 9.
        ListScreenBinding.viewIdLookup.put(2131427754, 1);
        ListScreenBinding.viewIdLookup.put(2131427870, 2);
        ListScreenBinding.viewIdLookup.put(2131427814, 3);
        ListScreenBinding.viewIdLookup.put(2131428767, 4);
        ListScreenBinding.viewIdLookup.put(2131428768, 5);
        ListScreenBinding.viewIdLookup.put(2131428453, 6);
        ListScreenBinding.viewIdLookup.put(2131427632, 7);
        ListScreenBinding.viewIdLookup.put(2131427837, 8);
    }

    public ListScreenBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout outerLayout, final View lineView, final AppCompatImageView firstImage, final AppCompatImageView secondImage, final ConstraintLayout innerLayout, final RecyclerView recyclerView, final AppCompatTextView textView) {
        super(bindingComponent, view, outerLayout, lineView, firstImage, secondImage, innerLayout, recyclerView, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is one more than the highest slot in viewIdLookup; the private constructor reads
        // indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdLookup));
    }

    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, doubles as innerLayout. Slot 7 is the outer layout, 1 the line view, 3
        // and 2 the two images, 6 the RecyclerView and 5 the text.
        this(bindingComponent, root, (ConstraintLayout) bindings[7], (View) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0], (RecyclerView) bindings[6], (AppCompatTextView) bindings[5]);
        // Every bit set means pending; invalidateAll then sets exactly 1 before the first
        // executeBindings clears it.
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
