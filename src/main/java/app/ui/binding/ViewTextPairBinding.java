package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

public abstract class ViewTextPairBinding
extends ViewBinding
{

    public final View dividerView;
    public final TextView valueText;

    /**
     * The second view is stored as dividerView and the text as valueText, exactly as passed.
     */
    public ViewTextPairBinding(BindingComponent bindingcomponent, View view, View view1, TextView textview)
    {
        super(view, 0, bindingcomponent);
        dividerView = view1;
        valueText = textview;
    }
}
