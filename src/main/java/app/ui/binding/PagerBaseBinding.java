/*
 * Stores six views of one inflated layout in public final fields assigned once: a LinearLayout, a
 * ConstraintLayout, a ViewPager2 and three text views. The superclass tracks zero local observable
 * fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;


public abstract class PagerBaseBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final ConstraintLayout infoLayout;

    public final TextView titleView;

    public final AppCompatTextView labelView;

    public final AppCompatTextView countView;

    public final ViewPager2 pager;

    /**
     * The three text arguments are stored by position. An AppCompatTextView also fits the TextView
     * parameter, so an order slip among all three compiles.
     */
    public PagerBaseBinding(
        DataBindingComponent bindingComponent,
        View root,
        LinearLayout container,
        ConstraintLayout infoLayout,
        TextView titleView,
        AppCompatTextView labelView,
        AppCompatTextView countView,
        ViewPager2 pager
    ) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.labelView = labelView;
        this.countView = countView;
        this.pager = pager;
    }
}
