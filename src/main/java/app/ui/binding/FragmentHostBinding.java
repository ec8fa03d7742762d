package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import analytics.HostViewModel;
import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Extends ViewBinding directly, with no base class. It holds the fragment container and a view
 * model that stays null until assigned.
 */
public final class FragmentHostBinding extends ViewBinding {

    public final FragmentContainerView fragmentContainer;

    public HostViewModel mViewModel;

    public long mDirtyFlags;

    public FragmentHostBinding(final BindingComponent bindingComponent, final View root, final FragmentContainerView fragmentContainer) {
        super(root, 0, bindingComponent);
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public void invalidateAll() {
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
    public void requestRebind() {
        synchronized(this) {
            // Sets bit 0x2 rather than the 0x1 used elsewhere. hasPendingBindings only checks
            // whether any bit is set.
            mDirtyFlags = 0x2L;
        }
        executePendingBindings();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
