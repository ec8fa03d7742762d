package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base for a card with a rounded thumbnail, three text views and a badge image. It has no
 * observable fields.
 */
public abstract class RoundCardBinding extends ViewBinding {
    public final RoundImageView thumbnailView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView titleText;
    public final ImageView badgeView;

    /**
     * The three AppCompatTextView arguments go title, subtitle, detail. Swapping them still
     * compiles.
     */
    public RoundCardBinding(final BindingComponent bindingComponent, final View view, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView detailText, final RoundImageView thumbnailView, final ImageView badgeView) {
        super(view, 0, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
    }
}
