/*
 * Binding built from a root view alone, with no DataBindingComponent. It maps two ids into slots 1
 * and 2, passes the text view from slot 2 to BaseTextBinding and casts slot 1 to ImageView.
 * Construction then clears the root's plain tag, attaches the binding and queues a first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailItemBinding extends BaseTextBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427821, 1);
        sViewsWithIds.put(2131428812, 2);
    }
    
    public ThumbnailItemBinding(View root) {
        // A null component is passed to mapBindings, and the count of 3 covers the root at slot 0
        // and the two table values.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    
    private ThumbnailItemBinding(View root, Object[] bindings) {
        // The id stored with 2 fills bindings[2], which becomes the parent's text view. A view of
        // another type there throws ClassCastException before the binding exists.
        super(null, root, (TextView) bindings[2]);
        // Set after super so that invalidateAll below can replace it with 1.
        this.mDirtyFlags = -1l;
        // The view at index 1 is only type-checked, it is not kept
        ImageView thumbnailView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0l;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1l;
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
