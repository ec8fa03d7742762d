/*
 * Holds the data portability page's two text views and the view above them;
 * DataPortabilityBindingImpl fills them from the tagged layout.
 */
package privacybinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data portability page (activity_data_portability): its texts and the view above them.
 */
public abstract class DataPortabilityBinding extends ViewDataBinding {
    public final TextView text5;
    public final TextView text6;
    public final View innerView;

    public DataPortabilityBinding(DataBindingComponent bindingComponent, View root, TextView text5, TextView text6, View innerView) {
        // 0 observable fields: no data change can schedule a rebind of this page.
        super(bindingComponent, root, 0);
        this.text5 = text5;
        this.text6 = text6;
        this.innerView = innerView;
    }
}
