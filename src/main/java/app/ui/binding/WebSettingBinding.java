package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Adds a dirty flag and a 14-entry key map to the three views of WebViewBinding.
 */
public final class WebSettingBinding extends WebViewBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        // Fourteen keys with values 1 to 14. The keys at 9 and 10 also appear in HomeTabBinding's
        // map, at 1 and 2; each map is separate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427817, 1);
        sViewsWithIds.put(2131427819, 2);
        sViewsWithIds.put(2131427536, 3);
        sViewsWithIds.put(2131427647, 4);
        sViewsWithIds.put(2131427707, 5);
        sViewsWithIds.put(2131427706, 6);
        sViewsWithIds.put(2131427602, 7);
        sViewsWithIds.put(2131427893, 8);
        sViewsWithIds.put(2131428881, 9);
        sViewsWithIds.put(2131428402, 10);
        sViewsWithIds.put(2131427476, 11);
        sViewsWithIds.put(2131427876, 12);
        sViewsWithIds.put(2131427878, 13);
        sViewsWithIds.put(2131427877, 14);
    }
    
    public WebSettingBinding(c0.e_2 bindingComponent, View root, 
            View divider, ConstraintLayout contentLayout, WebView webView) {
        super(bindingComponent, root, divider, contentLayout, webView);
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
    
    /**
     * These are two separate steps: the flag is written under the lock, and n() runs after the
     * lock is released.
     */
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
