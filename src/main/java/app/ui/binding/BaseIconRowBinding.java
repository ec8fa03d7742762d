package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Row of three icons with a label. The local field count is 0, so nothing is observed.
 */
public abstract class BaseIconRowBinding extends ViewBinding {

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final AppCompatTextView labelText;

    public BaseIconRowBinding(final BindingComponent bindingComponent, final View root, final AppCompatImageView iconOne, final AppCompatImageView iconTwo, final AppCompatImageView iconThree, final AppCompatTextView labelText) {
        super(root, 0, bindingComponent);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelText = labelText;
    }
}
