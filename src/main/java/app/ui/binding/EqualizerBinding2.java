/*
 * Abstract binding for an EqualizerLayout and a ScrollView, storing the two views given by its
 * subclass; the 0 sent to ViewDataBinding means no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ScrollView;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;


public abstract class EqualizerBinding2 extends ViewDataBinding {
    public final EqualizerLayout equalizer;
    public final ScrollView scrollView;

    public EqualizerBinding2(DataBindingComponent dataBindingComponent,
                             View root, EqualizerLayout equalizer, ScrollView scrollView) {
        super(dataBindingComponent, root, 0);
        this.equalizer = equalizer;
        this.scrollView = scrollView;
    }
}
