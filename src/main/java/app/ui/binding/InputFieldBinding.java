/*
 * Holds a label, a description text view and an editable input field as final fields, each fixed
 * by the constructor, which passes 0 observed fields to ViewDataBinding so none are tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class InputFieldBinding extends ViewDataBinding {
    public InputFieldBinding(DataBindingComponent component, View view, TextView textView, TextView textView2, AppCompatEditText appCompatEditText) {
        super(component, view, 0);
        
        label = textView;
        description = textView2;
        input = appCompatEditText;
    }

    public final TextView label;
    public final TextView description;
    public final AppCompatEditText input;
}
