/*
 * Abstract binding that stores three TextViews given by a subclass, in parameter order, after
 * passing the root and component to ViewDataBinding with no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class ThreeTextBinding2 extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public ThreeTextBinding2(final DataBindingComponent mBindingComponent, final View view,
            final TextView firstText, final TextView secondText, final TextView thirdText) {
        super(mBindingComponent, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
