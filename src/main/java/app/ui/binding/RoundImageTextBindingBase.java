/*
 * Base for an item with one AppCompatImageView, one RoundImageView and three AppCompatTextViews:
 * it passes 0 observable fields to ViewDataBinding and keeps each view in a public final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


public abstract class RoundImageTextBindingBase extends ViewDataBinding {
 
    public final AppCompatImageView imageView;
    public final RoundImageView roundImageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView footerView;

    /**
     * Stores each view in the order received, so a subclass that swaps two arguments swaps which
     * view a field names.
     */
    public RoundImageTextBindingBase(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView, RoundImageView roundImageView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView footerView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.roundImageView = roundImageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

}
