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

/**
 * Base for the player controls layout. It holds the views as final fields and adds no binding
 * logic of its own.
 */
public abstract class PlayerControlsBinding2 extends ViewDataBinding {

    public final View container;

    public final GestureControlConstraintLayout gesList;

    public final AppCompatImageView lock;

    public final AppCompatImageView play;

    public final AppCompatImageView playNext;

    public final AppCompatImageView playPrevious;

    public final AppCompatImageView resize;

    public final AppCompatImageView close;

    public final AppCompatImageView settings;

    public final AppCompatImageView rotate;

    public final AppCompatImageView equalizer;

    public final AppCompatImageView crop;

    public final AppCompatImageView edit;

    public final TextView name;

    public final TextView parentName;

    public final SeekBar seekBar;

    public final TextView time;

    public final TextView time2;

    public final MarqueTextView title;

    public final ConstraintLayout titleBar;

    public PlayerControlsBinding2(final DataBindingComponent mBindingComponent, final View container,
            final View container2, final GestureControlConstraintLayout gesList,
            final AppCompatImageView lock, final AppCompatImageView play,
            final AppCompatImageView playNext, final AppCompatImageView playPrevious,
            final AppCompatImageView resize, final AppCompatImageView close,
            final AppCompatImageView settings, final AppCompatImageView rotate,
            final AppCompatImageView equalizer, final AppCompatImageView crop,
            final AppCompatImageView edit, final TextView name, final TextView parentName,
            final SeekBar seekBar, final TextView time, final TextView time2,
            final MarqueTextView title, final ConstraintLayout titleBar) {
        // The first View is the root handed to the superclass, with 0 and the component. The
        // second View is what the container field holds, so the two are not interchangeable.
        super(mBindingComponent, container, 0);
        // Fields are filled strictly by parameter position, so callers must pass the views in the
        // declared order.
        this.container = container2;
        this.gesList = gesList;
        this.lock = lock;
        this.play = play;
        this.playNext = playNext;
        this.playPrevious = playPrevious;
        this.resize = resize;
        this.close = close;
        this.settings = settings;
        this.rotate = rotate;
        this.equalizer = equalizer;
        this.crop = crop;
        this.edit = edit;
        this.name = name;
        this.parentName = parentName;
        this.seekBar = seekBar;
        this.time = time;
        this.time2 = time2;
        this.title = title;
        this.titleBar = titleBar;
    }

}
