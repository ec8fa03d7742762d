/*
 * Builds a ThreeTextBinding2 from a six-slot array that mapBindings fills from the root and
 * viewIdMap, passing no binding component. The constructor also casts slots 5 and 1 to a Space and
 * a TextView held in locals, then clears the root layout's tag and registers the binding on the
 * root before invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MediaInfoBinding extends ThreeTextBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131428613, 1);
        viewIdMap.put(2131428728, 2);
        viewIdMap.put(2131427548, 3);
        viewIdMap.put(2131427503, 4);
        viewIdMap.put(2131428526, 5);
    }

    public MediaInfoBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private MediaInfoBinding(View view, Object[] bindings) {
        // Slots 4, 3 and 2 go to the superclass in that order; a slot holding another view type
        // throws ClassCastException.
        super(null, view, (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);

        Space interval = (Space)bindings[5];

        TextView name = (TextView)bindings[1];
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];

        // A null slot 0 throws NullPointerException here and construction fails.
        constraintLayout.setTag(null);


        setRootTag(view);

        // Leaves dirtyFlags at 1, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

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
