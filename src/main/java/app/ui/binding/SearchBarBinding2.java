/*
 * Binds a layout rooted in a FrameLayout into four slots and keeps the root as rootLayout. It maps
 * the views inside its own constructor, after the super call, rather than taking a pre-mapped
 * array. It schedules the first rebind directly, so dirtyFlags stays at -1, and hasPendingBindings
 * returns true, until executeBindings resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;


public final class SearchBarBinding2 extends BaseItemBinding {
    public long dirtyFlags;

    /**
     * Taken from slot 0 of the mapped views; its binding tag is cleared once it is read.
     */
    public final FrameLayout rootLayout;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131427646, 1);
        sViewIds.put(2131428750, 2);
        sViewIds.put(2131428654, 3);
    }

    public SearchBarBinding2(View root) {
        // Java runs this call before anything else in the constructor, so the view mapping below
        // happens afterwards.
        super(root, 0, null);
        this.dirtyFlags = -1L;
        // Four slots: 0 is the root, 1 to 3 are found by id.
        final Object[] views = mapBindings(null, root, 4, null, sViewIds);
        final EditText editText = (EditText) views[1];
        final TextView textView = (TextView) views[3];
        final TextView secondTextView = (TextView) views[2];
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass with the flags still at -1.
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
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        // Nothing is observed, so change notices are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
