/*
 * Abstract binding that holds twenty views of a player-controls layout: a plain View, a
 * GestureControlConstraintLayout, eleven AppCompatImageViews, four TextViews, a SeekBar, a
 * MarqueTextView and a ConstraintLayout. A subclass finds the views and passes them in one fixed
 * order. The constructor gives the root to ViewDataBinding and copies every other argument into
 * the field of the same position. Parameter order is the contract, so inserting or reordering a
 * parameter shifts every later view into a different field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.preview.gesture.GestureControlConstraintLayout;
import com.synerix.android.vidma.player.widget.MarqueTextView;

public abstract class PlayerControlsBinding2 extends ViewDataBinding {

    /**
     * Filled from the second View argument, not from the root given to the base class.
     */
    public final View container;

    public final GestureControlConstraintLayout gestureLayout;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final AppCompatImageView fourthIcon;

    public final AppCompatImageView fifthIcon;

    public final AppCompatImageView sixthIcon;

    public final AppCompatImageView seventhIcon;

    public final AppCompatImageView ivPlayPoint;

    public final AppCompatImageView ninthIcon;

    public final AppCompatImageView tenthIcon;

    public final AppCompatImageView eleventhIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final SeekBar seekbar;

    public final TextView currentTimeText;

    public final TextView time2;

    public final MarqueTextView titleMarquee;

    public final ConstraintLayout videoControlContainer;

    public PlayerControlsBinding2(final DataBindingComponent mBindingComponent, final View container,
            final View container2, final GestureControlConstraintLayout gestureLayout,
            final AppCompatImageView ivBack, final AppCompatImageView secondIcon,
            final AppCompatImageView thirdIcon, final AppCompatImageView fourthIcon,
            final AppCompatImageView fifthIcon, final AppCompatImageView sixthIcon,
            final AppCompatImageView seventhIcon, final AppCompatImageView ivPlayPoint,
            final AppCompatImageView ninthIcon, final AppCompatImageView tenthIcon,
            final AppCompatImageView eleventhIcon, final TextView titleText, final TextView subtitleText,
            final SeekBar seekbar, final TextView currentTimeText, final TextView time2,
            final MarqueTextView titleMarquee, final ConstraintLayout videoControlContainer) {
        // Only the root reaches ViewDataBinding, and the 0 means that no observable fields are
        // tracked; the remaining twenty arguments are stored below in parameter order.
        super(mBindingComponent, container, 0);
        this.container = container2;
        this.gestureLayout = gestureLayout;
        this.ivBack = ivBack;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        // ivPlayPoint takes the eighth image argument, between seventhIcon and ninthIcon.
        this.ivPlayPoint = ivPlayPoint;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;
        this.eleventhIcon = eleventhIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.seekbar = seekbar;
        this.currentTimeText = currentTimeText;
        this.time2 = time2;
        this.titleMarquee = titleMarquee;
        this.videoControlContainer = videoControlContainer;
    }

}
