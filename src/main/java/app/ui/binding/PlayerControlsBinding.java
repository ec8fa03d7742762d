/*
 * Concrete binding for SettingsPanelBinding that locates 36 views by id in one pass and passes 36
 * slots, including the root, to the parent's constructor in parameter order. The public
 * constructor calls mapBindings with a count of 37: one slot per table value plus slot 0 for the
 * root. The private constructor casts each slot to the type of its parameter. It then clears the
 * root's plain tag, attaches itself to the root and calls invalidateAll, which queues a binding
 * pass. With nothing observed and no variables, that pass only resets mDirtyFlags to zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.gesture.GestureControlVideoView;
import com.synerix.android.vidma.player.preview.view.SettingLandscapeLayout;

public final class PlayerControlsBinding extends SettingsPanelBinding {
    /**
     * Holds ids for slots 1 to 36. The count of 37 given to mapBindings must stay one above the
     * largest value here, because slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428861, 1);
        sViewsWithIds.put(2131427941, 2);
        sViewsWithIds.put(2131428617, 3);
        sViewsWithIds.put(2131427936, 4);
        sViewsWithIds.put(2131428837, 5);
        sViewsWithIds.put(2131427751, 6);
        sViewsWithIds.put(2131427850, 7);
        sViewsWithIds.put(2131427848, 8);
        sViewsWithIds.put(2131427852, 9);
        sViewsWithIds.put(2131427853, 10);
        sViewsWithIds.put(2131427847, 11);
        sViewsWithIds.put(2131427846, 12);
        sViewsWithIds.put(2131427855, 13);
        sViewsWithIds.put(2131428700, 14);
        sViewsWithIds.put(2131428041, 15);
        sViewsWithIds.put(2131428848, 16);
        sViewsWithIds.put(2131427926, 17);
        sViewsWithIds.put(2131427924, 18);
        sViewsWithIds.put(2131427928, 19);
        sViewsWithIds.put(2131427923, 20);
        sViewsWithIds.put(2131427929, 21);
        sViewsWithIds.put(2131427818, 22);
        sViewsWithIds.put(2131427918, 23);
        sViewsWithIds.put(2131428809, 24);
        sViewsWithIds.put(2131428857, 25);
        sViewsWithIds.put(2131427944, 26);
        sViewsWithIds.put(2131427948, 27);
        sViewsWithIds.put(2131427949, 28);
        sViewsWithIds.put(2131427943, 29);
        sViewsWithIds.put(2131427947, 30);
        sViewsWithIds.put(2131427982, 31);
        sViewsWithIds.put(2131428860, 32);
        sViewsWithIds.put(2131428433, 33);
        sViewsWithIds.put(2131427983, 34);
        sViewsWithIds.put(2131428434, 35);
        sViewsWithIds.put(2131428503, 36);
    }
    
    /**
     * Parameter names here differ from the parent's field names, and only position counts.
     * controlBar fills hBtnList, playButton fills ivUnlock, nextButton fills ivHPIP and the last,
     * videoView, fills videoView.
     */
    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root, 
            LinearLayoutCompat controlBar, AppCompatImageView playButton, 
            AppCompatImageView nextButton, AppCompatImageView prevButton, 
            AppCompatImageView rewindButton, AppCompatImageView forwardButton, 
            AppCompatImageView lockButton, AppCompatImageView rotateButton, 
            AppCompatImageView speedButton, AppCompatImageView volumeButton, 
            AppCompatImageView brightnessButton, AppCompatImageView subtitleButton, 
            AppCompatImageView audioButton, AppCompatImageView shareButton, 
            AppCompatImageView moreButton, AppCompatImageView fullscreenButton, 
            AppCompatImageView backButton, AppCompatImageView castButton, 
            AppCompatImageView captureButton, AppCompatImageView loopButton, 
            AppCompatImageView aspectButton, AppCompatImageView settingsButton, 
            TextView titleText, TextView timeCurrentText, ProgressBar progressBar, 
            TextView timeTotalText, TextView speedText, ConstraintLayout topPanel, 
            SettingLandscapeLayout landscapeSettings, ConstraintLayout bottomPanel, 
            TextView brightnessText, TextView volumeText, LinearLayoutCompat gestureHint, 
            ConstraintLayout lockPanel, SeekBar seekBar, GestureControlVideoView videoView) {
        // Passes all 36 views on in the same order. The parent constructor then looks up three
        // more views by id on root.
        super(bindingComponent, root, controlBar, playButton, nextButton, prevButton, rewindButton, 
                forwardButton, lockButton, rotateButton, speedButton, volumeButton, brightnessButton, 
                subtitleButton, audioButton, shareButton, moreButton, fullscreenButton, backButton, 
                castButton, captureButton, loopButton, aspectButton, settingsButton, titleText, 
                timeCurrentText, progressBar, timeTotalText, speedText, topPanel, landscapeSettings, 
                bottomPanel, brightnessText, volumeText, gestureHint, lockPanel, seekBar, videoView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, since this binding has no variables and no
            // observables. Clearing the flag is what makes hasPendingBindings report false
            // afterward.
            mDirtyFlags = 0l;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is -1 from construction or 1 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1l;
        }
        // requestRebind schedules executePendingBindings for a later frame rather than calling
        // executeBindings right away.
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field. The base constructor was given zero local fields, so no
        // observable is registered that could call this.
        return false;
    }

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        // 37 is the 36 table values plus slot 0 for the root. A table value of 37 or more would
        // index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot whose table value matches. The first, bindings[6], comes
        // from the id stored with 6 and becomes hBtnList. bindings[0], the root, becomes topPanel,
        // and bindings[1] becomes videoView. Twenty-one parameters share AppCompatImageView, so a
        // wrong index among them still compiles and shows up only as a control tied to the wrong
        // view.
        this(bindingComponent, root, (LinearLayoutCompat) bindings[6], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[30], (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[21], (TextView) bindings[31], (TextView) bindings[34], (ProgressBar) bindings[15], (TextView) bindings[33], (TextView) bindings[35], (ConstraintLayout) bindings[0], (SettingLandscapeLayout) bindings[36], (ConstraintLayout) bindings[3], (TextView) bindings[14], (TextView) bindings[24], (LinearLayoutCompat) bindings[16], (ConstraintLayout) bindings[25], (SeekBar) bindings[32], (GestureControlVideoView) bindings[1]);
        // -1 marks every bit dirty until invalidateAll below sets the flag to 1.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, whose plain tag the line above has just cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
