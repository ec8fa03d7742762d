package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.audio.dialog.view.VolumeSeekBar;

import app.media4.BindingComponent;

/**
 * Concrete volume panel binding with no variables. onFieldChange always returns false, so only
 * requestRebind marks it dirty.
 */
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

    /**
     * The twelve arguments are forwarded in VolumeControlBinding's positional order. dirtyFlags is
     * left at 0 and no rebind is requested.
     */
    public VolumePanelBinding(BindingComponent bindingComponent, View root, View rootView, ConstraintLayout controlsLayout, VolumeSeekBar volumeSeekBar, AppCompatTextView currentTimeText, AppCompatTextView durationText, TextView volumeLabel, AppCompatTextView percentText, TextView muteLabel, TextView resetLabel, AppCompatTextView closeButton) {
        super(bindingComponent, root, rootView, controlsLayout, volumeSeekBar, currentTimeText, durationText, volumeLabel, percentText, muteLabel, resetLabel, closeButton);
    }

    @Override
    public final void invalidateAll() {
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
            // 1 is the only flag this binding uses. invalidateAll clears it back to 0, so
            // hasPendingBindings then returns false.
            this.dirtyFlags = 1L;
        }
        this.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
