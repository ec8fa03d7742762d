/*
 * Base for a layout with one TextView: it passes 0 observable fields to ViewDataBinding and keeps
 * the view in a public final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;


public abstract class TitleTextBindingBase extends ViewDataBinding {
 
    public final TextView textView;

    public TitleTextBindingBase(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

}
