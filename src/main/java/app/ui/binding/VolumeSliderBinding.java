package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.synerix.android.vidma.player.preview.view.VerticalSeekBar;

public final class VolumeSliderBinding extends VerticalSliderBinding {
    public VolumeSliderBinding(c0.e_2 component, View view, VerticalSeekBar verticalSeekBar, TextView textView) {
        super(component, view, verticalSeekBar, textView);
    }

    /**
     * Keys pair with slot indexes 1 and 2; a repeated key would overwrite its earlier slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at 0; the constructor does not call h(), so g() stays false until h() runs.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131428493, 1);
        viewIdMap.put(2131428702, 2);
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
