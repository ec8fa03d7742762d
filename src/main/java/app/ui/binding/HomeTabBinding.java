package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synerix.android.vidma.player.home.NavBarLayout;

/**
 * Concrete binding for the eleven views of HomeBinding2, adding a dirty flag and a ten-entry key
 * map.
 */
public final class HomeTabBinding extends HomeBinding2 {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        // Ten entries with values 1 to 10. The first two keys also appear in WebSettingBinding's
        // map, at indices 9 and 10. The maps are separate, so there is no conflict.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428881, 1);
        sViewsWithIds.put(2131428402, 2);
        sViewsWithIds.put(2131427705, 3);
        sViewsWithIds.put(2131428772, 4);
        sViewsWithIds.put(2131427456, 5);
        sViewsWithIds.put(2131427812, 6);
        sViewsWithIds.put(2131428649, 7);
        sViewsWithIds.put(2131428648, 8);
        sViewsWithIds.put(2131427487, 9);
        sViewsWithIds.put(2131428315, 10);
    }
    
    public HomeTabBinding(c0.e_2 bindingComponent, View root, 
            ConstraintLayout rootLayout, AppCompatTextView titleText, 
            LinearLayoutCompat toolbarLayout, AppCompatImageView iconView, 
            NavBarLayout navBar, ProgressBar loadingBar, ConstraintLayout contentLayout, 
            AppCompatTextView actionText, AppCompatTextView footerText, 
            TextView emptyText, WebView webView) {
        // Passes the views through in the order HomeBinding2 declares them.
        super(bindingComponent, root, rootLayout, titleText, toolbarLayout, iconView, navBar, 
                loadingBar, contentLayout, actionText, footerText, emptyText, webView);
    }
    
    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0l;
        }
    }
    
    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void h() {
        synchronized(this) {
            mDirtyFlags = 1l;
        }
        n();
    }
    
    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
