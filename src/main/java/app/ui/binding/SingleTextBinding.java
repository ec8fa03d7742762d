/*
 * Abstract base that keeps one AppCompatTextView, which subclasses pass in after finding it, and
 * observes no fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public abstract class SingleTextBinding
extends ViewDataBinding
{

    public final AppCompatTextView titleView;

    public SingleTextBinding(DataBindingComponent bindingcomponent, View view, AppCompatTextView appcompattextview)
    {
        super(bindingcomponent, view, 0);
        titleView = appcompattextview;
    }
}
