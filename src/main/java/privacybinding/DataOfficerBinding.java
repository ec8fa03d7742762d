/*
 * Holds the data officer page's layout, four contact text views and an inner view as final fields;
 * DataOfficerBindingImpl takes them from the inflated root and tracks the rebind state.
 */
package privacybinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data officer page (activity_data_officer): its contact texts and the views around them.
 */
public abstract class DataOfficerBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final TextView text8;
    public final TextView text5;
    public final TextView text4;
    public final TextView text6;
    public final View innerView;

    public DataOfficerBinding(DataBindingComponent bindingComponent, View root, LinearLayout layout, TextView text8, TextView text5, TextView text4, TextView text6, View innerView) {
        // A local field count of 0: nothing on this page is observed, so no data change can
        // schedule a rebind.
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.text8 = text8;
        this.text5 = text5;
        this.text4 = text4;
        this.text6 = text6;
        this.innerView = innerView;
    }
}
