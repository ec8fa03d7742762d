/*
 * Stores four views of a search layout in public final fields set once by the constructor. The
 * superclass tracks zero local observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;


public abstract class SearchBaseBinding extends ViewDataBinding {
    public final AutoCompleteTextView searchInput;

    public final ImageView clearButton;

    public final ImageView searchIcon;

    public final FrameLayout container;

    /**
     * clearButton and searchIcon share the type ImageView, so swapping those two arguments
     * compiles and only mixes up the fields.
     */
    public SearchBaseBinding(DataBindingComponent bindingComponent, View root,
                                AutoCompleteTextView searchInput, ImageView clearButton, ImageView searchIcon, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.container = container;
    }

}
