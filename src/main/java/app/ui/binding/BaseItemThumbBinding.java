package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.data.ContentLoader;
import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Holds the views of a thumbnail item: image, title and subtitle loaders, title and duration text.
 * It passes 0 as the local field count, so no fields are observed.
 */
public abstract class BaseItemThumbBinding extends ViewBinding {

    public final AppCompatImageView thumbnail;

    public final ContentLoader titleBox;

    public final TextView titleText;

    public final TextView durationText;

    public final ContentLoader subtitleBox;

    public BaseItemThumbBinding(final BindingComponent bindingComponent, final View root, final AppCompatImageView thumbnail, final ContentLoader titleBox, final TextView titleText, final TextView durationText, final ContentLoader subtitleBox) {
        super(root, 0, bindingComponent);
        this.thumbnail = thumbnail;
        this.titleBox = titleBox;
        this.titleText = titleText;
        this.durationText = durationText;
        this.subtitleBox = subtitleBox;
    }
}
