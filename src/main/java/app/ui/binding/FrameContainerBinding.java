/*
 * Abstract binding that stores a FrameLayout and a ConstraintLayout given by a subclass. It passes
 * 0 to ViewDataBinding to declare no observed fields, and both fields are final once the
 * constructor returns.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class FrameContainerBinding extends ViewDataBinding {
    public final ConstraintLayout unitDataName;
    public final FrameLayout frame;

    public FrameContainerBinding(DataBindingComponent dataBindingComponent, View root,
                                  FrameLayout frame,
                                  ConstraintLayout unitDataName) {
        super(dataBindingComponent, root, 0);
        this.frame = frame;
        this.unitDataName = unitDataName;
    }
}
