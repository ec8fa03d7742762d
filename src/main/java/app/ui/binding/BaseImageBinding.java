package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;


/**
 * The home tool bar (home_tool_bar): two image views plus the included icon row, all fixed at
 * construction. It has 0 observed fields.
 */
public abstract class BaseImageBinding extends ViewDataBinding {
    public final ImageView iconLeft;
    public final HomeToolBarIconsBinding iconRight;
    public final ImageView iconCenter;

    public BaseImageBinding(final DataBindingComponent bindingComponent, final View view, final ImageView iconLeft, final ImageView iconCenter, final HomeToolBarIconsBinding iconRight) {
        super(bindingComponent, view, 0);
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
    }
}
