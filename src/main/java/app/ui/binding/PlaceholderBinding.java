package app.ui.binding;

import android.view.View;

/**
 * Extends c0.q_2 directly, with no view fields and no key map; only the dirty flag is added.
 */
public final class PlaceholderBinding extends c0.q_2 {
    public long mDirtyFlags;
    
    /**
     * All three arguments reach the superclass as given, whereas the abstract bindings always pass
     * 0 as the second.
     */
    public PlaceholderBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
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
