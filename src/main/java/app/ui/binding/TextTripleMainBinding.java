/*
 * Concrete binding created from a root View only: it maps a five-slot array with a null component
 * and passes three AppCompatTextViews to TextTripleBinding. It checks slot 1 as an
 * AppCompatImageView without keeping it. The constructor finishes by recording the binding on the
 * root and calling invalidateAll, so dirtyFlags becomes 1; executeBindings merely resets it to 0.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class TextTripleMainBinding extends TextTripleBinding {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131427919, 1);
        viewIds.put(2131428812, 2);
        viewIds.put(2131428657, 3);
        viewIds.put(2131428753, 4);
    }

    public long dirtyFlags;

    public TextTripleMainBinding(View view) {
        // Size 5 is the top viewIds slot, 4, plus one; null means there is no
        // DataBindingComponent.
        this(null, view, mapBindings(null, view, 5, null, viewIds));
    }

    private TextTripleMainBinding(final DataBindingComponent mBindingComponent, final View root,
            final Object[] objects) {
        // Slot 3 becomes text1, slot 4 text2 and slot 2 text3, so text3 comes from the lowest of
        // the three slots.
        super(mBindingComponent, root, (AppCompatTextView) objects[3], (AppCompatTextView) objects[4],
                (AppCompatTextView) objects[2]);
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        // Only checked for its view type.
        final AppCompatImageView image = (AppCompatImageView) objects[1];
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
                // No field id is handled, so observable changes do not mark this binding dirty.
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
