/*
 * Binds a layout with a ConstraintLayout, a RecyclerView and a ViewStub, wrapping the stub in a
 * ViewStubProxy whose inflated content gets its own binding. The two-argument constructor maps
 * views into five slots by id, builds the proxy, links it to this binding, clears the tag on
 * bindings[0], tags the root and schedules a rebind. executeBindings clears dirtyFlags and then
 * runs the stub's pending bindings once the stub has a binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.ViewStub;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

public final class TabBinding extends RecyclerBindingBase {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdToIndex.put(2131427409, 1);
        viewIdToIndex.put(2131427813, 2);
        viewIdToIndex.put(2131428459, 3);
        viewIdToIndex.put(2131427634, 4);
    }

    public TabBinding(DataBindingComponent component, View root, ConstraintLayout containerLayout,
            ViewStubProxy emptyState, RecyclerView listView) {
        super(component, root, containerLayout, emptyState, listView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // run pending bindings of the inflated stub
        final ViewDataBinding binding0 = emptyState.getBinding();
        if (binding0 != null) {
            binding0.executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mask) {
        return false;
    }

    public TabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private TabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes addLayout in the base, bindings[4] must be a ViewStub for the proxy,
        // and bindings[3] becomes rvStream.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], new ViewStubProxy((ViewStub) bindings[4]), (RecyclerView) bindings[3]);
        this.dirtyFlags = -1L;
        // Done here because this cannot be used in the argument list above; the proxy needs its
        // containing binding when the stub inflates.
        this.emptyState.setContainingBinding(this);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
