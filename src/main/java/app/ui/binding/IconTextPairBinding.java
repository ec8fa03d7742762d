package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


/**
 * Base holding an icon and two text views. The root goes to the superclass with 0 and the
 * component.
 */
public abstract class IconTextPairBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppCompatTextView text1;

    public final AppCompatTextView text2;

    public IconTextPairBinding(final DataBindingComponent mBindingComponent, final View view,
            final AppCompatImageView icon, final AppCompatTextView text1,
            final AppCompatTextView text2) {
        super(mBindingComponent, view, 0);
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
    }

}
