/*
 * Abstract holder for three TextView fields set once by the constructor. They share one type, so
 * only argument order decides which view becomes titleText, subtitleText or detailText. The 0
 * passed up registers no observables.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    
    public ThreeTextBinding(DataBindingComponent bindingComponent, View rootView, 
            TextView titleText, TextView subtitleText, TextView detailText) {
        super(bindingComponent, rootView, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
