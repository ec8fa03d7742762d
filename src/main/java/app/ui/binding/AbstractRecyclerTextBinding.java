package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media4.e_2;
import app.media4.q_2;

/**
 * Holds an anchor view, a root layout, a list and four text views, each final and set once.
 */
public abstract class AbstractRecyclerTextBinding extends q_2 {

    public final View anchorView;

    public final ConstraintLayout rootLayout;

    public final RecyclerView listView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final TextView footerText;

    /**
     * The four TextView parameters share a type, so their order alone decides which field each one
     * lands in.
     */
    public AbstractRecyclerTextBinding(e_2 bindingComponent,
            View root,
            View anchorView,
            ConstraintLayout rootLayout,
            RecyclerView listView,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            TextView footerText) {
        super(root, 0, bindingComponent);
        this.anchorView = anchorView;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
    }
}
