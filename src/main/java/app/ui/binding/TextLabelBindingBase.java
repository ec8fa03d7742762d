/*
 * Holds one AppCompatTextView for subclasses and callers, stored as passed with no null check, and
 * registers no observed fields with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public abstract class TextLabelBindingBase extends ViewDataBinding {
    public final AppCompatTextView labelText;

    public TextLabelBindingBase(DataBindingComponent component, View root, AppCompatTextView labelText) {
        super(component, root, 0);
        this.labelText = labelText;
    }
}
