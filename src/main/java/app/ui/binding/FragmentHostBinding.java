/*
 * Binds a layout whose only mapped view is a FragmentContainerView. Construction runs in a fixed
 * order: map the views, store the container, retag it, call setRootTag, then invalidateAll.
 * mapBindings gets no id table, so slot 0 can only be filled from a binding tag. executeBindings
 * reads no variable, the view model included, and only clears the dirty flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import app.analytics.AnalyticsViewModel;

/**
 * Extends ViewDataBinding directly, with no base class. It holds the fragment container and a view
 * model that stays null until assigned.
 */
public final class FragmentHostBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;

    public AnalyticsViewModel mViewModel;

    public long mDirtyFlags;

    public FragmentHostBinding(final DataBindingComponent bindingComponent, final View root, final FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, 0);
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 instead of 0x1, yet only zero against nonzero matters to hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public FragmentHostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FragmentContainerView) bindings[0]);
        // All bits set; invalidateAll below replaces this with 0x2, so bindings stay pending
        // either way.
        this.mDirtyFlags = -1L;
        // Replaces the plain tag that located the view during mapping; View.findViewWithTag can
        // then match the container by the string WebFragment.
        this.fragmentContainer.setTag("WebFragment");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
