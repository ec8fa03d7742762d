/*
 * Holds a thumbnail image, two text views and two nested InputBoxBinding objects for included
 * layouts, each stored once by the constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


public abstract class BaseItemThumbBinding extends ViewDataBinding {

    public final AppCompatImageView thumbnail;

    /**
     * A nested binding, not a view: ItemThumbBinding passes null here when slot 1 of its mapped
     * views is empty, so readers must check for null.
     */
    public final InputBoxBinding titleBox;

    public final TextView titleText;

    public final TextView durationText;

    public final InputBoxBinding subtitleBox;

    public BaseItemThumbBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageView thumbnail, final InputBoxBinding titleBox, final TextView titleText, final TextView durationText, final InputBoxBinding subtitleBox) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.titleBox = titleBox;
        this.titleText = titleText;
        this.durationText = durationText;
        this.subtitleBox = subtitleBox;
    }
}
