package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Views of an item with a plain and a rounded thumbnail plus title, subtitle and duration text.
 * The local field count is 0, so nothing is observed.
 */
public abstract class BaseItemRoundBinding extends ViewBinding {

    public final AppCompatImageView thumbnail;

    public final RoundImageView roundedThumbnail;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView durationText;

    public BaseItemRoundBinding(final BindingComponent bindingComponent, final View root, final AppCompatImageView thumbnail, final RoundImageView roundedThumbnail, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView durationText) {
        super(root, 0, bindingComponent);
        this.thumbnail = thumbnail;
        this.roundedThumbnail = roundedThumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }
}
