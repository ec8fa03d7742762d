/*
 * Stores nine views of one inflated layout in public final fields that a subclass locates and
 * passes in. One of them is a ViewStubProxy whose inner binding exists only after its stub
 * inflates. The superclass tracks zero local observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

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

public abstract class HomeBaseBinding extends ViewDataBinding {
    public final FrameLayout frame;

    public final Group group;

    /**
     * getBinding() on this proxy is null until the wrapped ViewStub inflates, so callers check it
     * before using the inner binding.
     */
    public final ViewStubProxy permissionStub;

    public final LinearLayout llRestrictedPermission;

    public final NavBarLayout typeSelector;

    public final ProgressBar progressBar;

    public final TabLayout tabLayout;

    public final HomeToolBarLayout toolbar;

    public final ViewPager2 viewPager;

    /**
     * Arguments are assigned in declaration order. HomeBinding3 passes an already built
     * ViewStubProxy here, not a raw ViewStub.
     */
    public HomeBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        FrameLayout frame,
        Group group,
        ViewStubProxy permissionStub,
        LinearLayout llRestrictedPermission,
        NavBarLayout typeSelector,
        ProgressBar progressBar,
        TabLayout tabLayout,
        HomeToolBarLayout toolbar,
        ViewPager2 viewPager
        
    ) {
        super(bindingComponent, root, 0);
        this.frame = frame;
        this.group = group;
        this.permissionStub = permissionStub;
        this.llRestrictedPermission = llRestrictedPermission;
        this.typeSelector = typeSelector;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
