/*
 * Base for four-text item bindings: it passes a count of 0 observable fields to ViewDataBinding
 * and stores the four AppCompatTextView references exactly as given, so a slot that mapBindings
 * found no view for stays null.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public abstract class FourTextBindingBase2 extends ViewDataBinding {
 
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;

    public FourTextBindingBase2(DataBindingComponent bindingComponent, View root, AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4) {
        super(bindingComponent, root, 0);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

}
