package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The "cannot find my files" help dialog (dialog_cannot_find): its "got it" button closes it.
 */
public abstract class DialogCannotFindBinding extends ViewDataBinding {
    public final TextView tvGotIt;

    public DialogCannotFindBinding(DataBindingComponent bindingComponent, View root, TextView tvGotIt) {
        super(bindingComponent, root, 0);
        this.tvGotIt = tvGotIt;
    }
}
