/*
 * Declares the view fields of a content screen: texts, images, a Lottie animation, a list
 * container and a recycler view, all final and set once by the constructor. Only viewModel can
 * change after construction; it is public and not final, and subclasses must implement
 * setViewModel to accept a ParseInfo. The constructor passes 0 as the observed-field count, so the
 * framework tracks no field of the model.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.video.downloader.converter.music.view.view.MaxRecyclerView;

import parse.ParseInfo;

public abstract class MainContentBinding extends ViewDataBinding {
    public MainContentBinding(DataBindingComponent component, View view, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LottieAnimationView lottieAnimationView, LinearLayout linearLayout, MaxRecyclerView maxRecyclerView, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(component, view, 0);
        
        // Arguments are stored in order: the four text views go to name, subtitle, leftLabel and
        // rightLabel, the two images to thumbnail and then actionIcon.
        name = appCompatTextView;
        container = constraintLayout;
        subtitle = appCompatTextView2;
        thumbnail = appCompatImageView;
        actionIcon = appCompatImageView2;
        animation = lottieAnimationView;
        listContainer = linearLayout;
        recyclerView = maxRecyclerView;
        leftLabel = appCompatTextView3;
        rightLabel = appCompatTextView4;
    }

    public final AppCompatTextView name;
    public final ConstraintLayout container;
    public final AppCompatTextView subtitle;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView actionIcon;
    public final LottieAnimationView animation;
    public final LinearLayout listContainer;
    public final MaxRecyclerView recyclerView;
    public final AppCompatTextView leftLabel;
    public final AppCompatTextView rightLabel;
    /**
     * Holds null until assigned, since no constructor sets it.
     */
    public ParseInfo viewModel;

    public abstract void setViewModel(ParseInfo viewModel);
}
