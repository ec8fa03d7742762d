/*
 * Binds an image view and three text views from a ConstraintLayout-rooted layout without a
 * DataBindingComponent. The constructor maps views into five slots by id, passes four of them by
 * position, tags the root and schedules a rebind. dirtyFlags tracks whether that pass is still
 * due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding extends ThreeTextBindingBase {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * The initializer runs after the base constructor returns and before the rest of the
     * constructor body, so the invalidateAll call there replaces -1 with 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131428748, 1);
        viewIdToIndex.put(2131428739, 2);
        viewIdToIndex.put(2131428645, 3);
        viewIdToIndex.put(2131427873, 4);
    }

    public ImageTextBinding(View root) {
        this(root, mapBindings(null, root, 5, null, viewIdToIndex));
    }

    private ImageTextBinding(View root, Object[] bindings) {
        // Slots arrive in reverse order: bindings[4] becomes ivMoreMenu, bindings[3] becomes
        // firstText, bindings[2] becomes secondText and bindings[1] becomes thirdText.
        super(null, root,
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mask) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
