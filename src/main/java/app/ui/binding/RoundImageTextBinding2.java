/*
 * Binds a ConstraintLayout item to the five views RoundImageTextBindingBase holds. The public
 * two-argument constructor maps six ids into a 7-slot array and passes five of them on. It then
 * marks every flag dirty, clears the root's tag, tags the root and schedules one rebind.
 * dirtyFlags, guarded by the instance lock, is the only pending state, and the bind step just
 * clears it.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


public final class RoundImageTextBinding2 extends RoundImageTextBindingBase {
    /**
     * Six ids fill slots 1 to 6 with the root at slot 0, so the array size is 7.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(2131427917, 1);
        VIEW_ID_INDEX.put(2131427888, 2);
        VIEW_ID_INDEX.put(2131428681, 3);
        VIEW_ID_INDEX.put(2131428739, 4);
        VIEW_ID_INDEX.put(2131428791, 5);
        VIEW_ID_INDEX.put(2131427813, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole rebind; the text and image views are set elsewhere.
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

    public RoundImageTextBinding2(DataBindingComponent bindingComponent,
            View root, AppCompatImageView defaultIconView, RoundImageView mediaCoverView, AppCompatTextView label1View, AppCompatTextView remark1View, AppCompatTextView remark2View) {
        super(bindingComponent, root, defaultIconView, mediaCoverView, label1View, remark1View, remark2View);
    }

    public RoundImageTextBinding2(DataBindingComponent bindingComponent, View root) {
        // Slot 2 is mapped but not passed on, so no field keeps that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_INDEX));
    }

    private RoundImageTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes imageView, 1 roundImageView, 3 titleView, 4 subtitleView and 5
        // footerView; the parameter names differ from these field names.
        this(bindingComponent, root, (AppCompatImageView) bindings[6], (RoundImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        // Every bit is marked dirty before invalidateAll narrows the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the first rebind after the root has been tagged with this binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
