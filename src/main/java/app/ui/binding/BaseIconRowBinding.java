/*
 * Holds three image views and a label text view for an icon row, each stored once by the
 * constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public abstract class BaseIconRowBinding extends ViewDataBinding {

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final AppCompatTextView labelText;

    public BaseIconRowBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView iconOne, final AppCompatImageView iconTwo, final AppCompatImageView iconThree, final AppCompatTextView labelText) {
        // Local field count 0: the row observes nothing, so a subclass's onFieldChange never has a
        // field to handle.
        super(bindingComponent, root, 0);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelText = labelText;
    }
}
