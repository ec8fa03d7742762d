/*
 * Concrete binding that fills an eleven-slot view array from its root through mapBindings and
 * viewIds. It passes eight of those views, seven InfoItemLayouts and one AppCompatTextView, to
 * InfoItemsBindingBase. Its dirty state is a single flag: invalidateAll sets it to 1 at the end of
 * construction, executeBindings resets it to 0 without touching any view, and onFieldChange never
 * sets it.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.synerix.android.vidma.player.view.InfoItemLayout;

public final class InfoItemsBinding extends InfoItemsBindingBase {

    // Layout view ids mapped to their index in the bindings array.
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131428812, 1);
        sparseIntArray.put(2131428309, 2);
        sparseIntArray.put(2131428840, 3);
        sparseIntArray.put(2131428419, 4);
        sparseIntArray.put(2131427618, 5);
        sparseIntArray.put(2131428514, 6);
        sparseIntArray.put(2131427573, 7);
        sparseIntArray.put(2131428378, 8);
        sparseIntArray.put(2131427601, 9);
        sparseIntArray.put(2131428654, 10);
    }

    public long dirtyFlags;

    public InfoItemsBinding(final DataBindingComponent mBindingComponent, final View view,
            final InfoItemLayout audio, final InfoItemLayout bitrate, final InfoItemLayout duration,
            final InfoItemLayout format, final InfoItemLayout frameRate, final InfoItemLayout size,
            final AppCompatTextView path, final InfoItemLayout width) {
        super(mBindingComponent, view, audio, bitrate, duration, format, frameRate, size, path, width);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object component, final int count) {
        switch (localFieldId) {
            default:
                // No field id is handled, so an observable change does not schedule a rebind.
                return false;
        }
    }

    public InfoItemsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 11 covers slot 0 plus the ten entries of viewIds, which run from 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private InfoItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments bind by position: slot 7 goes in as audio, 5 as bitrate, 2 as duration, 8 as
        // format, 4 as frameRate, 6 as size, 10 as path and 3 as width. Slots 1 and 9 are looked
        // up but passed nowhere.
        this(bindingComponent, root, (InfoItemLayout) bindings[7], (InfoItemLayout) bindings[5], (InfoItemLayout) bindings[2], (InfoItemLayout) bindings[8], (InfoItemLayout) bindings[4], (InfoItemLayout) bindings[6], (AppCompatTextView) bindings[10], (InfoItemLayout) bindings[3]);
        // invalidateAll below overwrites -1 with 1, so hasPendingBindings reports true until the
        // first executeBindings.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
