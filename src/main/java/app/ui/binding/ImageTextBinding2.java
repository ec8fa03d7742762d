/*
 * Holds an icon image view and a label text view as final fields, assigned from the constructor
 * arguments after the superclass is set up with 0 observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    public ImageTextBinding2(DataBindingComponent component, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(component, view, 0);
        
        icon = appCompatImageView;
        label = textView;
    }

    public final AppCompatImageView icon;
    public final TextView label;
}
