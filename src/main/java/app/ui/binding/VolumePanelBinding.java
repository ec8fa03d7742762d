/*
 * Binds the volume layout into twelve slots. Slot 0, the root ConstraintLayout, also becomes
 * controlsLayout. The public constructor maps the views by id. The private one passes ten slots to
 * VolumeControlBinding by position, clears the root's binding tag, stores this binding on the root
 * and calls invalidateAll. Nothing is observed, so executeBindings only resets the flags, and
 * hasPendingBindings is true until that first pass.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.audio.dialog.view.VolumeSeekBar;


public final class VolumePanelBinding extends VolumeControlBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131427754, 1);
        sViewIds.put(2131428650, 2);
        sViewIds.put(2131428809, 3);
        sViewIds.put(2131428685, 4);
        sViewIds.put(2131428767, 5);
        sViewIds.put(2131427870, 6);
        sViewIds.put(2131428724, 7);
        sViewIds.put(2131428774, 8);
        sViewIds.put(2131428787, 9);
        sViewIds.put(2131427933, 10);
        sViewIds.put(2131428491, 11);
    }

    public VolumePanelBinding(DataBindingComponent bindingComponent, View root, View rootView, ConstraintLayout controlsLayout, VolumeSeekBar volumeSeekBar, AppCompatTextView currentTimeText, AppCompatTextView durationText, TextView volumeLabel, AppCompatTextView percentText, TextView muteLabel, TextView resetLabel, AppCompatTextView closeButton) {
        super(bindingComponent, root, rootView, controlsLayout, volumeSeekBar, currentTimeText, durationText, volumeLabel, percentText, muteLabel, resetLabel, closeButton);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still due.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so change notices never mark this binding dirty.
        return false;
    }

    public VolumePanelBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the root, 1 to 11 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    private VolumePanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 1 rootView, 0 controlsLayout, 11 volumeSeekBar, 2 currentTimeText, 4
        // durationText, 7 volumeLabel, 5 percentText, 8 muteLabel, 9 resetLabel, 3 closeButton; a
        // view of the wrong type throws ClassCastException.
        this(bindingComponent, root, (View) bindings[1], (ConstraintLayout) bindings[0], (VolumeSeekBar) bindings[11], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (TextView) bindings[7], (AppCompatTextView) bindings[5], (TextView) bindings[8], (TextView) bindings[9], (AppCompatTextView) bindings[3]);
        // All bits are set, then narrowed to 1 by invalidateAll below.
        this.dirtyFlags = -1L;
        // controlsLayout holds slot 0, the root, so this clears the root's binding tag before
        // setRootTag stores this binding on it.
        this.controlsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
