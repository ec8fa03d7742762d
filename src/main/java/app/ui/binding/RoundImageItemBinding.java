/*
 * Abstract binding with three icons, a RoundImageView and two text views for one row, plus the
 * itemModel and selected values that a subclass writes into those views. It passes 0 observed
 * fields to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.kproduce.roundcorners.RoundImageView;

import app.media3.MediaInfo2;

public abstract class RoundImageItemBinding extends ViewDataBinding {
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final TextView infoText;
    public final AppCompatTextView nameText;
    public final RoundImageView roundImage;

    public RoundImageItemBinding(DataBindingComponent dataBindingComponent, View root,
                                 AppCompatImageView icon1, AppCompatImageView icon2,
                                 AppCompatImageView icon3, RoundImageView roundImage,
                                 AppCompatTextView nameText, TextView infoText) {
        super(dataBindingComponent, root, 0);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.roundImage = roundImage;
        this.nameText = nameText;
        this.infoText = infoText;
    }

    /**
     * Assigning this field by itself sets no dirty bit, so the views show a new item only after a
     * pass that has a matching bit set.
     */
    public MediaInfo2 itemModel;
    /**
     * A null here is shown as not selected, since executeBindings unboxes it with safeUnbox.
     */
    public Boolean selected;
}
