/*
 * Callback notified when a fragment is added or removed.
 */
package app.player;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
    void onFragmentAdded(Fragment fragment);

    void onFragmentRemoved(Fragment fragment);
}
