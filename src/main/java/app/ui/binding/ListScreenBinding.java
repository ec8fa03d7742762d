package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;

/**
 * No bound expressions: the binding pass only clears dirtyFlags, and no field is observed.
 */
public final class ListScreenBinding extends RecyclerPanelBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        // Maps layout view ids to binding slots 1 to 8.
        viewIdLookup = new SparseIntArray();
        ListScreenBinding.viewIdLookup.put(2131427754, 1);
        ListScreenBinding.viewIdLookup.put(2131427870, 2);
        ListScreenBinding.viewIdLookup.put(2131427814, 3);
        ListScreenBinding.viewIdLookup.put(2131428767, 4);
        ListScreenBinding.viewIdLookup.put(2131428768, 5);
        ListScreenBinding.viewIdLookup.put(2131428453, 6);
        ListScreenBinding.viewIdLookup.put(2131427632, 7);
        ListScreenBinding.viewIdLookup.put(2131427837, 8);
    }

    /**
     * Views pass straight to RecyclerPanelBinding in the same order. dirtyFlags starts at 0
     * because no rebind is requested here.
     */
    public ListScreenBinding(final BindingComponent bindingComponent, final View view, final ConstraintLayout outerLayout, final View lineView, final AppCompatImageView firstImage, final AppCompatImageView secondImage, final ConstraintLayout innerLayout, final RecyclerView recyclerView, final AppCompatTextView textView) {
        super(bindingComponent, view, outerLayout, lineView, firstImage, secondImage, innerLayout, recyclerView, textView);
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
