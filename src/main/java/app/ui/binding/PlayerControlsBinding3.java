/*
 * Binds a playback control layout into ControlPanelBinding: two ConstraintLayouts, an image, a
 * seek bar and two text views, taken from a seven-slot array that mapBindings builds with
 * viewIdMap. No values are bound, so executeBindings only resets dirtyFlags, and invalidateAll
 * only raises it and schedules a rebind.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerControlsBinding3 extends ControlPanelBinding {
    public PlayerControlsBinding3(DataBindingComponent component, View view, ConstraintLayout constraintLayout, ImageView imageView, SeekBar seekBar, ConstraintLayout constraintLayout1, TextView textView, TextView textView1) {
        super(component, view, constraintLayout, imageView, seekBar, constraintLayout1, textView, textView1);
    }

    /**
     * Six view ids mapped to slots 1 to 6; slot 0 is the ConstraintLayout whose tag the
     * constructor clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131427787, 1);
        viewIdMap.put(2131428833, 2);
        viewIdMap.put(2131428838, 3);
        viewIdMap.put(2131428496, 4);
        viewIdMap.put(2131427952, 5);
        viewIdMap.put(2131428495, 6);
    }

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
     * No observed fields are registered, so no change reported here ever forces a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PlayerControlsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private PlayerControlsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is 1, 5, 6, 4, 2, 3, matching the ConstraintLayout, ImageView,
        // SeekBar, ConstraintLayout, TextView and TextView parameters.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (ImageView) bindings[5], (SeekBar) bindings[6], (ConstraintLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // Overwritten at once: the invalidateAll call below leaves dirtyFlags at 1.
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
