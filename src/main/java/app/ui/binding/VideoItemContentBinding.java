/*
 * Binds a DownloadingViewModel to three views: its title LiveData drives labelText, and its
 * editMode LiveData drives the visibility of ivSetting and textThree. Four dirty bits gate the
 * work. Bit 1 is set when the title changes, bit 2 when editMode changes, and bit 8 by
 * invalidateAll. executeBindings registers both LiveData values under local ids 0 and 1, so their
 * changes come back through onFieldChange, which ORs in the matching bit.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui2.DownloadingViewModel;
import free.video.downloader.converter.music.view.view.RtlCompatImageView;

public final class VideoItemContentBinding extends VideoItemBinding3 {
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;

        // Slots 4 to 18 come from ids; slots 1, 2 and 3 are not in this map and hold ivSetting,
        // textThree and labelText, the views the bindings write to.
        sparseIntArray.put(2131427528, 4);
        sparseIntArray.put(2131427856, 5);
        sparseIntArray.put(2131427904, 6);
        sparseIntArray.put(2131428475, 7);
        sparseIntArray.put(2131428740, 8);
        sparseIntArray.put(2131428741, 9);
        sparseIntArray.put(2131428863, 10);
        sparseIntArray.put(2131428582, 11);
        sparseIntArray.put(2131428641, 12);
        sparseIntArray.put(2131428821, 13);
        sparseIntArray.put(2131428737, 14);
        sparseIntArray.put(2131428706, 15);
        sparseIntArray.put(2131428687, 16);
        sparseIntArray.put(2131428414, 17);
        sparseIntArray.put(2131427531, 18);
    }

    public long dirtyFlags;

    public VideoItemContentBinding(View view) {
        this(view, mapBindings(null, view, 19, null, viewIds));
    }

    private VideoItemContentBinding(View view, Object[] objArr) {
        // Slot 4 is constraintRoot, 1 ivSetting, 5 ivBack, 6 ivHelp, 17 recycler, 12 tvAll, 16
        // tvFile, 15 tvImage, 14 tvMusic, 8 tvDownloaded, 9 tvDownloading, 3 labelText, 2
        // textThree, 13 tvVideo and 10 indicator.
        super(null, view,
                (ConstraintLayout) objArr[4],
                (RtlCompatImageView) objArr[1],
                (AppCompatImageView) objArr[5],
                (AppCompatImageView) objArr[6],
                (RecyclerView) objArr[17],
                (AppCompatTextView) objArr[12],
                (AppCompatTextView) objArr[16],
                (AppCompatTextView) objArr[15],
                (AppCompatTextView) objArr[14],
                (TextView) objArr[8],
                (TextView) objArr[9],
                (AppCompatTextView) objArr[3],
                (TextView) objArr[2],
                (AppCompatTextView) objArr[13],
                (View) objArr[10]);

        // The -1 is replaced by 8 in invalidateAll below.
        this.dirtyFlags = -1L;

        // Tags are cleared on the three written views and on slot 0 before setRootTag records the
        // binding on the root.
        this.ivSetting.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.labelText.setTag(null);
        this.textThree.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void executeBindings() {
        long dirty;
        // Copying and clearing under one lock means a bit set by onFieldChange after this point
        // stays for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once per pass; a null model leaves both LiveData references null, so title stays
        // null and editMode unboxes to false.
        DownloadingViewModel viewModel = this.viewModel;

        androidx.lifecycle.MutableLiveData editModeData = null;
        Boolean editMode = null;
        androidx.lifecycle.MutableLiveData titleData = null;
        boolean notEditMode = false;
        boolean controlsVisible = false;
        String title = null;

        // 15 covers bits 1, 2, 4 and 8, so the block is skipped only when none of them is dirty.
        if ((15L & dirty) != 0L) {
            controlsVisible = false;
            // Mask 13 is bits 1, 4 and 8; a pass with only bit 2 skips re-reading the title.
            if ((13L & dirty) != 0L) {
                if (viewModel != null) {
                    titleData = viewModel.title;
                }

                // Registers titleData under local id 0, so its changes reach onFieldChange with
                // localFieldId 0; passing null drops an earlier registration under that id.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                }
            }

            if ((dirty & 14L) != 0L) {
                if (viewModel != null) {
                    editModeData = viewModel.editMode;
                }

                updateLiveDataRegistration(1, editModeData);
                if (editModeData != null) {
                    editMode = (Boolean) editModeData.getValue();
                }

                // Example: editMode true gives notEditMode false, and a null editMode gives true;
                // that value becomes controlsVisible.
                notEditMode = !safeUnbox(editMode);
            }

            // Also runs when only the title is dirty, leaving controlsVisible false, but the value
            // reaches the views only under mask 14 below, where notEditMode was computed.
            controlsVisible = notEditMode;
        }

        // Mask 14 is bits 2, 4 and 8. Example: dirty 1 gives 1 & 14 = 0, so ivSetting and
        // textThree keep their state.
        if ((dirty & 14L) != 0L) {
            com.bumptech.glide.AppUtils.setViewVisibility(this.ivSetting, controlsVisible);
            com.bumptech.glide.AppUtils.setViewVisibility(this.textThree, controlsVisible);
        }

        // Dirty 2 alone gives 2 & 13 = 0, so labelText is not rewritten.
        if ((13L & dirty) != 0L) {
            this.labelText.setText(title);
        }

    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // 8 is in both masks, so the next pass registers both LiveData again and rewrites
            // every bound view.
            this.dirtyFlags = 8L;
        }

        requestRebind();
    }

    /**
     * localFieldId 0 is the title LiveData and 1 the editMode LiveData, matching the ids used in
     * executeBindings; returning true reports a change to the library.
     */
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                // Ids other than 0 and 1 are not registered here and report no change.
                return false;
            } else {
                androidx.lifecycle.MutableLiveData editModeData = (androidx.lifecycle.MutableLiveData) object;
                // Only fieldId 0 ORs in bit 2; any other id leaves the flags unchanged and returns
                // false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = 2L | this.dirtyFlags;
                    }
                    changed = true;
                }

                return changed;
            }
        } else {
            androidx.lifecycle.MutableLiveData titleData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    // OR-ing keeps bits already pending, such as bit 2 from an editMode change, so
                    // one pass can apply both.
                    this.dirtyFlags = 1L | this.dirtyFlags;
                }

                changed = true;
            }

            return changed;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: variables are set through their setters.
        return false;
    }
}
