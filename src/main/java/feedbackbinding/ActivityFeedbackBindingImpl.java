package feedbackbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.lib.feedback.R;

import feedback.FeedbackViewModel;

/**
 * activity_feedback bound by view id. The image count and list are shown while the view model's
 * showImageUpload is true (observed as local field 0), hidden otherwise.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.content_input, 1);
        viewsWithIds.put(R.id.email_input, 2);
        viewsWithIds.put(R.id.image_count_text, 3);
        viewsWithIds.put(R.id.image_list, 4);
        viewsWithIds.put(R.id.submit_button, 5);
    }

    private long dirtyFlags = -1L;

    public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (EditText) bindings[1], (EditText) bindings[2], (TextView) bindings[3],
                (RecyclerView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids in this build: the view model is set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        FeedbackViewModel viewModel = mViewModel;
        Boolean show = null;
        if (viewModel != null) {
            updateLiveDataRegistration(0, viewModel.getShowImageUpload());
            show = viewModel.getShowImageUpload().getValue();
        }
        int visibility = Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE;
        imageCountText.setVisibility(visibility);
        imageList.setVisibility(visibility);
    }
}
