/*
 * Keeps public final references to a card, a constraint Group, a MaxRecyclerView, a LinearLayout,
 * two LottieAnimationView instances and a title text view from one inflated layout. The
 * constructor stores each argument unchanged and tells ViewDataBinding there are 0 observable
 * local fields; CardRecyclerDataBinding is the subclass that finds the views and supplies them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import free.video.downloader.converter.music.view.view.MaxRecyclerView;

public abstract class CardRecyclerBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    /**
     * A constraint Group draws nothing itself; it applies visibility and elevation to the views it
     * references in the layout.
     */
    public final Group group;

    public final MaxRecyclerView recyclerView;

    public final LinearLayout container;

    public final LottieAnimationView waveAnimation;

    public final LottieAnimationView pulseAnimation;

    public final AppCompatTextView titleView;

    public CardRecyclerBinding(DataBindingComponent bindingComponent,
            View root,
            MaterialCardView cardView,
            Group group,
            MaxRecyclerView recyclerView,
            LinearLayout container,
            LottieAnimationView waveAnimation,
            LottieAnimationView pulseAnimation,
            AppCompatTextView titleView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.group = group;
        this.recyclerView = recyclerView;
        this.container = container;
        this.waveAnimation = waveAnimation;
        this.pulseAnimation = pulseAnimation;
        this.titleView = titleView;
    }
}
