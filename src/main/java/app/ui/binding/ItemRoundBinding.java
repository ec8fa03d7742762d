/*
 * Builds an item binding with a rounded thumbnail from an inflated root. mapBindings fills an
 * eight-slot array from the id table, and the private constructor passes five chosen slots to the
 * base class. It then clears the tag on slot 0's view, records the binding and invalidates. No
 * variables or observed fields exist, so the binding state is only the dirty flag.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


public final class ItemRoundBinding extends BaseItemRoundBinding {

    /**
     * Seven ids for slots 1 to 7; slot 0 is filled from a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427917, 1);
        sViewsWithIds.put(2131427888, 2);
        sViewsWithIds.put(2131428681, 3);
        sViewsWithIds.put(2131428739, 4);
        sViewsWithIds.put(2131428791, 5);
        sViewsWithIds.put(2131428776, 6);
        sViewsWithIds.put(2131427873, 7);
    }

    public long mDirtyFlags;

    /**
     * Parameter names differ from the base fields they fill: thumbnail lands in ivMoreMenu and
     * titleText in tvDuration.
     */
    public ItemRoundBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView thumbnail, final RoundImageView roundedThumbnail, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView durationText) {
        super(bindingComponent, root, thumbnail, roundedThumbnail, titleText, subtitleText, durationText);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public ItemRoundBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemRoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 feeds ivMoreMenu, 1 roundedThumbnail, 3 tvDuration, 4 subtitleText and 5
        // durationText; the id table sets these slots, so reordering it means updating these
        // indexes.
        this(bindingComponent, root, (AppCompatImageView) bindings[7], (RoundImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        // Replaced by 0x1 in invalidateAll below; either value leaves hasPendingBindings true.
        this.mDirtyFlags = -1L;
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
