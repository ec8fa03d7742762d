/*
 * Abstract binding holding two TextViews given by a subclass, with the root and component passed
 * to ViewDataBinding and no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TextPairBinding4 extends ViewDataBinding {

    public final TextView text1;

    public final TextView text2;

    public TextPairBinding4(final DataBindingComponent mBindingComponent, final View view,
            final TextView text1, final TextView text2) {
        super(mBindingComponent, view, 0);
        this.text1 = text1;
        this.text2 = text2;
    }

}
