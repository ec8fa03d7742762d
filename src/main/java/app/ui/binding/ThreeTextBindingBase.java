package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base with an icon and three text views. The three texts share a type, so the compiler does not
 * check their constructor order.
 */
public abstract class ThreeTextBindingBase extends ViewBinding {
    public final AppCompatImageView iconView;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public ThreeTextBindingBase(BindingComponent component, View root, AppCompatImageView iconView,
            AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(root, 0, component);
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
