package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import app.media4.BindingComponent;
import app.media4.ViewBinding;
import app.support.ServiceHolder;
import com.synerix.android.vidma.player.home.HomeToolBarLayout;
import com.synerix.android.vidma.player.home.NavBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeBinding3 extends HomeBaseBinding {
    public static final SparseIntArray viewIds;

    /**
     * Zero means nothing to bind; the field is only touched under the lock on this.
     */
    public long dirtyFlags;

    @Override
    public final void clearDirtyFlags() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
        ViewBinding viewBinding;

        // Pass on to the included toolbar binding, if there is one
        if ((viewBinding=(ViewBinding)toolbarBinding.presenter) != null) {
            viewBinding.unbind();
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
    public final void requestRebind() {
        synchronized(this) {
            // Only bit 0x1 is set; executeBindings runs outside the lock.
            this.dirtyFlags = 0x1L;
        }
        this.executeBindings();
    }

    static {
        // Ten ids map to slots 1 to 10.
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public HomeBinding3(BindingComponent bindingComponent,
                        View root,
                        FrameLayout frame,
                        Group group,
                        ServiceHolder toolbarBinding,
                        LinearLayout contentLayout,
                        NavBarLayout navBar,
                        ProgressBar progressBar,
                        TabLayout tabLayout,
                        HomeToolBarLayout homeToolBar,
                        ViewPager2 pager
                       ) {
        super(bindingComponent, root,frame,group,toolbarBinding,contentLayout,navBar,progressBar,tabLayout,homeToolBar,pager);
    }
}
