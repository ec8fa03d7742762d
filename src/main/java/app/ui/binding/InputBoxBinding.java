package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synerix.android.vidma.player.R;

/**
 * View binding of the text input box the edit dialogs include (left_holder, right_holder): the edit text, its clear icon, its hint and the paste action.
 */
public final class InputBoxBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatEditText editText;
    /** The same view as editText, under the name other callers use. */
    public final AppCompatEditText inputView;
    public final AppCompatImageView clearIcon;
    /** The same view as clearIcon, under the name other callers use. */
    public final AppCompatImageView ivClear;
    public final AppCompatTextView hintText;
    public final AppCompatTextView tvPaste;

    private InputBoxBinding(View rootView, AppCompatEditText editText, AppCompatImageView clearIcon, AppCompatTextView hintText, AppCompatTextView tvPaste) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputView = editText;
        this.clearIcon = clearIcon;
        this.ivClear = clearIcon;
        this.hintText = hintText;
        this.tvPaste = tvPaste;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an included copy of this layout; a missing one is reported by its
     * resource name.
     */
    public static InputBoxBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.input_box_edit_text;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missing;
            }
            id = R.id.input_box_clear;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missing;
            }
            id = R.id.input_box_hint;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missing;
            }
            id = R.id.input_box_paste;
            AppCompatTextView tvPaste = ViewBindings.findChildViewById(rootView, id);
            if (tvPaste == null) {
                break missing;
            }
            return new InputBoxBinding(rootView, editText, clearIcon, hintText, tvPaste);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
