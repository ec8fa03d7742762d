package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * One text view, stored exactly as passed, null included; the subclass decides which view fills
 * it.
 */
public abstract class TitleTextBinding
extends ViewBinding
{

    public final AppCompatTextView titleView;

    public TitleTextBinding(BindingComponent bindingcomponent, View view, AppCompatTextView appcompattextview)
    {
        super(view, 0, bindingcomponent);
        titleView = appcompattextview;
    }
}
