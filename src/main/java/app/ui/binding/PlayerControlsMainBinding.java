/*
 * Concrete player-controls binding: it maps a twenty-slot array from the root through viewIds and
 * passes every slot to PlayerControlsBinding2. Slot 0 serves both as the gesture layout and as the
 * view whose tag is cleared. Views reach base fields by position only, so the order of casts in
 * the private constructor decides which view each field holds. State is one dirtyFlags value,
 * which invalidateAll sets to 1 during construction and executeBindings resets; no field change or
 * variable sets it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.gesture.GestureControlConstraintLayout;
import com.synerix.android.vidma.player.widget.MarqueTextView;

public final class PlayerControlsMainBinding extends PlayerControlsBinding2 {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131427936, 1);
        viewIds.put(2131428837, 2);
        viewIds.put(2131428645, 3);
        viewIds.put(2131427886, 4);
        viewIds.put(2131427507, 5);
        viewIds.put(2131427887, 6);
        viewIds.put(2131428857, 7);
        viewIds.put(2131427944, 8);
        viewIds.put(2131427891, 9);
        viewIds.put(2131427881, 10);
        viewIds.put(2131427870, 11);
        viewIds.put(2131427890, 12);
        viewIds.put(2131427982, 13);
        viewIds.put(2131428491, 14);
        viewIds.put(2131428433, 15);
        viewIds.put(2131427872, 16);
        viewIds.put(2131427918, 17);
        viewIds.put(2131428809, 18);
        viewIds.put(2131427839, 19);
    }

    public long dirtyFlags;

    public PlayerControlsMainBinding(final DataBindingComponent mBindingComponent, View view,
            final View body, final GestureControlConstraintLayout background, final AppCompatImageView back,
            final AppCompatImageView lock, final AppCompatImageView equalizer,
            final AppCompatImageView resourceEntryShare, final AppCompatImageView audioTrack2,
            final AppCompatImageView resize, final AppCompatImageView rotate,
            final AppCompatImageView videoTrack, final AppCompatImageView audioTrack,
            final AppCompatImageView subtitle, final AppCompatImageView audioEffect,
            final TextView time, final TextView time2, final SeekBar seekBar,
            final TextView parentName, final TextView name, final MarqueTextView title,
            final ConstraintLayout titleBar) {
        // Forwarded by position: body becomes container, background gestureLayout, back ivBack,
        // videoTrack ivPlayPoint, time titleText, time2 subtitleText, parentName currentTimeText,
        // name time2, title titleMarquee and titleBar videoControlContainer.
        super(mBindingComponent, view, body, background, back, lock, equalizer,
                resourceEntryShare, audioTrack2, resize, rotate, videoTrack, audioTrack,
                subtitle, audioEffect, time, time2, seekBar, parentName, name, title,
                titleBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object component, final int count) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public PlayerControlsMainBinding(DataBindingComponent bindingComponent, View root) {
        // Size 20 is the top viewIds slot, 19, plus one; slot 0 is the only slot that viewIds does
        // not fill.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIds));
    }

    private PlayerControlsMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the twenty slots is used once: 5 becomes container, 0 gestureLayout, 1 ivBack,
        // 19 secondIcon, 11 thirdIcon, 16 fourthIcon, 10 fifthIcon, 8 sixthIcon, 4 seventhIcon, 6
        // ivPlayPoint, 12 ninthIcon, 9 tenthIcon, 17 eleventhIcon, 13 titleText, 15 subtitleText,
        // 14 seekbar, 3 currentTimeText, 18 time2, 2 titleMarquee and 7 videoControlContainer.
        this(bindingComponent, root, (View) bindings[5], (GestureControlConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[17], (TextView) bindings[13], (TextView) bindings[15], (SeekBar) bindings[14], (TextView) bindings[3], (TextView) bindings[18], (MarqueTextView) bindings[2], (ConstraintLayout) bindings[7]);
        this.dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // This runs after the tag of slot 0 is cleared; invalidateAll then moves dirtyFlags from
        // -1 to 1 and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
