/*
 * Abstract base that stores a divider view and a value text, which subclasses pass in that order,
 * and observes no fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class ViewTextPairBinding
extends ViewDataBinding
{

    public final View dividerView;
    public final TextView valueText;

    public ViewTextPairBinding(DataBindingComponent bindingcomponent, View view, View view1, TextView textview)
    {
        super(bindingcomponent, view, 0);
        dividerView = view1;
        valueText = textview;
    }
}
