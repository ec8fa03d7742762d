package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.media4.BindingComponent;

public final class SingleTextBinding2 extends TitleTextBindingBase {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        // The id at slot 1 sits at slot 2 in FileListItemBinding, ProgressItemBinding and
        // FourTextItemBinding2. Each map is per class.
        VIEW_ID_INDEX.put(2131428812, 1);
        VIEW_ID_INDEX.put(2131428750, 2);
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
     * textView goes to the base unchecked; a null leaves the field null.
     */
    public SingleTextBinding2(BindingComponent bindingComponent,
            View root, TextView textView) {
        super(bindingComponent, root, textView);
    }
}
