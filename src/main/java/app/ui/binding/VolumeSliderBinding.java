/*
 * Builds a VerticalSliderBinding from a three-slot array that mapBindings fills from the root and
 * viewIdMap: slot 1 for the seek bar and slot 2 for the text. dirtyFlags, read and written under
 * the object's lock, records pending work: 1 after construction or invalidateAll, 0 after
 * executeBindings.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.synerix.android.vidma.player.preview.view.VerticalSeekBar;

public final class VolumeSliderBinding extends VerticalSliderBinding {
    public VolumeSliderBinding(DataBindingComponent component, View view, VerticalSeekBar verticalSeekBar, TextView textView) {
        super(component, view, verticalSeekBar, textView);
    }

    /**
     * Two ids mapped to slots 1 and 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131428493, 1);
        viewIdMap.put(2131428702, 2);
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

    /**
     * Raises the flag under the lock first, then schedules the rebind outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public VolumeSliderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private VolumeSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot, as for an id missing from the layout, leaves that field null rather than
        // failing.
        this(bindingComponent, root, (VerticalSeekBar) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
