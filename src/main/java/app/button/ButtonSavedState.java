/*
 * Saved view state for a button that adds a checked flag after the parent state. The flag is
 * written as an int after the parent's fields and read back in the same order.
 */
package app.button;

import F.g_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ButtonSavedState extends a0.b_2 {

    public static final android.os.Parcelable.Creator<ButtonSavedState> CREATOR =
            new g_2(2);

    public boolean checked;

    public ButtonSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        if (loader == null) {
            loader = ButtonSavedState.class.getClassLoader();
        }

        // Any stored value other than 1 reads as unchecked.
        checked = source.readInt() == 1;
    }

    public ButtonSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeInt(checked ? 1 : 0);
    }
}
