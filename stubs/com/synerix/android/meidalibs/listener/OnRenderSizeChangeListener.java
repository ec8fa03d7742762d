// Stand-in for the app's media library's render-size callback, which no registry serves.
package com.synerix.android.meidalibs.listener;

public interface OnRenderSizeChangeListener {
    void onRenderSizeChange(int width, int height);
}
