/*
 * Subtitle callbacks: AddSubtitleCoroutine calls onSubtitleAdded, and CcClickListener calls
 * onLocalLoad and onDismiss.
 */
package app.subtitle;

import app.data.SubtitleBean;

public interface SubtitleListener {
    void onSubtitleAdded(SubtitleBean bean);

    void onVisibilityChanged(boolean bit);

    void onProgressChanged(int i);

    void onIndexSelected(int i);

    void onLocalLoad();

    void onOnlineLoad();

    void onDismiss();
}
