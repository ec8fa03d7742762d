package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds two views as final fields, set once in the constructor and stored without null checks.
 */
public abstract class LottieTextBinding extends c0.q_2 {
    public LottieTextBinding(c0.e_2 component, View view, LottieAnimationView lottieAnimationView, AppCompatTextView appCompatTextView) {
        super(view, 0, component);
        
        animation = lottieAnimationView;
        title = appCompatTextView;
    }

    public final LottieAnimationView animation;
    public final AppCompatTextView title;
}
