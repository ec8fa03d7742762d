package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synerix.android.vidma.player.R;

/**
 * View binding of the list header the video lists include (included_layout): the item count, the layout-mode button and the sort/more button.
 */
public final class ListHeaderBarBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatTextView tvCount;
    /** The same view as tvCount, under the name other callers use. */
    public final AppCompatTextView countText;
    public final AppCompatImageView ivLayout;
    /** The same view as ivLayout, under the name other callers use. */
    public final AppCompatImageView viewModeButton;
    public final AppCompatImageView ivMore;
    /** The same view as ivMore, under the name other callers use. */
    public final AppCompatImageView sortButton;

    private ListHeaderBarBinding(View rootView, AppCompatTextView tvCount, AppCompatImageView ivLayout, AppCompatImageView ivMore) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.countText = tvCount;
        this.ivLayout = ivLayout;
        this.viewModeButton = ivLayout;
        this.ivMore = ivMore;
        this.sortButton = ivMore;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an included copy of this layout; a missing one is reported by its
     * resource name.
     */
    public static ListHeaderBarBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.list_header_count;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missing;
            }
            id = R.id.list_header_layout;
            AppCompatImageView ivLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivLayout == null) {
                break missing;
            }
            id = R.id.list_header_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missing;
            }
            return new ListHeaderBarBinding(rootView, tvCount, ivLayout, ivMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
