package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;

/**
 * A ProgressRowBinding with nothing bound. onFieldChange always returns false and the binding pass
 * only resets dirtyFlags.
 */
public final class ProgressTextBinding2 extends ProgressRowBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        // Maps layout view ids to binding slots 1 to 5.
        viewIdLookup = new SparseIntArray();
        ProgressTextBinding2.viewIdLookup.put(2131428739, 1);
        ProgressTextBinding2.viewIdLookup.put(2131428427, 2);
        ProgressTextBinding2.viewIdLookup.put(2131427833, 3);
        ProgressTextBinding2.viewIdLookup.put(2131428819, 4);
        ProgressTextBinding2.viewIdLookup.put(2131428041, 5);
    }

    /**
     * No rebind is requested here, so dirtyFlags stays 0 until requestRebind sets it to 1.
     */
    public ProgressTextBinding2(final BindingComponent bindingComponent, final View view, final AppCompatImageView iconImage, final ProgressBar progressBar, final AppCompatTextView labelText, final TextView valueText) {
        super(bindingComponent, view, iconImage, progressBar, labelText, valueText);
    }

    @Override
    public final void clearDirtyFlags() {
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
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
