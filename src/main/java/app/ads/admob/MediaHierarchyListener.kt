/*
 * Makes each ImageView added to the watched ViewGroup adjust its bounds to keep its aspect ratio;
 * removals are ignored.
 */
package app.ads.admob

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class MediaHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
