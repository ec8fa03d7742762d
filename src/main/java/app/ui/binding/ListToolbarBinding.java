package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Holds an ListHeaderBarBinding, a toolbar and a videoRV as final fields, each fixed once the constructor
 * sets it.
 */
public abstract class ListToolbarBinding extends ViewDataBinding {
    public ListToolbarBinding(DataBindingComponent component, View view, ListHeaderBarBinding actionHandler, Toolbar toolbar, RecyclerView recyclerView) {
        super(component, view, 0);
        
        inputView = actionHandler;
        this.toolbar = toolbar;
        videoRV = recyclerView;
    }

    public final ListHeaderBarBinding inputView;
    public final Toolbar toolbar;
    public final RecyclerView videoRV;
}
