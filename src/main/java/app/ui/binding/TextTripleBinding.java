/*
 * Abstract binding keeping three AppCompatTextViews handed in by a subclass. The root and
 * component go to ViewDataBinding with 0 observed fields, and each view is stored in the field of
 * the same position.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public abstract class TextTripleBinding extends ViewDataBinding {

    public final AppCompatTextView text1;

    public final AppCompatTextView text2;

    public final AppCompatTextView text3;

    public TextTripleBinding(final DataBindingComponent mBindingComponent, final View view,
            final AppCompatTextView text1, final AppCompatTextView text2,
            final AppCompatTextView text3) {
        super(mBindingComponent, view, 0);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

}
