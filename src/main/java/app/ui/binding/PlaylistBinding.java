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

/**
 * Base for a list screen with a search input, clear button, loading bar, RecyclerView and empty
 * label. It declares no observable fields.
 */
public abstract class PlaylistBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final AppCompatEditText searchInput;
    public final ImageView iconView;
    public final AppCompatImageView clearButton;
    public final TextView emptyLabel;
    public final RecyclerView recyclerList;
    public final ProgressBar loadingBar;
    public final ViewStubProxy listHeader;
    public final View rootView;

    /**
     * Arguments are positional. listHeader is a ViewStubProxy, not a view, and subclasses read a
     * nested binding from its second slot.
     */
    public PlaylistBinding(final DataBindingComponent bindingComponent, final View view, final View rootView, final ViewStubProxy listHeader, final AppCompatEditText searchInput, final AppCompatImageView clearButton, final ImageView iconView, final ConstraintLayout contentLayout, final ProgressBar loadingBar, final RecyclerView recyclerList, final TextView emptyLabel) {
        super(bindingComponent, view, 0);
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.recyclerList = recyclerList;
        this.emptyLabel = emptyLabel;
    }
}
