package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for two text views. Both are TextView, so swapping the constructor arguments still
 * compiles.
 */
public abstract class TwoTextBindingBase extends ViewBinding {
    public final TextView firstText;

    public final TextView secondText;

    public TwoTextBindingBase(BindingComponent component, View root, TextView firstText, TextView secondText) {
        super(root, 0, component);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
