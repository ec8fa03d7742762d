/*
 * Maps a header row's views but stores none of them. The constructor runs mapBindings over five
 * slots, reads slots 1 to 4 as an image view and three text views, clears the tag on slot 0's
 * view, records the binding on the root and requests a rebind. The remaining methods only keep a
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemHeaderBinding extends BaseItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428812, 1);
        sViewsWithIds.put(2131428670, 2);
        sViewsWithIds.put(2131428331, 3);
        sViewsWithIds.put(2131428656, 4);
    }

    public long mDirtyFlags;

    public ItemHeaderBinding(final View root) {
        // Gives the parent class the root, a local field count of 0 and no binding component.
        super(root, 0, null);
        // Set before mapping, so the row counts as pending from here until executeBindings clears
        // the flag.
        mDirtyFlags = -1L;
        // No binding component is passed; slot 0 comes from a binding tag and the table fills
        // slots 1 to 4.
        final Object[] bindings = mapBindings(null, root, 5, null, sViewsWithIds);
        // The casts only check the types of the mapped views.
        final ImageView ivFolderIcon = (ImageView) bindings[3];
        final TextView tvVideoLabel = (TextView) bindings[4];
        final TextView tvVideoTime = (TextView) bindings[2];
        final TextView tvFolderName = (TextView) bindings[1];
        final ConstraintLayout clRoot = (ConstraintLayout) bindings[0];
        clRoot.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
