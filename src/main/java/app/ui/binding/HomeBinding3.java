/*
 * Builds the home binding from an inflated root. mapBindings fills an eleven-slot array from
 * viewIds, and the private constructor casts the slots into the base fields, wrapping slot 8's
 * ViewStub in a ViewStubProxy linked back to this binding. The dirty flag is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings. executeBindings also forwards the
 * pass to the stub's inner binding once that binding exists.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import android.view.ViewStub;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewStubProxy;
import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeBinding3 extends HomeBaseBinding {
    /**
     * Maps view ids to slots 1 to 10. The private constructor reads every one of those slots
     * except 3.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flag is reset before the inner binding runs, so a new rebind request made during
            // that call still leaves the flag set.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding viewBinding;

        // Pass on to the included toolbar binding, if there is one
        if ((viewBinding=permissionStub.getBinding()) != null) {
            // Runs the inner binding's pending bindings inside this same pass instead of waiting
            // for that binding's own rebind.
            executeBindingsOn(viewBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131428621, 1);
        viewIds.put(2131428027, 2);
        viewIds.put(2131428382, 3);
        viewIds.put(2131428565, 4);
        viewIds.put(2131428865, 5);
        viewIds.put(2131427743, 6);
        viewIds.put(2131428403, 7);
        viewIds.put(2131428026, 8);
        viewIds.put(2131428315, 9);
        viewIds.put(2131427723, 10);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public HomeBinding3(DataBindingComponent bindingComponent,
                        View root,
                        FrameLayout frame,
                        Group group,
                        ViewStubProxy toolbarBinding,
                        LinearLayout contentLayout,
                        NavBarLayout navBar,
                        ProgressBar progressBar,
                        TabLayout tabLayout,
                        HomeToolBarLayout homeToolBar,
                        ViewPager2 pager
                       ) {
        super(bindingComponent, root,frame,group,toolbarBinding,contentLayout,navBar,progressBar,tabLayout,homeToolBar,pager);
    }

    public HomeBinding3(DataBindingComponent bindingComponent, View root) {
        // The array length 11 is one more than the highest slot value in viewIds, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private HomeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by position: 10 to frame, 6 to group, 8 to permissionStub, 2 to
        // llRestrictedPermission, 9 to typeSelector, 7 to progressBar, 4 to tabLayout, 1 to
        // toolbar and 5 to viewPager.
        this(bindingComponent, root, (FrameLayout) bindings[10], (Group) bindings[6], new ViewStubProxy((ViewStub) bindings[8]), (LinearLayout) bindings[2], (NavBarLayout) bindings[9], (ProgressBar) bindings[7], (TabLayout) bindings[4], (HomeToolBarLayout) bindings[1], (ViewPager2) bindings[5]);
        // Slot 8 is a ViewStub wrapped in a ViewStubProxy, and slot 6 is a constraint
        // Group. Slots 0 and 3 are not passed to the constructor; slot 0 is only
        // cleared.
        this.dirtyFlags = -1L;
        // The proxy is stored by the super constructor before this runs. It needs this containing
        // binding so that, when the stub inflates, the new view can be bound and then reached
        // through getBinding() in executeBindings.
        this.permissionStub.setContainingBinding(this);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
