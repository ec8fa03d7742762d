/*
 * Builds the search binding with no DataBindingComponent: mapBindings receives null and fills
 * seven slots from viewIds. The private constructor passes four views up, casts two more to
 * RelativeLayout and clears the root LinearLayout's tag. The constructor never calls
 * invalidateAll; the first pending state comes from the field initializer.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


public final class SearchBinding extends SearchBaseBinding {
    public static final SparseIntArray viewIds;

    /**
     * Every bit starts set. Java runs this initializer after the super constructor returns and
     * before the rest of the constructor body, so hasPendingBindings stays true until the first
     * executeBindings.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending, so 0x2 makes hasPendingBindings return true
            // just as 0x1 would.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428435, 1);
        viewIds.put(2131427844, 2);
        viewIds.put(2131428029, 3);
        viewIds.put(2131427645, 4);
        viewIds.put(2131427831, 5);
        viewIds.put(2131428586, 6);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SearchBinding(View root) {
        this(root, mapBindings(null, root, 7, null, viewIds));
    }
    private SearchBinding(View root, Object[] bindings) {
        // Slots map to fields by position: 4 to searchInput, 5 to clearButton, 2 to searchIcon and
        // 6 to container.
        super(null, root, (AutoCompleteTextView) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[2],
                (FrameLayout) bindings[6]);
        // Type checks for mapped views that have no field
        RelativeLayout relativeLayout = (RelativeLayout) bindings[3];
        // If slot 1 or slot 3 holds a view of another type, a ClassCastException is thrown here,
        // before the root tag is cleared.
        RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind without touching dirtyFlags, which the initializer has
        // already set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
