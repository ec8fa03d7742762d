package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.e_2;
import app.media4.q_2;
import com.kproduce.roundcorners.RoundImageView;

/**
 * Base holding a rounded cover image, a progress bar and a state hint text. The root goes to the
 * superclass with 0 and the component.
 */
public abstract class RoundImageBinding extends q_2 {

    public final RoundImageView coverImageView;

    public final ProgressBar processBar;

    public final AppCompatTextView stateHintTV;

    public RoundImageBinding(final e_2 mBindingComponent, final View view,
            final RoundImageView coverImageView, final ProgressBar processBar,
            final AppCompatTextView stateHintTV) {
        super(view, 0, mBindingComponent);
        this.coverImageView = coverImageView;
        this.processBar = processBar;
        this.stateHintTV = stateHintTV;
    }

}
