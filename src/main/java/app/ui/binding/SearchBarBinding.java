/*
 * Abstract holder for four views, an image view, an edit field, a ConstraintLayout and a text
 * view, which EditDialogBinding fills through this constructor. It adds no logic of its own.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatEditText inputField;
    public final ConstraintLayout rootLayout;
    public final TextView hintText;
    
    public SearchBarBinding(DataBindingComponent bindingComponent, View rootView, 
            AppCompatImageView iconView, AppCompatEditText inputField, 
            ConstraintLayout rootLayout, TextView hintText) {
        // The 0 tells ViewDataBinding there are no observable local fields to track, so
        // onFieldChange in a subclass has nothing to react to.
        super(bindingComponent, rootView, 0);
        this.iconView = iconView;
        this.inputField = inputField;
        this.rootLayout = rootLayout;
        this.hintText = hintText;
    }
}
