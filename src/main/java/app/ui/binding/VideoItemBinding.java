package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Seven views stored once in the constructor. The four text fields are all TextView, so swapping
 * their arguments compiles and silently mislabels them.
 */
public abstract class VideoItemBinding extends c0.q_2 {
    public final CheckBox checkBox;
    public final ImageView thumbnailView;
    public final TextView titleText;
    public final TextView durationText;
    public final TextView sizeText;
    public final TextView dateText;
    public final AppCompatImageView moreButton;
    
    public VideoItemBinding(c0.e_2 bindingComponent, View rootView, 
            CheckBox checkBox, ImageView thumbnailView, TextView titleText, 
            TextView durationText, TextView sizeText, TextView dateText, 
            AppCompatImageView moreButton) {
        super(rootView, 0, bindingComponent);
        this.checkBox = checkBox;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.moreButton = moreButton;
    }
}
