package feedbackbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import feedback.FeedbackViewModel;

/**
 * Binding of the feedback form (activity_feedback): the text and e-mail inputs, the image count
 * and list, and the submit button; the view model shows or hides the image part.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    public final EditText contentInput;
    public final EditText emailInput;
    public final TextView imageCountText;
    public final RecyclerView imageList;
    public final TextView submitButton;

    protected FeedbackViewModel mViewModel;

    protected ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText contentInput, EditText emailInput, TextView imageCountText, RecyclerView imageList,
            TextView submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.contentInput = contentInput;
        this.emailInput = emailInput;
        this.imageCountText = imageCountText;
        this.imageList = imageList;
        this.submitButton = submitButton;
    }

    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(FeedbackViewModel viewModel);
}
