/*
 * Binds a view tree rooted at a ConstraintLayout to the five view fields of FrameItemBinding; it
 * has no variables. The public constructor has mapBindings collect the views into an 8-slot array.
 * The private one hands chosen slots to the parent, clears the tag on slot 0, stores this binding
 * on the root and marks itself dirty. executeBindings then only clears that mark.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import free.video.downloader.converter.music.view.view.RtlCompatImageView;


public final class CardFrameBinding extends FrameItemBinding {
    /**
     * Keys are view ids and values are slots in the array mapBindings fills; no key maps to slot
     * 0, which the constructor reads as the ConstraintLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        sparseIntArray.put(2131427528, 1);
        sparseIntArray.put(2131427817, 2);
        sparseIntArray.put(2131427830, 3);
        sparseIntArray.put(2131427991, 4);
        sparseIntArray.put(2131428414, 5);
        sparseIntArray.put(2131427570, 6);
        sparseIntArray.put(2131427551, 7);
    }

    /**
     * The initializer runs right after super(...) returns and before the constructor body, so the
     * 1 that invalidateAll writes there is the value that stays.
     */
    public long dirtyFlags = -1L;

    public CardFrameBinding(View root) {
        this(root, mapBindings(null, root, 8, null, viewIds));
    }

    private CardFrameBinding(View root, Object[] objArr) {
        // Slots 7, 2, 3, 4 and 5 become frame, rtlImage, imageView, overlay and recycler; a view
        // of another type in any of them fails the cast with ClassCastException.
        super(null, root, (FrameLayout) objArr[7],
                (RtlCompatImageView) objArr[2],
                (ImageView) objArr[3],
                (View) objArr[4],
                (RecyclerView) objArr[5]);

        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Writes 1 rather than OR-ing bits in; hasPendingBindings stays true until executeBindings
     * sets the flag back to 0.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
