/*
 * Concrete binding for HomeBinding2. It collects ten views by id plus the root, hands all eleven
 * slots to the parent's fields and keeps one dirty flag. Construction runs the public constructor,
 * then mapBindings with a count of 11, then the private constructor that casts each slot, then the
 * flag reset and invalidateAll. Nothing is observed and no variables are accepted, so
 * executeBindings only clears the flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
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

public final class HomeTabBinding extends HomeBinding2 {
    /**
     * Values 1 to 10 plus the root at 0 fill all 11 slots, which is why 11 is passed to
     * mapBindings. Adding an id to this table needs a larger count.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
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
    
    /**
     * Parameter names differ from the parent's field names, and only position counts. rootLayout
     * lands in bannerAdLayout, toolbarLayout in failedLayout and loadingBar in progress.
     */
    public HomeTabBinding(DataBindingComponent bindingComponent, View root, 
            ConstraintLayout rootLayout, AppCompatTextView titleText, 
            LinearLayoutCompat toolbarLayout, AppCompatImageView iconView, 
            NavBarLayout navBar, ProgressBar loadingBar, ConstraintLayout contentLayout, 
            AppCompatTextView actionText, AppCompatTextView footerText, 
            TextView emptyText, WebView webView) {
        super(bindingComponent, root, rootLayout, titleText, toolbarLayout, iconView, navBar, 
                loadingBar, contentLayout, actionText, footerText, emptyText, webView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0l;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1l;
        }
        // Queued outside the synchronized block, so the lock is released before the rebind is
        // requested.
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public HomeTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private HomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself, slot 0, becomes contentLayout, and slot 5 goes to the first
        // ConstraintLayout parameter. Both have the same type, so swapping these two indexes would
        // compile but put the views in the wrong fields. For example, the id stored with 1 lands
        // in bindings[1] and becomes webView.
        this(bindingComponent, root, (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[9], (LinearLayoutCompat) bindings[3], (AppCompatImageView) bindings[6], (NavBarLayout) bindings[10], (ProgressBar) bindings[2], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (TextView) bindings[4], (WebView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the -1 just set with 1 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
