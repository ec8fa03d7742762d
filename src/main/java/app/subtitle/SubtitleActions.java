/*
 * Three callbacks; ControlClickListener calls onShow and onCancel.
 */
package app.subtitle;

public interface SubtitleActions {
    void onHide();

    void onShow();

    void onCancel();
}
