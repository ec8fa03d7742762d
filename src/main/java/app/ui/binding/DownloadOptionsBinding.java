/*
 * Binds a layout of five constraint layouts, a thumbnail and five text views with no variables or
 * observed data. The public constructor has mapBindings fill a 12-slot array from viewIdLookup.
 * The private constructor casts the slots and forwards them by position to VideoInfoBinding, then
 * clears slot 0's tag, tags the root and calls invalidateAll. executeBindings has nothing to push
 * to the views and only resets dirtyFlags, so hasPendingBindings is true only between an
 * invalidation and the next execution.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class DownloadOptionsBinding extends VideoInfoBinding {
    /**
     * Maps each layout view id to its slot, 1 through 11; slot 0 is the root, which is why the
     * array size passed to mapBindings is 12.
     */
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;

    static {
        viewIdLookup = new SparseIntArray();
        DownloadOptionsBinding.viewIdLookup.put(2131427538, 1);
        DownloadOptionsBinding.viewIdLookup.put(2131428821, 2);
        DownloadOptionsBinding.viewIdLookup.put(2131427534, 3);
        DownloadOptionsBinding.viewIdLookup.put(2131428737, 4);
        DownloadOptionsBinding.viewIdLookup.put(2131427530, 5);
        DownloadOptionsBinding.viewIdLookup.put(2131428674, 6);
        DownloadOptionsBinding.viewIdLookup.put(2131427880, 7);
        DownloadOptionsBinding.viewIdLookup.put(2131427535, 8);
        DownloadOptionsBinding.viewIdLookup.put(2131428754, 9);
        DownloadOptionsBinding.viewIdLookup.put(2131427533, 10);
        DownloadOptionsBinding.viewIdLookup.put(2131428734, 11);
    }

    public DownloadOptionsBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout headerLayout, final ConstraintLayout bodyLayout, final ConstraintLayout footerLayout, final ConstraintLayout actionLayout, final ConstraintLayout detailLayout, final ImageView thumbnailImage, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView durationText, final AppCompatTextView viewCountText, final AppCompatTextView dateText) {
        super(bindingComponent, view, headerLayout, bodyLayout, footerLayout, actionLayout, detailLayout, thumbnailImage, titleText, subtitleText, durationText, viewCountText, dateText);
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
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public DownloadOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // The size 12 must cover the highest slot in viewIdLookup (11) plus the root, or the casts
        // in the private constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdLookup));
    }

    private DownloadOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the base constructor's parameter order, not slot order. For example,
        // headerLayout takes slot 5 and bodyLayout slot 10, and each text view goes to the base
        // parameter in the same position.
        this(bindingComponent, root, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[1], (ImageView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2]);
        // Starting from -1 keeps hasPendingBindings true even before invalidateAll runs.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first executeBindings, which resets it to 0.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
