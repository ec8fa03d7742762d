/*
 * Holds the views of a rating item as final fields: an icon, an image, a badge, a rating bar, a
 * spacer, a name and a description, all set by the constructor. The spacer is typed as a plain
 * View, so any view class fits there; 0 observed fields are passed to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.synerix.android.widget.ratingbar.SimpleRatingBar;

public abstract class RatingItemBinding extends ViewDataBinding {
    public RatingItemBinding(DataBindingComponent component, View view, AppCompatImageView appCompatImageView, ImageView imageView, AppCompatImageView appCompatImageView2, SimpleRatingBar simpleRatingBar, View space, TextView textView, TextView textView2) {
        super(component, view, 0);
        
        ratingIcon = appCompatImageView;
        image = imageView;
        badge = appCompatImageView2;
        ratingBar = simpleRatingBar;
        spacer = space;
        nameText = textView;
        descriptionText = textView2;
    }

    public final AppCompatImageView ratingIcon;
    public final ImageView image;
    public final AppCompatImageView badge;
    public final SimpleRatingBar ratingBar;
    public final View spacer;
    public final TextView nameText;
    public final TextView descriptionText;
}
