/*
 * Holds four text views for a layout, each stored once by the constructor with a local field count
 * of 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;


public abstract class BaseTextQuadBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * The only field typed as AppCompatTextView; the other three accept any TextView.
     */
    public final AppCompatTextView accentText;

    public final TextView tertiaryText;

    public BaseTextQuadBinding(final DataBindingComponent bindingComponent, final View root, final TextView primaryText, final TextView secondaryText, final AppCompatTextView accentText, final TextView tertiaryText) {
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.accentText = accentText;
        this.tertiaryText = tertiaryText;
    }
}
