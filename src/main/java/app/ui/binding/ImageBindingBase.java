/*
 * Base for image item bindings: it keeps five view references and declares binding and
 * bindingSelected, which subclasses implement to accept a MediaInfo2 item and a Boolean selection.
 * The two non-final fields, selectedState and imageLoadRequest, start null, and nothing here
 * writes them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.media3.MediaInfo2;

public abstract class ImageBindingBase extends ViewDataBinding {
 
    public final AppCompatImageView imageView4;
    public final AppCompatImageView imageView5;
    public final AppCompatImageView stateView;
    public final TextView textView9;
    public final TextView nameView;
    public Boolean selectedState;
    public MediaInfo2 imageLoadRequest;

    public ImageBindingBase(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView4, AppCompatImageView imageView5, AppCompatImageView stateView, TextView textView9, TextView nameView) {
        super(bindingComponent, root, 0);
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.stateView = stateView;
        this.textView9 = textView9;
        this.nameView = nameView;
    }


    public abstract void binding(MediaInfo2 item);

    /**
     * Takes a boxed Boolean, so a caller can pass null as well as true or false.
     */
    public abstract void bindingSelected(Boolean selected);
}
