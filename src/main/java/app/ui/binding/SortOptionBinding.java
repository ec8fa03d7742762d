package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synerix.android.vidma.player.R;

/**
 * View binding of one sort-order option of the sort dialog (left_panel, right_panel): its two labels.
 */
public final class SortOptionBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    private SortOptionBinding(View rootView, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an included copy of this layout; a missing one is reported by its
     * resource name.
     */
    public static SortOptionBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.sort_option_primary;
            AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missing;
            }
            id = R.id.sort_option_secondary;
            AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missing;
            }
            return new SortOptionBinding(rootView, primaryText, secondaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
