package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for four text views. All four share the TextView type, so swapping constructor arguments
 * still compiles.
 */
public abstract class FourTextBindingBase extends ViewBinding {
    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public FourTextBindingBase(BindingComponent component, View root, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText) {
        super(root, 0, component);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
