package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Four text views, one of them AppCompat. No fields are observed.
 */
public abstract class BaseTextQuadBinding extends ViewBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    public final AppCompatTextView accentText;

    public final TextView tertiaryText;

    public BaseTextQuadBinding(final BindingComponent bindingComponent, final View root, final TextView primaryText, final TextView secondaryText, final AppCompatTextView accentText, final TextView tertiaryText) {
        super(root, 0, bindingComponent);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.accentText = accentText;
        this.tertiaryText = tertiaryText;
    }
}
