/*
 * Abstract base for panel layouts with a search input, a list, a loading bar, an icon, a thumbnail
 * and an empty state, storing each view once at construction for subclasses and callers.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

public abstract class ListPanelBinding
extends ViewDataBinding
{

    public final View contentView;
    /**
     * Wraps a ViewStub; views inside it exist only after inflation and are reached through the
     * proxy, not as fields here.
     */
    public final ViewStubProxy emptyStub;
    public final AppCompatTextView emptyText;
    public final AppCompatImageView iconView;
    public final ProgressBar loadingBar;
    public final RecyclerView panelList;
    public final EditText queryInput;
    public final ImageView thumbView;

    /**
     * A subclass may pass null for any view its layout lacks, and the field then holds null.
     */
    public ListPanelBinding(DataBindingComponent bindingcomponent, View view, View view1, ViewStubProxy serviceholder, EditText edittext, AppCompatImageView appcompatimageview, ImageView imageview1, ProgressBar progressbar, 
            RecyclerView recyclerview, AppCompatTextView appcompattextview)
    {
        // The 0 means this base observes no fields.
        super(bindingcomponent, view, 0);
        contentView = view1;
        emptyStub = serviceholder;
        queryInput = edittext;
        iconView = appcompatimageview;
        thumbView = imageview1;
        loadingBar = progressbar;
        panelList = recyclerview;
        emptyText = appcompattextview;
    }
}
