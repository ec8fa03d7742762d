/*
 * Abstract base that stores one AppCompatTextView as titleView and observes no fields;
 * ScrollContentBinding fills it from its slot 9.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public abstract class TitleTextBinding
extends ViewDataBinding
{

    public final AppCompatTextView titleView;

    public TitleTextBinding(DataBindingComponent bindingcomponent, View view, AppCompatTextView appcompattextview)
    {
        super(bindingcomponent, view, 0);
        titleView = appcompattextview;
    }
}
