package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.divider.MaterialDivider;

import app.media4.BindingComponent;

/**
 * Views are passed in directly rather than looked up. dirtyFlags starts at 0 and the constructor
 * does not invalidate, so hasPendingBindings is false until invalidateAll runs.
 */
public final class DividerListItemBinding extends DividerItemBinding3 {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        sparseIntArray.put(2131427766, 1);
        sparseIntArray.put(2131428609, 2);
        sparseIntArray.put(2131428669, 3);
        sparseIntArray.put(2131427601, 4);
    }

    public long dirtyFlags;

    public DividerListItemBinding(BindingComponent dataBindingComponent, View view, MaterialDivider divider,
                                  AppCompatImageView icon, AppCompatTextView titleText,
                                  AppCompatTextView subtitleText) {
        super(dataBindingComponent, view, divider, icon, titleText, subtitleText);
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
     * The flag is set before requestRebind, so the requested pass finds pending work.
     * executeBindings clears it without touching any view.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * No data is observed, so this never marks the binding dirty.
     */
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
