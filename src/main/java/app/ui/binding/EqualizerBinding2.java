package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import com.synerix.android.vidma.player.preview.view.EqualizerLayout;

import app.media4.BindingComponent;
import app.media4.ViewBinding;

/**
 * Base holding an EqualizerLayout inside a ScrollView. It passes 0 observed fields.
 */
public abstract class EqualizerBinding2 extends ViewBinding {
    public final EqualizerLayout equalizer;
    public final ScrollView scrollView;

    public EqualizerBinding2(BindingComponent dataBindingComponent,
                             View root, EqualizerLayout equalizer, ScrollView scrollView) {
        super(root, 0, dataBindingComponent);
        this.equalizer = equalizer;
        this.scrollView = scrollView;
    }
}
