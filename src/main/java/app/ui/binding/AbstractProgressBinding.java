/*
 * Holds the views of one progress row as final fields for subclasses and callers to use directly.
 * The views are looked up before construction and handed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ProgressItemBinding: a row with a divider, two icons, two layouts and three texts.
 */
public abstract class AbstractProgressBinding extends ViewDataBinding {
    public final View contentDivider;
    public final AppCompatImageView defaultIconView;
    public final AppCompatImageView dragIcon;
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout listContent;
    public final TextView label1View;
    public final AppCompatTextView label2View;
    public final TextView remark1View;

    /**
     * Several parameters share a type: the two icons, the two layouts, and label1View and
     * remark1View. Swapping any of them still compiles, so argument order matters.
     */
    public AbstractProgressBinding(DataBindingComponent bindingComponent, View root,
            View contentDivider, AppCompatImageView defaultIconView, AppCompatImageView dragIcon,
            ConstraintLayout layoutRoot, ConstraintLayout listContent, TextView label1View,
            AppCompatTextView label2View, TextView remark1View) {
        // A local field count of 0 tells ViewDataBinding that this binding observes no data
        // fields.
        super(bindingComponent, root, 0);
        this.contentDivider = contentDivider;
        this.defaultIconView = defaultIconView;
        this.dragIcon = dragIcon;
        this.layoutRoot = layoutRoot;
        this.listContent = listContent;
        this.label1View = label1View;
        this.label2View = label2View;
        this.remark1View = remark1View;
    }
}
