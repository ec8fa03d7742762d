package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Holds one text view, stored exactly as passed, null included; the subclass decides which view
 * that is.
 */
public abstract class SingleTextBinding
extends ViewBinding
{

    public final AppCompatTextView titleView;

    public SingleTextBinding(BindingComponent bindingcomponent, View view, AppCompatTextView appcompattextview)
    {
        super(view, 0, bindingcomponent);
        titleView = appcompattextview;
    }
}
