package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


/**
 * Base holding three AppCompatTextViews. The root goes to the superclass with 0 and the component.
 */
public abstract class TextTripleBinding extends ViewDataBinding {

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public TextTripleBinding(final DataBindingComponent mBindingComponent, final View view,
            final AppCompatTextView firstText, final AppCompatTextView secondText,
            final AppCompatTextView thirdText) {
        super(mBindingComponent, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
