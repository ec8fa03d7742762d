/*
 * Builds the home-screen binding from an inflated root alone. mapBindings fills a seventeen-slot
 * array from the id table, and the private constructor casts chosen slots into the base fields,
 * wraps slot 14 in a ViewStubProxy and links the proxy back to this binding. No binding component
 * is passed, and construction ends with requestRebind rather than invalidateAll. executeBindings
 * clears the dirty flag and, once the stub has produced its own binding, runs that nested binding
 * too.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewStubProxy;

public final class HomeBinding extends BaseHomeBinding {

    /**
     * Sixteen ids filling slots 1 to 16; slot 0 is filled from a binding tag, not from this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428621, 1);
        sViewsWithIds.put(2131428565, 2);
        sViewsWithIds.put(2131428865, 3);
        sViewsWithIds.put(2131427449, 4);
        sViewsWithIds.put(2131427829, 5);
        sViewsWithIds.put(2131427885, 6);
        sViewsWithIds.put(2131427890, 7);
        sViewsWithIds.put(2131427886, 8);
        sViewsWithIds.put(2131428717, 9);
        sViewsWithIds.put(2131428812, 10);
        sViewsWithIds.put(2131428645, 11);
        sViewsWithIds.put(2131427743, 12);
        sViewsWithIds.put(2131428403, 13);
        sViewsWithIds.put(2131428026, 14);
        sViewsWithIds.put(2131428315, 15);
        sViewsWithIds.put(2131427723, 16);
    }

    public long mDirtyFlags;

    public HomeBinding(final View root) {
        this(null, root, mapBindings(null, root, 17, null, sViewsWithIds));
    }

    private HomeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order is not field order: audioBanner comes from slot 4, contentFrame from 16,
        // toolBar from 1 and viewPager from 3, so changing the id table means changing these
        // indexes too.
        super(bindingComponent, root, (ConstraintLayout) bindings[4], (FrameLayout) bindings[16], (Group) bindings[12], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], new ViewStubProxy((ViewStub) bindings[14]), (NavBarLayout) bindings[15], (ProgressBar) bindings[13], (TabLayout) bindings[2], (HomeToolBarLayout) bindings[1], (TextView) bindings[11], (TextView) bindings[10], (ViewPager2) bindings[3]);
        // The casts only check the types of the mapped views.
        final AppCompatImageView ivAudio = (AppCompatImageView) bindings[8];
        final ConstraintLayout ctlToolbar = (ConstraintLayout) bindings[9];
        // Must come after super(): when the stub inflates, the proxy uses its containing binding
        // to build the stub's binding, so this link has to exist first.
        this.stubHost.setContainingBinding(this);
        // All bits set, so hasPendingBindings is true from the start; unlike the other bindings,
        // nothing replaces this value during construction.
        mDirtyFlags = -1;
        final ConstraintLayout clRootLayout = (ConstraintLayout) bindings[0];
        clRootLayout.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        {
            // Binding of the inflated view stub, if any.
            final ViewDataBinding emptyViewBinding = stubHost.getBinding();
            if (emptyViewBinding != null) {
                // Runs the nested binding's pending work now, in step with this host, instead of
                // waiting for its own scheduled rebind.
                executeBindingsOn(emptyViewBinding);
            }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
