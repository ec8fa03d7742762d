/*
 * Binds a row to a MediaInfo2 item and a selected flag held in its parent's fields. Each dirty bit
 * gates one kind of update: bit 1 the item text, bit 2 the selected state, and bit 4, written by
 * invalidateAll, both of them. executeBindings copies and clears the bits under the lock. It then
 * writes the item's display name to infoText and passes the selected flag to
 * AppUtils.setViewVisibility for icon3.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

import app.media3.MediaInfo2;

public final class RoundImageDetailBinding extends RoundImageItemBinding {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        // Slots here start at 3; slots 1 and 2 are not in this map, and icon3 and infoText are
        // read from them.
        sparseIntArray.put(2131427803, 3);
        sparseIntArray.put(2131427917, 4);
        sparseIntArray.put(2131428681, 5);
        sparseIntArray.put(2131427807, 6);
    }

    public long dirtyFlags;

    public RoundImageDetailBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView icon1,
                                   AppCompatImageView icon2, AppCompatImageView icon3, RoundImageView roundImage,
                                   AppCompatTextView nameText, TextView infoText) {
        super(dataBindingComponent, view, icon1, icon2, icon3, roundImage, nameText, infoText);
    }

    public final void executeBindings() {
        long dirty;
        // Copying and clearing under one lock means bits set after this point wait for the next
        // pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MediaInfo2 item = this.itemModel;
        Boolean isSelected = this.selected;
        String displayName = null;
        // Mask 5 is bits 1 and 4. Example: dirty 4 gives 4 & 5 = 4, so the text updates; dirty 2
        // gives 2 & 5 = 0, so it is left alone.
        long itemDirty = dirty & 5L;
        // A null item leaves displayName null, and that null is still set on infoText below.
        if (itemDirty != 0L && item != null) {
            displayName = item.getDisplayName();
        }

        boolean selectedValue = false;
        // Mask 6 is bits 2 and 4, so a pass with only bit 1 set leaves icon3 as it is.
        if ((dirty & 6L) != 0L) {
            // safeUnbox turns a null selected into false.
            selectedValue = safeUnbox(isSelected);
        }

        if ((dirty & 6L) != 0L) {
            com.bumptech.glide.AppUtils.setViewVisibility(this.icon3, selectedValue);
        }

        if (itemDirty != 0L) {
            this.infoText.setText(displayName);
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the bit both masks share, so the next executeBindings refreshes the text and
            // the icon visibility together.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RoundImageDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private RoundImageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes icon1, 6 icon2, 1 icon3, 4 roundImage, 5 nameText and 2 infoText.
        this(bindingComponent, root, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[1], (RoundImageView) bindings[4], (AppCompatTextView) bindings[5], (TextView) bindings[2]);
        // The -1 is replaced by 4 in invalidateAll below.
        this.dirtyFlags = -1L;
        ((View) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
