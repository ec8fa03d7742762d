package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


/**
 * Base for a playback panel with a SeekBar and current and total time texts, inside two
 * ConstraintLayouts.
 */
public abstract class ControlPanelBinding extends ViewDataBinding {

    public final ConstraintLayout bgCl;

    public final ImageView ivGo2;

    public final SeekBar sb;

    public final ConstraintLayout timeCl;

    public final TextView tvCurrentTime;

    public final TextView tvTotalTime;

    public ControlPanelBinding(final DataBindingComponent mBindingComponent, final View view,
            final ConstraintLayout bgCl, final ImageView ivGo2, final SeekBar sb,
            final ConstraintLayout timeCl, final TextView tvCurrentTime,
            final TextView tvTotalTime) {
        // Only the root and the component reach the superclass. The six views are stored in
        // parameter order.
        super(mBindingComponent, view, 0);
        this.bgCl = bgCl;
        this.ivGo2 = ivGo2;
        this.sb = sb;
        this.timeCl = timeCl;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }

}
