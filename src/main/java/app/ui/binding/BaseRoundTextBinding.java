package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

public abstract class BaseRoundTextBinding extends ViewBinding {

    public final AppCompatImageView iconView;

    public final RoundImageView roundedImage;

    public final TextView textView;

    public BaseRoundTextBinding(final BindingComponent bindingComponent, final View root, final AppCompatImageView iconView, final RoundImageView roundedImage, final TextView textView) {
        super(root, 0, bindingComponent);
        this.iconView = iconView;
        this.roundedImage = roundedImage;
        this.textView = textView;
    }
}
