package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.media4.BindingComponent;

import com.synerix.android.vidma.player.preview.view.RulerView;

public final class RulerPreviewBinding extends AbstractRulerBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    /**
     * Defaults to 0, so hasPendingBindings stays false until invalidateAll is called. The
     * constructor does not call it.
     */
    public long dirtyFlags;

    static {
        // The id at slot 1 also sits at slot 1 in ProgressItemBinding. Each class keeps its own
        // map, so shared ids do not clash.
        VIEW_ID_INDEX.put(2131427754, 1);
        VIEW_ID_INDEX.put(2131428796, 2);
        VIEW_ID_INDEX.put(2131428797, 3);
        VIEW_ID_INDEX.put(2131428443, 4);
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

    public RulerPreviewBinding(BindingComponent bindingComponent,
            View root, View bgText, ConstraintLayout layoutText, RulerView rulerPreview, TextView tvRulerUnit, AppCompatTextView tvRulerValue) {
        super(bindingComponent, root, bgText, layoutText, rulerPreview, tvRulerUnit, tvRulerValue);
    }
}
