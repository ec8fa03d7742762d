/*
 * Holds an image view and three AppCompatTextViews as public final fields set once from the
 * constructor in parameter order, with no null checks, and registers no observed fields with
 * ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public abstract class ThreeTextBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivMoreMenu;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    /**
     * The three text parameters share a type, so a caller that swaps two of them still compiles.
     */
    public ThreeTextBindingBase(DataBindingComponent component, View root, AppCompatImageView ivMoreMenu,
            AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(component, root, 0);
        this.ivMoreMenu = ivMoreMenu;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
