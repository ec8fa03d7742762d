package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for a titled list section. Its four views are set once, and it passes 0 observed fields.
 */
public abstract class RecyclerItemBinding extends ViewBinding {
    public final ConstraintLayout container;
    public final RecyclerView recycler;
    public final View separator;
    public final TextView titleText;

    public RecyclerItemBinding(BindingComponent dataBindingComponent, View root,
                               View separator,
                               ConstraintLayout container,
                               RecyclerView recycler,
                               TextView titleText
    ) {
        // The argument order is separator, container, recycler, titleText. Subclasses must pass
        // the views in this order.
        super(root, 0, dataBindingComponent);
        this.separator = separator;
        this.container = container;
        this.recycler = recycler;
        this.titleText = titleText;
    }
}
