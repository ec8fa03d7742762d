/*
 * Fills ImageTextBinding2's icon and label from a four-slot array that mapBindings builds from the
 * root and viewIdMap. The two-argument constructor sets dirtyFlags to -1 and then calls
 * invalidateAll, so a freshly built binding holds 1 and hasPendingBindings returns true until
 * executeBindings clears it.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ThumbnailItemBinding2 extends ImageTextBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0 because the constructor never calls invalidateAll(); g() stays false until h() runs.
     */
    public long dirtyFlags;

    static {
        // Three ids mapped to slots 1 to 3.
        viewIdMap.put(2131427900, 1);
        viewIdMap.put(2131428739, 2);
        viewIdMap.put(2131427601, 3);
    }

    public ThumbnailItemBinding2(DataBindingComponent component, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(component, view, appCompatImageView, textView);
    }

    /**
     * Only zeroes the flag; icon and label keep whatever the layout or other code put in them.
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
     * No observed fields exist, so every notification is answered with no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ThumbnailItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ThumbnailItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes icon and slot 2 label; a wrong view type at either throws
        // ClassCastException.
        this(bindingComponent, root, (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
