/*
 * Abstract holder for seven views of one layout: a CheckBox, an ImageView, four TextViews and an
 * AppCompatImageView, each stored once in a final field by the constructor. It has no dirty flag
 * and no view lookup, which a subclass must supply.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class VideoItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView thumbnailView;
    public final TextView titleText;
    public final TextView durationText;
    public final TextView sizeText;
    public final TextView dateText;
    public final AppCompatImageView moreButton;
    
    public VideoItemBinding(DataBindingComponent bindingComponent, View rootView, 
            CheckBox checkBox, ImageView thumbnailView, TextView titleText, 
            TextView durationText, TextView sizeText, TextView dateText, 
            AppCompatImageView moreButton) {
        // The four TextView parameters, titleText, durationText, sizeText and dateText, share a
        // type, so only their order keeps them apart. The 0 registers no observable fields.
        super(bindingComponent, rootView, 0);
        this.checkBox = checkBox;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.moreButton = moreButton;
    }
}
