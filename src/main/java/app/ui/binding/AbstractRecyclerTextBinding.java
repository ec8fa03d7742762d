/*
 * Exposes seven views of one inflated layout as public final fields, each assigned once from the
 * constructor argument of the same name. RecyclerTextDataBinding is the subclass that finds these
 * views and passes them in, and the 0 local field count tells ViewDataBinding that nothing
 * observable is tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public abstract class AbstractRecyclerTextBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so any view class can fill this slot; every other field requires its
     * declared widget class or a subclass of it.
     */
    public final View anchorView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView listView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final TextView footerText;

    public AbstractRecyclerTextBinding(DataBindingComponent bindingComponent,
            View root,
            View anchorView,
            ConstraintLayout rootLayout,
            RecyclerView listView,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            TextView footerText) {
        super(bindingComponent, root, 0);
        this.anchorView = anchorView;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
    }
}
