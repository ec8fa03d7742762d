package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base holding one label view, supplied already resolved. The field is final after construction.
 */
public abstract class TextLabelBindingBase extends ViewBinding {
    public final AppCompatTextView labelText;

    public TextLabelBindingBase(BindingComponent component, View root, AppCompatTextView labelText) {
        super(root, 0, component);
        this.labelText = labelText;
    }
}
