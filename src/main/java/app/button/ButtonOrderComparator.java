/*
 * Sorts the buttons of a toggle group by three keys in turn: the boolean field o, then pressed
 * state, then position among the group's children.
 */
package app.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator<MaterialButton> {

    public ButtonOrderComparator(MaterialButtonToggleGroup group) {
        toggleGroup = group;
    }

    public final MaterialButtonToggleGroup toggleGroup;

    @Override
    public int compare(MaterialButton button1, MaterialButton button2) {
        // Boolean ordering puts false before true, so buttons whose o is false come first. A tie
        // falls through to the pressed state and then to the child index, which separates any two
        // different children of the group.
        int result = Boolean.valueOf(button1.o).compareTo(button2.o);
        if (result != 0) {
            return result;
        }
        result = Boolean.valueOf(button1.isPressed()).compareTo(button2.isPressed());
        if (result != 0) {
            return result;
        }
        return Integer.valueOf(toggleGroup.indexOfChild(button1))
                .compareTo(toggleGroup.indexOfChild(button2));
    }
}
