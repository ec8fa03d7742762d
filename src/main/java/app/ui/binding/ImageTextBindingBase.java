/*
 * Base for a layout of three AppCompatImageViews, one RoundImageView, a divider View and two
 * TextViews. It passes 0 observable fields to ViewDataBinding and keeps each view in a public
 * final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kproduce.roundcorners.RoundImageView;


public abstract class ImageTextBindingBase extends ViewDataBinding {
 
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final RoundImageView roundImageView;
    public final AppCompatImageView imageView3;
    public final View dividerView;
    public final TextView textView5;
    public final TextView textView6;

    /**
     * Parameters are stored in the order received; subclasses decide which mapped slot feeds each
     * one, and a null slot stays null.
     */
    public ImageTextBindingBase(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView1, AppCompatImageView imageView2, RoundImageView roundImageView, AppCompatImageView imageView3, View dividerView, TextView textView5, TextView textView6) {
        super(bindingComponent, root, 0);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.roundImageView = roundImageView;
        this.imageView3 = imageView3;
        this.dividerView = dividerView;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

}
