/*
 * Concrete binding that finds three views by id, a PlayAllLayout, a SwipeRefreshLayout and a
 * RecyclerView, and passes them to the BasePlayAllBinding constructor. The public constructor runs
 * mapBindings over the root with a count of 4. The private constructor casts slots 1 to 3, clears
 * the root's plain tag and requests the first binding pass. One dirty flag, guarded by the lock on
 * this, is its only state.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synerix.android.vidma.player.home.PlayAllLayout;

public final class PlayAllBinding extends BasePlayAllBinding {
    /**
     * Keys are view ids and values are slots 1 to 3. Slot 0 is the root, which is why the count
     * passed to mapBindings is 4.
     */
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428000, 1);
        sViewsWithIds.put(2131428563, 2);
        sViewsWithIds.put(2131428854, 3);
    }
    
    public PlayAllBinding(DataBindingComponent bindingComponent, View root, 
            PlayAllLayout playAllLayout, SwipeRefreshLayout swipeRefreshLayout, 
            RecyclerView recyclerView) {
        super(bindingComponent, root, playAllLayout, swipeRefreshLayout, recyclerView);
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
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PlayAllBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PlayAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table order: the id stored with 1 gives the PlayAllLayout, 2 the
        // SwipeRefreshLayout and 3 the RecyclerView. A view of another type under one of these ids
        // fails this cast with ClassCastException.
        this(bindingComponent, root, (PlayAllLayout) bindings[1], (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The flag was just set to -1. This call leaves it at 1 and queues the pass that
        // executeBindings completes by clearing it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
