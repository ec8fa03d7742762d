/*
 * Holds fourteen view references for an editor-style layout, each stored once by the constructor
 * and never reassigned. They include a link input, a clear button inside a frame, a search icon,
 * two spacers, a divider and four text views. Beside them sits a view model field that is public
 * and mutable and stays null until something outside this class assigns it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.EditorViewModel;

import free.video.downloader.converter.music.view.view.RtlCompatImageView;

public abstract class BaseEditorBinding extends ViewDataBinding {

    public final ConstraintLayout toolbarLayout;

    public final ConstraintLayout bodyLayout;

    public final AppCompatEditText linkInput;

    public final FrameLayout clearContainer;

    public final RtlCompatImageView clearIcon;

    public final ImageView searchIcon;

    public final View leftSpacer;

    public final View rightSpacer;

    public final View dividerView;

    public final AppCompatTextView bottomBar;

    public final TextView titleText;

    public final TextView hintText;

    public final TextView countText;

    public final TextView actionText;

    public EditorViewModel mViewModel;

    /**
     * No argument is checked, so a view missing from the layout leaves its field null.
     */
    public BaseEditorBinding(final DataBindingComponent bindingComponent, final View root, final ConstraintLayout toolbarLayout, final ConstraintLayout bodyLayout, final AppCompatEditText linkInput, final FrameLayout clearContainer, final RtlCompatImageView clearIcon, final ImageView searchIcon, final View leftSpacer, final View rightSpacer, final View dividerView, final AppCompatTextView bottomBar, final TextView titleText, final TextView hintText, final TextView countText, final TextView actionText) {
        // The 2 is the local field count: ViewDataBinding reserves two slots for observed objects,
        // so a subclass's onFieldChange can be called with local field ids 0 and 1.
        super(bindingComponent, root, 2);
        this.toolbarLayout = toolbarLayout;
        this.bodyLayout = bodyLayout;
        this.linkInput = linkInput;
        this.clearContainer = clearContainer;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.leftSpacer = leftSpacer;
        this.rightSpacer = rightSpacer;
        this.dividerView = dividerView;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.hintText = hintText;
        this.countText = countText;
        this.actionText = actionText;
    }
}
