package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Holds the layout's single LinearLayoutCompat. It passes 0 observed fields, so subclasses have no
 * data changes to react to.
 */
public abstract class CompatLayoutBinding extends ViewBinding {
    public final LinearLayoutCompat layoutRoot;

    public CompatLayoutBinding(BindingComponent dataBindingComponent,
                               View root,
                               LinearLayoutCompat layoutRoot) {
        super(root, 0, dataBindingComponent);
        this.layoutRoot = layoutRoot;
    }
}
