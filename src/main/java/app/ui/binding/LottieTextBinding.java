/*
 * Holds a Lottie animation view and a title text view as final fields, set by the constructor,
 * with 0 observed fields passed to ViewDataBinding so neither is tracked for changes.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieTextBinding extends ViewDataBinding {
    public LottieTextBinding(DataBindingComponent component, View view, LottieAnimationView lottieAnimationView, AppCompatTextView appCompatTextView) {
        super(component, view, 0);
        
        animation = lottieAnimationView;
        title = appCompatTextView;
    }

    public final LottieAnimationView animation;
    public final AppCompatTextView title;
}
