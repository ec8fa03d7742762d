/*
 * Binds a list layout made of an icon, a RecyclerView and a text view, with no variables or
 * observed data. The only constructor maps a 4-slot array with a null binding component and passes
 * slots 1, 3 and 2 to ListHeaderBinding2. It then clears slot 0's tag, tags the root and requests
 * a rebind; executeBindings just clears dirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerEmptyBinding extends ListHeaderBinding2 {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        // Each layout view id gets slot 1, 2 or 3; slot 0 is the root, so 4 slots are mapped.
        viewIdLookup = new SparseIntArray();
        RecyclerEmptyBinding.viewIdLookup.put(2131427817, 1);
        RecyclerEmptyBinding.viewIdLookup.put(2131428682, 2);
        RecyclerEmptyBinding.viewIdLookup.put(2131428444, 3);
    }

    public RecyclerEmptyBinding(final View rootElement) {
        // Uses no binding component for mapping, and passes null to the base constructor as well.
        this(rootElement, mapBindings(null, rootElement, 4, null, RecyclerEmptyBinding.viewIdLookup));
    }

    private RecyclerEmptyBinding(final View rootElement, final Object[] bindings) {
        // Slot order differs from parameter order: 1 is the icon, 3 the RecyclerView and 2 the
        // text.
        super((DataBindingComponent)null, rootElement, (AppCompatImageView)bindings[1], (RecyclerView)bindings[3], (TextView)bindings[2]);
        // All bits set reads as pending in hasPendingBindings until executeBindings resets it.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(rootElement);
        // Calls requestRebind directly, so dirtyFlags stays -1 until the scheduled executeBindings
        // sets it to 0.
        this.requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
