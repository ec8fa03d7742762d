/*
 * Binds a title bar rooted in a LinearLayout into three slots and keeps the TextView in slot 2 as
 * the TitleLabelBinding label. Its type is the one LoginLayoutBinding casts its included top bar
 * to. The public constructor maps the views, and the private one clears the root's binding tag,
 * stores this binding on the root and calls invalidateAll. Each rebind only resets the flags.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


public final class TitleBarBinding extends TitleLabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131427931, 1);
        sViewIds.put(2131428826, 2);
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root, TextView sub_header) {
        super(bindingComponent, root, sub_header);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still due.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so change notices never mark this binding dirty.
        return false;
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 and 2 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 is passed on; a non-TextView there throws ClassCastException.
        this(bindingComponent, root, (TextView) bindings[2]);
        // All bits are set, then narrowed to 1 by invalidateAll below.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
