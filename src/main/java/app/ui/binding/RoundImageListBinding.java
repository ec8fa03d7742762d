package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;

public final class RoundImageListBinding extends ImageTextBindingBase {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Seven slots, 1 to 7. The id at slot 3 sits at slot 4 in RoundImageTextBinding2 and at
        // slot 1 in ImagePreviewBinding, which causes no clash because each map is per class.
        VIEW_ID_INDEX.put(2131427830, 1);
        VIEW_ID_INDEX.put(2131427861, 2);
        VIEW_ID_INDEX.put(2131428739, 3);
        VIEW_ID_INDEX.put(2131428818, 4);
        VIEW_ID_INDEX.put(2131427446, 5);
        VIEW_ID_INDEX.put(2131428533, 6);
        VIEW_ID_INDEX.put(2131427908, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Forwards the views in order: mediaTitle lands in imageView3, secHeadView in dividerView,
     * btnEditMetadata in textView5 and controlView in textView6.
     */
    public RoundImageListBinding(BindingComponent bindingComponent,
            View root, AppCompatImageView fileIconView, AppCompatImageView methodView, RoundImageView mediaCoverView, AppCompatImageView mediaTitle, View secHeadView, TextView btnEditMetadata, TextView controlView) {
        super(bindingComponent, root, fileIconView, methodView, mediaCoverView, mediaTitle, secHeadView, btnEditMetadata, controlView);
    }
}
