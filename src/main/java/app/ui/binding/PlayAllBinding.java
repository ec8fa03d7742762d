package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synerix.android.vidma.player.home.PlayAllLayout;

/**
 * Adds a dirty flag and a three-entry key map to the views passed to BasePlayAllBinding.
 */
public final class PlayAllBinding extends BasePlayAllBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Values run 1 to 3; no key maps to index 0.
        sViewsWithIds.put(2131428000, 1);
        sViewsWithIds.put(2131428563, 2);
        sViewsWithIds.put(2131428854, 3);
    }
    
    public PlayAllBinding(c0.e_2 bindingComponent, View root, 
            PlayAllLayout playAllLayout, SwipeRefreshLayout swipeRefreshLayout, 
            RecyclerView recyclerView) {
        super(bindingComponent, root, playAllLayout, swipeRefreshLayout, recyclerView);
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
        // h() sets the flag to 1 under the lock, then calls n() after releasing it.
        n();
    }
    
    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
