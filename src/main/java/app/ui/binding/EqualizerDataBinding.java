package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media4.e_2;
import com.synerix.android.vidma.player.preview.view.EqualizerItemView;

/**
 * Twenty keys map to slots 1–20. The thirteen views arrive through the constructor, not from this
 * map.
 */
public final class EqualizerDataBinding extends AbstractEqualizerBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so g() reports nothing pending until h() sets it.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(2131428812, 1);
        viewsWithIds.put(2131428775, 2);
        viewsWithIds.put(2131428446, 3);
        viewsWithIds.put(2131427641, 4);
        viewsWithIds.put(2131428725, 5);
        viewsWithIds.put(2131428732, 6);
        viewsWithIds.put(2131428733, 7);
        viewsWithIds.put(2131427800, 8);
        viewsWithIds.put(2131427798, 9);
        viewsWithIds.put(2131427801, 10);
        viewsWithIds.put(2131427799, 11);
        viewsWithIds.put(2131427797, 12);
        viewsWithIds.put(2131428778, 13);
        viewsWithIds.put(2131428457, 14);
        viewsWithIds.put(2131428651, 15);
        viewsWithIds.put(2131428492, 16);
        viewsWithIds.put(2131428653, 17);
        viewsWithIds.put(2131428652, 18);
        viewsWithIds.put(2131428805, 19);
        viewsWithIds.put(2131428494, 20);
    }

    /**
     * Passes the thirteen views straight through in the same order. AbstractEqualizerBinding
     * stores them by position.
     */
    public EqualizerDataBinding(e_2 bindingComponent, View root, EqualizerItemView bandOne, EqualizerItemView bandTwo, EqualizerItemView bandThree, EqualizerItemView bandFour, EqualizerItemView bandFive, RecyclerView presetList, RecyclerView effectList, SeekBar volumeSeekBar, SeekBar bassSeekBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        super(bindingComponent, root, bandOne, bandTwo, bandThree, bandFour, bandFive, presetList, effectList, volumeSeekBar, bassSeekBar, labelOne, labelTwo, labelThree, labelFour);
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Clears every pending bit under this object's lock.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void h() {
        synchronized (this) {
            // Marks the binding dirty under the lock, then calls n() after releasing it, so n()
            // never runs inside this monitor.
            dirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
