/*
 * Holds a title, a subtitle and four Lottie animation views for start, stop, loading and empty
 * states as final fields, each set by the constructor from its arguments in order. It passes 0
 * observed fields to ViewDataBinding, so no field changes are tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RatingAnimationBinding extends ViewDataBinding {
    public RatingAnimationBinding(DataBindingComponent component, View view, TextView textView, TextView textView2, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, LottieAnimationView lottieAnimationView4) {
        super(component, view, 0);
        
        title = textView;
        subtitle = textView2;
        startAnimation = lottieAnimationView;
        stopAnimation = lottieAnimationView2;
        loadingAnimation = lottieAnimationView3;
        emptyAnimation = lottieAnimationView4;
    }

    public final TextView title;
    public final TextView subtitle;
    public final LottieAnimationView startAnimation;
    public final LottieAnimationView stopAnimation;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView emptyAnimation;
}
