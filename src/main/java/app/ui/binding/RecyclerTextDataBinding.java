/*
 * Fills AbstractRecyclerTextBinding from an inflated layout: mapBindings collects nine slots using
 * the id table, and the private constructor casts seven of them into the superclass fields, clears
 * the root's tag, stores the binding on the root and calls invalidateAll. The layout has no
 * variables, so executeBindings only resets dirtyFlags and hasPendingBindings reports whether that
 * reset is still outstanding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerTextDataBinding extends AbstractRecyclerTextBinding {

    /**
     * Eight ids map to slots 1 to 8; with slot 0 for the root the array needs length 9.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131427754, 1);
        viewsWithIds.put(2131428447, 2);
        viewsWithIds.put(2131427898, 3);
        viewsWithIds.put(2131428691, 4);
        viewsWithIds.put(2131428802, 5);
        viewsWithIds.put(2131428660, 6);
        viewsWithIds.put(2131427816, 7);
        viewsWithIds.put(2131428646, 8);
    }

    public RecyclerTextDataBinding(DataBindingComponent bindingComponent, View root, View anchorView, ConstraintLayout rootLayout, RecyclerView listView, TextView titleText, TextView subtitleText, TextView captionText, TextView footerText) {
        super(bindingComponent, root, anchorView, rootLayout, listView, titleText, subtitleText, captionText, footerText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the flag while holding the lock and calls requestRebind only after releasing it;
     * requestRebind lets the library schedule a pass that ends in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RecyclerTextDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
    }

    private RecyclerTextDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // anchorView comes from slot 1 as a plain View, rootLayout from slot 0, and the texts from
        // slots 8, 6, 4 and 5 in field order; a mismatched view class at any slot throws
        // ClassCastException.
        this(bindingComponent, root, (View) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        // rootLayout is the same object as slot 0, so this clears the tag on the view mapBindings
        // put there.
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
