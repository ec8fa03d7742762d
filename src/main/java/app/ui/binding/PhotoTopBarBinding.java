/*
 * Binds a ConstraintLayout photo preview to PhotoPreviewBindingBase's PhotoView and PreviewTopBar,
 * with no DataBindingComponent. Its only constructor takes the root view, maps two ids into a
 * 3-slot array and passes slots 1 and 2 to the base. The base call is made directly, so dirtyFlags
 * starts at -1 from its initializer instead of from the constructor body. All pending-work state
 * is that field, guarded by the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import free.video.downloader.converter.music.view.view.PreviewTopBar;


public final class PhotoTopBarBinding extends PhotoPreviewBindingBase {
    /**
     * Two ids fill slots 1 and 2; slot 0 is the root, so mapBindings is asked for 3 slots.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    /**
     * The initializer runs after super returns and before the constructor body, so the flags read
     * -1 until invalidateAll sets them to 1.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(2131428385, 1);
        VIEW_ID_INDEX.put(2131428399, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 completes the rebind; the photo and top bar are driven elsewhere
            // through their fields.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PhotoTopBarBinding(View root) {
        // Passes null as the DataBindingComponent, the same value later given to the base.
        this(root, mapBindings(null, root, 3, null, VIEW_ID_INDEX));
    }

    private PhotoTopBarBinding(View root, Object[] bindings) {
        // Slot 1 becomes photoView and slot 2 becomes topBar; a view of another type at either
        // slot makes the cast throw.
        super(null, root, (PhotoView) bindings[1], (PreviewTopBar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
