/*
 * Holds an image view named ivDel, a RoundImageView and a text view, each stored once by the
 * constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kproduce.roundcorners.RoundImageView;


public abstract class BaseRoundTextBinding extends ViewDataBinding {

    public final AppCompatImageView ivDel;

    public final RoundImageView roundedImage;

    public final TextView textView;

    public BaseRoundTextBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView ivDel, final RoundImageView roundedImage, final TextView textView) {
        // Local field count 0: with no observed objects, a subclass's onFieldChange has nothing to
        // receive.
        super(bindingComponent, root, 0);
        this.ivDel = ivDel;
        this.roundedImage = roundedImage;
        this.textView = textView;
    }
}
