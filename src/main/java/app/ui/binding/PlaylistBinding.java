/*
 * Abstract holder for a search-and-list screen. It has an edit field with clear and search icons,
 * a language label, a RecyclerView, a progress bar, a rootView reference and a header inflated on
 * demand through a ViewStubProxy. The constructor copies each argument into its field by position.
 * It passes a local field count of 0, so nothing is observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

public abstract class PlaylistBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText fdEditorView;
    public final ImageView ivSearch;
    public final AppCompatImageView clearButton;
    public final TextView tvLanguage;
    public final RecyclerView recyclerList;
    public final ProgressBar loading;
    /**
     * Until the wrapped stub is inflated, its getBinding returns null, so callers must check for
     * that.
     */
    public final ViewStubProxy listHeader;
    public final View rootView;

    /**
     * Arguments are positional. listHeader is a ViewStubProxy, not a view, and subclasses read a
     * nested binding from its second slot.
     */
    public PlaylistBinding(final DataBindingComponent bindingComponent, final View view, final View rootView, final ViewStubProxy listHeader, final AppCompatEditText fdEditorView, final AppCompatImageView clearButton, final ImageView ivSearch, final ConstraintLayout contentLayout, final ProgressBar loading, final RecyclerView recyclerList, final TextView tvLanguage) {
        // Local field count 0: no observable fields.
        super(bindingComponent, view, 0);
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.fdEditorView = fdEditorView;
        this.clearButton = clearButton;
        this.ivSearch = ivSearch;
        this.contentLayout = contentLayout;
        this.loading = loading;
        this.recyclerList = recyclerList;
        this.tvLanguage = tvLanguage;
    }
}
