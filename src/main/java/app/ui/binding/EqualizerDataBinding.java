/*
 * Builds an AbstractEqualizerBinding from an inflated layout: the two-argument constructor runs
 * mapBindings over the root with the id table below, and the private constructor casts chosen
 * array slots into the superclass fields before tagging the root and calling invalidateAll. No
 * variables or observable fields are bound, so a rebind does nothing but clear dirtyFlags, and
 * hasPendingBindings reports true from construction until that rebind runs.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.vidma.player.preview.view.EqualizerItemView;

public final class EqualizerDataBinding extends AbstractEqualizerBinding {

    /**
     * Registers twenty ids with slot values 1 to 20; mapBindings is given 21, so every value, plus
     * slot 0 for the root, is a valid index.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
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
     * Arguments are forwarded in order, so bandOne becomes item14kHz and bandFive becomes
     * item910Hz in the superclass.
     */
    public EqualizerDataBinding(DataBindingComponent bindingComponent, View root, EqualizerItemView bandOne, EqualizerItemView bandTwo, EqualizerItemView bandThree, EqualizerItemView bandFour, EqualizerItemView bandFive, RecyclerView presetList, RecyclerView effectList, SeekBar volumeSeekBar, SeekBar bassSeekBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        super(bindingComponent, root, bandOne, bandTwo, bandThree, bandFour, bandFive, presetList, effectList, volumeSeekBar, bassSeekBar, labelOne, labelTwo, labelThree, labelFour);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // After construction the flags hold 1, so this returns true until executeBindings has
        // written 0.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public EqualizerDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewsWithIds));
    }

    private EqualizerDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow field order: bandOne is slot 12, so item14kHz is the view
        // registered with value 12, while item60Hz comes from slot 8 and bassSeekBar from slot 20.
        // A view of another class at any of these slots throws ClassCastException here.
        this(bindingComponent, root, (EqualizerItemView) bindings[12], (EqualizerItemView) bindings[9], (EqualizerItemView) bindings[11], (EqualizerItemView) bindings[8], (EqualizerItemView) bindings[10], (RecyclerView) bindings[3], (RecyclerView) bindings[14], (SeekBar) bindings[16], (SeekBar) bindings[20], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[2]);
        // Set after the delegated constructor returns and then overwritten with 1L by
        // invalidateAll two steps later.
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
