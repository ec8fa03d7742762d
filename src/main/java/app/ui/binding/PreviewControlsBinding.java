/*
 * Binds a large ConstraintLayout detail screen to the views AbstractDetailBinding holds, with no
 * DataBindingComponent. The single-argument constructor maps nineteen ids into a 21-slot array and
 * passes seventeen entries to the base. Two of those entries are slots wrapped as
 * IapPriceItemBinding instances. It then clears the tags on the inherited iapActionLayout and on
 * the root, tags the root and schedules one rebind. As in the sibling bindings, the bind step only
 * clears dirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class PreviewControlsBinding extends AbstractDetailBinding {
    /**
     * Ids take slots 2 to 20; slots 0 and 1 have no entry here, which is why the array size is 21,
     * one more than the highest slot.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    /**
     * Starts at -1 via the initializer because the constructor calls super directly; invalidateAll
     * narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(2131428437, 2);
        VIEW_ID_INDEX.put(2131428436, 3);
        VIEW_ID_INDEX.put(2131428623, 4);
        VIEW_ID_INDEX.put(2131427457, 5);
        VIEW_ID_INDEX.put(2131427458, 6);
        VIEW_ID_INDEX.put(2131428665, 7);
        VIEW_ID_INDEX.put(2131428705, 8);
        VIEW_ID_INDEX.put(2131428807, 9);
        VIEW_ID_INDEX.put(2131428777, 10);
        VIEW_ID_INDEX.put(2131428806, 11);
        VIEW_ID_INDEX.put(2131427765, 12);
        VIEW_ID_INDEX.put(2131428703, 13);
        VIEW_ID_INDEX.put(2131428704, 14);
        VIEW_ID_INDEX.put(2131428746, 15);
        VIEW_ID_INDEX.put(2131428699, 16);
        VIEW_ID_INDEX.put(2131428642, 17);
        VIEW_ID_INDEX.put(2131428713, 18);
        VIEW_ID_INDEX.put(2131427860, 19);
        VIEW_ID_INDEX.put(2131427817, 20);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind; no variable or observed field feeds these
            // views.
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

    public PreviewControlsBinding(View root) {
        // Uses a null DataBindingComponent and 21 slots, matching the highest slot 20 in
        // VIEW_ID_INDEX.
        this(root, mapBindings(null, root, 21, null, VIEW_ID_INDEX));
    }

    private PreviewControlsBinding(View root, Object[] bindings) {
        // Slot to argument order is mixed, for example slot 5 is first, 6 second and 12 third;
        // slots 3 and 2 are each wrapped with IapPriceItemBinding.bind only when non-null, so a
        // missing slot yields a null child binding instead of an exception.
        super(null, root,
                (LinearLayoutCompat) bindings[5],
                (AppCompatImageView) bindings[6],
                (ConstraintLayout) bindings[12],
                (AppCompatImageView) bindings[20],
                (ConstraintLayout) bindings[1],
                bindings[3] != null ? IapPriceItemBinding.bind((View) bindings[3]) : null,
                bindings[2] != null ? IapPriceItemBinding.bind((View) bindings[2]) : null,
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[9]);
        // These views are only type-checked, not kept
        final AppCompatImageView controlIcon = (AppCompatImageView) bindings[19];
        // A cast throws ClassCastException if slot 7 holds a view of another type; a null slot
        // passes.
        final AppCompatTextView startTimeView = (AppCompatTextView) bindings[7];
        final AppCompatTextView endTimeView = (AppCompatTextView) bindings[8];
        // Clears the tag on the inherited iapActionLayout view; the root's tag is cleared next.
        iapActionLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after setRootTag, so the scheduled rebind belongs to a root already tagged with
        // this binding.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
