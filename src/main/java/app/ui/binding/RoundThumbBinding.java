/*
 * Binds a card rooted in a RoundConstraintLayout into six slots and hands five of them to
 * RoundCardBinding. The public constructor maps the views by id, and the private one casts them in
 * the order the parent constructor expects. It then clears the root's binding tag, stores this
 * binding on the root and calls invalidateAll. There is no data to push, so executeBindings only
 * resets dirtyFlags.
 */
package app.ui.binding;

import com.synerix.android.vidma.player.house.RoundConstraintLayout;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


public final class RoundThumbBinding extends RoundCardBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewIds;

    static {
        // view id -> index in the mapped views array
        sViewIds = new SparseIntArray();
        sViewIds.put(2131428262, 1);
        sViewIds.put(2131427766, 2);
        sViewIds.put(2131427756, 3);
        sViewIds.put(2131427470, 4);
        sViewIds.put(2131427500, 5);
    }

    public RoundThumbBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, RoundImageView thumbnailView, ImageView badgeView) {
        super(bindingComponent, view, titleText, subtitleText, detailText, thumbnailView, badgeView);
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

    public RoundThumbBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 to 5 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private RoundThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 4 titleText, 5 subtitleText, 3 detailText, 2 thumbnailView, 1 badgeView;
        // a view of the wrong type in a slot throws ClassCastException here.
        this(bindingComponent, root, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (RoundImageView) bindings[2], (ImageView) bindings[1]);
        // All bits are set, then narrowed to 1 by invalidateAll below.
        this.dirtyFlags = -1L;
        ((RoundConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
