/*
 * Concrete binding built from a root View alone: it maps a six-slot array with no
 * DataBindingComponent and hands slots 4 and 3 to TextPairBinding4 as text1 and text2. Slots 1, 2
 * and 5 are cast to TextView, TextView and Space, so a view of another type there throws during
 * construction. Construction ends with invalidateAll setting dirtyFlags to 1; executeBindings just
 * clears it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class TextPairMainBinding extends TextPairBinding4 {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131428613, 1);
        sparseIntArray.put(2131428282, 2);
        sparseIntArray.put(2131427548, 3);
        sparseIntArray.put(2131427503, 4);
        sparseIntArray.put(2131428526, 5);
    }

    public long dirtyFlags;

    public TextPairMainBinding(final View container) {
        // Null goes in as the component both to mapBindings and to the base, so this binding has
        // no DataBindingComponent.
        this(null, container, mapBindings(null, container, 6, null, viewIds));
    }

    private TextPairMainBinding(final DataBindingComponent mBindingComponent, final View root,
            final Object[] objects) {
        // Slot 4 becomes text1 and slot 3 text2; size 6 is the top viewIds slot, 5, plus one.
        super(mBindingComponent, root, (TextView) objects[4], (TextView) objects[3]);
        // invalidateAll below replaces -1 with 1.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        // Only checked for their view types.
        final TextView textView1 = (TextView) objects[1];
        final Space space = (Space) objects[5];
        final TextView textView2 = (TextView) objects[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object component, final int count) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
