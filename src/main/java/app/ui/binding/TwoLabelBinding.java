/*
 * Abstract holder for two TextView fields, titleText and subtitleText, set once by the
 * constructor. Both share a type, so only argument order tells them apart, and the 0 passed up
 * registers no observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

public abstract class TwoLabelBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    
    public TwoLabelBinding(DataBindingComponent bindingComponent, View rootView, 
            TextView titleText, TextView subtitleText) {
        super(bindingComponent, rootView, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
