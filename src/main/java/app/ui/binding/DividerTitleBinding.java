/*
 * Builds a DividerItemBinding2 from a four-slot array that mapBindings fills from the root and
 * viewIdMap, with no binding component. The field initializer sets dirtyFlags to -1 after the
 * superclass constructor returns, and the constructor body then calls invalidateAll, leaving 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

public final class DividerTitleBinding extends DividerItemBinding2 {
    /**
     * Maps each view id to slot 1, 2 or 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        viewIdMap.put(2131428609, 1);
        viewIdMap.put(2131427601, 2);
        viewIdMap.put(2131427810, 3);
    }
    public DividerTitleBinding(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }
    private DividerTitleBinding(View view, Object[] bindings) {
        // Slot 2 goes to divider, 3 to icon and 1 to titleText; a null slot, as when an id is
        // absent from the layout, leaves that field null.
        super(null, view, (MaterialDivider)bindings[2], (AppCompatImageView)bindings[3], (AppCompatTextView)bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Only resets the flag to 0; nothing is pushed to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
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
    /**
     * With no observed fields, reports every change as needing no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
