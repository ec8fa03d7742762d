package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


/**
 * Base holding an ivMoreMenu and two text views. The root goes to the superclass with 0 and the
 * component.
 */
public abstract class IconTextPairBinding extends ViewDataBinding {

    public final AppCompatImageView ivMoreMenu;

    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    public IconTextPairBinding(final DataBindingComponent mBindingComponent, final View view,
            final AppCompatImageView ivMoreMenu, final AppCompatTextView labelText,
            final AppCompatTextView valueText) {
        super(mBindingComponent, view, 0);
        this.ivMoreMenu = ivMoreMenu;
        this.labelText = labelText;
        this.valueText = valueText;
    }

}
