package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Adds a dirty flag and a six-entry key map to the two text views of TwoTextBinding.
 */
public final class TextPairBinding extends TwoTextBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    static {
        // Six keys for two constructor views; values run 1 to 6 with no gaps. The first key also
        // appears in other bindings' maps, which is no clash because each map is separate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428812, 1);
        sViewsWithIds.put(2131428698, 2);
        sViewsWithIds.put(2131427845, 3);
        sViewsWithIds.put(2131427833, 4);
        sViewsWithIds.put(2131427464, 5);
        sViewsWithIds.put(2131428695, 6);
    }
    
    public TextPairBinding(c0.e_2 bindingComponent, View root, 
            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, titleText, subtitleText);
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
