package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Abstract holder for the search bar views, all final and set once.
 */
public abstract class SearchBaseBinding extends ViewBinding {
    public final AutoCompleteTextView searchInput;

    public final ImageView clearButton;

    public final ImageView searchIcon;

    public final FrameLayout container;

    /**
     * clearButton and searchIcon are both ImageViews, so swapping them compiles unnoticed.
     */
    public SearchBaseBinding(BindingComponent bindingComponent, View root,
                                AutoCompleteTextView searchInput, ImageView clearButton, ImageView searchIcon, FrameLayout container) {
        super(root, 0, bindingComponent);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.container = container;
    }

}
