/*
 * Drives a video player layout from a VideoViewModel. The constructor maps 24 slots; slots 1–3 are
 * the tagged thumbnail, next and back views, and slots 4–23 come from viewIdLookup.
 * executeBindings re-reads only the LiveData whose bits are dirty. Bit 0 is canGoBack (local field
 * 0), bit 1 highlighted (local field 1), bit 2 canGoForward (local field 2) and bit 4
 * invalidateAll. It then updates the thumbnail drawable and the enabled state of the back and next
 * icons. onFieldChange turns a LiveData notification into its bit so the next pass redoes just
 * that part.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import free.video.downloader.converter.music.view.view.AnimProgressBar;
import free.video.downloader.converter.music.view.view.DownloadVideoButton;
import free.video.downloader.converter.music.view.view.RtlCompatImageView;
import free.video.downloader.converter.music.web.webview.WebViewGroup;
import player.VideoViewModel;

public final class VideoPlayerContentBinding extends VideoPlayerBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags;
    /**
     * The FrameLayout in slot 0, the layout root; it is kept here because the base class has no
     * field for it.
     */
    public final FrameLayout rootContainer;

    static {
        viewIdLookup = new SparseIntArray();
        // Starts at slot 4 because slots 1–3 are found by their binding tags, not by id.
        VideoPlayerContentBinding.viewIdLookup.put(2131428611, 4);
        VideoPlayerContentBinding.viewIdLookup.put(2131427817, 5);
        VideoPlayerContentBinding.viewIdLookup.put(2131427892, 6);
        VideoPlayerContentBinding.viewIdLookup.put(2131428480, 7);
        VideoPlayerContentBinding.viewIdLookup.put(2131428781, 8);
        VideoPlayerContentBinding.viewIdLookup.put(2131427893, 9);
        VideoPlayerContentBinding.viewIdLookup.put(2131427992, 10);
        VideoPlayerContentBinding.viewIdLookup.put(2131428882, 11);
        VideoPlayerContentBinding.viewIdLookup.put(2131428403, 12);
        VideoPlayerContentBinding.viewIdLookup.put(2131427703, 13);
        VideoPlayerContentBinding.viewIdLookup.put(2131427475, 14);
        VideoPlayerContentBinding.viewIdLookup.put(2131428037, 15);
        VideoPlayerContentBinding.viewIdLookup.put(2131428675, 16);
        VideoPlayerContentBinding.viewIdLookup.put(2131427872, 17);
        VideoPlayerContentBinding.viewIdLookup.put(2131427748, 18);
        VideoPlayerContentBinding.viewIdLookup.put(2131428526, 19);
        VideoPlayerContentBinding.viewIdLookup.put(2131427945, 20);
        VideoPlayerContentBinding.viewIdLookup.put(2131428811, 21);
        VideoPlayerContentBinding.viewIdLookup.put(2131427702, 22);
        VideoPlayerContentBinding.viewIdLookup.put(2131427723, 23);
    }

    public VideoPlayerContentBinding(final View view) {
        // 24 slots: the root plus the highest slot, 23, in viewIdLookup.
        this(view, mapBindings(null, view, 24, null, VideoPlayerContentBinding.viewIdLookup));
    }

    private VideoPlayerContentBinding(final View view, final Object[] bindings) {
        // Slots are cast in the base constructor's parameter order. For example, slot 14 is the
        // divider, 22 the floating button, 1 the thumbnail, 3 the back icon and 2 the next icon.
        super((DataBindingComponent)null, view, (View)bindings[14], (FloatingActionButton)bindings[22], (DownloadVideoButton)bindings[13], (FrameLayout)bindings[23], (AppCompatImageView)bindings[5], (AppCompatImageView)bindings[1], (RtlCompatImageView)bindings[3], (RtlCompatImageView)bindings[2], (AppCompatImageView)bindings[17], (AppCompatImageView)bindings[6], (AppCompatImageView)bindings[20], (AppCompatImageView)bindings[9], (View)bindings[10], (View)bindings[15], (AnimProgressBar)bindings[12], (ConstraintLayout)bindings[7], (AppCompatTextView)bindings[16], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[21], (WebViewGroup)bindings[11]);
        // these views are only type-checked, the base class does not keep them
        final Guideline guideline = (Guideline)bindings[18];
        final Space space = (Space)bindings[19];
        final ConstraintLayout topLayout = (ConstraintLayout)bindings[4];
        // -1 sets every bit, so the first executeBindings passes all three masks and reads all
        // three LiveData values.
        this.dirtyFlags = -1L;
        // Clears the binding tags on the three tagged views so they are not mapped again.
        this.thumbnailImage.setTag((Object)null);
        this.backIcon.setTag((Object)null);
        this.nextIcon.setTag((Object)null);
        (this.rootContainer = (FrameLayout)bindings[0]).setTag((Object)null);
        // Marks the root as belonging to this binding after slot 0's tag was cleared on the line
        // above.
        this.setRootTag(view);
        // Calls requestRebind directly, keeping the -1 flags so the first pass does a full update.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock means a LiveData change during this
            // pass sets new bits for the next one.
            this.dirtyFlags = 0L;
        }
        final VideoViewModel viewModel = this.viewModel;
        boolean nextEnabled;
        Drawable drawable;
        boolean backEnabled;
        // 0x1F covers bits 0–4. When none is set, all three values fall back to false or null, and
        // the checks below skip every view.
        if ((dirtyFlags & 0x1FL) != 0L) {
            // 0x19 is bits 0, 3 and 4, so canGoBack is re-read when it changed or on a full
            // invalidation. For example, flags 16 from invalidateAll give 16 & 0x19 = 16.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData canGoBack;
                if (viewModel != null) {
                    canGoBack = viewModel.canGoBack;
                }
                else {
                    canGoBack = null;
                }
                // Registers canGoBack as local field 0, the id onFieldChange maps to bit 0x1; null
                // removes any earlier registration.
                this.updateLiveDataRegistration(0, canGoBack);
                // safeUnbox gives false for a null LiveData or a null value, so the back icon is
                // disabled without data.
                backEnabled = safeUnbox(canGoBack != null ? (Boolean)canGoBack.getValue() : null);
            }
            else {
                backEnabled = false;
            }
            // 0x1A is bits 1, 3 and 4. A highlighted change alone sets 0x2, which passes only this
            // mask, so just the thumbnail is redrawn.
            final long imageFlags = dirtyFlags & 0x1AL;
            if (imageFlags != 0L) {
                MutableLiveData highlighted;
                if (viewModel != null) {
                    highlighted = viewModel.highlighted;
                }
                else {
                    highlighted = null;
                }
                // Local field 1, matching the 0x2 bit set in onFieldChange.
                this.updateLiveDataRegistration(1, highlighted);
                final boolean isHighlighted = safeUnbox(highlighted != null ? (Boolean)highlighted.getValue() : null);
                if (imageFlags != 0L) {
                    // Bits 6 and 5 go only into the local flag copy and record which drawable
                    // branch was taken.
                    dirtyFlags |= isHighlighted ? 0x40L : 0x20L;
                }
                Context context;
                int drawableId;
                // Both branches use the thumbnail's own context and differ only in the drawable
                // resource id.
                if (isHighlighted) {
                    context = this.thumbnailImage.getContext();
                    drawableId = 2131231691;
                }
                else {
                    context = this.thumbnailImage.getContext();
                    drawableId = 2131231690;
                }
                // AppCompatResources resolves the drawable for the chosen id through the
                // thumbnail's context.
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
            }
            else {
                drawable = null;
            }
            // 0x1C is bits 2, 3 and 4, so canGoForward is re-read when it changed or on a full
            // invalidation.
            if ((dirtyFlags & 0x1CL) != 0L) {
                LiveData canGoForward;
                if (viewModel != null) {
                    canGoForward = viewModel.canGoForward;
                }
                else {
                    canGoForward = null;
                }
                // Local field 2, matching the 0x4 bit in onFieldChange.
                this.updateLiveDataRegistration(2, canGoForward);
                nextEnabled = safeUnbox(canGoForward != null ? (Boolean)canGoForward.getValue() : null);
            }
            else {
                nextEnabled = false;
            }
        }
        else {
            // Reached when no bit in 0x1F is set; the masks below then fail, so these defaults
            // never reach a view.
            nextEnabled = false;
            backEnabled = false;
            drawable = null;
        }
        // Uses the same mask as the lookup, so a null drawable from the skipped branch is never
        // applied.
        if ((dirtyFlags & 0x1AL) != 0L) {
            this.thumbnailImage.setImageDrawable(drawable);
        }
        // The back icon's enabled state changes only when the canGoBack mask was hit.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.backIcon.setEnabled(backEnabled);
        }
        // The next icon follows canGoForward under the same mask that read it.
        if ((dirtyFlags & 0x1CL) != 0L) {
            this.nextIcon.setEnabled(nextEnabled);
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
            // 16 is bit 4 alone, which falls inside all three masks 0x19, 0x1A and 0x1C, so every
            // value is re-read.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Dispatches on the local field id given to updateLiveDataRegistration: 0 canGoBack, 1
        // highlighted, 2 canGoForward; any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                final LiveData canGoForward = (LiveData)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Marks only the forward bit; the next pass then re-reads canGoForward and
                        // updates just the next icon.
                        this.dirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            final MutableLiveData highlighted = (MutableLiveData)object;
            if (fieldId == 0) {
                synchronized (this) {
                    // Marks only the highlighted bit, so the next pass swaps the thumbnail
                    // drawable and leaves both icons alone.
                    this.dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        final LiveData canGoBack = (LiveData)object;
        if (fieldId == 0) {
            synchronized (this) {
                // Marks only the back bit, so the next pass updates only the back icon's enabled
                // state.
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
