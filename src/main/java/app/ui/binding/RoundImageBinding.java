/*
 * Abstract binding that stores three views supplied by a subclass: a RoundImageView, a ProgressBar
 * and an AppCompatTextView. It first passes the root and component to ViewDataBinding with no
 * observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

public abstract class RoundImageBinding extends ViewDataBinding {

    public final RoundImageView coverImage;

    public final ProgressBar progressBar;

    public final AppCompatTextView titleText;

    /**
     * Each argument lands in the field of the same name, and none is checked for null.
     */
    public RoundImageBinding(final DataBindingComponent mBindingComponent, final View view,
            final RoundImageView coverImage, final ProgressBar progressBar,
            final AppCompatTextView titleText) {
        super(mBindingComponent, view, 0);
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

}
