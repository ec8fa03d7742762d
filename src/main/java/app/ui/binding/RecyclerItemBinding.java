/*
 * Abstract binding with a separator View, a ConstraintLayout container, a RecyclerView and a title
 * TextView, all final and set from its subclass. It passes 0 to ViewDataBinding, declaring no
 * observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public abstract class RecyclerItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final RecyclerView recycler;
    public final View separator;
    public final TextView titleText;

    public RecyclerItemBinding(DataBindingComponent dataBindingComponent, View root,
                               View separator,
                               ConstraintLayout container,
                               RecyclerView recycler,
                               TextView titleText
    ) {
        super(dataBindingComponent, root, 0);
        this.separator = separator;
        this.container = container;
        this.recycler = recycler;
        this.titleText = titleText;
    }
}
