package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import media.MediaTypeInfo;

/**
 * Holds seventeen detail-layout views as final fields, each set once in the constructor.
 */
public abstract class AbstractDetailBinding extends ViewDataBinding {

    public final LinearLayoutCompat rootLayout;

    public final AppCompatImageView iconView;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView badgeIcon;

    public final ConstraintLayout footerLayout;

    /**
     * leftControl and rightControl share a type, as do the eight AppCompatTextView fields. Only
     * their position in the constructor tells them apart.
     */
    public final MediaTypeInfo leftControl;

    public final MediaTypeInfo rightControl;

    public final AppCompatImageView closeIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView durationText;

    public final AppCompatTextView sizeText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView authorText;

    public final AppCompatTextView countText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView labelText;

    /**
     * Parameter order matches field order one to one. Reordering one list without the other swaps
     * views of the same type without any compile error.
     */
    public AbstractDetailBinding(DataBindingComponent bindingComponent,
            View root,
            LinearLayoutCompat rootLayout,
            AppCompatImageView iconView,
            ConstraintLayout contentLayout,
            AppCompatImageView badgeIcon,
            ConstraintLayout footerLayout,
            MediaTypeInfo leftControl,
            MediaTypeInfo rightControl,
            AppCompatImageView closeIcon,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView durationText,
            AppCompatTextView sizeText,
            AppCompatTextView dateText,
            AppCompatTextView authorText,
            AppCompatTextView countText,
            AppCompatTextView statusText,
            AppCompatTextView labelText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.badgeIcon = badgeIcon;
        this.footerLayout = footerLayout;
        this.leftControl = leftControl;
        this.rightControl = rightControl;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.statusText = statusText;
        this.labelText = labelText;
    }
}
