/*
 * Binds a ConstraintLayout item with four text views held by FourTextBindingBase2. The public
 * two-argument constructor maps the layout through VIEW_ID_INDEX into 8 slots and hands four of
 * them to the base. It then marks the binding dirty, tags the root and schedules one rebind.
 * dirtyFlags is guarded by the instance lock, and executeBindings only clears it, so no data flows
 * into the views from here.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public final class FourTextItemBinding2 extends FourTextBindingBase2 {
    /**
     * Seven view ids go to slots 1 to 7; slot 0 holds the root, which is why mapBindings is asked
     * for 8 slots.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131427919, 1);
        VIEW_ID_INDEX.put(2131428812, 2);
        VIEW_ID_INDEX.put(2131428008, 3);
        VIEW_ID_INDEX.put(2131428688, 4);
        VIEW_ID_INDEX.put(2131428690, 5);
        VIEW_ID_INDEX.put(2131428689, 6);
        VIEW_ID_INDEX.put(2131428753, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is all the rebind does; the text views are filled elsewhere through
            // their public fields.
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

    public FourTextItemBinding2(DataBindingComponent bindingComponent,
            View root, AppCompatTextView label1View, AppCompatTextView label2View, AppCompatTextView remark1View, AppCompatTextView remark3View) {
        super(bindingComponent, root, label1View, label2View, remark1View, remark3View);
    }

    public FourTextItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 3 are mapped but not handed on, so those views are reachable only through the
        // layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_INDEX));
    }

    private FourTextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: slot 4 becomes textView1, slot 6 textView2, slot 5
        // textView3 and slot 7 textView4. A cast throws ClassCastException if the view at a slot
        // has another type.
        this(bindingComponent, root, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7]);
        // All bits are set before invalidateAll, so hasPendingBindings is true from here on until
        // the first executeBindings.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Must follow setRootTag so the rebind it schedules belongs to a root already tagged with
        // this binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
