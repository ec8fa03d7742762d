package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for a FrameLayout inside a ConstraintLayout. It passes 0 observed fields.
 */
public abstract class FrameContainerBinding extends ViewBinding {
    public final ConstraintLayout container;
    public final FrameLayout frame;

    public FrameContainerBinding(BindingComponent dataBindingComponent, View root,
                                  FrameLayout frame,
                                  ConstraintLayout container) {
        super(root, 0, dataBindingComponent);
        this.frame = frame;
        this.container = container;
    }
}
