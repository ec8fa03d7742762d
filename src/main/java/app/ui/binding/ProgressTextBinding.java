package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Adds only a dirty flag and a key-to-index map to the four text views passed to
 * BaseTextQuadBinding.
 */
public final class ProgressTextBinding extends BaseTextQuadBinding {
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * The constructor never sets this, so it starts at 0 and g() returns false until h() runs.
     */
    public long mDirtyFlags;
    
    static {
        // Values run 1 to 4 with no gaps; no key maps to index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428812, 1);
        sViewsWithIds.put(2131428728, 2);
        sViewsWithIds.put(2131427548, 3);
        sViewsWithIds.put(2131427503, 4);
    }
    
    public ProgressTextBinding(c0.e_2 bindingComponent, View root, 
            TextView textView, TextView secondTextView, 
            AppCompatTextView appCompatTextView, TextView thirdTextView) {
        super(bindingComponent, root, textView, secondTextView, appCompatTextView, thirdTextView);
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
        // The flag is written under the lock, and n() is called only after the lock is released.
        n();
    }
    
    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
