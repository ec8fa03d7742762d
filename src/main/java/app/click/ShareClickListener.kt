/*
 * Starts the app share flow with the clicked view's context, but only while the owning fragment
 * has a container.
 */
package app.click

import android.view.View

class ShareClickListener(private val owner: ListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (owner.container != null) ActivityUtils.shareApp(v.context)
    }
}
