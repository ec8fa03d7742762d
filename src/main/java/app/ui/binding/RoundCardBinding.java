/*
 * Abstract holder for a card with a rounded thumbnail, three text views and a badge ImageView. The
 * constructor stores each argument in the field of the same name. It passes a local field count of
 * 0, so the card observes nothing and a subclass only has to manage its dirty flags.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;


public abstract class RoundCardBinding extends ViewDataBinding {
    public final RoundImageView thumbnailView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView titleText;
    public final ImageView badgeView;

    public RoundCardBinding(final DataBindingComponent bindingComponent, final View view, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView detailText, final RoundImageView thumbnailView, final ImageView badgeView) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
    }
}
