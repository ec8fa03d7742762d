package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * List layout with a toolbar. Subclasses pass both views in, and no fields are observed.
 */
public abstract class BaseRecyclerToolbarBinding extends ViewBinding {

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public BaseRecyclerToolbarBinding(final BindingComponent bindingComponent, final View root, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
