/*
 * Builds the pager binding from an inflated root. mapBindings fills a seven-slot array from
 * viewIds, and the private constructor casts six slots into the base fields and clears the root
 * ConstraintLayout's tag. The dirty flag is set by invalidateAll, reported by hasPendingBindings
 * and cleared by executeBindings, which writes to no view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;


public final class PagerBinding extends PagerBaseBinding {
    /**
     * Maps view ids to slots 1 to 6, and each of those slots is read by the private constructor.
     */
    public static final SparseIntArray viewIds;

    /**
     * A nonzero value means a bind is pending; the shown methods access it only under
     * synchronized(this).
     */
    public long dirtyFlags;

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
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428611, 1);
        viewIds.put(2131428813, 2);
        viewIds.put(2131428814, 3);
        viewIds.put(2131428879, 4);
        viewIds.put(2131427788, 5);
        viewIds.put(2131428744, 6);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PagerBinding(DataBindingComponent bindingComponent, View root, LinearLayout container, ConstraintLayout infoLayout,
                        TextView titleView, AppCompatTextView labelView, AppCompatTextView countView, ViewPager2 pager) {
        super(bindingComponent, root,  container, infoLayout, titleView, labelView, countView,pager);
    }

    public PagerBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 7 is one more than the largest slot value in viewIds, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by position: 5 to container, 1 to infoLayout, 6 to titleView, 2 to
        // labelView, 3 to countView and 4 to pager.
        this(bindingComponent, root, (LinearLayout) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (ViewPager2) bindings[4]);
        // All bits are set first, then invalidateAll overwrites this with 0x1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so the binding is pending right after construction.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
