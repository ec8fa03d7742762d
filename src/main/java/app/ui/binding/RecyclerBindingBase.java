/*
 * Holds a ConstraintLayout, a ViewStubProxy and a RecyclerView as public final fields set once
 * from the constructor, and registers no observed fields with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final ConstraintLayout addLayout;

    public final ViewStubProxy emptyState;

    public final RecyclerView rvStream;

    public RecyclerBindingBase(DataBindingComponent component, View root, ConstraintLayout addLayout,
            ViewStubProxy emptyState, RecyclerView rvStream) {
        // Zero observed fields, so subclasses have no field ids to handle in onFieldChange.
        super(component, root, 0);
        this.addLayout = addLayout;
        this.emptyState = emptyState;
        this.rvStream = rvStream;
    }
}
