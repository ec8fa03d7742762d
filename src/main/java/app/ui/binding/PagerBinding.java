package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.media4.BindingComponent;

public final class PagerBinding extends PagerBaseBinding {
    public static final SparseIntArray viewIds;

    /**
     * Zero means no pending bindings; all access happens under the lock on this.
     */
    public long dirtyFlags;

    @Override
    public final void clearDirtyFlags() {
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
    public final void requestRebind() {
        synchronized(this) {
            // Only bit 0x1 is marked, and executeBindings runs outside the lock.
            this.dirtyFlags = 0x1L;
        }
        this.executeBindings();
    }

    static {
        // Six ids map to slots 1 to 6. This constructor takes its views directly instead of
        // reading them through this table.
        viewIds = new SparseIntArray();
        viewIds.put(2131428611, 1);
        viewIds.put(2131428813, 2);
        viewIds.put(2131428814, 3);
        viewIds.put(2131428879, 4);
        viewIds.put(2131427788, 5);
        viewIds.put(2131428744, 6);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public PagerBinding(BindingComponent bindingComponent, View root, LinearLayout container, ConstraintLayout infoLayout,
                        TextView titleView, AppCompatTextView labelView, AppCompatTextView countView, ViewPager2 pager) {
        super(bindingComponent, root,  container, infoLayout, titleView, labelView, countView,pager);
    }
}
